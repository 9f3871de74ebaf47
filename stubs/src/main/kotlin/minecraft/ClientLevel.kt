// Stand-in for Minecraft's client level (Mojang names).
package net.minecraft.client.multiplayer

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import org.alrolio.core.api.ships.ClientShipWorld

/**
 * Holds its server level; Minecraft's never does.
 */
class ClientLevel(val source: ServerLevel) : Level(true, source.dimension()) {
    override val shipObjectWorld = ClientShipWorld(source.server.shipWorld)
    fun entitiesForRendering(): Iterable<net.minecraft.world.entity.Entity> = entities
}
