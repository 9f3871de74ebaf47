/*
 * Recomputes a train bogey's coupling anchor on the client when its carriage has a ship attached
 * and the train is derailed; in every other case it returns early and the normal update runs. The
 * anchor offset is built in bogey-local space, flipped for the leading end, and rotated by the
 * bogey's pitch and then its yaw. It is then shifted to the bogey's place in the carriage and put
 * at the ship's chunk claim center. Finally the ship's render transform carries it into world
 * space.
 */
package org.alrolio.create_interactive.mixin_logic.client

import com.simibubi.create.content.trains.entity.CarriageBogey
import com.simibubi.create.foundation.utility.VecHelper
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import org.joml.Vector3d
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin.CarriageBogeyAccessor
import org.alrolio.mod.common.util.toMinecraft

object MixinCarriageBogeyLogic {
    internal fun preUpdateCouplingAnchor(bogey: CarriageBogey, bogeySpacing: Int, partialTicks: Float, leading: Boolean, ci: CallbackInfo) {
        bogey as CarriageBogeyAccessor
        val clientShip = MixinCarriageContraptionEntityRendererLogic.getClientShipForBogey(bogey) ?: return

        val carriageEntity = bogey.carriage.anyAvailableEntity()
        if (!CreateInteractiveUtil.isTrainDerailed(carriageEntity!!)) return


        val selfUpsideDown = bogey.isUpsideDown
        val leadingUpsideDown = bogey.carriage.leadingBogey().isUpsideDown

        var thisOffset = bogey.type.getConnectorAnchorOffset(selfUpsideDown)
        // Negating z for the leading end puts the two anchors on opposite sides of the bogey.
        thisOffset = thisOffset.multiply(1.0, 1.0, if (leading) -1.0 else 1.0)
        thisOffset = VecHelper.rotate(thisOffset, bogey.pitch.getValue(partialTicks).toDouble(), Direction.Axis.X)
        thisOffset = VecHelper.rotate(thisOffset, bogey.yaw.getValue(partialTicks).toDouble(), Direction.Axis.Y)

        // The leading bogey sits at the origin; the other sits bogeySpacing blocks toward
        // counterClockWise of the initial orientation, e.g. facing NORTH with spacing 5 gives 5
        // blocks WEST.
        val bogeyPos = if (bogey.isLeading) {
            BlockPos.ZERO
        } else {
            BlockPos.ZERO.relative(
                carriageEntity.initialOrientation.counterClockWise,
                carriageEntity.carriage.bogeySpacing
            )
        }
        thisOffset = thisOffset.add(bogeyPos.x.toDouble(), bogeyPos.y.toDouble(), bogeyPos.z.toDouble())

        // A bogey whose upside-down state differs from the leading bogey's is shifted 2 blocks:
        // down if it is itself upside down, up otherwise.
        if (selfUpsideDown != leadingUpsideDown) {
            thisOffset =
                thisOffset.add(0.0, if (selfUpsideDown) -2.0 else 2.0, 0.0)
        }

        // Adding 0.5 on x and z centres the offset on the claim center's block column before the
        // ship-to-world transform.
        val bogeyPosLocal = Vector3d(CreateInteractiveUtil.getChunkClaimCenterPos(clientShip, carriageEntity.level))
            .add(0.5, 0.0, 0.5).add(thisOffset.x, thisOffset.y, thisOffset.z)

        bogey.couplingAnchors.set(
            leading,
            clientShip.renderTransform.shipToWorld.transformPosition(bogeyPosLocal, Vector3d()).toMinecraft()
        )

        // Cancelling keeps the original anchor computation from overwriting the value just set.
        ci.cancel()
    }
}
