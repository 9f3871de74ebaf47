// Stand-in for Create's track blocks: their axes, the axis a look picks, and the outline pass of each client tick.
package com.simibubi.create.content.trains.track

import com.simibubi.create.foundation.utility.Pair
import net.minecraft.core.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*
import net.minecraft.world.phys.Vec3

interface ITrackBlock {
    fun getTrackAxes(world: BlockGetter, pos: BlockPos, state: BlockState): List<Vec3>
    fun getNearestTrackAxis(world: BlockGetter, pos: BlockPos, state: BlockState, lookVec: Vec3): Pair<Vec3, Direction.AxisDirection> {
        // Takes only the first axis; Create's picks the axis nearest the look.
        val axis = getTrackAxes(world, pos, state).first()
        return Pair.of(axis, if (lookVec.dot(axis) < 0) Direction.AxisDirection.POSITIVE else Direction.AxisDirection.NEGATIVE)
    }
}

class TrackBlock(properties: BlockBehaviour.Properties) : Block(properties), ITrackBlock {
    /**
     * Always one Z axis; Create's follows the track shape.
     */
    override fun getTrackAxes(world: BlockGetter, pos: BlockPos, state: BlockState) = listOf(Vec3(0.0, 0.0, 1.0))
}

object TrackPlacement {
    @JvmStatic fun tryConnect(level: Level, player: Player, pos2: BlockPos, state2: BlockState): Pair<Vec3, Pair<Vec3, Direction.AxisDirection>> {
        val look = player.lookAngle
        return Pair.of(look, (state2.block as ITrackBlock).getNearestTrackAxis(level, pos2, state2, look))
    }
}

object TrackBlockOutline {
    @JvmStatic fun pickCurves() {}
}
