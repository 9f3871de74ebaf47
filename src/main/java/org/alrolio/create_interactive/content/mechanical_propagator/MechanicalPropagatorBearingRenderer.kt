/*
 * Renders a propagator bearing without Flywheel instancing. The parent kinetic renderer draws the
 * half shaft from getRotatedModel, and this class then adds the propagator top partial, spun by
 * the bearing's interpolated angle and turned to match the block's facing. The type bound asks for
 * both kinetic behaviour and the bearing angle interface, because renderSafe uses the two
 * together.
 */
package org.alrolio.create_interactive.content.mechanical_propagator

import com.jozufozu.flywheel.backend.Backend
import com.jozufozu.flywheel.core.PartialModel
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.AllPartialModels
import com.simibubi.create.content.contraptions.bearing.BearingBlock
import com.simibubi.create.content.contraptions.bearing.IBearingBlockEntity
import com.simibubi.create.content.kinetics.base.KineticBlockEntity
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer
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

class MechanicalPropagatorBearingRenderer<T>(context: BlockEntityRendererProvider.Context?) :
    KineticBlockEntityRenderer<T>(context) where T : KineticBlockEntity, T : IBearingBlockEntity {

    @NoOptimize
    override fun renderSafe(
        be: T?, partialTicks: Float, ms: PoseStack,
        buffer: MultiBufferSource, light: Int, overlay: Int
    ) {
        // When instancing can be used for the level, nothing is drawn here, not even the shaft.
        if (Backend.canUseInstancing(be!!.m_58904_())) return
        // The parent draws the half shaft returned by getRotatedModel below.
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay)
        val facing = be.m_58900_().m_61143_(BlockStateProperties.f_61372_)
        val top: PartialModel = CreateInteractivePartialModels.BEARING_TOP_PROPAGATOR
        val superBuffer = CachedBufferer.partial(top, be.m_58900_())
        // The angle is taken one tick behind partialTicks, so 0.5 becomes -0.5. It is then
        // converted from degrees to radians, so 180 becomes π.
        val interpolatedAngle = be.getInterpolatedAngle(partialTicks - 1)
        kineticRotationTransform(superBuffer, be, facing.m_122434_(), (interpolatedAngle / 180 * Math.PI).toFloat(), light)
        // The turns come after the spin. The yaw turn applies only when the facing axis passes
        // m_122479_, and the pitch turn always applies.
        if (facing.m_122434_().m_122479_()) superBuffer.rotateCentered(
            Direction.UP,
            AngleHelper.rad(
                AngleHelper.horizontalAngle(facing.m_122424_())
            ).toFloat()
        )
        superBuffer.rotateCentered(
            Direction.EAST,
            AngleHelper.rad(-90 - AngleHelper.verticalAngle(facing)).toFloat()
        )
        superBuffer.renderInto(ms, buffer.m_6299_(RenderType.m_110451_()))
    }

    @NoOptimize
    override fun getRotatedModel(be: T?, state: BlockState): SuperByteBuffer? {
        // The half shaft is pointed along m_122424_ of the state's FACING value. It is fetched
        // from CachedBufferer instead of being rebuilt each frame.
        return CachedBufferer.partialFacing(
            AllPartialModels.SHAFT_HALF,
            state,
            state.m_61143_(BearingBlock.FACING).m_122424_()
        )
    }
}
