package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.behaviour.MovementContext
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

object MixinFunnelMovementBehaviourLogic {
    // Moving funnels never extract items on the client side
    internal fun preExtract(context: MovementContext, ci: CallbackInfo) {
        // On the client, extraction is cancelled so items are only moved by the server.
        if (context.world.isClientSide) {
            ci.cancel()
        }
    }
}
