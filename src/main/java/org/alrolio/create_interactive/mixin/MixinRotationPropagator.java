/*
 * After Create builds the list of positions a kinetic block entity may connect to, passes the
 * block entity and the callback holding that list to the logic object.
 */
package org.alrolio.create_interactive.mixin;

import java.util.List;

import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.alrolio.create_interactive.mixin_logic.MixinRotationPropagatorLogic;

@Mixin(RotationPropagator.class)
public class MixinRotationPropagator {

    /**
     * Static because the target method is static. RETURN sees the list that is about to be
     * returned.
     */
    @Inject(method = "getPotentialNeighbourLocations", at = @At("RETURN"), remap = false)
    private static void postGetPotentialNeighbourLocations(KineticBlockEntity be, CallbackInfoReturnable<List<BlockPos>> cir) {
        MixinRotationPropagatorLogic.INSTANCE.postGetPotentialNeighbourLocations$create_interactive(be, cir);
    }
}
