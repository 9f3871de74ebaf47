/*
 * Adapts seat blocks to ships that carry contraptions. Sitting on a seat inside a ship goes
 * through the contraption's own seat list instead. Fall-on handling is skipped for entities
 * already riding a contraption.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.util.toBlockPos

object MixinSeatBlockLogic {
    internal fun preUpdateEntityAfterFallOn(
        reader: BlockGetter,
        entity: Entity,
        ci: CallbackInfo,
    ) {
        // Entities riding nothing, or riding anything other than a contraption, keep the default
        // behaviour.
        val vehicle = entity.vehicle ?: return
        if (vehicle is AbstractContraptionEntity) {
            // If the entity is on a contraption, do not call `updateEntityAfterFallOn`
            ci.cancel()
        }
    }

    internal fun preSitDown(
        level: Level,
        pos: BlockPos,
        entity: Entity,
        ci: CallbackInfo,
    ) {
        val ship = level.getShipManagingPos(pos) ?: return
        val contraptionEntity = CreateInteractiveUtil.getContraptionEntityForShip(ship.id, level.isClientSide) ?: return
        // pos -> localPos
        val localPos = pos.subtract(CreateInteractiveUtil.getChunkClaimCenterPos(ship, level).toBlockPos())
        // The offset is taken from the claim center. For example, pos (1003, 64, 2005) with center
        // (1000, 64, 2000) gives (3, 0, 5). indexOf yields -1 when no contraption seat is at that
        // offset.
        val localPosSeatIndex = contraptionEntity.contraption.seats.indexOf(localPos)
        if (localPosSeatIndex != -1) {
            val seatOccupied = localPosSeatIndex in contraptionEntity.contraption.seatMapping.values
            if (!seatOccupied) {
                contraptionEntity.addSittingPassenger(entity, localPosSeatIndex)
            }
            // This cancels for any matched seat, occupied or not, so the default sitting logic
            // never runs on it.
            ci.cancel()
        }
    }
}
