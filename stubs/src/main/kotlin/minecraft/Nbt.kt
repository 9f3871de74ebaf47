// Stand-in for Minecraft's compound tag: saved data by name.
package net.minecraft.nbt

/**
 * Holds any value, even null; Minecraft's CompoundTag stores only Tag values.
 */
class CompoundTag : HashMap<String, Any?>()
