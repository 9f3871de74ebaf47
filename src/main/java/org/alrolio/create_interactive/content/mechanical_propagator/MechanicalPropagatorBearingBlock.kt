/*
 * Declares the propagator bearing block by reusing the mechanical bearing block. It overrides
 * which block entity class and type the block creates, and the shape returned by m_5909_. The
 * class override and the type override must name the same propagator entity, so that created
 * entities match the class the parent expects.
 */
package org.alrolio.create_interactive.content.mechanical_propagator

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlock
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape
import org.alrolio.create_interactive.GameContent
import org.alrolio.create_interactive.services.NoOptimize

class MechanicalPropagatorBearingBlock(properties: BlockBehaviour.Properties) : MechanicalBearingBlock(properties) {
    @NoOptimize
    override fun getBlockEntityClass(): Class<MechanicalBearingBlockEntity> {
        // The cast is unchecked because Class is invariant in its type parameter, even though the
        // propagator entity subclasses MechanicalBearingBlockEntity.
        @Suppress("UNCHECKED_CAST")
        return MechanicalPropagatorBearingBlockEntity::class.java as Class<MechanicalBearingBlockEntity>
    }

    @NoOptimize
    override fun getBlockEntityType(): BlockEntityType<out MechanicalPropagatorBearingBlockEntity> {
        // This is read from the registry holder on every call, so registration must be finished
        // before it runs.
        return GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()
    }

    @NoOptimize
    override fun m_5909_(state: BlockState, level: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape {
        // The same shape is returned for every state, position and context.
        return Shapes.m_83040_()
    }
}
