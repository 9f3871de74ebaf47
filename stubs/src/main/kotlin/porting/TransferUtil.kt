// Stand-in for Porting Lib's transfer utilities: the storage a block entity exposes.
package io.github.fabricators_of_create.porting_lib.transfer

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.world.level.block.entity.BlockEntity

interface ItemStorageProvider { val itemStorage: Storage<ItemVariant>? }
interface FluidStorageProvider { val fluidStorage: Storage<FluidVariant>? }

object TransferUtil {
    /**
     * Only a cast here; Porting Lib queries Fabric's sided storage lookups.
     */
    @JvmStatic fun getItemStorage(be: BlockEntity) = (be as? ItemStorageProvider)?.itemStorage
    @JvmStatic fun getFluidStorage(be: BlockEntity) = (be as? FluidStorageProvider)?.fluidStorage
}
