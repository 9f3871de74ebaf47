// Stand-in for Create's Flywheel contraption drawing: actor instances and the instance manager of a contraption.
package com.simibubi.create.content.contraptions.render

import com.jozufozu.flywheel.api.InstanceData
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.apache.commons.lang3.tuple.MutablePair

open class ActorInstance(val context: MovementContext) {
    val instances = ArrayList<InstanceData>()
}

class ContraptionInstanceManager {
    val actors = ArrayList<ActorInstance>()
    fun createActor(actor: MutablePair<StructureBlockInfo, MovementContext>) = ActorInstance(actor.right).also { it.instances += InstanceData(); actors += it }
}

class FlwContraption(val contraption: Contraption) {
    class ContraptionInstanceWorld { private val blockEntityInstanceManager = ContraptionInstanceManager() }
}
