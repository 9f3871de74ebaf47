/*
 * Forces a movement-allowed check to answer true for track blocks, by setting the return value on
 * the Mixin callback it receives.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.AllBlocks
import com.simibubi.create.content.trains.track.ITrackBlock
import net.minecraft.world.level.block.state.BlockState
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable

object MixinBlockMovementChecksLogic {
    /**
     * Allow track blocks to be moved
     */
    internal fun preIsMovementAllowedFallback(state: BlockState, cir: CallbackInfoReturnable<Boolean>) {
        val block = state.block
        // Other blocks leave the callback untouched, so the normal result stands.
        if (block == AllBlocks.TRACK || block is ITrackBlock) {
            cir.returnValue = true
        }
    }
}
