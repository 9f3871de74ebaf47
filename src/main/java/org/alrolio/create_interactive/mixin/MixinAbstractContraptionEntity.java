/*
 * Gives every contraption entity a shadow ship id, stored in its synched entity data. Ticks and id
 * changes are handed to MixinAbstractContraptionEntityLogic. The entry is defined after the
 * entity's own entries, with -1 as the no-ship value. Setting the id writes the data first and
 * then calls the logic, so the logic sees the new id already stored. The logic also runs at the
 * head of every tick, before the entity's own tick body.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinAbstractContraptionEntityLogic;
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck;

@Mixin(AbstractContraptionEntity.class)
public class MixinAbstractContraptionEntity implements AbstractContraptionEntityDuck {

    /**
     * The shadow ship id, -1 for none. Synched data, so it reaches the client entity.
     */
    @Unique
    private static final EntityDataAccessor<Long> SHADOW_SHIP_ID =
            SynchedEntityData.defineId(AbstractContraptionEntity.class, EntityDataSerializers.LONG);

    @Inject(method = "defineSynchedData", at = @At("TAIL"), remap = false)
    private void postDefineSynchedData(CallbackInfo ci) {
        ((AbstractContraptionEntity) (Object) this).getEntityData().define(SHADOW_SHIP_ID, -1L);
    }

    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void preTick(CallbackInfo ci) {
        MixinAbstractContraptionEntityLogic.INSTANCE.preTick$create_interactive((AbstractContraptionEntity) (Object) this);
    }

    @Override
    public Long ci$getShadowShipId() {
        long shadowShipId = ((AbstractContraptionEntity) (Object) this).getEntityData().get(SHADOW_SHIP_ID);
        // Turns -1 into null, so callers test for null and never see -1; this means -1 cannot
        // serve as a stored ship id.
        return shadowShipId == -1L ? null : shadowShipId;
    }

    @Override
    public void ci$setShadowShipId(long shadowShipId) {
        ((AbstractContraptionEntity) (Object) this).getEntityData().set(SHADOW_SHIP_ID, shadowShipId);
        // Runs after the write, so reading the id inside the logic returns the new value.
        MixinAbstractContraptionEntityLogic.INSTANCE.postSetShadowShipId$create_interactive((AbstractContraptionEntity) (Object) this, shadowShipId);
    }
}
