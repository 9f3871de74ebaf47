package org.alrolio.create_interactive

import net.fabricmc.loader.impl.Knot
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import org.alrolio.core.api.ships.ClientShipWorld

/**
 * A started game: the mod's entry points called, one server level and the client level beside it.
 */
class TestWorld {
    val server = MinecraftServer()
    val level = ServerLevel(server, Level.OVERWORLD)
    val clientLevel = ClientLevel(Level.OVERWORLD, ClientShipWorld(server.shipWorld))

    init {
        Knot.launch()
        Minecraft.getInstance().field_1687 = clientLevel
        CreateInteractiveUtil.shipIdToContraptionEntityServer.clear()
        CreateInteractiveUtil.shipIdToContraptionEntityClient.clear()
    }
}
