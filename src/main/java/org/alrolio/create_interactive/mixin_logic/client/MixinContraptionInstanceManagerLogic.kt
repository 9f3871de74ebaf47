package org.alrolio.create_interactive.mixin_logic.client

import com.simibubi.create.content.contraptions.render.ActorInstance
import org.alrolio.create_interactive.mixinducks.ActorInstanceDuck

/**
 * Deletes the given actor instance, including all the modeldata associated with that actor instances (such as any
 * custom actor renderers.)
 */
object MixinContraptionInstanceManagerLogic {
    internal fun deleteActorInstance(actors: MutableList<ActorInstance>, actorInstance: ActorInstance) {
        // The actor is dropped from the list first. Instances already removed are not deleted a
        // second time.
        actors.remove(actorInstance)
        val instances = (actorInstance as ActorInstanceDuck).`ci$getInstances`()
        for (instance in instances) {
            if (!instance.isRemoved) {
                instance.delete()
            }
        }
    }
}
