// Stand-in for Minecraft's server and its levels, one per dimension (Mojang names).
package net.minecraft.server

import net.fabricmc.fabric.api.networking.v1.*
import net.minecraft.class_3222
import net.minecraft.resources.ResourceKey
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import org.alrolio.core.api.ships.ServerShipWorld

class MinecraftServer {
    val levels = LinkedHashMap<ResourceKey<Level>, ServerLevel>()
    val shipWorld = ServerShipWorld()
    fun getLevel(dimension: ResourceKey<Level>) = levels[dimension]
    fun join(player: class_3222) = ServerPlayConnectionEvents.JOIN.listeners.forEach { it.onPlayReady(ServerGamePacketListener(player), PacketSender(), this) }
}
