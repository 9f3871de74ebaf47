// Stand-in for Minecraft's block entities and their types (Mojang and SRG names).
package net.minecraft.world.level.block.entity

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

open class BlockEntity(val type: BlockEntityType<*>?, val blockPos: BlockPos, var blockState: BlockState) {
    @JvmField var f_58857_: Level? = null
    val level get() = f_58857_
    fun m_58904_() = f_58857_
    fun m_58899_() = blockPos
    fun m_58900_() = blockState
    protected open fun saveAdditional(tag: CompoundTag) {}
    open fun load(tag: CompoundTag) {}
    /**
     * Writes no type id, unlike Minecraft; only extra data plus x, y, z.
     */
    fun saveWithFullMetadata() = CompoundTag().also { saveAdditional(it); it["x"] = blockPos.x; it["y"] = blockPos.y; it["z"] = blockPos.z }
}

class BlockEntityType<T : BlockEntity>(private val factory: (BlockPos, BlockState) -> T, val validBlocks: Set<Block>) {
    fun create(pos: BlockPos, state: BlockState) = factory(pos, state)
}
