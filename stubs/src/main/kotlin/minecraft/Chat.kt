// Stand-in for Minecraft's text component: a translation key.
package net.minecraft.network.chat

class Component private constructor(val key: String) {
    companion object { @JvmStatic fun translatable(key: String) = Component(key) }
}
