/*
 * Makes ActorInstance implement ActorInstanceDuck, so code can cast an actor instance and read its
 * private instances list.
 */
package org.alrolio.create_interactive.mixin.client;

import java.util.List;

import com.jozufozu.flywheel.api.InstanceData;
import com.simibubi.create.content.contraptions.render.ActorInstance;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.alrolio.create_interactive.mixinducks.ActorInstanceDuck;

@Mixin(ActorInstance.class)
public class MixinActorInstance implements ActorInstanceDuck {

    @Shadow(remap = false) @Final private List<InstanceData> instances;

    @Override
    public List<InstanceData> ci$getInstances() {
        // Returns the live list, not a copy, so changes made through it reach the actor instance.
        return instances;
    }
}
