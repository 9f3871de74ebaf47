// Stand-in for Create's movement checks: a block whose movement no rule allows falls back to not moving.
package com.simibubi.create.content.contraptions

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

object BlockMovementChecks {
    /**
     * Always false here; Create allows movement by its block movement rules.
     */
    @JvmStatic fun isMovementAllowed(state: BlockState, world: Level, pos: BlockPos) = isMovementAllowedFallback(state, world, pos)
    @JvmStatic private fun isMovementAllowedFallback(state: BlockState, world: Level, pos: BlockPos) = false
}
