/*
 * Keeps a train carriage and a ship tied to one dimension. checkDimension records the ship id,
 * adopts the entity's dimension on first use, and reports whether the entity sits in the
 * remembered dimension. updateShipDimension, on the server only, moves the remembered dimension to
 * one where the carriage has an entry, preferring a loaded entity and otherwise teleporting the
 * ship to the first entry's anchor. Neither method keeps state: callers pass current values in and
 * receive changes through setter callbacks.
 */
package org.alrolio.create_interactive.code

import com.simibubi.create.content.trains.entity.Carriage.DimensionalCarriageEntity
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import org.joml.Quaterniond
import org.joml.Quaterniondc
import org.joml.Vector3dc
import org.alrolio.core.api.ships.ServerShip
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.toJOML

object CarriageShipLogic {
    @JvmStatic
    fun checkDimension(
        entity: CarriageContraptionEntity,
        shipId: Long?,
        lastShipDimension: ResourceKey<Level>?,
        setLastShipId: (Long) -> Unit,
        setLastShipDimension: (ResourceKey<Level>) -> Unit
    ): Boolean {
        // Without a ship id the result is false and neither setter runs.
        if (shipId == null) {
            return false
        }
        setLastShipId(shipId)
        // With no remembered dimension yet, the entity's current dimension is adopted and counts
        // as a match.
        if (lastShipDimension == null) {
            setLastShipDimension(entity.level.dimension())
            return true
        }
        return lastShipDimension == entity.level.dimension()
    }

    @JvmStatic
    fun updateShipDimension(
        level: Level,
        shipId: Long?,
        lastShipDimension: ResourceKey<Level>?,
        collidingEntities: MutableMap<ResourceKey<Level>, DimensionalCarriageEntity>,
        setLastShipDimension: (ResourceKey<Level>) -> Unit
    ) {
        if (level.isClientSide()) return
        if (shipId == null) return
        // A new dimension is chosen only when the remembered one has no entry in the map.
        if (!collidingEntities.containsKey(lastShipDimension)) {
            for ((dimension, entityAndPos) in collidingEntities) {
                // get() can yield null; only a present entity receives the shadow ship id and ends
                // the search.
                val carriageEntity = entityAndPos.entity.get()
                if (carriageEntity != null) {
                    setLastShipDimension(dimension)
                    (carriageEntity as AbstractContraptionEntityDuck).`ci$setShadowShipId`(shipId)
                    return
                }
            }
            // No dimension has a loaded carriage entity: fall back to the first one
            val firstEntry: MutableMap.MutableEntry<ResourceKey<Level>, DimensionalCarriageEntity> = collidingEntities.entries.iterator().next()
            val dimension: ResourceKey<Level> = firstEntry.key
            val entityAndPos: DimensionalCarriageEntity = firstEntry.value
            setLastShipDimension(dimension)

            val shipWorld = (level as ServerLevel).shipObjectWorld
            val shipManagerWorld = shipWorld.allShips
            // An unknown ship id leaves the new dimension recorded but skips the teleport.
            val ship: ServerShip = shipManagerWorld.getById(shipId) ?: return
            val pos: Vector3dc = entityAndPos.positionAnchor.toJOML()
            // The rotation is identity and the scale is 1.0, so the ship lands unrotated at the
            // anchor.
            val rot: Quaterniondc = Quaterniond()
            val posRot = CreateInteractiveUtil.ContraptionPosRot(
                pos,
                rot,
                1.0
            )
            // The target level is fetched by the chosen key, so the ship can move to a different
            // level.
            val newLevel = level.server.getLevel(dimension)!!
            CreateInteractiveUtil.teleportShipToPosRot(
                posRot,
                ship,
                newLevel,
            )
        }
    }
}
