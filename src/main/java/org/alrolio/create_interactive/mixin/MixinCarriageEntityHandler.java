/*
 * Runs MixinCarriageEntityHandlerLogic at the head of two static handlers of
 * CarriageEntityHandler, onEntityEnterSection and validateCarriageEntity. Each handler passes on
 * the entity it was called with and a cancellable callback. The logic can therefore skip either
 * handler for that entity.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.CarriageEntityHandler;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinCarriageEntityHandlerLogic;

@Mixin(CarriageEntityHandler.class)
public class MixinCarriageEntityHandler {

    @Inject(method = "onEntityEnterSection", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preOnEntityEnterSection(Entity entity, CallbackInfo ci) {
        MixinCarriageEntityHandlerLogic.INSTANCE.preOnEntityEnterSection(entity, ci);
    }

    @Inject(method = "validateCarriageEntity", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preValidateCarriageEntity(CarriageContraptionEntity entity, CallbackInfo ci) {
        MixinCarriageEntityHandlerLogic.INSTANCE.preValidateCarriageEntity(entity, ci);
    }
}
