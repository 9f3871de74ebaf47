/*
 * Guards carriage sync data against missing track state. A fallback location update is skipped
 * when any rotation anchor is absent. A null connection map met during getDistanceTo is replaced
 * with an empty map.
 */
package org.alrolio.create_interactive.mixin_logic

import com.llamalad7.mixinextras.injector.wrapoperation.Operation
import com.simibubi.create.content.trains.entity.Carriage
import com.simibubi.create.content.trains.entity.CarriageSyncData
import com.simibubi.create.content.trains.graph.TrackEdge
import com.simibubi.create.content.trains.graph.TrackGraph
import com.simibubi.create.content.trains.graph.TrackNode
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.mixin.CarriageSyncDataAccessor

object MixinCarriageSyncDataLogic {
    /**
     * Cancels the fallback location update if a rotation anchor is missing
     */
    internal fun preUpdateFallbackLocations(carriageSyncData: CarriageSyncData, dce: Carriage.DimensionalCarriageEntity, ci: CallbackInfo) {
        // Any null anchor clears the fallback locations and marks the data dirty before cancelling
        // the original update.
        if (dce.rotationAnchors.any { it == null }) {
            (carriageSyncData as CarriageSyncDataAccessor).setFallbackLocations(null)
            carriageSyncData.setDirty(true)
            ci.cancel()
        }
    }

    /**
     * Replaces a null result of getConnectionsFrom with an empty map
     */
    internal fun redirectGetConnectionsFromInGetDistanceTo(instance: TrackGraph, node: TrackNode?, operation: Operation<Map<TrackNode, TrackEdge>>): Map<TrackNode, TrackEdge> {
        // Calls the wrapped getConnectionsFrom with its arguments unchanged, so only a null result
        // differs, and it becomes an empty map.
        return operation.call(instance, node) ?: emptyMap()
    }
}
