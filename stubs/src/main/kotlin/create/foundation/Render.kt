// Stand-in for Create's buffered models: each records the model and the turns it was asked to draw with.
package com.simibubi.create.foundation.render

import com.jozufozu.flywheel.core.PartialModel
import com.mojang.blaze3d.vertex.*
import net.minecraft.core.Direction
import net.minecraft.world.level.block.state.BlockState

class SuperByteBuffer(val model: Any) {
    val rotations = ArrayList<Pair<Direction, Float>>()
    fun rotateCentered(axis: Direction, radians: Float) = apply { rotations += axis to radians }
    fun renderInto(ms: PoseStack?, consumer: VertexConsumer) { consumer.drawn += this }
}

object CachedBufferer {
    @JvmStatic fun block(state: BlockState) = SuperByteBuffer(state)
    @JvmStatic fun partial(model: PartialModel, state: BlockState) = SuperByteBuffer(model)
    /**
     * Turns by zero here; Create turns the model to the given facing.
     */
    @JvmStatic fun partialFacing(model: PartialModel, state: BlockState, facing: Direction) = SuperByteBuffer(model).rotateCentered(facing, 0f)
}
