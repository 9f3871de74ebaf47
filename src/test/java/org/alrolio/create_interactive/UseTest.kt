/*
 * Covers using blocks on a contraption's ship: sitting on ship seats, train controls placed on
 * carriage ships, funnel extraction, track movement checks, mounted storage gathered from ship
 * block entities, and client reach and special interaction handling. Each ship test ticks the
 * server level first. It then addresses ship blocks as offsets from `world.center` of that ship.
 */
package org.alrolio.create_interactive

import com.simibubi.create.AllBlocks
import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.contraptions.actors.seat.*
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.content.logistics.funnel.FunnelMovementBehaviour
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity
import io.github.fabricators_of_create.porting_lib.transfer.*
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant
import net.fabricmc.fabric.api.transfer.v1.item.*
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.class_239
import net.minecraft.class_2595
import net.minecraft.class_3965
import net.minecraft.client.Minecraft
import net.minecraft.core.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class UseTest {
    private val world = TestWorld()

    @Test
    fun sittingOnShipSeatSeatsOnContraption() {
        val seat = SeatBlock(BlockBehaviour.Properties.of())
        val entity = world.bearing(mapOf(BlockPos.ZERO to TestWorld.plain, BlockPos(1, 0, 0) to seat.defaultBlockState()))
        // The seat is both a contraption block at (1,0,0) and a listed seat, so its ship copy maps
        // back to seat position (1,0,0).
        entity.contraption.seats += BlockPos(1, 0, 0)
        world.level.tick()
        val center = world.center(world.shipOf(entity)!!)
        val players = List(4) { Player(world.level) }
        // The first player sits on the ship seat and rides the contraption entity. The second
        // finds it taken and gets no vehicle. Players 3 and 4 sit at the claim centre and at a
        // world position. Both get a plain SeatEntity.
        SeatBlock.sitDown(world.level, center.offset(BlockPos(1, 0, 0)), players[0])
        SeatBlock.sitDown(world.level, center.offset(BlockPos(1, 0, 0)), players[1])
        SeatBlock.sitDown(world.level, center, players[2])
        SeatBlock.sitDown(world.level, BlockPos(0, 64, 0), players[3])
        assertEquals(listOf(entity, null), players.take(2).map { it.vehicle })
        assertTrue(players.drop(2).all { it.vehicle is SeatEntity })
        // A seat is added at (2,0,0) and taken, then the first seat is replaced by a plain block.
        // Only the last player remains in seatMapping, at index 0.
        world.level.setBlock(center.offset(BlockPos(2, 0, 0)), seat.defaultBlockState())
        val last = Player(world.level).also { SeatBlock.sitDown(world.level, center.offset(BlockPos(2, 0, 0)), it) }
        world.level.setBlock(center.offset(BlockPos(1, 0, 0)), TestWorld.plain)
        assertEquals(mapOf(last.uuid to 0), entity.contraption.seatMapping)

        // When falling onto the seat, the player riding the contraption keeps y motion -1 and the
        // unseated one has it zeroed. Adding 0.0 turns -0.0 into 0.0 for the comparison.
        for (player in players.take(2)) {
            player.deltaMovement = Vec3(0.0, -1.0, 0.0)
            seat.updateEntityAfterFallOn(world.level, player)
        }
        assertEquals(listOf(-1.0, 0.0), players.take(2).map { it.deltaMovement.y + 0.0 })
    }

    @Test
    fun trainControlsOnCarriageShipAreOpen() {
        val controls = ControlsBlock(BlockBehaviour.Properties.of())
        val item = BlockItem(controls, Item.Properties())
        val carriage = world.carriage()
        val bearing = world.bearing()
        world.level.tick()
        val onCarriage = world.center(world.shipOf(carriage)!!).offset(BlockPos(0, 1, 0))
        // Controls placed on the carriage ship come out OPEN. On a bearing ship or in the world
        // they come out closed. After OPEN is forced false on the carriage copy, a neighbour
        // change above sets it back to true.
        for ((pos, open) in listOf(onCarriage to true, world.center(world.shipOf(bearing)!!).offset(BlockPos(0, 1, 0)) to false, BlockPos(0, 64, 0) to false)) {
            item.place(BlockPlaceContext(world.level, pos, Direction.NORTH))
            assertEquals(open, world.level.getBlockState(pos).getValue(ControlsBlock.OPEN))
        }
        world.level.setBlock(onCarriage, world.level.getBlockState(onCarriage).setValue(ControlsBlock.OPEN, false))
        world.level.setBlock(onCarriage.relative(Direction.UP), TestWorld.plain)
        assertTrue(world.level.getBlockState(onCarriage).getValue(ControlsBlock.OPEN))
    }

    @Test
    fun movingFunnelsExtractOnlyOnServer() {
        for (level in listOf(world.level, world.clientLevel)) {
            val context = MovementContext(level, TestWorld.plain, BlockPos.ZERO, Contraption())
            FunnelMovementBehaviour().visitNewPosition(context, BlockPos.ZERO)
            // The context data gets "extractedFrom" only when the level is not client side.
            assertEquals(!level.isClientSide, "extractedFrom" in context.data)
        }
    }

    @Test
    fun tracksMayBeMoved() {
        assertTrue(BlockMovementChecks.isMovementAllowed(AllBlocks.TRACK.defaultBlockState(), world.level, BlockPos.ZERO))
        assertFalse(BlockMovementChecks.isMovementAllowed(TestWorld.plain, world.level, BlockPos.ZERO))
    }

    @Test
    fun mountedStorageIsMadeOfShipStorages() {
        val entity = world.bearing()
        world.level.tick()
        val center = world.center(world.shipOf(entity)!!)
        // Three block entities go on the ship at x 1 to 3: a class_2595, a vault holding
        // `vaultStorage`, and one exposing both item and fluid storage.
        val chest = class_2595(center.offset(BlockPos(1, 0, 0)), TestWorld.plain)
        val vaultStorage = object : Storage<ItemVariant> {}
        val other = object : BlockEntity(null, center.offset(BlockPos(3, 0, 0)), TestWorld.plain), ItemStorageProvider, FluidStorageProvider {
            override val itemStorage = object : Storage<ItemVariant> {}
            override val fluidStorage = object : Storage<FluidVariant> {}
        }
        val external = object : Storage<ItemVariant> {}
        for (be in listOf(chest, ItemVaultBlockEntity(center.offset(BlockPos(2, 0, 0)), TestWorld.plain, vaultStorage), other)) world.level.setBlockEntity(be)
        val storage = entity.contraption.storage
        storage.externalStorages += external
        // After the entity tick, inventory parts are the class_2595 wrapper, the vault, the other
        // item storage and then the external one. The fuel inventory leaves out the vault. The
        // fluid inventory holds only the fluid storage.
        entity.tick()
        assertSame(chest, (storage.inventory.parts[0] as InventoryStorage).inventory)
        assertEquals(listOf(vaultStorage, other.itemStorage, external), storage.inventory.parts.drop(1))
        assertEquals(listOf(other.itemStorage, external), storage.fuelInventory.parts.drop(1))
        assertEquals(listOf(other.fluidStorage), storage.fluidInventory.parts)
        // Creating the client twin and running a client tick must complete without an exception.
        world.bearing(twinOf = entity).also { Minecraft.getInstance().tick() }

        // An entity with no ship gathers nothing, not even its external storage.
        val shipless = ControlledContraptionEntity(world.level, Contraption(), Direction.Axis.Y)
        shipless.contraption.storage.externalStorages += external
        shipless.contraption.storage.entityTick(shipless)
        assertTrue(shipless.contraption.storage.inventory.parts.isEmpty())
    }

    @Test
    fun reachGrowsForFarShipyardHitAndField1332HitCancelsInteractions() {
        val minecraft = Minecraft.getInstance()
        val player = Player(world.clientLevel)
        val hit = Vec3(0.0, 0.0, 3.0)
        // With a field_1332 hit at (0,0,3), a block pos at x 1,600,000 gives a ray reach z of 3.1.
        // Block pos (0,0,3) keeps it at 3.0.
        for ((pos, reach) in listOf(BlockPos(1_600_000, 0, 0) to 3.1, BlockPos(0, 0, 3) to 3.0)) {
            minecraft.field_1765 = class_3965(class_239.class_240.field_1332, hit, pos)
            assertEquals(reach, ContraptionHandlerClient.getRayInputs(player).second.z, 1e-9)
        }
        val entity = world.bearing()
        // handleSpecialInteractions returns false while the hit is of type field_1332 and true for
        // a field_1333 hit. The hit result is cleared at the end so later tests start without one.
        assertFalse(ContraptionHandlerClient.handleSpecialInteractions(entity, player, BlockPos.ZERO, Direction.UP))
        minecraft.field_1765 = class_239(class_239.class_240.field_1333, hit)
        assertTrue(ContraptionHandlerClient.handleSpecialInteractions(entity, player, BlockPos.ZERO, Direction.UP))
        minecraft.field_1765 = null
    }
}
