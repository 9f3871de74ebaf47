/*
 * After a chunk's setBlockState returns, passes the logic object the chunk's level, the position,
 * the new state and the chunk's block entity map. The two shadow fields expose the chunk's own
 * private final fields.
 */
package org.alrolio.create_interactive.mixin;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.MixinLevelChunkLogic;

@Mixin(LevelChunk.class)
public class MixinLevelChunk {

    @Shadow
    @Final
    private Level level;

    /**
     * This is the chunk's live map, so the logic sees block entities as they are right after the
     * change.
     */
    @Shadow
    @Final
    private Map<BlockPos, BlockEntity> blockEntities;

    /**
     * Runs after a block state has changed.
     */
    @Inject(method = "setBlockState", at = @At("RETURN"))
    private void postSetBlockState(BlockPos pos, BlockState state, boolean isMoving, CallbackInfoReturnable<BlockState> cir) {
        // The logic runs only when setBlockState returned a previous state. Vanilla returns null
        // when nothing was changed.
        if (cir.getReturnValue() != null) {
            MixinLevelChunkLogic.INSTANCE.postSetBlockState$create_interactive(level, pos, state, blockEntities);
        }
    }
}
