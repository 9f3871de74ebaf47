// Stand-in for Create's contraptions and contraption entities: blocks, actors and seats, moved by an entity.
package com.simibubi.create.content.contraptions

import com.simibubi.create.content.contraptions.behaviour.MovementContext
import com.simibubi.create.foundation.fluid.CombinedTankWrapper
import com.simibubi.create.foundation.utility.*
import java.util.UUID
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage
import net.minecraft.client.Minecraft
import net.minecraft.core.*
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import net.minecraft.world.phys.Vec3
import org.apache.commons.lang3.tuple.MutablePair

open class Contraption {
    var entity: AbstractContraptionEntity? = null
    val blocks = LinkedHashMap<BlockPos, StructureBlockInfo>()
    val actors = ArrayList<MutablePair<StructureBlockInfo, MovementContext>>()
    val seats = ArrayList<BlockPos>()
    val seatMapping = HashMap<UUID, Int>()
    val storage = MountedStorageManager()

    fun getRenderedBlocks(): Collection<StructureBlockInfo> = blocks.values
    fun getActorAt(localPos: BlockPos) = actors.firstOrNull { it.left.pos == localPos }

    class ContraptionInvWrapper { var parts: List<Storage<ItemVariant>> = emptyList() }
}

class MountedStorageManager {
    val externalStorages: MutableList<Storage<ItemVariant>> = ArrayList()
    val inventory = Contraption.ContraptionInvWrapper()
    val fuelInventory = Contraption.ContraptionInvWrapper()
    val fluidInventory = CombinedTankWrapper()
    fun entityTick(entity: AbstractContraptionEntity) {}
}

object ContraptionHandlerClient {
    @JvmStatic fun getRayInputs(player: Player): Couple<Vec3> {
        // Starts at the feet and caps reach at 5; Create's starts at the eyes and caps by the
        // player's pick range.
        val origin = player.position
        val reach = Minecraft.getInstance().field_1765?.method_17784()?.method_1022(origin)?.coerceAtMost(5.0) ?: 5.0
        return Couple.create(origin, origin.add(player.lookAngle.x * reach, player.lookAngle.y * reach, player.lookAngle.z * reach))
    }
    @JvmStatic fun handleSpecialInteractions(entity: AbstractContraptionEntity, player: Player, localPos: BlockPos, side: Direction) = localPos in entity.contraption.blocks
}

interface IControlContraption { val blockPosition: BlockPos }

open class AbstractContraptionEntity(level: Level, val contraption: Contraption) : Entity(level) {
    init { contraption.entity = this }

    /**
     * Maps the seat without checking whether someone sits there; Create's version first unseats or
     * keeps an occupant and mounts through startRiding.
     */
    fun addSittingPassenger(passenger: Entity, seatIndex: Int) {
        contraption.seatMapping[passenger.uuid] = seatIndex
        passenger.vehicle = this
    }

    override fun defineSynchedData() {}
    override fun tick() {
        ContraptionCollider.collideEntities(this)
        contraption.storage.entityTick(this)
        super.tick()
    }
    fun getAnchorVec() = position.add(0.5, 0.5, 0.5)
    open fun getRotationState() = ContraptionRotationState()

    open class ContraptionRotationState(var xRotation: Float = 0f, var yRotation: Float = 0f, var zRotation: Float = 0f, var secondYRotation: Float = 0f) {
        val yawOffset get() = secondYRotation
        fun hasVerticalRotation() = xRotation != 0f || zRotation != 0f
    }
}

open class ControlledContraptionEntity(level: Level, contraption: Contraption, val rotationAxis: Direction.Axis) : AbstractContraptionEntity(level, contraption) {
    var controllerPos: BlockPos = BlockPos.ZERO
    var angle = 0f
    protected open fun getController() = level.getBlockEntity(controllerPos) as? IControlContraption
    override fun getRotationState() = when (rotationAxis) {
        Direction.Axis.X -> ContraptionRotationState(xRotation = angle)
        Direction.Axis.Y -> ContraptionRotationState(yRotation = angle)
        Direction.Axis.Z -> ContraptionRotationState(zRotation = angle)
    }
}

object ContraptionCollider {
    val collided = ArrayList<AbstractContraptionEntity>()
    /**
     * Only records the entity; Create's collider pushes entities that touch the contraption.
     */
    @JvmStatic fun collideEntities(contraptionEntity: AbstractContraptionEntity) { collided += contraptionEntity }
}

open class OrientedContraptionEntity(level: Level, contraption: Contraption, val initialOrientation: Direction) : AbstractContraptionEntity(level, contraption) {
    @JvmField var yaw = 0f
    @JvmField var pitch = 0f
    /**
     * Uses yaw only and ignores pitch; Create's puts pitch on Z and may split yaw into
     * secondYRotation.
     */
    override fun getRotationState() = ContraptionRotationState(yRotation = yaw)
    fun getViewXRot(partialTicks: Float) = pitch
    fun getViewYRot(partialTicks: Float) = yaw
    fun applyRotation(localPos: Vec3, partialTicks: Float) = VecHelper.rotate(localPos, yaw.toDouble(), Direction.Axis.Y)
    fun reverseRotation(localPos: Vec3, partialTicks: Float) = VecHelper.rotate(localPos, -yaw.toDouble(), Direction.Axis.Y)
}
