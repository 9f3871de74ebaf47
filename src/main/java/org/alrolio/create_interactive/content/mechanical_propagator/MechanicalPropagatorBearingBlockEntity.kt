/*
 * Extends the mechanical bearing block entity so rotation can reach one distant position: the
 * chunk-claim center of the shadow ship linked to the bearing's moved contraption. That position
 * is appended to the propagation locations, and propagateRotationTo then gives a speed ratio only
 * for a target there. The position is recomputed on each access, so it follows changes to the
 * contraption or its ship at once.
 */
package org.alrolio.create_interactive.content.mechanical_propagator

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock
import com.simibubi.create.content.kinetics.base.IRotate
import com.simibubi.create.content.kinetics.base.KineticBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.create_interactive.services.NoOptimize
import org.alrolio.mod.common.getShipObjectWorld
import org.alrolio.mod.common.util.toBlockPos

class MechanicalPropagatorBearingBlockEntity(
    type: BlockEntityType<out MechanicalPropagatorBearingBlockEntity>,
    pos: BlockPos,
    state: BlockState
) : MechanicalBearingBlockEntity(type, pos, state) {
    // Null if there is no propagation
    private val otherConnection: BlockPos?
        get() {
            // Throws if the block entity has no level yet.
            val level = f_58857_!!

            // When the level's f_46443_ flag is set, no connection is reported.
            if (level.f_46443_) {
                return null
            }

            // Now get the ship, by following this block's reference to the contraption entity, to the entity's reference to its shadow ship.
            val contraption = movedContraption ?: return null

            // Returns null when the contraption has no shadow ship id, or when no ship with that
            // id exists in the ship world.
            val shadowShipId =
                (contraption as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return null
            val shadowShip = level.getShipObjectWorld().allShips.getById(shadowShipId) ?: return null

            return CreateInteractiveUtil.getChunkClaimCenterPos(shadowShip, level).toBlockPos()
        }

    @NoOptimize
    override fun addPropagationLocations(block: IRotate, state: BlockState?, neighbours: List<BlockPos>): List<BlockPos> {
        // The linked position, when present, is added after the parent's locations.
        val locations = super.addPropagationLocations(block, state, neighbours)
        otherConnection?.let { locations.add(it) }
        return locations
    }

    @NoOptimize
    override fun propagateRotationTo(
        target: KineticBlockEntity,
        stateFrom: BlockState?,
        stateTo: BlockState?,
        diff: BlockPos?,
        connectedViaAxes: Boolean,
        connectedViaCogs: Boolean
    ): Float {
        // Only a target at the linked position can get a nonzero ratio. Every other target gets 0
        // from this override, without a call to the parent.
        if (target.m_58899_() == otherConnection) {
            // stateTo must be non-null here, or this throws.
            val toBlock = stateTo!!.m_60734_()
            if (toBlock !is IRotate) {
                return 0f
            }


            // The target needs a shaft toward m_122424_ of this bearing's FACING. The ratio is
            // then 1, meaning equal speed, and otherwise 0.
            val direction = m_58900_().m_61143_(DirectionalKineticBlock.FACING).m_122424_()
            if (!toBlock.hasShaftTowards(target.m_58904_(), target.m_58899_(), target.m_58900_(), direction)) {
                return 0f
            }
            return 1f
        }
        return 0f
    }
}
