/*
 * Redirects the rotation queries of oriented contraptions to a physics ship when the contraption
 * is a derailed train carriage with a shadow ship. Each hook first asks getControllingShip. On
 * null it returns without touching the callback, so the contraption's own result stands. Otherwise
 * the view pitch and yaw hooks supply 0, and the rotation hooks rotate the local vector by the
 * ship's ship-to-world rotation or by its inverse.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.OrientedContraptionEntity
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.world.phys.Vec3
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import org.alrolio.core.api.ships.ClientShip
import org.alrolio.core.api.ships.Ship
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.getShipObjectWorld
import org.alrolio.mod.common.util.toJOML
import org.alrolio.mod.common.util.toMinecraft

object MixinOrientedContraptionEntityLogic {

    internal fun preGetViewXRot(
        contraptionEntity: OrientedContraptionEntity,
        cir: CallbackInfoReturnable<Float?>
    ) {
        val controllingShip = getControllingShip(contraptionEntity)
        if (controllingShip != null) {
            cir.returnValue = 0f
        }
    }

    internal fun preGetViewYRot(
        contraptionEntity: OrientedContraptionEntity,
        cir: CallbackInfoReturnable<Float?>
    ) {
        val controllingShip = getControllingShip(contraptionEntity)
        if (controllingShip != null) {
            cir.returnValue = 0f
        }
    }

    internal fun preApplyRotation(
        contraptionEntity: OrientedContraptionEntity,
        localPos: Vec3,
        partialTicks: Float,
        cir: CallbackInfoReturnable<Vec3?>
    ) {
        val controllingShip = getControllingShip(contraptionEntity) ?: return
        // The interpolated render transform is used only for a client ship when partialTicks is
        // not exactly 1. For example, 0.5 on a client ship reads renderTransform, while 1, or any
        // ship that is not a ClientShip, reads the tick transform.
        val transform = if (partialTicks != 1f && controllingShip is ClientShip) {
            controllingShip.renderTransform
        } else controllingShip.transform

        cir.returnValue = transform.shipToWorldRotation.transform(localPos.toJOML()).toMinecraft()
    }

    internal fun preReverseRotation(
        contraptionEntity: OrientedContraptionEntity,
        localPos: Vec3,
        partialTicks: Float,
        cir: CallbackInfoReturnable<Vec3?>
    ) {
        val controllingShip = getControllingShip(contraptionEntity) ?: return
        val transform = if (partialTicks != 1f && controllingShip is ClientShip) {
            controllingShip.renderTransform
        } else controllingShip.transform

        // This is the inverse of preApplyRotation: it maps a world-oriented vector back into the
        // ship's frame, with the same choice of transform.
        cir.returnValue = transform.shipToWorldRotation.transformInverse(localPos.toJOML()).toMinecraft()
    }

    /**
     * Returns null when no shadow ship id is set, when the id matches no ship in the ship world,
     * or when the entity is not a derailed carriage. The ship lookup runs before the derail check.
     */
    internal fun getControllingShip(contraptionEntity: OrientedContraptionEntity): Ship? {
        val shadowShipId = (contraptionEntity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return null
        val ship =
            contraptionEntity.level.shipObjectWorld.allShips.getById(shadowShipId) ?: return null
        // Only derailed trains get their rotations controlled by the ship
        if (contraptionEntity is CarriageContraptionEntity && CreateInteractiveUtil.isTrainDerailed(
                contraptionEntity
            )
        ) {
            return ship
        }
        return null
    }
}
