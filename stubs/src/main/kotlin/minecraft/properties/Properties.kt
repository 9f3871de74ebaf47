// Stand-in for Minecraft's block state properties (Mojang and SRG names).
package net.minecraft.world.level.block.state.properties

import net.minecraft.core.Direction

/**
 * Compared by identity here; Minecraft's are equal when name and value class match.
 */
open class Property<T : Comparable<T>>(val name: String, val possibleValues: List<T>)
class BooleanProperty(name: String) : Property<Boolean>(name, listOf(true, false)) {
    companion object { @JvmStatic fun create(name: String) = BooleanProperty(name) }
}
open class EnumProperty<T : Enum<T>>(name: String, values: List<T>) : Property<T>(name, values)
class DirectionProperty(name: String) : EnumProperty<Direction>(name, Direction.entries)

object BlockStateProperties {
    @JvmField val FACING = DirectionProperty("facing")
    @JvmField val f_61372_ = FACING
    @JvmField val AXIS = EnumProperty("axis", Direction.Axis.entries)
}
