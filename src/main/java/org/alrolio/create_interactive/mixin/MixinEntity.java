/*
 * Hooks two Entity methods and passes each call to a shared logic object with the entity. The
 * discard hook runs after discard finishes. The onBelowWorld hook runs first and gives the logic
 * the callback, so it can cancel the handling.
 */
package org.alrolio.create_interactive.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinEntityLogic;

@Mixin(Entity.class)
public class MixinEntity {

    @Inject(method = "discard", at = @At("TAIL"))
    private void postDiscard(CallbackInfo ci) {
        // The double cast compiles because Mixin merges this class into Entity, so this is the
        // patched entity.
        MixinEntityLogic.INSTANCE.postDiscard$create_interactive((Entity) (Object) this);
    }

    @Inject(method = "onBelowWorld", at = @At("HEAD"), cancellable = true)
    private void preOutOfWorld(CallbackInfo ci) {
        MixinEntityLogic.INSTANCE.preOutOfWorld$create_interactive((Entity) (Object) this, ci);
    }
}
