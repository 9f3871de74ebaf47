/*
 * Entity hooks that tie contraption entities to their shadow ships, reading the shadow ship id
 * through a duck interface cast. When a non-train contraption entity is discarded, its shadow ship
 * is deleted from the server ship world. Out-of-world handling is cancelled for any contraption
 * entity that has a shadow ship id.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.getShipObjectWorld

object MixinEntityLogic {
    internal fun postDiscard(entity: Entity) {
        if (entity !is AbstractContraptionEntity) return
        // Carriage entities are skipped, so discarding one leaves any shadow ship in place.
        if (entity is CarriageContraptionEntity) return

        // Remove the shadow ship
        val shadowShipId = (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`()
        if (shadowShipId != null) {
            // Remove the ship
            val serverLevel = entity.level as? ServerLevel ?: return
            val shipObjectWorld = serverLevel.shipObjectWorld
            // An id with no matching ship is ignored.
            val shadowShip = shipObjectWorld.allShips.getById(shadowShipId) ?: return

            shipObjectWorld.deleteShip(shadowShip)
        }
    }

    internal fun preOutOfWorld(entity: Entity, ci: CallbackInfo) {
        if (entity !is AbstractContraptionEntity) return

        // Don't do the out of world logic for anything attached to a ship
        if ((entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() != null) {
            ci.cancel()
        }
    }
}
