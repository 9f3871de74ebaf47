// Stand-in for Minecraft's player (Mojang names).
package net.minecraft.world.entity.player

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

open class Player(level: Level) : Entity(level) {
    /**
     * Set directly here; Minecraft derives the look angle from the player's rotation.
     */
    var lookAngle: Vec3 = Vec3(0.0, 0.0, 1.0)
}
