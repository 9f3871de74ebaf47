// Stand-in for Create's block entity holder: the block makes its block entity from its type.
package com.simibubi.create.foundation.block

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState

interface IBE<T : BlockEntity> : EntityBlock {
    fun getBlockEntityClass(): Class<T>
    fun getBlockEntityType(): BlockEntityType<out T>
    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity? = getBlockEntityType().create(pos, state)
}
