// Stand-in for Minecraft's positions, directions, vectors and registry keys (Mojang names).
package net.minecraft.core

import net.minecraft.class_2382

class BlockPos(x: Int, y: Int, z: Int) : class_2382(x, y, z) {
    fun relative(direction: Direction, distance: Int = 1) =
        BlockPos(x + direction.normal.x * distance, y + direction.normal.y * distance, z + direction.normal.z * distance)
    fun m_121945_(direction: Direction) = relative(direction)
    fun offset(other: class_2382) = BlockPos(x + other.x, y + other.y, z + other.z)
    fun subtract(other: class_2382) = BlockPos(x - other.x, y - other.y, z - other.z)
    companion object { @JvmField val ZERO = BlockPos(0, 0, 0) }
}

enum class Direction(val axis: Axis, val axisDirection: AxisDirection, val normal: BlockPos) {
    DOWN(Axis.Y, AxisDirection.NEGATIVE, BlockPos(0, -1, 0)), UP(Axis.Y, AxisDirection.POSITIVE, BlockPos(0, 1, 0)),
    NORTH(Axis.Z, AxisDirection.NEGATIVE, BlockPos(0, 0, -1)), SOUTH(Axis.Z, AxisDirection.POSITIVE, BlockPos(0, 0, 1)),
    WEST(Axis.X, AxisDirection.NEGATIVE, BlockPos(-1, 0, 0)), EAST(Axis.X, AxisDirection.POSITIVE, BlockPos(1, 0, 0));

    val opposite get() = get(if (axisDirection == AxisDirection.POSITIVE) AxisDirection.NEGATIVE else AxisDirection.POSITIVE, axis)
    /**
     * Up and down give themselves here; Minecraft throws for them.
     */
    val counterClockWise get() = when (this) { NORTH -> WEST; WEST -> SOUTH; SOUTH -> EAST; EAST -> NORTH; else -> this }
    fun m_122424_() = opposite
    fun m_122434_() = axis

    enum class Axis { X, Y, Z; fun m_122479_() = this != Y }
    enum class AxisDirection { POSITIVE, NEGATIVE }

    companion object {
        @JvmStatic fun get(axisDirection: AxisDirection, axis: Axis) = entries.first { it.axis == axis && it.axisDirection == axisDirection }
        @JvmStatic fun m_122378_(x: Int, y: Int, z: Int) = entries.firstOrNull { it.normal == BlockPos(x, y, z) }
    }
}
