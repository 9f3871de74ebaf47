// Stand-in for Minecraft's entities: synched data, position, the tick with its out-of-world step, and discarding (Mojang and intermediary names).
package net.minecraft.world.entity

import kotlin.math.floor
import net.minecraft.core.BlockPos
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

open class Entity(var level: Level) {
    var id = nextId++
    val uuid: java.util.UUID = java.util.UUID.randomUUID()
    val entityData = SynchedEntityData()
    var vehicle: Entity? = null
    var isAlive = true
    var position: Vec3 = Vec3.ZERO
    var deltaMovement: Vec3 = Vec3.ZERO

    init { defineSynchedData() }

    protected open fun defineSynchedData() {}
    fun method_37908() = level
    fun blockPosition() = BlockPos(floor(position.x).toInt(), floor(position.y).toInt(), floor(position.z).toInt())
    fun discard() { isAlive = false }
    /**
     * Always -128 here; Minecraft uses 64 below the level's minimum build height.
     */
    open fun tick() { if (position.y < -128) onBelowWorld() }
    protected open fun onBelowWorld() = discard()

    companion object { private var nextId = 1 }
}
