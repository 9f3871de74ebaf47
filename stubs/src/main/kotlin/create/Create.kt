// Stand-in for Create's registries: its blocks, movement behaviours, partial models and railway manager.
package com.simibubi.create

import com.jozufozu.flywheel.core.PartialModel
import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour
import com.simibubi.create.content.kinetics.ShaftBlock
import com.simibubi.create.content.trains.entity.Train
import com.simibubi.create.content.trains.track.TrackBlock
import java.util.UUID
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*

object AllBlocks {
    @JvmField val TRACK: Block = TrackBlock(BlockBehaviour.Properties.of())
    @JvmField val SHAFT = ShaftBlock(BlockBehaviour.Properties.of())
}

object AllMovementBehaviours {
    val behaviours = HashMap<Block, MovementBehaviour>()
    /**
     * Looks only in the block map; Create's also asks its registered behaviour providers.
     */
    @JvmStatic fun getBehaviour(state: BlockState?) = state?.let { behaviours[it.block] }
}

object AllPartialModels { @JvmField val SHAFT_HALF = PartialModel(ResourceLocation("create", "block/shaft_half")) }

object Create {
    class GlobalRailwayManager { val trains = LinkedHashMap<UUID, Train>() }
    @JvmField val RAILWAYS = GlobalRailwayManager()
}
