// Stand-in for Fabric API's item variants and inventory storages.
package net.fabricmc.fabric.api.transfer.v1.item

import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.core.Direction
import net.minecraft.world.Container

class ItemVariant
class InventoryStorage(val inventory: Container) : Storage<ItemVariant> {
    /**
     * Ignores the direction; Fabric exposes only the slots a sided inventory opens to it.
     */
    companion object { @JvmStatic fun of(inventory: Container, direction: Direction?): Storage<ItemVariant> = InventoryStorage(inventory) }
}
