/*
 * Runs the mod end to end inside one process and prints each result. It lists what the mod
 * registered, then builds a server level by hand: a propagator bearing facing up, and a two-block
 * contraption (a Y-axis shaft at the local origin with a seat above it) attached to that bearing.
 * The shadow ship id is read only after the entity has been added and the level ticked, and the !!
 * throws if no ship is linked by then. Each later step needs the ship's claim centre, because the
 * contraption's local positions sit around it in the world.
 */
import com.simibubi.create.AllBlocks
import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.contraptions.actors.seat.SeatBlock
import com.simibubi.create.content.kinetics.RotationPropagator
import com.simibubi.create.content.kinetics.base.KineticBlockEntity
import net.fabricmc.loader.impl.Knot
import net.minecraft.class_7923
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import net.minecraft.core.*
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import net.minecraft.world.phys.Vec3
import org.alrolio.create_interactive.*
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingBlockEntity
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.util.toBlockPos

/**
 * Starts the mod through the loader stand-in, does the host's part for a few steps and prints what the mod did.
 */
fun main() {
    Knot.launch()
    val mod = CreateInteractiveMod.MOD_ID
    // Keeps only ids whose namespace equals the mod id, so other mods' entries are left out; the
    // next two lines do the same for the other two collections.
    println("Blocks: " + class_7923.field_41175.method_10235().filter { it.namespace == mod })
    println("Items: " + class_7923.field_41178.method_10235().filter { it.namespace == mod })
    println("Block entity types: " + class_7923.field_41181.method_10235().filter { it.namespace == mod })
    // The !! throws if nothing is stored under the tab's location.
    val tab = class_7923.field_44687.method_10223(CreateInteractiveMod.INTERACTIVE_CREATIVE_TAB.location())!!
    println("Creative tab ${tab.displayName.key}: icon ${class_7923.field_41178.getKey(tab.getIconItem().item)}, ${tab.getDisplayItems().size} items")
    // Uses the provider that initClient registers for the bearing's block entity type and builds a
    // renderer from a fresh context only to print its class name; the !! throws if no provider is
    // stored for that type.
    println("Bearing renderer: " + BlockEntityRenderers.providers[GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()]!!.create(
        net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context()).javaClass.simpleName)

    val server = MinecraftServer()
    val level = ServerLevel(server, Level.OVERWORLD)
    val bearingPos = BlockPos(10, 63, 20)
    level.setBlock(bearingPos, GameContent.MECHANICAL_PROPAGATOR_BEARING.get().defaultBlockState().setValue(BlockStateProperties.FACING, Direction.UP))
    // The cast throws if the block entity at the bearing's position is missing or of another type.
    val bearing = level.getBlockEntity(bearingPos) as MechanicalPropagatorBearingBlockEntity
    val contraption = Contraption()
    // Contraption positions are local, so the shaft sits at 0,0,0 and the seat at 0,1,0; the seat
    // position is also added to seats.
    val seat = BlockPos(0, 1, 0)
    contraption.blocks[BlockPos.ZERO] = StructureBlockInfo(BlockPos.ZERO, AllBlocks.SHAFT.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.Y), null)
    contraption.blocks[seat] = StructureBlockInfo(seat, SeatBlock(BlockBehaviour.Properties.of()).defaultBlockState(), null)
    contraption.seats += seat
    val entity = ControlledContraptionEntity(level, contraption, Direction.Axis.Y)
    // At 10,64,20 the entity is one block above the bearing at 10,63,20.
    entity.position = Vec3(10.0, 64.0, 20.0)
    entity.controllerPos = bearingPos
    bearing.attach(entity)
    level.addFreshEntity(entity)
    level.tick()
    val ship = server.shipWorld.allShips.getById((entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`()!!)!!
    // A local position maps into the world by offsetting the claim centre; the seat at 0,1,0 lands
    // one block above the centre.
    val center = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level).toBlockPos()
    println("Contraption entity ${entity.id} got shadow ship ${ship.id}, its blocks at ${contraption.blocks.keys.map { center.offset(it) }}")
    // The transform is printed only after a tick that follows the new angle.
    entity.angle = 90f
    level.tick()
    println("After turning 90 degrees the ship stands at ${ship.transform.positionInWorld}, rotation ${ship.transform.shipToWorldRotation}")
    val player = Player(level)
    SeatBlock.sitDown(level, center.offset(seat), player)
    println("A player sitting down on the ship's seat rides ${player.vehicle?.javaClass?.simpleName} ${player.vehicle?.id}")
    bearing.speed = 16f
    // Sets the speed first and then spreads it from the bearing; the print reads the kinetic block
    // entity at the claim centre, where the shaft's local origin lands, and throws if there is
    // none.
    RotationPropagator.propagateNewSource(bearing)
    println("The propagator bearing turns at ${bearing.speed}; the shaft at the ship's claim centre turns at ${(level.getBlockEntity(center) as KineticBlockEntity).speed}")
}
