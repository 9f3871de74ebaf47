// Stand-in for Minecraft's client: the game instance and the client level (Mojang names).
package net.minecraft.client

import net.minecraft.class_310

class Minecraft : class_310() {
    val level get() = field_1687
    companion object {
        private val instance = Minecraft()
        @JvmStatic fun getInstance() = instance
    }
}
