// Stand-in for Create's utilities: couples, pairs, angles, vector turns and the animation tick.
package com.simibubi.create.foundation.utility

import net.minecraft.core.Direction
import net.minecraft.world.phys.Vec3
import org.joml.Vector3d

class Couple<T>(var first: T, var second: T) : Iterable<T> {
    fun set(first: Boolean, value: T) = if (first) this.first = value else second = value
    override fun iterator() = listOf(first, second).iterator()
    companion object { @JvmStatic fun <T> create(first: T, second: T) = Couple(first, second) }
}

class Pair<F, S>(val first: F, val second: S) {
    companion object { @JvmStatic fun <F, S> of(first: F, second: S) = Pair(first, second) }
}

object Iterate { @JvmField val positiveAndNegative = intArrayOf(1, -1) }

object AngleHelper {
    @JvmStatic fun rad(angle: Float) = Math.toRadians(angle.toDouble()).toFloat()
    @JvmStatic fun horizontalAngle(facing: Direction) = when (facing) { Direction.WEST -> 90f; Direction.NORTH -> 180f; Direction.EAST -> 270f; else -> 0f }
    @JvmStatic fun verticalAngle(facing: Direction) = when (facing) { Direction.UP -> -90f; Direction.DOWN -> 90f; else -> 0f }
}

object AnimationTickHolder {
    /**
     * Stays 1 unless code assigns it; Create's value is the client's partial tick for the current
     * frame.
     */
    @JvmField var partialTicks = 1f
    @JvmStatic fun getPartialTicks() = partialTicks
}

object VecHelper {
    @JvmStatic fun rotate(vec: Vec3, degrees: Double, axis: Direction.Axis): Vec3 {
        val radians = Math.toRadians(degrees)
        val v = Vector3d(vec.x, vec.y, vec.z)
        when (axis) { Direction.Axis.X -> v.rotateX(radians); Direction.Axis.Y -> v.rotateY(radians); Direction.Axis.Z -> v.rotateZ(radians) }
        return Vec3(v.x, v.y, v.z)
    }
}
