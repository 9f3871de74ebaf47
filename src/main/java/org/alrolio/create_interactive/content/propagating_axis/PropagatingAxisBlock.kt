/*
 * Defines a rotating kinetic pillar block whose state holds its axis and a CONNECTED flag.
 * Placement sets CONNECTED with PropagatingTools.checkIfConnected using a null side, and neighbour
 * updates recompute it with the side the update came from. On the server, a connected block looks
 * past each propagate base lying along its axis for another connected propagator, and it acts on
 * its own position if it finds one.
 */
package org.alrolio.create_interactive.content.propagating_axis

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import org.alrolio.create_interactive.GameContent
import org.alrolio.create_interactive.getDirections
import org.alrolio.create_interactive.content.PropagatingTools
import org.alrolio.create_interactive.services.NoOptimize

/**
 * The init block builds the default state: axis Y and not connected.
 */
abstract class PropagatingAxisBlock(properties: BlockBehaviour.Properties) : RotatedPillarKineticBlock(properties) {
    init {
        m_49959_(
            m_49966_().m_61124_(
                AXIS, Direction.Axis.Y
            ).m_61124_(
                GameContent.CONNECTED, false
            )
        )
    }

    /**
     * The kinetic axis is read straight from the stored AXIS, so rotation always follows the
     * placed orientation.
     */
    @NoOptimize
    override fun getRotationAxis(state: BlockState): Direction.Axis {
        return state.m_61143_(AXIS)
    }

    /**
     * CONNECTED is added on top of the parent's properties; without it, the default state and
     * every later read or write of the flag would use a property the state lacks.
     */
    @NoOptimize
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        super.m_7926_(builder)
        builder.m_61104_(GameContent.CONNECTED)
    }

    @NoOptimize
    override fun m_5573_(context: BlockPlaceContext): BlockState {
        // The !! throws if the parent gives no placement state.
        val axisState = super.m_5573_(context)!!
        val level = context.m_43725_()
        val pos = context.m_8083_()
        return axisState.m_61124_(
            GameContent.CONNECTED,
            PropagatingTools.checkIfConnected(level, axisState, pos, null)
        )
    }

    @NoOptimize
    override fun m_6807_(
        state: BlockState,
        worldIn: Level,
        pos: BlockPos,
        oldState: BlockState,
        isMoving: Boolean
    ) {
        super.m_6807_(
            state,
            worldIn,
            pos,
            oldState,
            isMoving
        )

        if (worldIn.f_46443_) {
            // Do nothing on the client.
            return
        }

        if (!state.m_61143_(GameContent.CONNECTED)) {
            // Do nothing if this block is not connected.
            return
        }

        val axis = state.m_61143_(AXIS)
        // The loop covers each direction getDirections returns for the axis.
        for (dir in getDirections(axis)) {
            // The block that the kinetic block is touching
            val otherPos = pos.m_121945_(dir)
            val otherState = worldIn.m_8055_(otherPos)
            if (PropagatingTools.isPropagateBase(otherState)) {
                // The facing of the base block
                val baseDir = otherState.m_61143_(BlockStateProperties.f_61372_)
                // Skip bases that face back towards this block
                if (baseDir == dir.m_122424_()) {
                    continue
                }
                // Six sides minus two leaves four. For example, with dir east and a base facing
                // up, the loop checks the base's east, north, south and down neighbours.
                for (side in Direction.entries) {
                    if (side == dir.m_122424_() || side == baseDir) {
                        // Skip the side facing this block and the side the base faces
                        continue
                    }
                    val possiblePropagator = worldIn.m_8055_(otherPos.m_121945_(side))
                    if (PropagatingTools.isConnectedPropagator(possiblePropagator)) {
                        // The first propagator found ends the whole method, so later directions
                        // are not examined.
                        worldIn.m_46961_(pos, true)
                        return
                    }
                }
            }
        }
    }

    @NoOptimize
    override fun m_6861_(
        state: BlockState,
        level: Level,
        pos: BlockPos,
        block: Block,
        fromPos: BlockPos,
        isMoving: Boolean
    ) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving)
        // Direction is taken from the offset to the updating neighbour, for example (1, 0, 0) for
        // a block to the east.
        val direction =
            Direction.m_122378_(fromPos.m_123341_() - pos.m_123341_(), fromPos.m_123342_() - pos.m_123342_(), fromPos.m_123343_() - pos.m_123343_())
        // The update's side is passed, where placement passes null; the connection check looks at
        // both ends of the axis either way.
        val connected = PropagatingTools.checkIfConnected(level, state, pos, direction)
        // The state is written only when the flag changes, so an update that leaves it unchanged
        // sets nothing.
        if (connected != state.m_61143_(GameContent.CONNECTED)) {
            level.m_46597_(pos, state.m_61124_(GameContent.CONNECTED, connected))
        }
    }
}
