package org.alrolio.create_interactive.mixin_logic.client

import com.simibubi.create.AllMovementBehaviours
import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour
import net.minecraft.world.level.block.entity.BlockEntity
import org.alrolio.create_interactive.CreateInteractiveUtil

object MixinInstanceManagerLogic {
    /**
     * True for a block entity on a ship whose block is an actor the contraption draws itself, so it is not drawn
     * twice.
     */
    fun shouldRemoveBlockEntityInShip(blockEntity: BlockEntity): Boolean {
        // A block entity that is not in a level has no actor to match, so it is kept.
        val level = blockEntity.level ?: return false
        // Only block entities standing at a contraption actor's position are candidates for
        // removal.
        val actor = CreateInteractiveUtil.getActorAtPos(level, blockEntity.blockPos) ?: return false
        val behaviour = AllMovementBehaviours.getBehaviour(actor.left.state)
        // Deployers and stabilized bearings keep their block entity instance, so only other actors
        // are removed.
        return behaviour !is DeployerMovementBehaviour && behaviour !is StabilizedBearingMovementBehaviour
    }
}
