// Stand-in for Create's trains: trains, bogeys, carriage entities and their synced data.
package com.simibubi.create.content.trains.entity

import com.simibubi.create.content.contraptions.*
import com.simibubi.create.content.trains.bogey.AbstractBogeyBlock
import com.jozufozu.flywheel.util.transform.TransformStack
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.content.trains.graph.*
import net.minecraft.world.entity.Entity
import com.simibubi.create.foundation.utility.*
import com.simibubi.create.foundation.utility.animation.LerpedFloat
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_5321
import net.minecraft.core.*
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class Train(val carriages: List<Carriage>, val carriageSpacing: List<Int>) {
    var derailed = false
    init { carriages.forEach { it.train = this } }
    /**
     * Always null here; Create's checks other trains' carriages along the segment.
     */
    fun findCollidingTrain(level: class_1937, start: class_243, end: class_243, dimension: class_5321<class_1937>): Pair<Train, class_243>? = null
}

class CarriageBogey(val type: AbstractBogeyBlock, val isUpsideDown: Boolean, private val isLeading: Boolean) {
    lateinit var carriage: Carriage
    val pitch = LerpedFloat()
    val yaw = LerpedFloat()
    val couplingAnchors = Couple<Vec3?>(null, null)
    /**
     * Stores the carriage entity's position for either end; Create's derives it from the bogey's
     * position, rotation and connector offset.
     */
    fun updateCouplingAnchor(bogeySpacing: Int, partialTicks: Float, leading: Boolean) = couplingAnchors.set(leading, carriage.anyAvailableEntity().position)
}

object CarriageContraptionEntityRenderer {
    @JvmStatic fun translateBogey(ms: PoseStack, bogey: CarriageBogey, bogeySpacing: Int, partialTicks: Float) {
        // Only turns by yaw; Create's also moves by the bogey spacing and tilts by pitch.
        TransformStack.cast(ms).rotateY(bogey.yaw.getValue(partialTicks).toDouble())
    }
}

object CarriageEntityHandler {
    val handled = ArrayList<Entity>()
    @JvmStatic fun onEntityEnterSection(entity: Entity) { handled += entity }
    @JvmStatic fun validateCarriageEntity(entity: CarriageContraptionEntity) { handled += entity }
}

open class CarriageContraptionEntity(level: Level, contraption: Contraption, initialOrientation: Direction, @JvmField var carriage: Carriage, val carriageIndex: Int) :
    OrientedContraptionEntity(level, contraption, initialOrientation) {
    fun getCarriage() = carriage
    override fun tick() = super.tick()
}

class CarriageSyncData {
    private var fallbackLocations: Pair<Vec3, Couple<Vec3>>? = null
    private var dirty = false
    fun setDirty(dirty: Boolean) { this.dirty = dirty }
    fun isDirty() = dirty
    fun getFallbackLocations() = fallbackLocations
    fun updateFallbackLocations(dce: Carriage.DimensionalCarriageEntity) {
        fallbackLocations = Pair.of(dce.positionAnchor, Couple.create(dce.rotationAnchors.first!!, dce.rotationAnchors.second!!))
    }
    fun getDistanceTo(graph: TrackGraph, node: TrackNode) = graph.getConnectionsFrom(node)!!.size
}

class CarriageContraption(val assemblyDirection: Direction) : Contraption() {
    val conductorSeats = HashMap<BlockPos, Couple<Boolean>>()
}
