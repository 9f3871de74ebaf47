// Stand-in for Minecraft's blocks: block states built from the block's properties and the hooks the level calls (Mojang names).
package net.minecraft.world.level.block

import net.minecraft.class_2248
import net.minecraft.core.*
import net.minecraft.world.item.Item
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import net.minecraft.world.phys.shapes.*

open class Block(properties: BlockBehaviour.Properties) : class_2248(), ItemLike {
    private var defaultState: BlockState

    init {
        val builder = StateDefinition.Builder<Block, BlockState>()
        m_7926_(builder)
        defaultState = BlockState(this, builder.properties.associateWith { it.possibleValues.first() })
    }

    protected open fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {}
    protected fun m_49959_(state: BlockState) { defaultState = state }
    fun m_49966_() = defaultState
    fun defaultBlockState() = defaultState
    open fun m_5573_(context: BlockPlaceContext): BlockState? = defaultState
    open fun m_6807_(state: BlockState, level: Level, pos: BlockPos, oldState: BlockState, isMoving: Boolean) {}
    open fun m_6861_(state: BlockState, level: Level, pos: BlockPos, block: Block, fromPos: BlockPos, isMoving: Boolean) {}
    open fun updateShape(state: BlockState, direction: Direction, neighbourState: BlockState, level: LevelAccessor, pos: BlockPos, neighbourPos: BlockPos) = state
    // Always a full cube, even for air, as the properties are ignored; Minecraft's default uses
    // the block's shape, and none for blocks without collision, air among them.
    open fun m_5909_(state: BlockState, level: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape = Shapes.block()
    override fun asItem() = Item.BY_BLOCK[this] ?: Item.AIR
}

object Blocks { @JvmField val AIR = Block(BlockBehaviour.Properties.of()) }

interface EntityBlock { fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity? }
