/*
 * Overwrites the default getNearestTrackAxis of ITrackBlock. Every track block that keeps the
 * default now gets its result from the logic object, which receives the block and all four
 * arguments.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.trains.track.ITrackBlock;
import com.simibubi.create.foundation.utility.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.alrolio.create_interactive.mixin_logic.MixinITrackBlockLogic;

@Mixin(ITrackBlock.class)
public interface MixinITrackBlock {

    /**
     * @author create_interactive
     * @reason the look vector is taken into the space of the ship holding the track
     */
    @Overwrite(remap = false)
    default Pair<Vec3, Direction.AxisDirection> getNearestTrackAxis(BlockGetter world, BlockPos pos, BlockState state, Vec3 lookVec) {
        // Casting this to ITrackBlock is valid because the mixin interface is applied onto
        // ITrackBlock itself.
        return MixinITrackBlockLogic.INSTANCE.overwriteGetNearestTrackAxis$create_interactive((ITrackBlock) this, world, pos, state, lookVec);
    }
}
