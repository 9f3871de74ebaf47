/*
 * Draws the disjointed propagator bearing in three parts: the shaft model from the bearing base
 * renderer, a top partial spun by the block entity's disjoint angle, and a cog partial spun by the
 * standard kinetic rotation. After spinning, both partials get the same facing-based turns, so
 * they stay aligned, and both are drawn with the same render type. The block state is read from
 * the block entity on every call.
 */
package org.alrolio.create_interactive.content.mechanical_propagator

import com.jozufozu.flywheel.core.PartialModel
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.content.contraptions.bearing.BearingRenderer
import com.simibubi.create.foundation.render.CachedBufferer
import com.simibubi.create.foundation.render.SuperByteBuffer
import com.simibubi.create.foundation.utility.AngleHelper
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.core.Direction
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import org.alrolio.create_interactive.CreateInteractivePartialModels
import org.alrolio.create_interactive.services.NoOptimize

class DisjointedPropagatorBearingRenderer(context: BlockEntityRendererProvider.Context) :
    BearingRenderer<DisjointedPropagatorBearingBlockEntity>(context) {

    @NoOptimize
    override fun renderSafe(
        be: DisjointedPropagatorBearingBlockEntity, partialTicks: Float, ms: PoseStack?,
        buffer: MultiBufferSource, light: Int, overlay: Int
    ) {
        // The shaft part is drawn only when getRenderType returns a type for this state. The
        // partials below are drawn either way.
        val state: BlockState = getRenderedBlockState(be)
        val type: RenderType? = getRenderType(be, state)
        if (type != null) renderRotatingBuffer(
            be,
            getRotatedModel(be, state),
            ms,
            buffer.m_6299_(type),
            light
        )
        val facing = be.m_58900_().m_61143_(BlockStateProperties.f_61372_)
        val top: PartialModel = CreateInteractivePartialModels.BEARING_TOP_PROPAGATOR
        val cog: PartialModel = CreateInteractivePartialModels.BEARING_COG
        val superBuffer: SuperByteBuffer = CachedBufferer.partial(top, be.m_58900_())
        val cogBuffer: SuperByteBuffer = CachedBufferer.partial(cog, be.m_58900_())
        // Both angle lookups pass partialTicks - 1, so with partialTicks 0.25 the entity is asked
        // for the angle at -0.75. The top's spin comes from the disjoint angle, not the regular
        // one.
        val interpolatedAngle = be.getDisjointInterpolatedAngle(partialTicks - 1)
        be.getInterpolatedAngle(partialTicks - 1)
        // The angle is converted from degrees to radians, so 90 becomes about 1.571.
        kineticRotationTransform(
            superBuffer, be, facing.m_122434_(),
            (interpolatedAngle / 180 * Math.PI).toFloat(), light
        )
        // The cog follows the block entity's own kinetic speed, so it can turn differently from
        // the top.
        standardKineticRotationTransform(cogBuffer, be, light)
        // The spin is applied before these turns. The yaw turn is applied only when the facing's
        // axis passes m_122479_, and both buffers get the same turn.
        if (facing.m_122434_().m_122479_()) superBuffer.rotateCentered(
            Direction.UP,
            AngleHelper.rad(
                AngleHelper.horizontalAngle(facing.m_122424_())
            ).toFloat()
        )
        if (facing.m_122434_().m_122479_()) cogBuffer.rotateCentered(
            Direction.UP,
            AngleHelper.rad(
                AngleHelper.horizontalAngle(facing.m_122424_())
            ).toFloat()
        )
        // The pitch turn is -90 minus the facing's vertical angle, converted to radians. For a
        // vertical angle of 0 this is -π/2.
        superBuffer.rotateCentered(
            Direction.EAST,
            AngleHelper.rad(-90 - AngleHelper.verticalAngle(facing)).toFloat()
        )
        cogBuffer.rotateCentered(
            Direction.EAST,
            AngleHelper.rad(-90 - AngleHelper.verticalAngle(facing)).toFloat()
        )
        superBuffer.renderInto(ms, buffer.m_6299_(RenderType.m_110451_()))
        cogBuffer.renderInto(ms, buffer.m_6299_(RenderType.m_110451_()))
    }
}
