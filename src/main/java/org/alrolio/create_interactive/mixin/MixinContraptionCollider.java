/*
 * At the head of ContraptionCollider.collideEntities, passes the contraption entity and a
 * cancellable callback to MixinContraptionColliderLogic. The logic can stop Create's entity
 * collision for that contraption on that call.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.ContraptionCollider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinContraptionColliderLogic;

@Mixin(ContraptionCollider.class)
public class MixinContraptionCollider {

    @Inject(method = "collideEntities", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preCollideEntities(AbstractContraptionEntity contraptionEntity, CallbackInfo ci) {
        MixinContraptionColliderLogic.INSTANCE.preCollideEntities$create_interactive(contraptionEntity, ci);
    }
}
