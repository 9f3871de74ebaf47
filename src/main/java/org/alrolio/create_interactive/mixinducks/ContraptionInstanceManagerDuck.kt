/*
 * Deletes one actor instance from a contraption's instance manager.
 */
package org.alrolio.create_interactive.mixinducks

import com.simibubi.create.content.contraptions.render.ActorInstance

interface ContraptionInstanceManagerDuck {
    fun `ci$deleteActorInstance`(actorInstance: ActorInstance)
}
