/*
 * On the server, joins a carriage's ship to the ship of the carriage at the next index in its
 * train with an attachment constraint. Ship ids come through the duck interface and are looked up
 * among loaded ships, and the method returns null as soon as any piece is missing. Hook points sit
 * at bogey block centers offset by each ship's chunk claim center, are shifted one block in
 * opposite directions along the front car's counter-clockwise side, and are kept at the carriage
 * spacing minus two. The id from createNewConstraint is returned to the caller.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import org.joml.Vector3d
import org.joml.Vector3ic
import org.alrolio.core.apigame.constraints.VSAttachmentConstraint
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin.CarriageBogeyAccessor
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.toJOMLD

object MixinCarriageContraptionEntityLogic {
    /**
     * Lets an integer vector be added to a Vector3d in place, converting each component to double.
     */
    private fun Vector3d.add(vec3i: Vector3ic): Vector3d = this.add(vec3i.x().toDouble(), vec3i.y().toDouble(), vec3i.z().toDouble())

    /**
     * Links this carriage's ship to the ship of the carriage in front of it with an attachment constraint
     */
    internal fun preTick(carriageEntity: CarriageContraptionEntity): Int? {
        val level = carriageEntity.level
        if (!level.isClientSide) {
            val carriageIndex = carriageEntity.carriageIndex
            // Without a shadow ship id this carriage has no ship to constrain.
            val shadowShipId: Long = (carriageEntity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return null

            val ship = level.shipObjectWorld.loadedShips.getById(shadowShipId) ?: return null
            val carriages = carriageEntity.getCarriage().train.carriages
            // The last carriage has no carriage at index + 1 to link to; for example, with 3
            // carriages, index 2 returns null.
            if (carriageIndex + 1 >= carriages.size) {
                return null
            }
            val frontCarEntity = carriages[carriageIndex + 1].anyAvailableEntity() ?: return null
            // Both ships must belong to this level, because the constraint is created in this
            // level's ship world.
            if (frontCarEntity.level !== level) {
                return null
            }

            val frontCarShipId = (frontCarEntity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return null
            val frontCarShip = level.shipObjectWorld.loadedShips.getById(frontCarShipId) ?: return null

            val shipCenterPos = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level)
            val frontShipCenterPos = CreateInteractiveUtil.getChunkClaimCenterPos(frontCarShip, level)

            // Prefers the second bogey and falls back to the first when the carriage has only one.
            val backCarBogey = carriageEntity.getCarriage().bogeys.second ?: carriageEntity.getCarriage().bogeys.first ?: return null
            // A leading bogey sits at the origin; otherwise it is bogeySpacing blocks toward the
            // counter-clockwise side of the initial orientation, so spacing 5 facing north gives 5
            // blocks west.
            val backCarBogeyPos = if ((backCarBogey as CarriageBogeyAccessor).isLeading) {
                BlockPos.ZERO
            } else {
                BlockPos.ZERO.relative(carriageEntity.initialOrientation.counterClockWise, carriageEntity.getCarriage().bogeySpacing)
            }

            val frontCarBogey = frontCarEntity.getCarriage().bogeys.first ?: return null
            val frontCarBogeyPos: BlockPos = if ((frontCarBogey as CarriageBogeyAccessor).isLeading) {
                BlockPos.ZERO
            } else {
                BlockPos.ZERO.relative(frontCarEntity.initialOrientation.counterClockWise, frontCarEntity.getCarriage().bogeySpacing)
            }

            // Rest length between the two hook points, for example spacing 7 gives 5.
            val carDistance = carriageEntity.getCarriage().train.carriageSpacing[carriageIndex].toDouble() - 2

            // Offset of the hook points from the bogey block centers
            val dir = frontCarEntity.initialOrientation.counterClockWise.normal.toJOMLD()
            // Adding 0.5 moves from the block corner to its center; the back hook is then shifted
            // by +dir and the front hook by -dir, so the two offsets are opposite.
            val shipConstraintPos = backCarBogeyPos.toJOMLD().add(shipCenterPos).add(0.5, 0.5, 0.5).add(dir)
            val frontShipConstraintPos = frontCarBogeyPos.toJOMLD().add(frontShipCenterPos).add(0.5, 0.5, 0.5).sub(dir)

            // A tiny compliance and a huge force cap make the link very stiff, with a force limit
            // far beyond normal loads.
            val compliance = 1e-10
            val maxForce = 1e100

            val constraint = VSAttachmentConstraint(ship.id, frontCarShip.id, compliance, shipConstraintPos, frontShipConstraintPos, maxForce, carDistance)
            // Returns the id the ship world assigns to the new constraint; the cast holds because
            // this branch only runs on a non-client level.
            return (level as ServerLevel).shipObjectWorld.createNewConstraint(constraint)
        }

        // Client-side levels create no constraint.
        return null
    }
}
