/*
 * Gives each test a server and its level, a client level built on that level, and helpers that
 * create contraption entities and find their ships. The init block launches the loader and sets
 * `Minecraft.getInstance().field_1687` to `clientLevel`. It also clears both ship-to-entity maps,
 * so links from an earlier test do not carry over. Ships exist only after the level ticks.
 * `shipOf` looks in the entity's own level, while `center` always uses the server level.
 */
package org.alrolio.create_interactive

import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.trains.bogey.AbstractBogeyBlock
import com.simibubi.create.content.trains.entity.*
import java.lang.ref.WeakReference
import net.fabricmc.loader.impl.Knot
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.*
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import net.minecraft.world.phys.Vec3
import org.alrolio.core.api.ships.Ship
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.util.toBlockPos

/**
 * A started game: the mod's entry points called, one server level and the client level beside it.
 */
class TestWorld {
    val server = MinecraftServer()
    val level = ServerLevel(server, Level.OVERWORLD)
    val clientLevel = ClientLevel(level)

    init {
        Knot.launch()
        Minecraft.getInstance().field_1687 = clientLevel
        CreateInteractiveUtil.shipIdToContraptionEntityServer.clear()
        CreateInteractiveUtil.shipIdToContraptionEntityClient.clear()
    }

    /**
     * Writes each state into the given contraption's block map at its own position and returns
     * that same contraption. Callers can therefore pass Contraption subclasses and keep their
     * type.
     */
    fun <C : Contraption> contraption(blocks: Map<BlockPos, BlockState>, contraption: C) = contraption.also {
        for ((pos, state) in blocks) it.blocks[pos] = StructureBlockInfo(pos, state, null)
    }

    /** A bearing contraption entity turning about Y, in the server level or as the client twin of another. */
    fun bearing(blocks: Map<BlockPos, BlockState> = mapOf(BlockPos.ZERO to plain), twinOf: AbstractContraptionEntity? = null): ControlledContraptionEntity {
        // A twin is created in `clientLevel` and takes the twin's id before it is added. This lets
        // the client tick match it to the server entity's ship.
        val entity = ControlledContraptionEntity(if (twinOf == null) level else clientLevel, contraption(blocks, Contraption()), Direction.Axis.Y)
        twinOf?.let { entity.id = it.id }
        entity.level.addFreshEntity(entity)
        return entity
    }

    /** A train of carriages 5 apart, each with its entity in the level given. */
    fun train(count: Int, derailed: Boolean = false, level: Level = this.level): List<CarriageContraptionEntity> {
        // Every carriage has spacing 5 and its own bogey. Building one Train over all of them sets
        // `derailed` once for the whole train.
        val carriages = List(count) { Carriage(CarriageBogey(AbstractBogeyBlock(Vec3.ZERO), false, true), null, 5) }
        Train(carriages, List(count) { 5 }).derailed = derailed
        return carriages.mapIndexed { index, carriage ->
            val entity = CarriageContraptionEntity(level, contraption(mapOf(BlockPos.ZERO to plain), CarriageContraption(Direction.NORTH)), Direction.NORTH, carriage, index)
            // The carriage's entry for this level's dimension holds a weak reference to the
            // entity. Later tests read and replace these entries per dimension.
            carriage.entities[level.dimension()] = carriage.DimensionalCarriageEntity().also { it.entity = WeakReference(entity) }
            level.addFreshEntity(entity)
            entity
        }
    }

    fun carriage(derailed: Boolean = false) = train(1, derailed)[0]

    /**
     * Null while the entity has no shadow ship id. Otherwise the id is looked up among all ships
     * of the entity's own level.
     */
    fun shipOf(entity: AbstractContraptionEntity): Ship? =
        (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`()?.let { entity.level.shipObjectWorld.allShips.getById(it) }

    fun center(ship: Ship) = CreateInteractiveUtil.getChunkClaimCenterPos(ship, level).toBlockPos()

    companion object {
        val plain: BlockState = Block(BlockBehaviour.Properties.of()).defaultBlockState()
    }
}
