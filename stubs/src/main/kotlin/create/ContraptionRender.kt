// Stand-in for Create's Flywheel contraption drawing: actor instances and the instance manager of a contraption.
package com.simibubi.create.content.contraptions.render

import com.jozufozu.flywheel.api.InstanceData
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.apache.commons.lang3.tuple.MutablePair

open class ActorInstance(val context: MovementContext) {
    private val instances: MutableList<InstanceData> = mutableListOf(InstanceData())
}

class ContraptionInstanceManager {
    val actors: MutableList<ActorInstance> = ArrayList()
    fun createActor(actor: MutablePair<StructureBlockInfo, MovementContext>) = ActorInstance(actor.right).also { actors += it }
}

class FlwContraption(private val contraption: Contraption) {
    val instanceWorld = ContraptionInstanceWorld()
    val layerBlocks = ArrayList<StructureBlockInfo>()
    var structureLayerDrawn = false
    var blockEntitiesInstanced = false

    init {
        buildLayers()
        buildInstancedBlockEntities()
        buildActors()
    }

    private fun buildLayers() { layerBlocks += contraption.getRenderedBlocks() }
    /**
     * Only sets a flag; Create's version instances the block entities here.
     */
    private fun buildInstancedBlockEntities() { blockEntitiesInstanced = true }
    private fun buildActors() { contraption.actors.forEach { instanceWorld.blockEntityInstanceManager.createActor(it) } }
    /**
     * Only sets a flag; Create's version draws the structure layers.
     */
    fun renderStructureLayer() { structureLayerDrawn = true }
    fun tick() {}

    class ContraptionInstanceWorld { internal val blockEntityInstanceManager = ContraptionInstanceManager() }
}
