package org.alrolio.create_interactive.mixin_logic.client

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import net.minecraft.client.Minecraft
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import java.lang.ref.WeakReference

object MixinTrackBlockOutlineLogic {
    /**
     * Links every contraption entity of the client level that has a shadow ship id, and drops links whose entity is
     * gone.
     */
    fun postClientTick() {
        val links = CreateInteractiveUtil.shipIdToContraptionEntityClient
        // Pruning runs before the level check, so links to dead or collected entities are dropped
        // even with no client level loaded.
        links.values.removeIf { it.get()?.isAlive != true }
        val level = Minecraft.getInstance().level ?: return
        for (entity in level.entitiesForRendering()) {
            if (entity !is AbstractContraptionEntity) continue
            val shipId = (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: continue
            // The link is held weakly, so the map never keeps an entity alive. A later entity with
            // the same ship id replaces the earlier link.
            links[shipId] = WeakReference(entity)
        }
    }
}
