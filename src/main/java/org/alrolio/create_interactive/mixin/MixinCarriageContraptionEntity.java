/*
 * At the head of each tick of a carriage entity, asks MixinCarriageContraptionEntityLogic for a
 * constraint id until the logic returns one. A null result means it asks again on the next tick.
 * Once an id is kept, the logic is not called again for that entity.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinCarriageContraptionEntityLogic;

@Mixin(CarriageContraptionEntity.class)
public class MixinCarriageContraptionEntity {

    @Unique private Integer constraintId;

    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void preTick(CallbackInfo ci) {
        if (constraintId == null) {
            constraintId = MixinCarriageContraptionEntityLogic.INSTANCE.preTick$create_interactive((CarriageContraptionEntity) (Object) this);
        }
    }
}
