// Stand-in for Minecraft's voxel shapes and collision context (Mojang names).
package net.minecraft.world.phys.shapes

class VoxelShape(val empty: Boolean)
interface CollisionContext
object Shapes {
    @JvmStatic fun m_83040_() = VoxelShape(true)
    @JvmStatic fun block() = VoxelShape(false)
}
