/*
 * Adds ContraptionInstanceManagerDuck to Create's instance manager, so code can delete one actor
 * instance through a cast. The logic object does the deletion on the manager's private actors
 * list.
 */
package org.alrolio.create_interactive.mixin.client;

import java.util.List;

import com.simibubi.create.content.contraptions.render.ActorInstance;
import com.simibubi.create.content.contraptions.render.ContraptionInstanceManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.alrolio.create_interactive.mixin_logic.client.MixinContraptionInstanceManagerLogic;
import org.alrolio.create_interactive.mixinducks.ContraptionInstanceManagerDuck;

@Mixin(ContraptionInstanceManager.class)
public class MixinContraptionInstanceManager implements ContraptionInstanceManagerDuck {

    @Shadow(remap = false) @Final private List<ActorInstance> actors;

    @Override
    public void ci$deleteActorInstance(ActorInstance actorInstance) {
        // The live actors list is handed over, so the logic changes the manager's own list.
        MixinContraptionInstanceManagerLogic.INSTANCE.deleteActorInstance$create_interactive(actors, actorInstance);
    }
}
