/*
 * Gives the logic object a cancellable first say in a mechanical bearing's interpolated angle. The
 * logic can supply the float through the callback instead of Create's own computation.
 */
package org.alrolio.create_interactive.mixin.bearing;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.bearing.MechanicalBearingBlockEntityLogic;

@Mixin(MechanicalBearingBlockEntity.class)
public class MixinMechanicalBearingBlockEntity {

    /**
     * partialTicks is not forwarded to the logic.
     */
    @Inject(method = "getInterpolatedAngle", at = @At("HEAD"), cancellable = true, remap = false)
    private void preGetInterpolatedAngle(float partialTicks, CallbackInfoReturnable<Float> cir) {
        MechanicalBearingBlockEntityLogic.INSTANCE.preGetInterpolatedAngle$create_interactive((MechanicalBearingBlockEntity) (Object) this, cir);
    }
}
