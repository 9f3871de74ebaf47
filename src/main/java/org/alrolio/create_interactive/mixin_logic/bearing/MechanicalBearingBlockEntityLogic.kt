package org.alrolio.create_interactive.mixin_logic.bearing

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity
import com.simibubi.create.foundation.utility.AnimationTickHolder
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin.bearing.StabilizedBearingMovementBehaviourAccessor

object MechanicalBearingBlockEntityLogic {
    /**
     * Calls [CreateInteractiveUtil.getActorAtPos] and if the result is not null, it then gets the counter rotation angle of
     * the actor's movement context. If this counter rotation angle is not zero, then we set the return value of this
     * callback to be this counter rotation angle.
     */
    internal fun preGetInterpolatedAngle(be: MechanicalBearingBlockEntity, cir: CallbackInfoReturnable<Float>) {
        // No actor at this bearing's position means nothing is counter-rotating it, so the
        // original interpolated angle is kept.
        val actorPair = CreateInteractiveUtil.getActorAtPos(be.level!!, be.blockPos) ?: return

        // This throws if the actor pair has no movement context.
        val context = actorPair.right!!
        val state = context.state
        val facing = state.getValue(BlockStateProperties.FACING)

        val counterRotAngle = StabilizedBearingMovementBehaviourAccessor.invokeGetCounterRotationAngle(
            context, facing, AnimationTickHolder.getPartialTicks()
        )
        // A zero angle leaves the return value unset, so the original angle calculation still
        // runs.
        if (counterRotAngle == 0f) return

        cir.returnValue = counterRotAngle
    }
}
