/*
 * Replaces the bogey's pose-stack placement while a derailed carriage is tied to a client ship, so
 * the bogey follows the ship's render rotation and scale instead of the contraption's.
 * preTranslateBogey checks both conditions and reads the ship's render transform. It then hands
 * the rotation and scale to translateBogeyWithShip and cancels the original translation.
 * getClientShipForBogey resolves the ship from the carriage entity's shadow ship id, and the
 * coupling anchor logic also uses it.
 */
package org.alrolio.create_interactive.mixin_logic.client

import com.jozufozu.flywheel.util.transform.TransformStack
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.content.trains.entity.CarriageBogey
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.BlockPos
import org.joml.Quaterniondc
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.core.api.ships.ClientShip
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin.CarriageBogeyAccessor
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.toJOMLD
import org.alrolio.mod.common.util.toMinecraft

object MixinCarriageContraptionEntityRendererLogic {
    internal fun preTranslateBogey(ms: PoseStack, bogey: CarriageBogey, partialTicks: Float, ci: CallbackInfo) {
        // Determine if there is a ship attached to this train car
        val clientShip = getClientShipForBogey(bogey) ?: return

        // If the train is derailed, then we should use the ship's rotation instead of the contraptions rotation.
        val carriageEntity = bogey.carriage.anyAvailableEntity()
        if (!CreateInteractiveUtil.isTrainDerailed(carriageEntity!!)) return

        // Only the x component of the ship's scaling is used, as a uniform scale for all axes.
        val rotationTransform = clientShip.renderTransform.shipToWorldRotation
        translateBogeyWithShip(ms, bogey, partialTicks, rotationTransform, clientShip.renderTransform.shipToWorldScaling.x())

        // Cancelling stops the original translation from stacking on top of the ship-based one.
        ci.cancel()
    }

    /**
     * Pushes transforms onto ms in a fixed order. First the carriage offset in ship space, then
     * the ship scale and rotation about a pivot 0.5 above it. Next come the bogey's own yaw and
     * pitch, and last the upside-down flip and height correction.
     */
    private fun translateBogeyWithShip(ms: PoseStack, bogey: CarriageBogey, partialTicks: Float, rotation: Quaterniondc, scale: Double) {
        bogey as CarriageBogeyAccessor

        val selfUpsideDown = bogey.isUpsideDown
        val leadingUpsideDown = bogey.carriage.leadingBogey().isUpsideDown
        val carriageEntity = bogey.carriage.anyAvailableEntity()

        val bogeyPos = if (bogey.isLeading) {
            BlockPos.ZERO
        } else {
            BlockPos.ZERO.relative(
                carriageEntity.initialOrientation.counterClockWise,
                carriageEntity.carriage.bogeySpacing
            )
        }

        // The bogey's block offset turns with the ship and is scaled, e.g. a 5-block offset at
        // scale 0.5 becomes 2.5 blocks along the ship's rotated axis.
        val offset = bogeyPos.toJOMLD().rotate(rotation).mul(scale)

        TransformStack.cast(ms)
            .translate(offset.x, offset.y, offset.z)
            // Change translation to be bogey, not train car
            .translate(.0, 0.5, .0) // Use center translation
            .scale(scale.toFloat())
            .multiply(rotation.toMinecraft())
            .translate(.0, -0.5, .0) // Go back
            .rotateY(bogey.yaw.getValue(partialTicks).toDouble())
            .rotateX(bogey.pitch.getValue(partialTicks).toDouble())
            .translate(.0, 0.5, .0)
            .rotateZ(if (selfUpsideDown) 180.0 else 0.0)
            .translateY(if (selfUpsideDown != leadingUpsideDown) 2.0 else 0.0)
    }

    /**
     * Returns null when the carriage entity has no shadow ship id; the cast to ClientLevel limits
     * this to the client.
     */
    internal fun getClientShipForBogey(bogey: CarriageBogey): ClientShip? {
        val entity = bogey.carriage.anyAvailableEntity()
        val id = (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return null
        return (entity.level as ClientLevel).shipObjectWorld.allShips.getById(id) as ClientShip?
    }
}
