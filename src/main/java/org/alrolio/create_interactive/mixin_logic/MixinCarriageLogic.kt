/*
 * Keeps a carriage's shadow ship tied to a single dimension when the carriage has entities in
 * several. doesCarriageEntityControlShip records a new shadow id and claims an unset dimension for
 * the entity's level. postManageEntities, on the server, moves the recorded dimension to one that
 * still has a carriage entity. Both write state only through the setter lambdas they are given.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.trains.entity.Carriage
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import org.joml.Quaterniond
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.toJOML

object MixinCarriageLogic {
    /**
     * Stores the new shadow ship id and reports whether this entity's dimension controls the ship
     */
    internal fun doesCarriageEntityControlShip(
        entity: CarriageContraptionEntity,
        newShadowShipId: Long?,
        shipDimension: ResourceKey<Level>?,
        oldShadowShipId: Long?,
        setShipShadow: Long.() -> Unit,
        setShipDimension: ResourceKey<Level>.() -> Unit
    ): Boolean {
        // A null new id records nothing and reports no control.
        if (newShadowShipId == null) {
            return false
        }
        newShadowShipId.setShipShadow()
        // The first entity to see an unset dimension claims it with its own level and controls the
        // ship; after that, only an entity in the stored dimension returns true.
        if (shipDimension == null) {
            entity.level.dimension().setShipDimension()
        } else {
            return shipDimension == entity.level.dimension()
        }
        return true
    }

    /**
     * Moves the shadow ship to a dimension that still has a carriage entity
     */
    internal fun postManageEntities(
        level: Level,
        shadowShipId: Long?,
        shipDimension: ResourceKey<Level>?,
        entities: Map<ResourceKey<Level>, Carriage.DimensionalCarriageEntity>,
        setShipDimension: ResourceKey<Level>.() -> Unit
    ) {
        if (level.isClientSide || shadowShipId == null) {
            return
        }

        // Nothing changes while the stored dimension still has an entry in the map.
        if (entities.containsKey(shipDimension)) {
            return
        }

        // Hands the ship to the first dimension whose entity reference is still live and gives
        // that entity the shadow id.
        for ((dimension, dimensionalEntity) in entities) {
            val entity = dimensionalEntity.entity.get() ?: continue
            dimension.setShipDimension()
            (entity as AbstractContraptionEntityDuck).`ci$setShadowShipId`(shadowShipId)
            return
        }

        // If no entity is live, the first map entry is used anyway; on an empty map, next() throws
        // NoSuchElementException.
        val (dimension, dimensionalEntity) = entities.iterator().next()
        dimension.setShipDimension()

        // We lose the rotation on dimension change
        val serverShip = (level as ServerLevel).shipObjectWorld.allShips.getById(shadowShipId) ?: return

        // The ship is placed at the position anchor with identity rotation and scale 1.0, in the
        // server level of the chosen dimension.
        val pos = dimensionalEntity.positionAnchor.toJOML()
        val rot = Quaterniond()

        val posRot = CreateInteractiveUtil.ContraptionPosRot(pos, rot, 1.0)
        CreateInteractiveUtil.teleportShipToPosRot(posRot, serverShip, level.server.getLevel(dimension)!!)
    }
}
