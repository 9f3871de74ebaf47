/*
 * Adds a per-contraption set of changed actor positions and a block setter to Contraption.
 * ci$setBlock hands the contraption, the local position, the new block info and the set to
 * MixinContraptionLogic. ci$getChangedActors returns the live set, not a copy, so
 * ci$clearChangedActors empties the same set any caller holds.
 */
package org.alrolio.create_interactive.mixin;

import java.util.HashSet;
import java.util.Set;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.alrolio.create_interactive.mixin_logic.MixinContraptionLogic;
import org.alrolio.create_interactive.mixinducks.ContraptionDuck;

@Mixin(Contraption.class)
public class MixinContraption implements ContraptionDuck {

    @Unique
    private final Set<BlockPos> changedActors = new HashSet<>();

    @Override
    public void ci$setBlock(BlockPos localPos, StructureBlockInfo structureBlockInfo) {
        MixinContraptionLogic.INSTANCE.setBlock$create_interactive((Contraption) (Object) this, localPos, structureBlockInfo, changedActors);
    }

    @Override
    public Set<BlockPos> ci$getChangedActors() {
        return changedActors;
    }

    @Override
    public void ci$clearChangedActors() {
        changedActors.clear();
    }
}
