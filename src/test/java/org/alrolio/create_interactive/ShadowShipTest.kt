/*
 * Covers the ship that shadows a contraption entity. After a server tick the entity has a ship
 * whose claim centre holds its blocks and whose transform follows the entity's position and
 * rotation. The tests also cover cannon mounts, block edits on the ship flowing back into the
 * contraption on server and client, ship removal on discard, collision skipping, derailed carriage
 * rotation and client-side linking by id. Each test ticks the level before it calls `shipOf`.
 */
package org.alrolio.create_interactive

import com.simibubi.create.AllMovementBehaviours
import com.simibubi.create.content.contraptions.ContraptionCollider
import com.simibubi.create.content.contraptions.actors.seat.SeatBlock
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour
import net.minecraft.client.Minecraft
import net.minecraft.core.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.phys.Vec3
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.joml.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import rbasamoyai.createbigcannons.cannon_control.contraption.*

class ShadowShipTest {
    private val world = TestWorld()
    private fun rad(degrees: Double) = Math.toRadians(degrees)

    @Test
    fun contraptionEntityGetsShipThatFollowsIt() {
        val top = Block(BlockBehaviour.Properties.of()).defaultBlockState()
        val entity = world.bearing(mapOf(BlockPos.ZERO to TestWorld.plain, BlockPos(0, 1, 0) to top))
        entity.position = Vec3(10.0, 64.0, 20.0)
        world.level.tick()
        val ship = world.shipOf(entity)!!
        // The block at contraption (0,1,0) appears at the same offset from the claim centre.
        assertSame(top, world.level.getBlockState(world.center(ship).offset(BlockPos(0, 1, 0))))
        // The server map from ship id to a weak reference resolves back to this same entity.
        assertSame(entity, CreateInteractiveUtil.shipIdToContraptionEntityServer[ship.id]!!.get())

        entity.angle = 90f
        entity.position = Vec3(11.0, 65.0, 20.0)
        world.level.tick()
        // The entity at (11, 65, 20) gives a ship position of (11.5, 65.5, 20.5), half a block
        // further on each axis. Angle 90 gives a 90 degree turn about Y.
        assertEquals(Vector3d(11.5, 65.5, 20.5), ship.transform.positionInWorld)
        assertTrue(Quaterniond().rotateY(rad(90.0)).equals(ship.transform.shipToWorldRotation, 1e-6))
    }

    @Test
    fun cannonMountGivesShipItsYawAndPitch() {
        // Yaw 90 and pitch 30 give Y 90 then X 30 for a NORTH mount, but Y 270 then Z 30 for an
        // EAST mount. Both the yaw offset and the pitch axis depend on facing. The facing name is
        // used as the failure message.
        for ((facing, expected) in listOf(
            Direction.NORTH to Quaterniond().rotateY(rad(90.0)).rotateX(rad(30.0)),
            Direction.EAST to Quaterniond().rotateY(rad(270.0)).rotateZ(rad(30.0))
        )) {
            val mount = PitchOrientedContraptionEntity(world.level, world.contraption(mapOf(BlockPos.ZERO to TestWorld.plain), AbstractMountedCannonContraption(facing)), facing)
            mount.yaw = 90f
            mount.pitch = 30f
            world.level.addFreshEntity(mount)
            world.level.tick()
            assertTrue(expected.equals(world.shipOf(mount)!!.transform.shipToWorldRotation, 1e-6), facing.name)
        }
    }

