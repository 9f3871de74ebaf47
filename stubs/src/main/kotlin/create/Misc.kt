// Stand-in for Create's train controls block: it faces its driver and can be open.
package com.simibubi.create.content.contraptions.actors.trainControls

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.block.state.properties.BooleanProperty

class ControlsBlock(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) { builder.m_61104_(FACING, OPEN) }
    companion object {
        @JvmField val FACING = BlockStateProperties.FACING
        @JvmField val OPEN = BooleanProperty.create("open")
    }
}
