// Stand-in for Minecraft's level: chunks holding block states and block entities, entities, and block updates (Mojang names).
package net.minecraft.world.level

import net.minecraft.class_1937
import net.minecraft.core.*
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.chunk.LevelChunk
import org.alrolio.core.api.ships.ShipObjectWorld

interface ItemLike { fun asItem(): Item }
interface BlockGetter {
    fun getBlockState(pos: BlockPos): BlockState
    fun getBlockEntity(pos: BlockPos): BlockEntity?
}
interface LevelReader : BlockGetter
interface LevelAccessor : LevelReader

abstract class Level(@JvmField val isClientSide: Boolean, private val dimension: ResourceKey<Level>) : class_1937(), LevelAccessor {
    @JvmField val f_46443_ = isClientSide
    val chunks = HashMap<Pair<Int, Int>, LevelChunk>()
    val entities = ArrayList<Entity>()
    abstract val shipObjectWorld: ShipObjectWorld<*>

    fun isClientSide() = isClientSide
    fun dimension() = dimension
    fun method_8497(x: Int, z: Int) = chunks.getOrPut(x to z) {
        shipObjectWorld.allShips.firstOrNull { it.chunkClaim.contains(x, z) }?.activeChunksSet?.chunks?.add(x to z)
        LevelChunk(this, x, z)
    }
    fun getChunkAt(pos: BlockPos) = method_8497(pos.x shr 4, pos.z shr 4)
    override fun getBlockState(pos: BlockPos) = getChunkAt(pos).getBlockState(pos)
    fun m_8055_(pos: BlockPos) = getBlockState(pos)
    override fun getBlockEntity(pos: BlockPos) = getChunkAt(pos).method_12214()[pos]

    fun setBlock(pos: BlockPos, state: BlockState): Boolean {
        val old = getChunkAt(pos).setBlockState(pos, state, false) ?: return false
        if (old != state) for (direction in Direction.entries) {
            val neighbour = pos.relative(direction)
            val neighbourState = getBlockState(neighbour)
            // A neighbour's new shape goes straight into its chunk with no further updates;
            // Minecraft sets it through setBlock, which spreads updates up to a recursion limit,
            // and sends neighbour changes before shape updates.
            neighbourState.block.updateShape(neighbourState, direction.opposite, state, this, neighbour, pos).let { if (it != neighbourState) getChunkAt(neighbour).setBlockState(neighbour, it, false) }
            getBlockState(neighbour).let { it.block.m_6861_(it, this, neighbour, state.block, pos, false) }
        }
        return true
    }
    fun setBlockAndUpdate(pos: BlockPos, state: BlockState) = setBlock(pos, state)
    fun m_46597_(pos: BlockPos, state: BlockState) = setBlock(pos, state)
    /**
     * dropBlock is ignored and nothing drops; Minecraft's destroyBlock drops loot when asked.
     */
    fun m_46961_(pos: BlockPos, dropBlock: Boolean) = setBlock(pos, Blocks.AIR.defaultBlockState())
    fun setBlockEntity(blockEntity: BlockEntity) = getChunkAt(blockEntity.blockPos).setBlockEntity(blockEntity)
    fun addFreshEntity(entity: Entity) = entities.add(entity)
    open fun tick() {
        entities.toList().forEach { if (it.isAlive) it.tick() }
        entities.removeIf { !it.isAlive }
    }

    companion object {
        @JvmField val OVERWORLD = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, net.minecraft.resources.ResourceLocation("minecraft", "overworld"))
    }
}
