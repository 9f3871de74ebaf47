// Stand-in for Minecraft's entities and players (Mojang and intermediary names).
package net.minecraft.world.entity

import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

open class Entity(var level: Level) {
    val uuid: java.util.UUID = java.util.UUID.randomUUID()
    var vehicle: Entity? = null
    var isAlive = true
    var position: Vec3 = Vec3.ZERO
    fun method_37908() = level
    fun discard() { isAlive = false }
    open fun tick() {}
}
