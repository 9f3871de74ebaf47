/*
 * Runs the logic object before Create's static translateBogey. The logic gets the pose stack, the
 * bogey, partialTicks and the callback, so it can cancel Create's translation.
 */
package org.alrolio.create_interactive.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.trains.entity.CarriageBogey;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.client.MixinCarriageContraptionEntityRendererLogic;

@Mixin(CarriageContraptionEntityRenderer.class)
public class MixinCarriageContraptionEntityRenderer {

    @Inject(method = "translateBogey", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preTranslateBogey(PoseStack ms, CarriageBogey bogey, int bogeySpacing, float partialTicks, CallbackInfo ci) {
        // bogeySpacing is not forwarded, so the logic works from the bogey and partialTicks alone.
        MixinCarriageContraptionEntityRendererLogic.INSTANCE.preTranslateBogey$create_interactive(ms, bogey, partialTicks, ci);
    }
}
