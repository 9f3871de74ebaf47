// Stand-in for Create's movement behaviours and the context of an actor on a contraption.
package com.simibubi.create.content.contraptions.behaviour

import com.simibubi.create.content.contraptions.Contraption
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

interface MovementBehaviour
class MovementContext(val world: Level, val state: BlockState, val localPos: BlockPos, val contraption: Contraption) {
    val data = CompoundTag()
}
