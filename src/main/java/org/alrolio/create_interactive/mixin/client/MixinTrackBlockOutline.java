/*
 * Hooks Create's track outline picking so the shared logic singleton runs its post-tick step after
 * each pickCurves call.
 */
package org.alrolio.create_interactive.mixin.client;

import com.simibubi.create.content.trains.track.TrackBlockOutline;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.client.MixinTrackBlockOutlineLogic;

@Mixin(TrackBlockOutline.class)
public class MixinTrackBlockOutline {
    
    /**
     * RETURN fires at each exit of pickCurves, which is static, so this handler must be static as
     * well.
     */
    @Inject(method = "pickCurves", at = @At("RETURN"), remap = false)
    private static void onPickCurves(CallbackInfo info) {
        MixinTrackBlockOutlineLogic.INSTANCE.postClientTick();
    }
}
