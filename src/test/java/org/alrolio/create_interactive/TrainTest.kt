/*
 * Tests train behaviour on ships. It covers links between carriage ships, the carriage entity
 * handler, ships following a carriage across dimensions, carriage sync data edge cases, train
 * collision search, track placement on a turned ship, and bogey placement on the client. `nether`
 * shares the world's server, so entities can be split between two levels. `turnedShipPos` ticks a
 * bearing turned 90 degrees and returns its ship's claim centre.
 */
package org.alrolio.create_interactive

import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.AllBlocks
import com.simibubi.create.Create
import com.simibubi.create.content.trains.entity.*
import com.simibubi.create.content.trains.graph.*
import com.simibubi.create.content.trains.track.*
import net.minecraft.client.Minecraft
import net.minecraft.core.*
import net.minecraft.core.Direction.AxisDirection.*
import net.minecraft.core.registries.Registries
import net.minecraft.resources.*
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import org.alrolio.core.apigame.constraints.VSAttachmentConstraint
import org.joml.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.lang.ref.WeakReference

class TrainTest {
    private val world = TestWorld()
    private val nether = ServerLevel(world.server, ResourceKey.create(Registries.DIMENSION, ResourceLocation("minecraft", "the_nether")))
    private val track = AllBlocks.TRACK.defaultBlockState()
    private fun turnedShipPos(): BlockPos = world.bearing().also { it.angle = 90f; world.level.tick() }.let { world.center(world.shipOf(it)!!) }

    @Test
    fun neighbouringCarriagesOfOneLevelAreLinkedOnce() {
        // Two carriages of one train in the same level get exactly one attachment constraint after
        // three ticks. It runs from the back ship to the front ship with fixed distance 3.0.
        val (back, front) = world.train(2)
        repeat(3) { world.level.tick() }
        val link = world.server.shipWorld.constraints.values.single() as VSAttachmentConstraint
        assertEquals(listOf(world.shipOf(back)!!.id, world.shipOf(front)!!.id), listOf(link.shipId0, link.shipId1))
        assertEquals(3.0, link.fixedDistance)
        // A second train whose front carriage is moved to the nether adds no constraint, so the
        // count stays at 1.
        val split = world.train(2)
        split[1].level = nether
        repeat(2) { world.level.tick() }
        assertEquals(1, world.server.shipWorld.constraints.size)
    }

    @Test
    fun handlerLeavesLiveCarriageEntitiesAlone() {
        // `handled` records the entities the handler acts on. The live carriage goes through both
        // entry points and never appears. The player entering a section and the discarded carriage
        // being validated are recorded, in that order.
        CarriageEntityHandler.handled.clear()
        val carriage = world.carriage()
        val dead = world.carriage().also { it.discard() }
        val other = Player(world.level)
        listOf(carriage, other).forEach { CarriageEntityHandler.onEntityEnterSection(it) }
        listOf(carriage, dead).forEach { CarriageEntityHandler.validateCarriageEntity(it) }
        assertEquals(listOf(other, dead), CarriageEntityHandler.handled)
    }

    @Test
    fun shipFollowsTheDimensionThatHasTheCarriageEntity() {
        // One Carriage gets entities in both the overworld and the nether. While the overworld
        // entity lives, the ship sits at its x 10 plus 0.5. After that entity is discarded and
        // manageEntities runs, a nether tick moves the ship to the nether entity's 30.5.
        val overworld = world.carriage()
        val carriage = overworld.carriage
        val inNether = world.train(1, level = nether)[0]
        carriage.entities[nether.dimension()] = inNether.carriage.entities.values.single()
        inNether.carriage = carriage
        overworld.position = Vec3(10.0, 64.0, 0.0)
        inNether.position = Vec3(30.0, 64.0, 0.0)
        world.level.tick()
        val ship = world.shipOf(overworld)!!
        nether.tick()
        assertEquals(10.5, ship.transform.positionInWorld.x())
        overworld.discard()
        carriage.manageEntities(world.level)
        nether.tick()
        assertEquals(30.5, ship.transform.positionInWorld.x())

        inNether.discard()
        // With no entity left and an overworld positionAnchor at (7, 70, 7), manageEntities puts
        // the ship at x 7 with no half-block offset. It also sets the claim dimension back to the
        // overworld.
        carriage.entities[world.level.dimension()] = carriage.DimensionalCarriageEntity().also { it.positionAnchor = Vec3(7.0, 70.0, 7.0) }
        carriage.manageEntities(world.level)
        assertEquals(listOf(7.0, "minecraft:overworld"), listOf(ship.transform.positionInWorld.x(), ship.chunkClaimDimension))
        // A new entity for the same carriage gets the existing ship, so the server still holds one
        // ship.
        val again = world.train(1)[0].also { it.carriage = carriage }
        world.level.tick()
        assertSame(ship, world.shipOf(again))
        assertEquals(1, world.server.shipWorld.allShips.count())
    }

