/*
 * Adapts Flywheel's contraption rendering for contraptions that have a ship. While the ship is
 * loaded, the structure blocks, structure layer rendering and instanced block entities are
 * skipped, since the ship draws them instead. Actor renderers are still built through the instance
 * manager, except for deployers and stabilized bearings. preBuildActors creates the first set of
 * actor instances. preTick then rebuilds only the positions that ContraptionDuck recorded as
 * changed and clears that record afterwards.
 */
package org.alrolio.create_interactive.mixin_logic.client

import com.llamalad7.mixinextras.injector.wrapoperation.Operation
import com.simibubi.create.AllMovementBehaviours
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.content.contraptions.render.ActorInstance
import com.simibubi.create.content.contraptions.render.FlwContraption
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour
import net.minecraft.core.BlockPos
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate
import org.apache.commons.lang3.tuple.MutablePair
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixin.client.ContraptionInstanceWorldAccessor
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.create_interactive.mixinducks.ContraptionDuck
import org.alrolio.create_interactive.mixinducks.ContraptionInstanceManagerDuck

object MixinFlwContraptionLogic {

    /**
     * An empty collection makes the layers build with no blocks while the ship is loaded;
     * otherwise the wrapped call runs unchanged.
     */
    internal fun redirectBuildLayersGetRenderedBlocks(instance: Contraption, operation: Operation<Collection<StructureTemplate.StructureBlockInfo>>): Collection<StructureTemplate.StructureBlockInfo> {
        if (CreateInteractiveUtil.doesContraptionHaveShipLoaded(instance)) {
            return emptyList()
        }

        return operation.call(instance)!!
    }

    internal fun preTick(
        instanceWorld: FlwContraption.ContraptionInstanceWorld, actorToInstanceMap: MutableMap<BlockPos, ActorInstance>, contraption: Contraption
    ) {
        val entity = contraption.entity

        // Do not do these methods unless the contraption has a ship attached
        if (entity is AbstractContraptionEntityDuck) {
            // The shadow ship check applies only when the entity implements the duck interface.
            entity.`ci$getShadowShipId`() ?: return
        }

        // For each changed position, any old instance is deleted. A new one is made only if an
        // actor still exists there and is not excluded, so a removed actor just loses its
        // renderer.
        for (localPos in (contraption as ContraptionDuck).`ci$getChangedActors`()) {
            val actor = contraption.getActorAt(localPos)
            // Delete the actors previous renderer instances, if they exist.
            val oldActorInstance = actorToInstanceMap.remove(localPos)
            if (oldActorInstance != null) {
                ((instanceWorld as ContraptionInstanceWorldAccessor).blockEntityInstanceManager as ContraptionInstanceManagerDuck)
                    .`ci$deleteActorInstance`(oldActorInstance)
            }
            // Exceptions are caught per actor, so one failing renderer does not stop the other
            // positions from being rebuilt.
            try {
                if (actor != null && !removeActorRendererInContraption(actor)) {
                    val actorInstance = (instanceWorld as ContraptionInstanceWorldAccessor).blockEntityInstanceManager.createActor(actor)
                    actorToInstanceMap[actor.left.pos] = actorInstance
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Clearing after the loop keeps the same positions from being rebuilt on the next tick.
        contraption.`ci$clearChangedActors`()
    }
    /**
     * Builds every actor instance itself and then cancels, replacing the original actor building.
     */
    internal fun preBuildActors(instanceWorld: FlwContraption.ContraptionInstanceWorld,
                                actorToInstanceMap: MutableMap<BlockPos, ActorInstance>, contraption: Contraption, ci: CallbackInfo
    ) {
        val entity = contraption.entity

        // Do not do these methods unless the contraption has a ship attached
        if (entity is AbstractContraptionEntityDuck) {
            entity.`ci$getShadowShipId`() ?: return
        }

        // Excluded actors are skipped and failures are printed, so the remaining actors still get
        // instances.
        for (actor in contraption.actors) {
            if (removeActorRendererInContraption(actor!!)) {
                continue
            }
            try {
                val actorInstance = (instanceWorld as ContraptionInstanceWorldAccessor).blockEntityInstanceManager.createActor(actor)
                actorToInstanceMap[actor.left.pos] = actorInstance
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ci.cancel()
    }

    internal fun preRenderStructureLayer(contraption: Contraption, ci: CallbackInfo) {
        // If the ship is loaded, skip rendering the contraption structure.
        if (CreateInteractiveUtil.doesContraptionHaveShipLoaded(contraption)) {
            ci.cancel()
        }
    }

    internal fun preBuildInstancedBlockEntities(contraption: Contraption, ci: CallbackInfo) {
        if (CreateInteractiveUtil.doesContraptionHaveShipLoaded(contraption)) {
            ci.cancel()
        }
    }

    // Deployers and stabilized bearings get no actor renderer inside the contraption
    private fun removeActorRendererInContraption(actor: MutablePair<StructureTemplate.StructureBlockInfo, MovementContext>): Boolean {
        // The behaviour is looked up from the block state, so the check holds for any block
        // registered with those behaviours.
        val blockBehaviour = AllMovementBehaviours.getBehaviour(actor.left.state)
        return (blockBehaviour is DeployerMovementBehaviour) || (blockBehaviour is StabilizedBearingMovementBehaviour)
    }
}
