// Stand-in for Create's rotation propagation and shaft: speed spreads from a source to the kinetic blocks it reaches.
package com.simibubi.create.content.kinetics

import com.simibubi.create.content.kinetics.base.*
import com.simibubi.create.foundation.block.IBE
import net.minecraft.core.*
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.*

object RotationPropagator {
    // Lists all six neighbours with no loaded check, unlike Create's.
    @JvmStatic fun getPotentialNeighbourLocations(be: KineticBlockEntity): MutableList<BlockPos> = Direction.entries.mapTo(ArrayList()) { be.blockPos.relative(it) }

    // Only spreads speed breadth-first; Create's version also resolves speed conflicts and
    // overpowering.
    @JvmStatic fun propagateNewSource(source: KineticBlockEntity) {
        val level = source.level!!
        val reached = mutableSetOf(source)
        val queue = ArrayDeque(reached)
        while (queue.isNotEmpty()) {
            val from = queue.removeFirst()
            for (pos in from.addPropagationLocations(from.blockState.block as IRotate, from.blockState, getPotentialNeighbourLocations(from))) {
                val to = level.getBlockEntity(pos) as? KineticBlockEntity ?: continue
                if (to in reached) continue
                // Always claims an axis link and no cog link; Create's works both out for each
                // pair.
                val ratio = from.propagateRotationTo(to, from.blockState, to.blockState, pos.subtract(from.blockPos), true, false).takeIf { it != 0f } ?: shaftRatio(from, to)
                if (ratio == 0f) continue
                to.speed = from.speed * ratio
                reached += to
                queue += to
            }
        }
    }

    private fun shaftRatio(from: KineticBlockEntity, to: KineticBlockEntity): Float {
        val side = Direction.entries.firstOrNull { from.blockPos.relative(it) == to.blockPos } ?: return 0f
        val shafts = (from.blockState.block as IRotate).hasShaftTowards(from.level, from.blockPos, from.blockState, side) &&
            (to.blockState.block as IRotate).hasShaftTowards(to.level, to.blockPos, to.blockState, side.opposite)
        return if (shafts) 1f else 0f
    }
}

class ShaftBlock(properties: BlockBehaviour.Properties) : RotatedPillarKineticBlock(properties), IBE<KineticBlockEntity> {
    override fun hasShaftTowards(world: LevelReader?, pos: BlockPos, state: BlockState, face: Direction) = face.axis == state.getValue(AXIS)
    override fun getBlockEntityClass() = KineticBlockEntity::class.java
    override fun getBlockEntityType(): BlockEntityType<KineticBlockEntity> = TYPE
    companion object {
        val TYPE: BlockEntityType<KineticBlockEntity> = BlockEntityType({ pos, state -> KineticBlockEntity(TYPE, pos, state) }, setOf())
    }
}
