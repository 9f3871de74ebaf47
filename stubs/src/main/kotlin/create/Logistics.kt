// Stand-in for Create's funnel movement behaviour: visiting a position extracts from it.
package com.simibubi.create.content.logistics.funnel

import com.simibubi.create.content.contraptions.behaviour.*
import net.minecraft.core.BlockPos

class FunnelMovementBehaviour : MovementBehaviour {
    fun visitNewPosition(context: MovementContext, pos: BlockPos) = extract(context, pos)
    private fun extract(context: MovementContext, pos: BlockPos) { context.data["extractedFrom"] = pos }
}
