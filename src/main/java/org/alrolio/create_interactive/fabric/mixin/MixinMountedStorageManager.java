/*
 * At the start of MountedStorageManager.entityTick, passes the manager's item, fuel and fluid
 * inventories and its external storage list to MixinMountedStorageManagerLogic. It also passes the
 * ticking entity and that entity's shadow ship id. The id comes from
 * AbstractContraptionEntityDuck, which MixinAbstractContraptionEntity adds to every contraption
 * entity, so the cast holds; the id is null when no ship is linked.
 */
package org.alrolio.create_interactive.fabric.mixin;

import java.util.List;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.MountedStorageManager;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.fabric.mixin_logic.mixin.MixinMountedStorageManagerLogic;
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck;

@Mixin(MountedStorageManager.class)
public class MixinMountedStorageManager {

    /**
     * The shadowed fields are the manager's own objects, so the logic works on them directly
     * rather than on copies.
     */
    @Shadow(remap = false) @Final private List<Storage<ItemVariant>> externalStorages;
    @Shadow(remap = false) @Final private Contraption.ContraptionInvWrapper inventory;
    @Shadow(remap = false) @Final private Contraption.ContraptionInvWrapper fuelInventory;
    @Shadow(remap = false) @Final private CombinedTankWrapper fluidInventory;

    /**
     * The callback is not cancellable, so entityTick always runs in full after the logic.
     */
    @Inject(method = "entityTick", at = @At("HEAD"), remap = false)
    private void preEntityTick(AbstractContraptionEntity entity, CallbackInfo ci) {
        MixinMountedStorageManagerLogic.INSTANCE.preEntityTick$create_interactive(entity,
                ((AbstractContraptionEntityDuck) entity).ci$getShadowShipId(), externalStorages, inventory, fuelInventory, fluidInventory);
    }
}
