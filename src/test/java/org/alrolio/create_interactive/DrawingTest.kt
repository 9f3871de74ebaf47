/*
 * Checks how Flywheel contraption rendering treats a contraption that has a ship. `clientEntity`
 * builds a client ControlledContraptionEntity over three blocks: a plain block at the origin, a
 * plain actor at (1,0,0) and a deployer-behaviour actor at (2,0,0). When asked, it links that
 * entity to a server bearing by id so it gets a ship. Tests then build a FlwContraption and
 * compare layers, actor instances and block-entity instances with and without a ship.
 */
package org.alrolio.create_interactive

import com.jozufozu.flywheel.backend.Backend
import com.jozufozu.flywheel.backend.instancing.InstancedRenderDispatcher
import com.simibubi.create.AllMovementBehaviours
import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.contraptions.behaviour.*
import com.simibubi.create.content.contraptions.render.FlwContraption
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour
import net.minecraft.client.Minecraft
import net.minecraft.core.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*
import org.alrolio.create_interactive.mixin.client.ContraptionInstanceWorldAccessor
import org.alrolio.create_interactive.mixinducks.ActorInstanceDuck
import org.apache.commons.lang3.tuple.MutablePair
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DrawingTest {
    private val world = TestWorld()
    /**
     * Each call makes a new block type that creates a bare BlockEntity. This keeps `actor` and
     * `deployer` as separate keys in AllMovementBehaviours.
     */
    private fun block() = object : Block(BlockBehaviour.Properties.of()), EntityBlock {
        override fun newBlockEntity(pos: BlockPos, state: BlockState) = BlockEntity(null, pos, state)
    }
    private val actor = block().also { AllMovementBehaviours.behaviours[it] = object : MovementBehaviour {} }
    private val deployer = block().also { AllMovementBehaviours.behaviours[it] = DeployerMovementBehaviour() }
    private val blocks = mapOf(BlockPos.ZERO to TestWorld.plain, BlockPos(1, 0, 0) to actor.defaultBlockState(), BlockPos(2, 0, 0) to deployer.defaultBlockState())

    private fun clientEntity(withShip: Boolean): ControlledContraptionEntity {
        val client = ControlledContraptionEntity(world.clientLevel, world.contraption(blocks, Contraption()), Direction.Axis.Y)
        // Every block except the origin becomes an actor, which gives two actors.
        for ((pos, info) in client.contraption.blocks) if (pos != BlockPos.ZERO) client.contraption.actors += MutablePair.of(info, MovementContext(world.clientLevel, info.state!!, pos, client.contraption))
        if (withShip) {
            // The client entity takes the server bearing's id. Ticking the server level and then
            // the client lets the client entity be linked to that bearing's ship.
            client.id = world.bearing(blocks).id
            world.clientLevel.addFreshEntity(client)
            world.level.tick()
            Minecraft.getInstance().tick()
        }
        return client
    }

    /**
     * Reads the actor instances through the accessor on the instance world's block-entity instance
     * manager.
     */
    private fun actorsOf(flw: FlwContraption) = (flw.instanceWorld as ContraptionInstanceWorldAccessor).blockEntityInstanceManager.actors

    @Test
    fun shipContraptionBuildsNoLayersStructureOrBlockEntities() {
        for (withShip in listOf(true, false)) {
            val flw = FlwContraption(clientEntity(withShip).contraption)
            flw.renderStructureLayer()
            // All three flags must be false with a ship and true without one.
            assertEquals(listOf(!withShip, !withShip, !withShip), listOf(flw.layerBlocks.isNotEmpty(), flw.structureLayerDrawn, flw.blockEntitiesInstanced))
        }
    }

    @Test
    fun shipActorsSkipDeployersAndAreRebuiltOnceAfterChange() {
        // Without a ship both actors get instances. With a ship only the plain actor does, because
        // the deployer is left out.
        assertEquals(2, actorsOf(FlwContraption(clientEntity(false).contraption)).size)
        val client = clientEntity(true)
        val flw = FlwContraption(client.contraption)
        val old = actorsOf(flw).single()
        world.clientLevel.setBlock(world.center(world.shipOf(client)!!).offset(BlockPos(1, 0, 0)), actor.defaultBlockState())
        // After a block change on the ship and two ticks, there must be exactly one actor
        // instance, a different object from before. Every instance of the old one must be marked
        // removed.
        flw.tick()
        flw.tick()
        val now = actorsOf(flw).single()
        assertNotSame(old, now)
        assertTrue((old as ActorInstanceDuck).`ci$getInstances`().all { it.isRemoved })
    }

    @Test
    fun shipActorBlockEntitiesLeaveFlywheelInstancesButDeployers() {
        // Instancing is on only while the ship blocks are set. Afterwards only the deployer's
        // position remains among the dispatcher's block-entity instances.
        Backend.instancing = true
        val client = clientEntity(true)
        val center = world.center(world.shipOf(client)!!)
        for (x in 1..2) world.clientLevel.setBlock(center.offset(BlockPos(x, 0, 0)), if (x == 1) actor.defaultBlockState() else deployer.defaultBlockState())
        Backend.instancing = false
        assertEquals(listOf(center.offset(BlockPos(2, 0, 0))), InstancedRenderDispatcher.getBlockEntities(world.clientLevel).instances.map { it.blockPos })
    }
}
