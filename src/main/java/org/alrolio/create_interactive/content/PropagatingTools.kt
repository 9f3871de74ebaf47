package org.alrolio.create_interactive.content

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import org.alrolio.create_interactive.GameContent
import org.alrolio.create_interactive.getDirections

object PropagatingTools {
    /**
     * Only the mechanical propagator bearing counts as a base.
     */
    fun isPropagateBase(state: BlockState): Boolean = state.`is`(GameContent.MECHANICAL_PROPAGATOR_BEARING.get())

    /**
     * An axis block counts only once its CONNECTED state is true.
     */
    fun isConnectedPropagator(state: BlockState): Boolean =
        state.`is`(GameContent.PROPAGATING_AXIS.get()) && state.getValue(GameContent.CONNECTED)

    /**
     * True where a propagate base touches an end of the block's axis and does not face back into it. Both ends are
     * checked whatever side an update came from.
     */
    fun checkIfConnected(level: Level, state: BlockState, pos: BlockPos, side: Direction?): Boolean {
        return getDirections(state.getValue(RotatedPillarKineticBlock.AXIS)).any { dir ->
            val otherState = level.getBlockState(pos.relative(dir))
            // A bearing facing dir.opposite points back at this block and does not count. For
            // example, for a bearing one block below, dir is DOWN, so a bearing facing UP is
            // rejected.
            isPropagateBase(otherState) && otherState.getValue(BlockStateProperties.FACING) != dir.opposite
        }
    }
}
