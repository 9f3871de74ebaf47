/*
 * Post-hooks for the controls block's placement state and shape update that force the OPEN
 * property to true when the block sits on a ship driven by a train carriage. Both entry points
 * feed handleCommonLogic. It looks up the managing ship, then the contraption entity registered
 * for that ship's id on the current side. The state is left untouched when either lookup is null
 * or the entity is not a carriage.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.state.BlockState
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.mod.common.getShipManagingPos

object MixinControlsBlockLogic {
    internal fun postGetStateForPlacement(
        pContext: BlockPlaceContext,
        cir: CallbackInfoReturnable<BlockState>
    ) {
        handleCommonLogic(pContext.level, pContext.clickedPos, cir)
    }

    internal fun postUpdateShape(
        pLevel: LevelAccessor,
        pCurrentPos: BlockPos,
        cir: CallbackInfoReturnable<BlockState>
    ) {
        // Ship lookup needs a Level, so any other LevelAccessor keeps the original state.
        if (pLevel !is Level) {
            return
        }
        handleCommonLogic(pLevel, pCurrentPos, cir)
    }

    private fun handleCommonLogic(
        level: Level,
        blockPos: BlockPos,
        callbackInfoReturnable: CallbackInfoReturnable<BlockState>
    ) {
        val ship = level.getShipManagingPos(blockPos) ?: return
        val contraptionEntity = CreateInteractiveUtil.getContraptionEntityForShip(ship.id, level.isClientSide) ?: return

        // If it's a train, then set the open property
        if (contraptionEntity is CarriageContraptionEntity) {
            // Reads the existing return value, so it must run after the original method has set
            // it; setValue yields a state rather than mutating it.
            callbackInfoReturnable.returnValue = callbackInfoReturnable.returnValue.setValue(ControlsBlock.OPEN, true)
        }
    }
}
