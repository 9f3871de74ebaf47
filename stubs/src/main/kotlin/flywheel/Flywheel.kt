// Stand-in for Flywheel: whether instancing is on, the block entity instances of a level, partial models and transform stacks.
package com.jozufozu.flywheel.backend

import net.minecraft.world.level.Level

object Backend {
    var instancing = false
    @JvmStatic fun canUseInstancing(level: Level?) = instancing
    @JvmStatic fun isOn() = instancing
}
