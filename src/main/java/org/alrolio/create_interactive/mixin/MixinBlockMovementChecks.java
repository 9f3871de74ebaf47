/*
 * At the head of BlockMovementChecks.isMovementAllowedFallback, passes the block state and the
 * cancellable callback to MixinBlockMovementChecksLogic, which can set the result and skip the
 * original check. The level and position are not passed on.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.BlockMovementChecks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.MixinBlockMovementChecksLogic;

@Mixin(BlockMovementChecks.class)
public class MixinBlockMovementChecks {

    @Inject(method = "isMovementAllowedFallback", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preIsMovementAllowedFallback(BlockState state, Level world, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        MixinBlockMovementChecksLogic.INSTANCE.preIsMovementAllowedFallback$create_interactive(state, cir);
    }
}
