/*
 * Rebuilds a contraption's item, fuel and fluid storage lists each entity tick from the block
 * entities in a ship's active chunks, followed by any external storages passed in. The parts of
 * all three wrappers are replaced wholesale, so earlier contents are discarded. The item and fuel
 * lists share the same storage objects.
 */
package org.alrolio.create_interactive.fabric.mixin_logic.mixin

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity
import com.simibubi.create.foundation.fluid.CombinedTankWrapper
import io.github.fabricators_of_create.porting_lib.transfer.TransferUtil
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.class_2595
import net.minecraft.class_3218
import org.alrolio.mod.common.shipObjectWorld

object MixinMountedStorageManagerLogic {

    internal fun preEntityTick(entity: AbstractContraptionEntity, shipId: Long?, externalStorages: List<Storage<ItemVariant>>, inventory: Contraption.ContraptionInvWrapper,  fuelInventory: Contraption.ContraptionInvWrapper, fluidInventory: CombinedTankWrapper) {
        if (shipId != null) {
            // Only a class_3218 level reaches the ship world; any other level returns early and
            // leaves the wrappers' previous parts in place.
            val level = entity.method_37908() as? class_3218 ?: return
            val ship = level.shipObjectWorld.allShips.getById(shipId)
            val inventories: MutableList<Storage<ItemVariant>> = java.util.ArrayList()
            val fuelInventories: MutableList<Storage<ItemVariant>> = java.util.ArrayList()
            val fluidInventories: MutableList<Storage<FluidVariant>> = java.util.ArrayList()
            // If no ship has this id, no chunk is scanned, but the external storages are still
            // added below.
            ship?.activeChunksSet?.forEach { chunkX, chunkZ ->
                val chunk = entity.method_37908().method_8497(chunkX, chunkZ)
                for (be in chunk.method_12214().values) {
                    var newInv: Storage<ItemVariant>? = null
                    // Each block entity takes one branch: class_2595 goes to items and fuel,
                    // ItemVaultBlockEntity to items only, and anything else to both only when
                    // TransferUtil yields a storage.
                    if (be is class_2595) {
                        newInv = InventoryStorage.of(be, null)
                        inventories.add(newInv)
                        fuelInventories.add(newInv)
                    } else if (be is ItemVaultBlockEntity) {
                        newInv = be.inventoryOfBlock
                        inventories.add(newInv)
                    } else {
                        newInv = TransferUtil.getItemStorage(be)
                        if (newInv != null) {
                            inventories.add(newInv)
                            fuelInventories.add(newInv)
                        }
                    }
                }
                // A separate pass collects fluid storages, so one block entity can contribute both
                // an item and a fluid storage.
                for (be in chunk.method_12214().values) {
                    val fluidStorage = TransferUtil.getFluidStorage(be)
                    if (fluidStorage != null) {
                        fluidInventories.add(fluidStorage)
                    }
                }
            }

            // External storages come after the ship's own. With one class_2595, one
            // ItemVaultBlockEntity and two external storages, the item list holds 4 parts and the
            // fuel list 3.
            inventories.addAll(externalStorages)
            fuelInventories.addAll(externalStorages)
            inventory.parts = inventories
            fuelInventory.parts = fuelInventories
            fluidInventory.parts = fluidInventories
        }
        // If shipId is null, then no storages nearby
        else {
            // External storages are not added on this path, so all three wrappers end up empty.
            inventory.parts = emptyList()
            fuelInventory.parts = emptyList()
            fluidInventory.parts = emptyList()
        }
    }
}
