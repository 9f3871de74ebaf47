/*
 * Adjusts track placement for tracks placed on ships. The look direction read while connecting
 * tracks is rotated from world space into the ship's frame. The nearest-axis lookup is given the
 * player's look angle, fetched directly from the player.
 */
package org.alrolio.create_interactive.mixin_logic

import com.llamalad7.mixinextras.injector.wrapoperation.Operation
import com.simibubi.create.content.trains.track.ITrackBlock
import com.simibubi.create.foundation.utility.Pair
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import org.alrolio.core.api.ships.ClientShip
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.util.toJOML
import org.alrolio.mod.common.util.toMinecraft

object MixinTrackPlacementLogic {
    internal fun redirectTryConnectInvokeGetLookAngle(
        instance: Player,
        operation: Operation<Vec3>,
        level: Level,
        pos2: BlockPos
    ): Vec3? {
        val originalLookAngle: Vec3? = operation.call(instance)
        // When the position is not on a ship, the original vector is returned untouched.
        val ship = level.getShipManagingPos(pos2) ?: return originalLookAngle
        val transform = if (ship is ClientShip) ship.renderTransform else ship.transform
        val shipToWorld = transform.shipToWorldRotation
        // transformInverse undoes the ship-to-world rotation, turning the world-space view vector
        // into ship-local coordinates.
        return shipToWorld.transformInverse(originalLookAngle!!.toJOML())
            .toMinecraft()
    }

    internal fun redirectTryConnectInvokeGetNearestTrackAxis(
        iTrackBlock: ITrackBlock,
        world: BlockGetter,
        pos: BlockPos, state: BlockState, operation: Operation<Pair<Vec3, Direction.AxisDirection>>,
        player: Player
    ): Pair<Vec3, Direction.AxisDirection> {
        // The look vector the caller passed is ignored; player.lookAngle is read here instead,
        // without the rotation applied above.
        return operation.call(iTrackBlock, world, pos, state, player.lookAngle)
    }
}
