/*
 * Hooks two CarriageSyncData methods into MixinCarriageSyncDataLogic. At the head of
 * updateFallbackLocations, the logic gets the sync data, the dimensional carriage entity and a
 * cancellable callback, so it can skip the update. Inside getDistanceTo, every call of
 * TrackGraph.getConnectionsFrom is wrapped: the logic gets the graph, the node and the original
 * operation. The map it returns is what getDistanceTo uses in place of the graph's own.
 */
package org.alrolio.create_interactive.mixin;

import java.util.Map;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageSyncData;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alrolio.create_interactive.mixin_logic.MixinCarriageSyncDataLogic;

@Mixin(CarriageSyncData.class)
public class MixinCarriageSyncData {

    @Inject(method = "updateFallbackLocations", at = @At("HEAD"), cancellable = true, remap = false)
    private void preUpdateFallbackLocations(Carriage.DimensionalCarriageEntity dce, CallbackInfo ci) {
        MixinCarriageSyncDataLogic.INSTANCE.preUpdateFallbackLocations$create_interactive((CarriageSyncData) (Object) this, dce, ci);
    }

    @WrapOperation(method = "getDistanceTo", remap = false, at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/content/trains/graph/TrackGraph;getConnectionsFrom(Lcom/simibubi/create/content/trains/graph/TrackNode;)Ljava/util/Map;"))
    private Map<TrackNode, TrackEdge> redirectGetConnectionsFrom(TrackGraph instance, TrackNode node, Operation<Map<TrackNode, TrackEdge>> operation) {
        return MixinCarriageSyncDataLogic.INSTANCE.redirectGetConnectionsFromInGetDistanceTo$create_interactive(instance, node, operation);
    }
}
