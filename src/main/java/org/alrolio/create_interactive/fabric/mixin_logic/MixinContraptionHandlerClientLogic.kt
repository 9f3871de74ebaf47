/*
 * Supplies the client-side logic behind two injection points: one adjusts a distance reading used
 * for ray inputs, the other forces a false return. Both read the client's current hit result fresh
 * on each call, so they share no state.
 */
package org.alrolio.create_interactive.fabric.mixin_logic

import com.llamalad7.mixinextras.injector.wrapoperation.Operation
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_310
import net.minecraft.class_3965
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable
import org.alrolio.mod.common.isBlockInShipyard

object MixinContraptionHandlerClientLogic {
    internal fun wrapGetRayInputs(
        instance: class_243,
        target: class_243,
        distanceTo: Operation<Double>
    ): Double {
        // The wrapped distance operation always runs first, and every path below returns either
        // this value or this value plus 0.1.
        val originalDistanceTo = distanceTo.call(instance, target)

        // Only increase the interaction range if we're actually looking at the ship yard.
        val hitResult = class_310.method_1551().field_1765
        if (hitResult is class_3965) {
            // Without a level there is nothing to check against the shipyard, so the unmodified
            // distance is returned.
            val level = class_310.method_1551().field_1687 ?: return originalDistanceTo

            val blockPos = hitResult.method_17777()
            if (level.isBlockInShipyard(blockPos)) {
                // Compares the hit location with the hit block position's integer coordinates.
                // Only a result above 1e6 raises the range, so an original distance of 5.0 becomes
                // 5.1, while any smaller result leaves 5.0.
                val hitDistance = (hitResult.method_17784().method_1028(
                    hitResult.method_17777().method_10263().toDouble(),
                    hitResult.method_17777().method_10264().toDouble(),
                    hitResult.method_17777().method_10260().toDouble()
                ))
                // 1000^2
                if (hitDistance > 1e6) {
                    // Add a small epsilon to the original range
                    return originalDistanceTo + 0.1
                }
            }
        }
        return originalDistanceTo
    }
    internal fun preHandleSpecialInteractions(
        cir: CallbackInfoReturnable<Boolean>
    ) {
        // If the client's hit result is a miss, skip the special interaction handling.
        val hitResult = class_310.method_1551().field_1765
        if (hitResult != null && hitResult.method_17783() == class_239.class_240.field_1332) {
            // Setting a return value on the callback ends the injected method early with false.
            cir.setReturnValue(false);
        }
    }
}
