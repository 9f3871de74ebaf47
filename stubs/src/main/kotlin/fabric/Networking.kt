// Stand-in for Fabric API's play connection events: listeners registered on JOIN are called when a player joins.
package net.fabricmc.fabric.api.networking.v1

import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

class ServerGamePacketListener(private val player: class_3222) { fun method_32311() = player }
class PacketSender

object ServerPlayConnectionEvents {
    fun interface Join { fun onPlayReady(handler: ServerGamePacketListener, sender: PacketSender, server: MinecraftServer) }
    class Event<T> {
        val listeners = ArrayList<T>()
        fun register(listener: T) { listeners += listener }
    }
    @JvmField val JOIN = Event<Join>()
}
