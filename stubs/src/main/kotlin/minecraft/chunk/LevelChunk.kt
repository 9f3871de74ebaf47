// Stand-in for Minecraft's level chunk: the block states and block entities of one column (Mojang names).
package net.minecraft.world.level.chunk

import com.jozufozu.flywheel.backend.Backend
import com.jozufozu.flywheel.backend.instancing.InstancedRenderDispatcher
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState

class LevelChunk(val level: Level, val x: Int, val z: Int) {
    private val states = HashMap<BlockPos, BlockState>()
    private val blockEntities: MutableMap<BlockPos, BlockEntity> = LinkedHashMap()

    fun method_12214(): Map<BlockPos, BlockEntity> = blockEntities
    fun getBlockState(pos: BlockPos) = states[pos] ?: Blocks.AIR.defaultBlockState()

    fun setBlockState(pos: BlockPos, state: BlockState, isMoving: Boolean): BlockState? {
        val old = getBlockState(pos)
        if (old == state) return null
        states[pos] = state
        if (old.block !== state.block) blockEntities.remove(pos)
        (state.block as? EntityBlock)?.let { if (pos !in blockEntities) it.newBlockEntity(pos, state)?.let(::setBlockEntity) }
        blockEntities[pos]?.blockState = state
        // Runs on both sides, with no removal hook for the old block; Minecraft does this only
        // server-side and calls that hook.
        state.block.m_6807_(state, level, pos, old, isMoving)
        return old
    }

    fun setBlockEntity(blockEntity: BlockEntity) {
        blockEntity.f_58857_ = level
        blockEntities[blockEntity.blockPos] = blockEntity
        if (level.isClientSide && Backend.isOn()) InstancedRenderDispatcher.getBlockEntities(level).instances += blockEntity
    }
}
