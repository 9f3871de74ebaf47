/*
 * Hooks a contraption's Flywheel rendering at five points, each delegated to the logic object. It
 * wraps the getRenderedBlocks call in buildLayers, and gives structure layer rendering, block
 * entity instancing and actor building a cancellable first look. It also runs before every tick.
 * An added map from block position to actor instance is passed, with the instance world and the
 * contraption, to both buildActors and tick, so the two share its state.
 */
package org.alrolio.create_interactive.mixin.client;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.render.ActorInstance;
import com.simibubi.create.content.contraptions.render.FlwContraption;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.client.MixinFlwContraptionLogic;

@Mixin(FlwContraption.class)
public class MixinFlwContraption {

    /**
     * Both shadows bind the target's private final fields. They are only read here and passed to
     * the logic.
     */
    @Shadow(remap = false) @Final private Contraption contraption;
    @Shadow(remap = false) @Final private FlwContraption.ContraptionInstanceWorld instanceWorld;

    /**
     * Unique so the field cannot clash with any FlwContraption field. Each FlwContraption gets its
     * own map, which is empty until the logic fills it.
     */
    @Unique
    private final Map<BlockPos, ActorInstance> actorToInstanceMap = new HashMap<>();

    /**
     * The wrapper gets the contraption and the Operation for the original getRenderedBlocks.
     * buildLayers receives whatever collection the logic returns.
     */
    @WrapOperation(method = "buildLayers", remap = false, at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/contraptions/Contraption;getRenderedBlocks()Ljava/util/Collection;"))
    private Collection<StructureBlockInfo> redirectBuildLayersGetRenderedBlocks(Contraption instance, Operation<Collection<StructureBlockInfo>> operation) {
        return MixinFlwContraptionLogic.INSTANCE.redirectBuildLayersGetRenderedBlocks$create_interactive(instance, operation);
    }

    @Inject(method = "renderStructureLayer", at = @At("HEAD"), cancellable = true, remap = false)
    private void preRenderStructureLayer(CallbackInfo ci) {
        MixinFlwContraptionLogic.INSTANCE.preRenderStructureLayer$create_interactive(contraption, ci);
    }

    @Inject(method = "buildInstancedBlockEntities", at = @At("HEAD"), cancellable = true, remap = false)
    private void preBuildInstancedBlockEntities(CallbackInfo ci) {
        MixinFlwContraptionLogic.INSTANCE.preBuildInstancedBlockEntities$create_interactive(contraption, ci);
    }

    /**
     * The only cancellable hook that also gets the actor map, which the logic can fill while
     * building actors.
     */
    @Inject(method = "buildActors", at = @At("HEAD"), cancellable = true, remap = false)
    private void preBuildActors(CallbackInfo ci) {
        MixinFlwContraptionLogic.INSTANCE.preBuildActors$create_interactive(instanceWorld, actorToInstanceMap, contraption, ci);
    }

    /**
     * Not cancellable, so Create's tick always runs after the logic has worked with the same map.
     */
    @Inject(method = "tick", at = @At("HEAD"), remap = false)
    private void preTick(CallbackInfo ci) {
        MixinFlwContraptionLogic.INSTANCE.preTick$create_interactive(instanceWorld, actorToInstanceMap, contraption);
    }
}
