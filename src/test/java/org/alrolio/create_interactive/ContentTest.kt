/*
 * Checks the propagator bearing and propagating axis blocks. Tests set blocks or block entities
 * with `propagator` or `world.bearing`, then tick the server level so each contraption entity gets
 * its ship. After that they check speed propagation, rendering, the CONNECTED block state and the
 * angle a bearing reports. JUnit makes a new test instance for each test method, so every test
 * starts with its own `world`. Any check that reads a ship comes after a level tick.
 */
package org.alrolio.create_interactive

import com.jozufozu.flywheel.backend.Backend
import com.mojang.blaze3d.vertex.*
import com.simibubi.create.*
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.content.kinetics.*
import com.simibubi.create.content.kinetics.base.KineticBlockEntity
import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock.Companion.AXIS
import com.simibubi.create.foundation.render.SuperByteBuffer
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.core.*
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.properties.BlockStateProperties.FACING
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingBlockEntity
import org.apache.commons.lang3.tuple.MutablePair
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ContentTest {
    private val world = TestWorld()
    /**
     * Every propagator placed here uses this state, the bearing facing UP. It is also the state
     * given to the bearing actor in the counter-rotation test.
     */
    private val bearingUp = GameContent.MECHANICAL_PROPAGATOR_BEARING.get().defaultBlockState().setValue(FACING, Direction.UP)

    /**
     * Sets `bearingUp` at `pos` and casts the block entity the level now holds there. The cast
     * throws if the level made any other block entity type.
     */
    private fun propagator(pos: BlockPos): MechanicalPropagatorBearingBlockEntity {
        world.level.setBlock(pos, bearingUp)
        return world.level.getBlockEntity(pos) as MechanicalPropagatorBearingBlockEntity
    }

    @Test
    fun propagatorBearingDrivesShaftFacingBackAtShipClaimCentre() {
        // There are two cases. At x 0 the ship shaft lies along Y, toward the upward bearing, and
        // expects the full 32 speed. At x 10 it lies along X, across the bearing, and expects 0.
        // In both cases the bearing must still be listed among the shaft's neighbour locations.
        for ((x, shaftAxis) in listOf(0 to Direction.Axis.Y, 10 to Direction.Axis.X)) {
            val bearing = propagator(BlockPos(x, 64, 0))
            val entity = world.bearing(mapOf(BlockPos.ZERO to AllBlocks.SHAFT.defaultBlockState().setValue(AXIS, shaftAxis)))
            entity.controllerPos = bearing.blockPos
            bearing.attach(entity)
            world.level.tick()
            bearing.speed = 32f
            RotationPropagator.propagateNewSource(bearing)
            // The contraption's BlockPos.ZERO shaft is read at the ship's claim centre.
            val shaft = world.level.getBlockEntity(world.center(world.shipOf(entity)!!)) as KineticBlockEntity
            assertEquals(if (shaftAxis == Direction.Axis.Y) 32f else 0f, shaft.speed)
            assertTrue(bearing.blockPos in RotationPropagator.getPotentialNeighbourLocations(shaft))
        }
        // Control case: a plain MechanicalBearingBlockEntity built on the same pos pattern and the
        // same state must not be counted as the ship shaft's neighbour.
        val plainBearing = MechanicalBearingBlockEntity(ShaftBlock.TYPE, BlockPos(20, 64, 0), bearingUp)
        world.level.setBlockEntity(plainBearing)
        val entity = world.bearing(mapOf(BlockPos.ZERO to AllBlocks.SHAFT.defaultBlockState()))
        entity.controllerPos = plainBearing.blockPos
        world.level.tick()
        val shaft = world.level.getBlockEntity(world.center(world.shipOf(entity)!!)) as KineticBlockEntity
        assertFalse(plainBearing.blockPos in RotationPropagator.getPotentialNeighbourLocations(shaft))
    }

    @Test
    fun rendererDrawsShaftAndTurnedTopUnlessInstancing() {
        val bearing = propagator(BlockPos.ZERO)
        bearing.angle = 90f
        bearing.prevAngle = 90f
        @Suppress("UNCHECKED_CAST")
        val renderer = BlockEntityRenderers.providers[GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()]!!
            .create(BlockEntityRendererProvider.Context()) as BlockEntityRenderer<MechanicalPropagatorBearingBlockEntity>
        val consumer = VertexConsumer()
        renderer.render(bearing, 1f, PoseStack(), { consumer }, 0, 0)
        // The destructuring needs at least two drawn buffers, the shaft half first and the turned
        // top second.
        val (shaft, top) = consumer.drawn.map { it as SuperByteBuffer }
        assertEquals(AllPartialModels.SHAFT_HALF, shaft.model)
        assertEquals(CreateInteractivePartialModels.BEARING_TOP_PROPAGATOR, top.model)
        assertEquals(Direction.UP to (Math.PI / 2).toFloat(), top.rotations.first())
        // With instancing on, the second render must add nothing, so drawn stays at 2. Instancing
        // is set back to false right after the call.
        Backend.instancing = true
        renderer.render(bearing, 1f, PoseStack(), { consumer }, 0, 0)
        Backend.instancing = false
        assertEquals(2, consumer.drawn.size)
    }

    @Test
    fun propagatingAxisConnectsToBearingAlongItsAxis() {
        val item = BlockItem(GameContent.PROPAGATING_AXIS.get(), net.minecraft.world.item.Item.Properties())
        // Places one axis against `face` at `pos` and returns the state found there. The state is
        // air when the placement was refused.
        fun place(pos: BlockPos, face: Direction) = item.place(BlockPlaceContext(world.level, pos, face)).let { world.level.getBlockState(pos) }
        val base = BlockPos(0, 64, 0)
        propagator(base)
        // Placed east of the bearing against EAST, the axis reports CONNECTED. Placed above it
        // against UP, it does not.
        assertTrue(place(base.relative(Direction.EAST), Direction.EAST).getValue(GameContent.CONNECTED))
        assertFalse(place(base.relative(Direction.UP), Direction.UP).getValue(GameContent.CONNECTED))
        // An axis at x 5 starts unconnected. After a propagator is set at x 4 and a plain block at
        // x 6, it reads CONNECTED. Once x 4 becomes air, it reads false again.
        val lone = place(BlockPos(5, 64, 0), Direction.EAST)
        assertFalse(lone.getValue(GameContent.CONNECTED))
        propagator(BlockPos(4, 64, 0))
        world.level.setBlock(BlockPos(6, 64, 0), TestWorld.plain)
        assertTrue(world.level.getBlockState(BlockPos(5, 64, 0)).getValue(GameContent.CONNECTED))
        world.level.setBlock(BlockPos(4, 64, 0), Blocks.AIR.defaultBlockState())
        assertFalse(world.level.getBlockState(BlockPos(5, 64, 0)).getValue(GameContent.CONNECTED))
        // Placement north of the bearing against NORTH is refused, so the position stays air.
        assertEquals(Blocks.AIR.defaultBlockState(), place(base.relative(Direction.NORTH), Direction.NORTH))
    }

    @Test
    fun bearingOnShipReportsStabilizedCounterRotation() {
        // The contraption is turned 30 degrees. A propagator on its ship at local (1,0,0) reports
        // its own 5 degrees until an actor entry for that local position is added. Then it reports
        // -30, the contraption angle negated. With the contraption back at 0, it reports 5 again.
        val entity = world.bearing()
        entity.angle = 30f
        world.level.tick()
        val local = BlockPos(1, 0, 0)
        val bearing = propagator(world.center(world.shipOf(entity)!!).offset(local))
        bearing.angle = 5f
        bearing.prevAngle = 5f
        assertEquals(5f, bearing.getInterpolatedAngle(1f))
        entity.contraption.actors += MutablePair.of(StructureBlockInfo(local, bearingUp, null), MovementContext(world.level, bearingUp, local, entity.contraption))
        assertEquals(-30f, bearing.getInterpolatedAngle(1f))
        entity.angle = 0f
        assertEquals(5f, bearing.getInterpolatedAngle(1f))
    }
}
