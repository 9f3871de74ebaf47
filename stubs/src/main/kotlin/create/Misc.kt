// Stand-in for Create's train controls block: it faces its driver and can be open.
package com.simibubi.create.content.contraptions.actors.trainControls

import net.minecraft.core.*
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.*

class ControlsBlock(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) { builder.m_61104_(FACING, OPEN) }
    // Faces the clicked side; Create's controls face away from the player's horizontal look.
    override fun m_5573_(context: BlockPlaceContext): BlockState? = defaultBlockState().setValue(FACING, context.clickedFace).setValue(OPEN, false)
    override fun updateShape(state: BlockState, direction: Direction, neighbourState: BlockState, level: LevelAccessor, pos: BlockPos, neighbourPos: BlockPos) = state
    companion object {
        @JvmField val FACING = BlockStateProperties.FACING
        @JvmField val OPEN = BooleanProperty.create("open")
    }
}
