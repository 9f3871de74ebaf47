package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.server.level.ServerLevel
import org.joml.Quaterniond
import org.joml.Vector3i
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.code.ContraptionRotationStateDuck
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.create_interactive.mixinducks.CarriageDuck
import org.alrolio.mod.common.dimensionId
import org.alrolio.mod.common.util.toBlockPos
import org.alrolio.mod.common.util.toJOML
import java.lang.ref.WeakReference

object MixinAbstractContraptionEntityLogic {
    /**
     * Enters the entity in its side's map once its shadow ship id is set.
     */
    internal fun postSetShadowShipId(entity: AbstractContraptionEntity, shadowShipId: Long) {
        // Client and server keep separate maps, so each side resolves the id to its own entity.
        // The weak reference does not keep a discarded entity alive.
        CreateInteractiveUtil.shipIdToContraptionEntity(entity.level.isClientSide)[shadowShipId] = WeakReference(entity)
    }

    /**
     * On the server, gives the entity a shadow ship holding its blocks when it has none (a carriage entity takes its
     * carriage's ship first), then moves the ship to the entity's pose, a carriage entity only while its carriage lets
     * it control the ship.
     */
    internal fun preTick(entity: AbstractContraptionEntity) {
        // Only the server builds and moves ships; on the client this returns at once.
        val level = entity.level as? ServerLevel ?: return
        val duck = entity as AbstractContraptionEntityDuck
        val shipObjectWorld = level.shipObjectWorld
        if (duck.`ci$getShadowShipId`() == null && entity is CarriageContraptionEntity) {
            // A carriage keeps one ship: a new entity of the carriage takes it while it exists.
            (entity.carriage as CarriageDuck).`ci$getShadowShipId`()?.takeIf { shipObjectWorld.allShips.getById(it) != null }
                ?.let { duck.`ci$setShadowShipId`(it) }
        }
        // A stored id whose ship no longer exists counts as none, so a new ship is built below.
        var ship = duck.`ci$getShadowShipId`()?.let { shipObjectWorld.allShips.getById(it) }
        if (ship == null) {
            ship = shipObjectWorld.createNewShipAtBlock(entity.blockPosition().let { Vector3i(it.x, it.y, it.z) }, false, 1.0, level.dimensionId)
            val center = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level).toBlockPos()
            // The blocks are placed before the id is set, so placing them does not reach the contraption.
            for ((localPos, info) in entity.contraption.blocks) {
                val pos = center.offset(localPos)
                // Entries without a state are skipped. The block goes in first so its block entity
                // exists to load the nbt.
                level.setBlock(pos, info.state ?: continue)
                info.nbt?.let { level.getBlockEntity(pos)?.load(it) }
            }
            duck.`ci$setShadowShipId`(ship.id)
        }
        // Returns before the pose is applied, so the ship is left where it is.
        if (entity is CarriageContraptionEntity && !(entity.carriage as CarriageDuck).`ci$doesCarriageEntityControlShip`(entity, ship.id)) {
            return
        }
        // A fresh quaternion each tick, filled from the entity's current rotation state.
        val rotation = (entity.getRotationState() as ContraptionRotationStateDuck).`ci$getRotation`(Quaterniond())
        val posRot = CreateInteractiveUtil.ContraptionPosRot(entity.getAnchorVec().toJOML(), rotation, 1.0)
        CreateInteractiveUtil.teleportShipToPosRot(posRot, ship, level)
    }
}
