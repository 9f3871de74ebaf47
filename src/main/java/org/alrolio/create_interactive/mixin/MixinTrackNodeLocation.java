/*
 * Hooks Create's TrackNodeLocation so that every object built through its three-double constructor
 * is passed to MixinTrackNodeLocationLogic once construction finishes, along with the x, y and z
 * it received.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.trains.graph.TrackNodeLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinTrackNodeLocationLogic;

@Mixin(value = TrackNodeLocation.class)
public class MixinTrackNodeLocation {

    @Inject(
            method = "<init>(DDD)V",
            at = @At("RETURN"),
            remap = false
    )
    private void postInit(double x, double y, double z, CallbackInfo ci) {
        MixinTrackNodeLocationLogic.INSTANCE.postInit$create_interactive((TrackNodeLocation) (Object) this, x, y, z);
    }

}
