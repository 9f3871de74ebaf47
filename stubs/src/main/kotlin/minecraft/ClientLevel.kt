// Stand-in for Minecraft's client level (Mojang names).
package net.minecraft.client.multiplayer

import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.Level
import org.alrolio.core.api.ships.ClientShipWorld

class ClientLevel(dimension: ResourceKey<Level>, override val shipObjectWorld: ClientShipWorld) : Level(true, dimension) {
    fun entitiesForRendering(): Iterable<net.minecraft.world.entity.Entity> = entities
}
