// Stand-in for Create's bearings: the mechanical bearing block and block entity, and the stabilized bearing's movement behaviour.
package com.simibubi.create.content.contraptions.bearing

import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.contraptions.behaviour.*
import com.simibubi.create.content.kinetics.base.*
import com.simibubi.create.foundation.block.IBE
import net.minecraft.core.*
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.*

interface IBearingBlockEntity { fun getInterpolatedAngle(partialTicks: Float): Float }

abstract class BearingBlock(properties: BlockBehaviour.Properties) : DirectionalKineticBlock(properties) {
    override fun hasShaftTowards(world: LevelReader?, pos: BlockPos, state: BlockState, face: Direction) = face == state.getValue(FACING).opposite
    companion object { @JvmField val FACING = DirectionalKineticBlock.FACING }
}

open class MechanicalBearingBlock(properties: BlockBehaviour.Properties) : BearingBlock(properties), IBE<MechanicalBearingBlockEntity> {
    override fun getBlockEntityClass() = MechanicalBearingBlockEntity::class.java
    /**
     * Always throws here; Create's block returns its registered bearing type.
     */
    override fun getBlockEntityType(): BlockEntityType<out MechanicalBearingBlockEntity> = throw UnsupportedOperationException("Create's own bearing is not registered here")
}

open class MechanicalBearingBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : KineticBlockEntity(type, pos, state), IBearingBlockEntity, IControlContraption {
    protected var movedContraption: ControlledContraptionEntity? = null
    var angle = 0f
    var prevAngle = 0f
    override val blockPosition get() = blockPos
    /**
     * Lerps from prevAngle to angle; Create's bearing extrapolates from angle by its angular
     * speed.
     */
    override fun getInterpolatedAngle(partialTicks: Float) = prevAngle + (angle - prevAngle) * partialTicks
    /**
     * Only stores the entity; Create's version also places it and starts running.
     */
    fun attach(contraption: ControlledContraptionEntity) { movedContraption = contraption }
}

class StabilizedBearingMovementBehaviour : MovementBehaviour {
    companion object {
        @JvmStatic private fun getCounterRotationAngle(context: MovementContext, facing: Direction, renderPartialTicks: Float): Float {
            val entity = context.contraption.entity as? ControlledContraptionEntity ?: return 0f
            return if (entity.rotationAxis == facing.axis) -entity.angle else 0f
        }
    }
}
