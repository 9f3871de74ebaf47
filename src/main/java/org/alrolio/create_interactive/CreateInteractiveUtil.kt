/*
 * Links shadow ships to contraption entities and maps world positions to contraption-local ones.
 * There are two maps, one for the client and one for the server, and each maps a ship id to a weak
 * reference to an entity. A lookup yields null when no entry exists or the entity has been
 * collected; isClient picks the map. A ship's blocks sit around the centre of its chunk claim, so
 * subtracting that centre from a world position gives the local position that actors are stored
 * under.
 */
package org.alrolio.create_interactive

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import com.simibubi.create.content.contraptions.Contraption
import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.apache.commons.lang3.tuple.MutablePair
import org.joml.Quaterniondc
import org.joml.Vector3dc
import org.joml.Vector3ic
import org.alrolio.core.api.ships.ServerShip
import org.alrolio.core.api.ships.Ship
import org.alrolio.create_interactive.mixinducks.AbstractContraptionEntityDuck
import org.alrolio.mod.common.dimensionId
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.toBlockPos
import org.alrolio.mod.common.yRange
import java.lang.ref.WeakReference

/**
 * The two directions along an axis, negative first.
 */
fun getDirections(axis: Direction.Axis): List<Direction> =
    listOf(Direction.get(Direction.AxisDirection.NEGATIVE, axis), Direction.get(Direction.AxisDirection.POSITIVE, axis))

object CreateInteractiveUtil {
    // Values are weak, so an entry alone does not keep an entity alive.
    val shipIdToContraptionEntityServer = HashMap<Long, WeakReference<AbstractContraptionEntity>>()
    val shipIdToContraptionEntityClient = HashMap<Long, WeakReference<AbstractContraptionEntity>>()

    data class ContraptionPosRot(val pos: Vector3dc, val rot: Quaterniondc, val scale: Double)

    // The centre is computed within the level's vertical range.
    fun getChunkClaimCenterPos(ship: Ship, level: Level): Vector3ic =
        ship.chunkClaim.getCenterBlockCoordinates(level.yRange)

    fun shipIdToContraptionEntity(isClient: Boolean) =
        if (isClient) shipIdToContraptionEntityClient else shipIdToContraptionEntityServer

    fun getContraptionEntityForShip(shipId: Long, isClient: Boolean): AbstractContraptionEntity? =
        shipIdToContraptionEntity(isClient)[shipId]?.get()

    fun isTrainDerailed(carriageEntity: CarriageContraptionEntity): Boolean = carriageEntity.carriage.train.derailed

    // Returns false in any of three cases: the contraption has no entity, the entity has no shadow
    // ship id, or that id is not among the ships loaded in the entity's level.
    fun doesContraptionHaveShipLoaded(contraption: Contraption): Boolean {
        val entity = contraption.entity ?: return false
        val shipId = (entity as AbstractContraptionEntityDuck).`ci$getShadowShipId`() ?: return false
        return entity.level.shipObjectWorld.loadedShips.getById(shipId) != null
    }

    fun teleportShipToPosRot(posRot: ContraptionPosRot, ship: ServerShip, level: ServerLevel) {
        // Passes position, rotation and scale together with the level's dimension id.
        level.shipObjectWorld.teleportShip(ship, posRot.pos, posRot.rot, posRot.scale, level.dimensionId)
    }

    /**
     * The actor at pos, in the contraption whose shadow ship holds pos.
     */
    fun getActorAtPos(level: Level, pos: BlockPos): MutablePair<StructureBlockInfo, MovementContext>? {
        // Returns null if no ship manages pos, or if that ship has no live entity on this side.
        val ship = level.getShipManagingPos(pos) ?: return null
        val entity = getContraptionEntityForShip(ship.id, level.isClientSide) ?: return null
        // For example, with claim centre C and pos equal to C plus 0,1,0, the actor is looked up
        // at local 0,1,0.
        return entity.contraption.getActorAt(pos.subtract(getChunkClaimCenterPos(ship, level).toBlockPos()))
    }
}
