/*
 * Replaces a track block's nearest-axis lookup so that it works for tracks on ships. The look
 * vector is rotated into the ship's local frame and passed to a copy of the original axis-picking
 * routine. Off a ship, the look vector goes through unchanged.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.trains.track.ITrackBlock
import com.simibubi.create.foundation.utility.Iterate.positiveAndNegative
import com.simibubi.create.foundation.utility.Pair
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction.AxisDirection
import net.minecraft.core.Direction.AxisDirection.NEGATIVE
import net.minecraft.core.Direction.AxisDirection.POSITIVE
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import org.alrolio.core.api.ships.ClientShip
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.util.toJOML
import org.alrolio.mod.common.util.toMinecraft

object MixinITrackBlockLogic {
    internal fun overwriteGetNearestTrackAxis(
        trackBlock: ITrackBlock,
        world: BlockGetter,
        pos: BlockPos,
        state: BlockState,
        lookVec: Vec3
    ): Pair<Vec3, AxisDirection> {
        val ship = (world as? Level).getShipManagingPos(pos)
        if (ship == null) {
            return trackBlock.originalGetNearestTrackAxis(world, pos, state, lookVec)
        }

        // Client ships use their render transform and server ships their regular transform.
        val shipTransform = if (ship is ClientShip) {
            ship.renderTransform
        } else {
            ship.transform
        }
        // transformInverse undoes the ship-to-world rotation, giving the look direction in the
        // ship coordinates that the track axes are read in.
        val lookVecInLocal = shipTransform.shipToWorldRotation.transformInverse(lookVec.toJOML()).toMinecraft()
        return trackBlock.originalGetNearestTrackAxis(world, pos, state, lookVecInLocal)
    }

    @Suppress("DEPRECATION")
    private fun ITrackBlock.originalGetNearestTrackAxis(
        world: BlockGetter,
        pos: BlockPos,
        state: BlockState,
        lookVec: Vec3
    ): Pair<Vec3, AxisDirection> {
        var intersect: Vec3? = null
        // Picks the axis whose normalized form is nearest the look vector or its negation; ties go
        // to the later candidate because only strictly greater distances are skipped.
        var closest = Double.MAX_VALUE

        val trackAxes = getTrackAxes(world, pos, state)
        for (axis in trackAxes) {
            for (d in positiveAndNegative) {
                // d is +1 or -1, so both directions along each axis are tried.
                val diff = axis.normalize().distanceTo(lookVec.scale(d.toDouble()))
                if (diff > closest) {
                    continue
                }
                closest = diff
                intersect = axis
            }
        }

        // Throws if getTrackAxes returned no axes.
        intersect!!
        // POSITIVE when the look vector points against the axis's horizontal part: axis (1,0,0)
        // with look (-1,0,0) gives dot -1, so POSITIVE. A purely vertical axis normalizes to zero,
        // giving dot 0 and NEGATIVE.
        return Pair.of(
            intersect,
            if (lookVec.dot(intersect.multiply(1.0, 0.0, 1.0).normalize()) < 0) POSITIVE else NEGATIVE
        )
    }
}
