/*
 * Stops entity collision handling for a contraption whenever it has a ship loaded, by cancelling
 * the Mixin callback.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.CreateInteractiveUtil

object MixinContraptionColliderLogic {
    /**
     * Skips entity collision when the contraption has a loaded ship
     */
    internal fun preCollideEntities(contraptionEntity: AbstractContraptionEntity, ci: CallbackInfo) {
        // Without a loaded ship the callback is left alone, and collision runs as usual.
        if (CreateInteractiveUtil.doesContraptionHaveShipLoaded(contraptionEntity.contraption)) {
            ci.cancel()
        }
    }
}
