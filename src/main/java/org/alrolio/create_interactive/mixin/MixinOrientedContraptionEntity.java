/*
 * Lets the logic object take over four rotation methods of an oriented contraption entity: the
 * view pitch and yaw getters, and applyRotation and reverseRotation of a local position. Each hook
 * runs at HEAD with the entity and the CallbackInfoReturnable. If the logic sets a return value,
 * Create's body is skipped and that value is returned. Otherwise the original runs.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.OrientedContraptionEntity;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.MixinOrientedContraptionEntityLogic;

@Mixin(OrientedContraptionEntity.class)
public class MixinOrientedContraptionEntity {

    /**
     * partialTicks is not forwarded for the two view angles.
     */
    @Inject(method = "getViewXRot", at = @At("HEAD"), cancellable = true, remap = false)
    private void preGetViewXRot(float partialTicks, CallbackInfoReturnable<Float> cir) {
        MixinOrientedContraptionEntityLogic.INSTANCE.preGetViewXRot$create_interactive((OrientedContraptionEntity) (Object) this, cir);
    }

    @Inject(method = "getViewYRot", at = @At("HEAD"), cancellable = true, remap = false)
    private void preGetViewYRot(float partialTicks, CallbackInfoReturnable<Float> cir) {
        MixinOrientedContraptionEntityLogic.INSTANCE.preGetViewYRot$create_interactive((OrientedContraptionEntity) (Object) this, cir);
    }

    /**
     * Both position hooks forward the local position and partialTicks.
     */
    @Inject(method = "applyRotation", at = @At("HEAD"), cancellable = true, remap = false)
    private void preApplyRotation(Vec3 localPos, float partialTicks, CallbackInfoReturnable<Vec3> cir) {
        MixinOrientedContraptionEntityLogic.INSTANCE.preApplyRotation$create_interactive((OrientedContraptionEntity) (Object) this, localPos, partialTicks, cir);
    }

    @Inject(method = "reverseRotation", at = @At("HEAD"), cancellable = true, remap = false)
    private void preReverseRotation(Vec3 localPos, float partialTicks, CallbackInfoReturnable<Vec3> cir) {
        MixinOrientedContraptionEntityLogic.INSTANCE.preReverseRotation$create_interactive((OrientedContraptionEntity) (Object) this, localPos, partialTicks, cir);
    }
}