    @Test
    fun blocksChangedOnShipReachContraptionOnServerAndClient() {
        val actor = Block(BlockBehaviour.Properties.of())
        // Registering DeployerMovementBehaviour for the plain block makes it count as an actor.
        AllMovementBehaviours.behaviours[actor] = DeployerMovementBehaviour()
        val seat = SeatBlock(BlockBehaviour.Properties.of()).defaultBlockState()
        val entity = world.bearing()
        world.level.tick()
        val center = world.center(world.shipOf(entity)!!)
        // The client twin shares the server entity's id, and the client tick links it.
        val client = world.bearing(twinOf = entity)
        Minecraft.getInstance().tick()
        // The same edits run on the server level and on the client level, each checked against its
        // own contraption. Setting the actor and the seat adds an actor and a seat at
        // contraption-local positions. Setting air removes them and leaves only the origin block.
        for ((level, contraption) in listOf(world.level to entity.contraption, world.clientLevel to client.contraption)) {
            level.setBlock(center.offset(BlockPos(1, 0, 0)), actor.defaultBlockState())
            level.setBlock(center.offset(BlockPos(2, 0, 0)), seat)
            assertNotNull(contraption.getActorAt(BlockPos(1, 0, 0)))
            assertEquals(listOf(BlockPos(2, 0, 0)), contraption.seats)
            level.setBlock(center.offset(BlockPos(1, 0, 0)), Blocks.AIR.defaultBlockState())
            level.setBlock(center.offset(BlockPos(2, 0, 0)), Blocks.AIR.defaultBlockState())
            assertNull(contraption.getActorAt(BlockPos(1, 0, 0)))
            assertEquals(setOf(BlockPos.ZERO), contraption.blocks.keys)
            assertTrue(contraption.seats.isEmpty())
        }
    }

    @Test
    fun discardDeletesShipButNotCarriagesAndShipSkipsOutOfWorld() {
        val entity = world.bearing()
        val carriage = world.carriage()
        world.level.tick()
        val carriageShip = world.shipOf(carriage)!!
        val id = world.shipOf(entity)!!.id
        // Discarding the bearing entity deletes its ship, while the carriage's ship is still found
        // by id after the carriage is discarded.
        entity.discard()
        carriage.discard()
        assertNull(world.level.shipObjectWorld.allShips.getById(id))
        assertSame(carriageShip, world.level.shipObjectWorld.allShips.getById(carriageShip.id))

        val falling = world.bearing()
        world.level.tick()
        // An entity with a ship that is moved to y -200 is still alive after its own tick.
        falling.position = Vec3(0.0, -200.0, 0.0)
        falling.tick()
        assertTrue(falling.isAlive)
    }

    @Test
    fun collisionSkippedOnlyWhileShipLoaded() {
        val entity = world.bearing()
        // Before any tick there is no ship, and collideEntities records the entity. Once the ship
        // exists, the entity's own tick leaves it out of `collided`.
        ContraptionCollider.collideEntities(entity)
        assertTrue(entity in ContraptionCollider.collided)
        ContraptionCollider.collided.clear()
        world.level.tick()
        entity.tick()
        assertFalse(entity in ContraptionCollider.collided)
    }

    @Test
    fun derailedCarriageTakesRotationFromShip() {
        // Both carriages are ticked at yaw 90 and pitch 10, then set to yaw 45. When derailed, the
        // view rotations read 0 and applyRotation uses the ship's 90 degree turn, taking x 1 to z
        // -1. On rails, the view rotations are 10 and 45, and x 1 goes to z -sqrt(0.5). In both
        // cases reverseRotation brings x back.
        for (derailed in listOf(true, false)) {
            val carriage = world.carriage(derailed)
            carriage.yaw = 90f
            carriage.pitch = 10f
            world.level.tick()
            carriage.yaw = 45f
            val local = Vec3(1.0, 0.0, 0.0)
            val rotated = carriage.applyRotation(local, 1f)
            if (derailed) {
                assertEquals(listOf(0f, 0f), listOf(carriage.getViewXRot(1f), carriage.getViewYRot(1f)))
                assertEquals(-1.0, rotated.z, 1e-6)
            } else {
                assertEquals(listOf(10f, 45f), listOf(carriage.getViewXRot(1f), carriage.getViewYRot(1f)))
                assertEquals(-Math.sqrt(0.5), rotated.z, 1e-6)
            }
            assertEquals(local.x, carriage.reverseRotation(rotated, 1f).x, 1e-6)
        }
    }

    @Test
    fun clientTickLinksClientEntitiesAndDropsGoneOnes() {
        val entity = world.bearing()
        world.level.tick()
        val client = world.bearing(twinOf = entity)
        // The shadow ship id comes from the server entity through the duck accessor.
        val id = (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`()!!
        // The client tick enters the twin under the server ship's id. After the twin is discarded,
        // the next client tick drops the entry.
        Minecraft.getInstance().tick()
        assertSame(client, CreateInteractiveUtil.shipIdToContraptionEntityClient[id]!!.get())
        client.discard()
        Minecraft.getInstance().tick()
        assertNull(CreateInteractiveUtil.shipIdToContraptionEntityClient[id])
    }
}
