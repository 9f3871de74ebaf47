/*
 * Hooks two static methods of ContraptionHandlerClient and hands each to
 * MixinContraptionHandlerClientLogic. Inside getRayInputs, every call of class_243.method_1022 is
 * wrapped: the logic receives the receiver, the argument and the original operation, and its
 * double replaces the call's result. At the head of handleSpecialInteractions, the logic gets a
 * cancellable callback, so it can end the method early with its own boolean.
 */
package org.alrolio.create_interactive.fabric.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.contraptions.ContraptionHandlerClient;

import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.fabric.mixin_logic.MixinContraptionHandlerClientLogic;

@Mixin(ContraptionHandlerClient.class)
public class MixinContraptionHandlerClient {

    @WrapOperation(method = "getRayInputs", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1022(Lnet/minecraft/class_243;)D"), remap = false)
    private static double wrapGetRayInputs(class_243 instance, class_243 target, Operation<Double> distanceTo) {
        return MixinContraptionHandlerClientLogic.INSTANCE.wrapGetRayInputs$create_interactive(instance, target, distanceTo);
    }

    @Inject(method = "handleSpecialInteractions", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preHandleSpecialInteractions(CallbackInfoReturnable<Boolean> cir) {
        MixinContraptionHandlerClientLogic.INSTANCE.preHandleSpecialInteractions$create_interactive(cir);
    }
}
