package org.alrolio.create_interactive

import net.minecraft.world.entity.player.Player

/**
 * This holds client-side handlers only; the server map is never touched here.
 */
object CreateInteractiveEventsClient {
    /**
     * Clears the client's ship links, so no link from an earlier world survives.
     */
    fun onPlayerJoin(player: Player) {
        CreateInteractiveUtil.shipIdToContraptionEntityClient.clear()
    }
}
