/*
 * Wraps two calls inside TrackPlacement.tryConnect: the player's getLookAngle and the track
 * block's getNearestTrackAxis. Each wrapper passes the logic object the call's receiver, the
 * Operation that performs the original call, and chosen tryConnect arguments. Whatever the logic
 * returns is what tryConnect receives in place of the call's result.
 */
package org.alrolio.create_interactive.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.content.trains.track.TrackPlacement;
import com.simibubi.create.foundation.utility.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.alrolio.create_interactive.mixin_logic.MixinTrackPlacementLogic;

@Mixin(TrackPlacement.class)
public class MixinTrackPlacement {

    /**
     * The trailing level, player and pos2 parameters are captured from tryConnect's own arguments.
     * MixinExtras allows that after the Operation.
     */
    @WrapOperation(method = "tryConnect", remap = false, at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;getLookAngle()Lnet/minecraft/world/phys/Vec3;"))
    private static Vec3 redirectGetLookAngle(Player instance, Operation<Vec3> operation, Level level, Player player, BlockPos pos2) {
        // The player calling getLookAngle arrives as instance. The captured player is not
        // forwarded, while level and pos2 are.
        return MixinTrackPlacementLogic.INSTANCE.redirectTryConnectInvokeGetLookAngle$create_interactive(instance, operation, level, pos2);
    }

    /**
     * The target descriptor names the interface method, so each call to it inside tryConnect is
     * wrapped.
     */
    @WrapOperation(method = "tryConnect", remap = false, at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/trains/track/ITrackBlock;getNearestTrackAxis(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/phys/Vec3;)Lcom/simibubi/create/foundation/utility/Pair;"))
    private static Pair<Vec3, Direction.AxisDirection> redirectGetNearestTrackAxis(ITrackBlock instance, BlockGetter world, BlockPos pos, BlockState state,
                                                                                 Vec3 lookVec, Operation<Pair<Vec3, Direction.AxisDirection>> operation, Level level, Player player) {
        // lookVec is not forwarded. The logic gets the player instead, together with the Operation
        // and the call's other arguments.
        return MixinTrackPlacementLogic.INSTANCE.redirectTryConnectInvokeGetNearestTrackAxis$create_interactive(instance, world, pos, state, operation, player);
    }
}
