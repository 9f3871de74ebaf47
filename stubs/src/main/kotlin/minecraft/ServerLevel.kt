// Stand-in for Minecraft's server level (Mojang names).
package net.minecraft.server.level

import net.minecraft.class_3218
import net.minecraft.resources.ResourceKey
import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.Level

class ServerLevel(val server: MinecraftServer, dimension: ResourceKey<Level>) : class_3218(dimension) {
    override val shipObjectWorld get() = server.shipWorld
    /**
     * Self-registers; Minecraft's server stores levels itself.
     */
    init { server.levels[dimension] = this }
}
