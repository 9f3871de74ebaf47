/*
 * Adds to each train carriage a shadow ship id and the dimension of that ship; both start as null.
 * The fields are private to the mixin, so MixinCarriageLogic changes them only through the setter
 * lambdas passed to it. doesCarriageEntityControlShip passes both current values along with
 * setters for both. postManageEntities runs after each managing pass and can change only the
 * dimension.
 */
package org.alrolio.create_interactive.mixin;

import java.util.Map;

import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import kotlin.Unit;

import net.minecraft.class_1937;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinCarriageLogic;
import org.alrolio.create_interactive.mixinducks.CarriageDuck;

@Mixin(Carriage.class)
public class MixinCarriage implements CarriageDuck {

    /**
     * The carriage's map from dimension to its entity in that dimension, handed to the logic as
     * is.
     */
    @Shadow(remap = false) @Final public Map<ResourceKey<Level>, Carriage.DimensionalCarriageEntity> entities;

    @Unique private Long shadowShipId;
    @Unique private ResourceKey<Level> shipDimension;

    @Override
    public Long ci$getShadowShipId() {
        return shadowShipId;
    }

    @Override
    public boolean ci$doesCarriageEntityControlShip(CarriageContraptionEntity entity, Long newShadowShipId) {
        // Each lambda returns Unit.INSTANCE, which the Kotlin function type expects.
        return MixinCarriageLogic.INSTANCE.doesCarriageEntityControlShip$create_interactive(entity, newShadowShipId, shipDimension, shadowShipId,
                id -> { shadowShipId = id; return Unit.INSTANCE; }, dimension -> { shipDimension = (ResourceKey<Level>) dimension; return Unit.INSTANCE; });
    }

    @Inject(method = "manageEntities", at = @At("TAIL"), remap = false)
    private void postManageEntities(class_1937 level, CallbackInfo ci) {
        // The class_1937 parameter is cast to Level before it is passed on.
        MixinCarriageLogic.INSTANCE.postManageEntities$create_interactive((Level) level, shadowShipId, shipDimension, entities,
                dimension -> { shipDimension = (ResourceKey<Level>) dimension; return Unit.INSTANCE; });
    }
}
