// Stand-in for Minecraft's client: the game instance and the client level (Mojang names).
package net.minecraft.client

import com.simibubi.create.content.trains.track.TrackBlockOutline
import net.minecraft.class_310

class Minecraft : class_310() {
    val level get() = field_1687

    fun tick() {
        val level = level ?: return
        // Synched data comes from the same-id server entity, not from packets.
        for (entity in level.entities) level.source.entities.firstOrNull { it.id == entity.id }?.let { entity.entityData.values.putAll(it.entityData.values) }
        level.shipObjectWorld.allShips.forEach { it.renderTransform = it.transform }
        level.tick()
        TrackBlockOutline.pickCurves()
    }
    companion object {
        private val instance = Minecraft()
        @JvmStatic fun getInstance() = instance
    }
}
