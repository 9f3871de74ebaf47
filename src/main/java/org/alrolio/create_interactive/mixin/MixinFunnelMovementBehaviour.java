/*
 * Runs the logic object before a moving funnel extracts items. The logic gets the movement context
 * and the callback, so it can cancel the extraction.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.logistics.funnel.FunnelMovementBehaviour;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinFunnelMovementBehaviourLogic;

@Mixin(FunnelMovementBehaviour.class)
public class MixinFunnelMovementBehaviour {

    /**
     * remap = false because extract is a Create method and not a mapped Minecraft name. The pos
     * argument is not forwarded.
     */
    @Inject(method = "extract", at = @At("HEAD"), cancellable = true, remap = false)
    private void preExtract(MovementContext context, BlockPos pos, CallbackInfo ci) {
        MixinFunnelMovementBehaviourLogic.INSTANCE.preExtract$create_interactive(context, ci);
    }
}
