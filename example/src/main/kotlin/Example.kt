import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.ControlledContraptionEntity
import net.fabricmc.loader.impl.Knot
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import net.minecraft.world.phys.Vec3
import org.alrolio.create_interactive.CreateInteractiveUtil
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.util.toBlockPos
import net.minecraft.class_7923
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import org.alrolio.create_interactive.CreateInteractiveMod
import org.alrolio.create_interactive.GameContent

/**
 * Starts the mod through the loader stand-in, does the host's part for a few steps and prints what the mod did.
 */
fun main() {
    Knot.launch()
    val mod = CreateInteractiveMod.MOD_ID
    println("Blocks: " + class_7923.field_41175.method_10235().filter { it.namespace == mod })
    println("Items: " + class_7923.field_41178.method_10235().filter { it.namespace == mod })
    println("Block entity types: " + class_7923.field_41181.method_10235().filter { it.namespace == mod })
    val tab = class_7923.field_44687.method_10223(CreateInteractiveMod.INTERACTIVE_CREATIVE_TAB.location())!!
    println("Creative tab ${tab.displayName.key}: icon ${class_7923.field_41178.getKey(tab.getIconItem().item)}, ${tab.getDisplayItems().size} items")
    println("Bearing renderer: " + BlockEntityRenderers.providers[GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()]!!.create(
        net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context()).javaClass.simpleName)

    val server = MinecraftServer()
    val level = ServerLevel(server, Level.OVERWORLD)
    val contraption = Contraption()
    for (pos in listOf(BlockPos.ZERO, BlockPos(0, 1, 0))) contraption.blocks[pos] = StructureBlockInfo(pos, GameContent.INTERACT_ME.get().defaultBlockState(), null)
    val entity = ControlledContraptionEntity(level, contraption, Direction.Axis.Y)
    entity.position = Vec3(10.0, 64.0, 20.0)
    level.addFreshEntity(entity)
    level.tick()
    val ship = server.shipWorld.allShips.getById((entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`()!!)!!
    val center = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level).toBlockPos()
    println("Contraption entity ${entity.id} got shadow ship ${ship.id}, its blocks at ${contraption.blocks.keys.map { center.offset(it) }}")
    entity.angle = 90f
    level.tick()
    println("After turning 90 degrees the ship stands at ${ship.transform.positionInWorld}, rotation ${ship.transform.shipToWorldRotation}")
}
