// Stand-in for Create's kinetic blocks: rotation axes, shafts and the placement of directional and pillar blocks.
package com.simibubi.create.content.kinetics.base

import com.jozufozu.flywheel.core.PartialModel
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.foundation.render.*
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.core.*
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.block.state.properties.BlockStateProperties

interface IRotate {
    fun hasShaftTowards(world: LevelReader?, pos: BlockPos, state: BlockState, face: Direction): Boolean
    fun getRotationAxis(state: BlockState): Direction.Axis
}

abstract class KineticBlock(properties: BlockBehaviour.Properties) : Block(properties), IRotate

abstract class DirectionalKineticBlock(properties: BlockBehaviour.Properties) : KineticBlock(properties) {
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) { builder.m_61104_(FACING) }
    /**
     * Faces the clicked side; Create's prefers a neighbouring shaft, else faces against the
     * player's look.
     */
    override fun m_5573_(context: BlockPlaceContext): BlockState? = defaultBlockState().setValue(FACING, context.clickedFace)
    override fun getRotationAxis(state: BlockState) = state.getValue(FACING).axis
    companion object { @JvmField val FACING = BlockStateProperties.FACING }
}

abstract class RotatedPillarKineticBlock(properties: BlockBehaviour.Properties) : KineticBlock(properties) {
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) { builder.m_61104_(AXIS) }
    /**
     * Takes the clicked face's axis; Create's prefers a neighbour's axis, else the look axis.
     */
    override fun m_5573_(context: BlockPlaceContext): BlockState? = defaultBlockState().setValue(AXIS, context.clickedFace.axis)
    override fun getRotationAxis(state: BlockState) = state.getValue(AXIS)
    companion object { @JvmField val AXIS = BlockStateProperties.AXIS }
}

open class KineticBlockEntityRenderer<T : KineticBlockEntity>(context: BlockEntityRendererProvider.Context?) : BlockEntityRenderer<T> {
    override fun render(be: T, partialTicks: Float, ms: PoseStack, buffer: MultiBufferSource, light: Int, overlay: Int) = renderSafe(be, partialTicks, ms, buffer, light, overlay)
    protected open fun renderSafe(be: T?, partialTicks: Float, ms: PoseStack, buffer: MultiBufferSource, light: Int, overlay: Int) {
        val model = getRotatedModel(be, be!!.blockState) ?: return
        // Always renders at angle 0, unlike Create's, which turns the model by speed and time.
        kineticRotationTransform(model, be, (be.blockState.block as IRotate).getRotationAxis(be.blockState), 0f, light).renderInto(ms, buffer.m_6299_(RenderType.m_110451_()))
    }
    protected open fun getRotatedModel(be: T?, state: BlockState): SuperByteBuffer? = CachedBufferer.block(state)
    companion object {
        // Light is ignored here; Create's version sets it on the buffer.
        @JvmStatic fun kineticRotationTransform(buffer: SuperByteBuffer, be: KineticBlockEntity, axis: Direction.Axis, angle: Float, light: Int) =
            buffer.rotateCentered(Direction.get(Direction.AxisDirection.POSITIVE, axis), angle)
    }
}
