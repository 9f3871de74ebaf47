/*
 * After a block changes inside a ship's chunks, mirrors that change into the contraption bound to
 * that ship. The ship id selects an entry in the client or server weak-reference map, and a
 * missing entry or a collected entity ends the hook. The position is made relative to the ship's
 * chunk-claim center and wrapped, together with any block entity's full-metadata save, into a
 * structure block info handed to ci$setBlock. On the client with Flywheel active, the block entity
 * may also be dropped from instanced rendering.
 */
package org.alrolio.create_interactive.mixin_logic

import com.jozufozu.flywheel.backend.Backend
import com.jozufozu.flywheel.backend.instancing.InstancedRenderDispatcher
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin_logic.client.MixinInstanceManagerLogic
import org.alrolio.create_interactive.mixinducks.ContraptionDuck
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.util.toBlockPos

object MixinLevelChunkLogic {
    internal fun postSetBlockState(
        level: Level,
        pos: BlockPos,
        state: BlockState?,
        blockEntities: Map<BlockPos, BlockEntity>
    ) {
        val ship = level.getShipManagingPos(pos)
        if (ship == null) {
            return
        }
        // Client and server keep separate maps, chosen by the level's side.
        val contraptionEntityWeakReference = if (level.isClientSide) {
            CreateInteractiveUtil.shipIdToContraptionEntityClient[ship.id]
        } else {
            CreateInteractiveUtil.shipIdToContraptionEntityServer[ship.id]
        }
        if (contraptionEntityWeakReference == null) {
            return
        }
        val contraptionEntity = contraptionEntityWeakReference.get()
        if (contraptionEntity == null) {
            return
        }

        val shipCenter = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level)
        // Example: pos (105, 64, 98) with center (100, 64, 100) gives relative (5, 0, -2).
        val relativePos = pos.subtract(shipCenter.toBlockPos())
        // state may be null, and a position with no block entity leaves the saved data null.
        val structureBlockInfo = StructureBlockInfo(relativePos, state, blockEntities[pos]?.saveWithFullMetadata())
        // For trains, every present entity of the carriage gets the same update.
        if (contraptionEntity !is CarriageContraptionEntity) {
            (contraptionEntity.contraption as ContraptionDuck).`ci$setBlock`(relativePos, structureBlockInfo)
        } else {
            contraptionEntity.carriage.forEachPresentEntity {
                (it.contraption as ContraptionDuck).`ci$setBlock`(relativePos, structureBlockInfo)
            }
        }

        if (level.isClientSide) {
            if (Backend.isOn()) {
                // remove custom rendered block entities from flywheel renderers
                val blockEntity = blockEntities[pos]
                // Only block entities that the instance-manager logic flags are removed; others
                // keep their Flywheel instances.
                if (blockEntity != null && MixinInstanceManagerLogic.shouldRemoveBlockEntityInShip(blockEntity)) {
                    InstancedRenderDispatcher.getBlockEntities(level).remove(blockEntity)
                }
            }
        }
    }
}