    @Test
    fun syncDataSkipsMissingAnchorsAndEmptyConnections() {
        // updateFallbackLocations runs first with both anchors set, then with the first anchor
        // null. Afterwards the data has no fallback locations but is marked dirty. getDistanceTo
        // on an empty TrackGraph returns 0.
        val data = CarriageSyncData()
        val dce = world.carriage().carriage.entities.values.single()
        dce.rotationAnchors = com.simibubi.create.foundation.utility.Couple.create(Vec3.ZERO, Vec3.ZERO)
        data.updateFallbackLocations(dce)
        dce.rotationAnchors.first = null
        data.updateFallbackLocations(dce)
        assertEquals(listOf(null, true), listOf(data.getFallbackLocations(), data.isDirty()))
        assertEquals(0, data.getDistanceTo(TrackGraph(), TrackNode(TrackNodeLocation(0.0, 0.0, 0.0))))
    }

    @Test
    fun trainsFindTrainsTheirPathCrossesOrRunsInto() {
        Create.RAILWAYS.trains.clear()
        // Train 1 has anchors from z -2 to z 2 at x 0. Train 2 has no anchors. Zipping with 1..2
        // gives them UUIDs with low bits 1 and 2.
        for ((anchors, id) in listOf(Vec3(0.0, 64.0, -2.0) to Vec3(0.0, 64.0, 2.0), null to null).zip(1..2)) {
            val carriage = world.carriage().carriage
            anchors?.let { carriage.entities.values.single().rotationAnchors = com.simibubi.create.foundation.utility.Couple.create(it.first, it.second) }
            Create.RAILWAYS.trains[java.util.UUID(0, id.toLong())] = carriage.train
        }
        val moving = Train(listOf(), listOf())
        // A path from x -2 to 2 at z 0 crosses train 1's anchor segment at (0, 64, 0). A parallel
        // path at x 1 hits nothing. A path along z from -12 to -1 runs into the segment's end at z
        // -2.
        val hit = moving.findCollidingTrain(world.level, Vec3(-2.0, 64.0, 0.0), Vec3(2.0, 64.0, 0.0), Level.OVERWORLD)!!
        assertSame(Create.RAILWAYS.trains.values.first(), hit.first)
        assertEquals(listOf(0.0, 64.0, 0.0), listOf(hit.second.x, hit.second.y, hit.second.z))
        assertNull(moving.findCollidingTrain(world.level, Vec3(1.0, 64.0, -2.0), Vec3(1.0, 64.0, 2.0), Level.OVERWORLD))
        val headOn = moving.findCollidingTrain(world.level, Vec3(0.0, 64.0, -12.0), Vec3(0.0, 64.0, -1.0), Level.OVERWORLD)!!
        assertEquals(listOf(Create.RAILWAYS.trains.values.first(), -2.0), listOf(headOn.first, headOn.second.z))
    }

    @Test
    fun trackAxisAndPlacementLookIntoShipSpace() {
        val onShip = turnedShipPos()
        val look = Vec3(-1.0, 0.0, 0.0)
        // On the turned ship, looking toward -x picks POSITIVE. At the world origin the same look
        // picks NEGATIVE. tryConnect at the ship position returns z -1 with POSITIVE.
        assertEquals(POSITIVE, (AllBlocks.TRACK as ITrackBlock).getNearestTrackAxis(world.level, onShip, track, look).second)
        assertEquals(NEGATIVE, (AllBlocks.TRACK as ITrackBlock).getNearestTrackAxis(world.level, BlockPos.ZERO, track, look).second)
        val player = Player(world.level).also { it.lookAngle = look }
        val placed = TrackPlacement.tryConnect(world.level, player, onShip, track)
        assertEquals(listOf(-1.0, POSITIVE), listOf(placed.first.z, placed.second.second))
    }

    @Test
    fun derailedBogeysFollowClientShip() {
        for (derailed in listOf(true, false)) {
            // The server carriage is yawed 90 degrees at (10,64,20). A client carriage shares its
            // id, and the client tick links them. When derailed, the coupling anchor x is 10.5 and
            // translateBogey turns +x into -z. On rails both stay at 0.
            val server = world.carriage(derailed).also { it.yaw = 90f; it.position = Vec3(10.0, 64.0, 20.0) }
            world.level.tick()
            val client = world.train(1, derailed, world.clientLevel)[0].also { it.id = server.id }
            Minecraft.getInstance().tick()
            val bogey = client.carriage.bogeys.first
            bogey.updateCouplingAnchor(5, 1f, true)
            assertEquals(if (derailed) 10.5 else 0.0, bogey.couplingAnchors.first!!.x, 1e-6)
            val ms = PoseStack()
            CarriageContraptionEntityRenderer.translateBogey(ms, bogey, 5, 1f)
            assertEquals(if (derailed) -1.0 else 0.0, ms.pose.transformDirection(Vector3f(1f, 0f, 0f)).z.toDouble(), 1e-6)
        }
    }
}
