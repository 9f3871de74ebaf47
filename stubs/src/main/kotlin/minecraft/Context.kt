// Stand-in for Minecraft's block placement context (Mojang and SRG names).
package net.minecraft.world.item.context

import net.minecraft.core.*
import net.minecraft.world.level.Level

class BlockPlaceContext(val level: Level, val clickedPos: BlockPos, val clickedFace: Direction) {
    fun m_43725_() = level
    fun m_8083_() = clickedPos
}
