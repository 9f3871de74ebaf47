/*
 * Mixin into Create's TrackBlockOutline that runs extra client logic once track curve picking
 * finishes.
 */
package org.alrolio.create_interactive.fabric.mixin;

import com.simibubi.create.content.trains.track.TrackBlockOutline;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.client.MixinTrackBlockOutlineLogic;

@Mixin(value = TrackBlockOutline.class)
public class MixinTrackBlockOutline {

    /**
     * Runs at every return of pickCurves; remap = false because the target is a Create method
     * whose name needs no remapping.
     */
    @Inject(
            method = "pickCurves",
            at = @At("RETURN"),
            remap = false
    )
    private static void postClientTick(CallbackInfo ci) {
        MixinTrackBlockOutlineLogic.INSTANCE.postClientTick();
    }

}
