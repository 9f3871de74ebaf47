// Stand-in for Minecraft's vectors, shapes and collision context (Mojang names).
package net.minecraft.world.phys

import kotlin.math.sqrt
import net.minecraft.class_243

class Vec3(x: Double, y: Double, z: Double) : class_243(x, y, z) {
    fun add(x: Double, y: Double, z: Double) = Vec3(this.x + x, this.y + y, this.z + z)
    fun subtract(other: class_243) = Vec3(x - other.x, y - other.y, z - other.z)
    fun multiply(x: Double, y: Double, z: Double) = Vec3(this.x * x, this.y * y, this.z * z)
    fun scale(factor: Double) = multiply(factor, factor, factor)
    fun dot(other: class_243) = x * other.x + y * other.y + z * other.z
    fun length() = sqrt(dot(this))
    fun normalize() = length().let { if (it < 1e-4) ZERO else scale(1 / it) }
    fun distanceTo(other: class_243) = subtract(other).length()
    companion object { @JvmField val ZERO = Vec3(0.0, 0.0, 0.0) }
}
