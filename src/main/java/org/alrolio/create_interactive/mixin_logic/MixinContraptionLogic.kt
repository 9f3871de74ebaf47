/*
 * Applies one block change to a live contraption. It keeps the block map, the actor list, the seat
 * list with its seat mapping and, on carriages, the conductor seats consistent with the new block.
 * The caller's set collects the local positions whose actor was added, replaced or removed.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.AllMovementBehaviours
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.actors.seat.SeatBlock
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.content.trains.entity.CarriageContraption
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.apache.commons.lang3.tuple.MutablePair

object MixinContraptionLogic {
    /**
     * Sets or removes the block at localPos, with the actor and seat there and, on a carriage, the conductor seat of a
     * controls block. Actors that change are recorded in changedActors.
     */
    internal fun setBlock(contraption: Contraption, localPos: BlockPos, info: StructureBlockInfo, changedActors: MutableSet<BlockPos>) {
        // A null or air state means no block, so the entry is removed instead of storing air.
        val state = info.state?.takeUnless { it.`is`(Blocks.AIR) }
        // Read before the map changes, because the controls step below needs the block that was
        // there.
        val oldState = contraption.blocks[localPos]?.state
        if (state == null) contraption.blocks.remove(localPos) else contraption.blocks[localPos] = info

        val behaviour = state?.let { AllMovementBehaviours.getBehaviour(it) }
        if (behaviour != null) {
            // contraption.entity must be set, or !! throws. A fresh MovementContext is built for
            // each placement, even when an actor already existed here.
            val actor = MutablePair.of(info, MovementContext(contraption.entity!!.level, state, localPos, contraption))
            val index = contraption.actors.indexOfFirst(MixinContraptionLogicSetBlockActorIndexClosure(info))
            // A found actor is replaced at its index, so the list order holds. Otherwise the new
            // actor is appended.
            if (index == -1) contraption.actors.add(actor) else contraption.actors[index] = actor
            changedActors.add(localPos)
        } else if (contraption.actors.removeIf(MixinContraptionLogicSetBlockAnyRemovedClosure(info))) {
            changedActors.add(localPos)
        }

        if (state?.block is SeatBlock) {
            // The contains check keeps seats free of duplicates, so a seat placed over a seat
            // keeps its index and its passenger.
            if (localPos !in contraption.seats) contraption.seats.add(localPos)
        } else {
            // A removed seat's passenger loses it; passengers of later seats keep theirs, one index down.
            val seat = contraption.seats.indexOf(localPos)
            contraption.seats.remove(localPos)
            contraption.seatMapping.values.removeIf { it == seat }
            // If localPos was not a seat, indexOf gives -1, which is outside 0 until index, so
            // nothing shifts. Example: seats [A, B, C] with B removed gives seat 1. A passenger on
            // 1 is dropped, one on 2 becomes 1, and one on 0 stays.
            contraption.seatMapping.replaceAll { _, index -> if (seat in 0 until index) index - 1 else index }
        }

        // The old controls block is handled before the new one, so the new one wins when both
        // touch the same seat and side. Replacing controls with identical controls therefore ends
        // with that side set to true.
        if (contraption is CarriageContraption) {
            // The Boolean picks the side by whether the old block faced the assembly direction,
            // and that side is cleared. computeIfAbsent creates the entry if the seat had none.
            oldState?.takeIf { it.block is ControlsBlock }?.let {
                contraption.conductorSeats.computeIfAbsent(conductorSeatOf(localPos, it), MixinContraptionLogicSetBlockRemovedControlsClosure)
                    .set(it.getValue(ControlsBlock.FACING) == contraption.assemblyDirection, false)
            }
            // The new controls block sets its side to true on the seat it faces.
            state?.takeIf { it.block is ControlsBlock }?.let {
                contraption.conductorSeats.computeIfAbsent(conductorSeatOf(localPos, it), MixinContraptionLogicSetBlockPlacedControlsClosure)
                    .set(it.getValue(ControlsBlock.FACING) == contraption.assemblyDirection, true)
            }
        }
    }

    // The seat a controls block faces
    private fun conductorSeatOf(localPos: BlockPos, controls: BlockState) = localPos.relative(controls.getValue(ControlsBlock.FACING))
}
