/*
 * Adds a mechanical propagator bearing as an extra kinetic neighbour of the block at the center of
 * a ship's chunk claim, when that ship carries a controlled contraption. The hook runs after the
 * neighbour list is built and appends to it, so rotation can pass between the ship's center block
 * and the bearing that controls the contraption.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.ControlledContraptionEntity
import com.simibubi.create.content.kinetics.base.KineticBlockEntity
import net.minecraft.core.BlockPos
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingBlockEntity
import org.alrolio.create_interactive.mixin.contraptins.ControlledContraptionEntityAccessor
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.util.toBlockPos

object MixinRotationPropagatorLogic {

    internal fun postGetPotentialNeighbourLocations(
        be: KineticBlockEntity,
        cir: CallbackInfoReturnable<MutableList<BlockPos>>
    ) {
        // Blocks outside any ship leave the list unchanged, and each later check also returns
        // early without changes.
        val ship = be.level.getShipManagingPos(be.blockPos) ?: return

        val contraptionEntity =
            CreateInteractiveUtil.getContraptionEntityForShip(ship.id, be.level!!.isClientSide) ?: return

        if (contraptionEntity !is ControlledContraptionEntity) {
            return
        }

        // Only the block at the ship's chunk claim center connects to the propagator.
        if (be.blockPos != CreateInteractiveUtil.getChunkClaimCenterPos(ship, be.level!!).toBlockPos()) {
            return
        }

        val controller = (contraptionEntity as ControlledContraptionEntityAccessor).invokeGetController()
            ?: return

        val blockEntity = be.level!!.getBlockEntity(controller.blockPosition)

        // Other controller block entities are skipped; only the propagator bearing qualifies.
        if (blockEntity !is MechanicalPropagatorBearingBlockEntity) {
            return
        }

        cir.returnValue.add(controller.blockPosition)
    }
}
