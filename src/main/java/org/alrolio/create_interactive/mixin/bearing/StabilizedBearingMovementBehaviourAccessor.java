/*
 * Exposes the stabilized bearing behaviour's static getCounterRotationAngle as a static invoker
 * that other code can call.
 */
package org.alrolio.create_interactive.mixin.bearing;

import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(StabilizedBearingMovementBehaviour.class)
public interface StabilizedBearingMovementBehaviourAccessor {

    @Invoker(value = "getCounterRotationAngle", remap = false)
    static float invokeGetCounterRotationAngle(MovementContext context, Direction facing, float renderPartialTicks) {
        // The body never runs, because Mixin replaces it with the real call. Reaching this throw
        // means the mixin was not applied.
        throw new AssertionError();
    }

}
