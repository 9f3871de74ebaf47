/*
 * Gives the logic object a cancellable first look at two seat methods: updateEntityAfterFallOn,
 * for an entity landing on a seat, and the static sitDown.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.actors.seat.SeatBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinSeatBlockLogic;

@Mixin(SeatBlock.class)
public class MixinSeatBlock {

    /**
     * remap is left on because updateEntityAfterFallOn is a mapped Minecraft Block method.
     */
    @Inject(method = "updateEntityAfterFallOn", at = @At("HEAD"), cancellable = true)
    private void preUpdateEntityAfterFallOn(BlockGetter reader, Entity entity, CallbackInfo ci) {
        MixinSeatBlockLogic.INSTANCE.preUpdateEntityAfterFallOn$create_interactive(reader, entity, ci);
    }

    /**
     * Static to match sitDown. remap = false because the method belongs to Create.
     */
    @Inject(method = "sitDown", at = @At("HEAD"), cancellable = true, remap = false)
    private static void preSitDown(Level level, BlockPos pos, Entity entity, CallbackInfo ci) {
        MixinSeatBlockLogic.INSTANCE.preSitDown$create_interactive(level, pos, entity, ci);
    }
}
