// Stand-in for Create's item vault block entity: its item storage.
package com.simibubi.create.content.logistics.vault

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState

class ItemVaultBlockEntity(pos: BlockPos, state: BlockState, val inventoryOfBlock: Storage<ItemVariant>) : BlockEntity(null, pos, state)
