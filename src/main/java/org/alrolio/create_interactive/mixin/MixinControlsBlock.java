/*
 * Post-processes two ControlsBlock methods through MixinControlsBlockLogic, both at their return
 * points. After m_5573_, the logic gets the placement context and the callback that holds the
 * state about to be returned. After updateShape, it gets the level and the block's own position;
 * the other updateShape arguments are not passed on. Both callbacks are cancellable, so the logic
 * can replace the returned state.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.MixinControlsBlockLogic;

@Mixin(ControlsBlock.class)
public class MixinControlsBlock {

    @Inject(method = "m_5573_", at = @At("RETURN"), cancellable = true)
    private void postGetStateForPlacement(BlockPlaceContext pContext, CallbackInfoReturnable<BlockState> cir) {
        MixinControlsBlockLogic.INSTANCE.postGetStateForPlacement$create_interactive(pContext, cir);
    }

    @Inject(method = "updateShape", at = @At("RETURN"), cancellable = true)
    private void postUpdateShape(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel,
                                 BlockPos pCurrentPos, BlockPos pNeighborPos, CallbackInfoReturnable<BlockState> cir) {
        MixinControlsBlockLogic.INSTANCE.postUpdateShape$create_interactive(pLevel, pCurrentPos, cir);
    }
}
