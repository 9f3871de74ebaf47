/*
 * Lets the logic object intercept a carriage bogey's coupling anchor update before it runs, and
 * cancel Create's own update.
 */
package org.alrolio.create_interactive.mixin.client;

import com.simibubi.create.content.trains.entity.CarriageBogey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.client.MixinCarriageBogeyLogic;

@Mixin(CarriageBogey.class)
public class MixinCarriageBogey {

    @Inject(method = "updateCouplingAnchor", at = @At("HEAD"), cancellable = true, remap = false)
    private void preUpdateCouplingAnchor(int bogeySpacing, float partialTicks, boolean leading, CallbackInfo ci) {
        // Every argument is forwarded unchanged: the bogey, the spacing, partialTicks and the
        // leading flag.
        MixinCarriageBogeyLogic.INSTANCE.preUpdateCouplingAnchor$create_interactive((CarriageBogey) (Object) this, bogeySpacing, partialTicks, leading, ci);
    }
}
