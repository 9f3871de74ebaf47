// Stand-in for Flywheel's instance dispatcher: the block entity instances of each level.
package com.jozufozu.flywheel.backend.instancing

import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity

class InstanceManager<T> {
    val instances = LinkedHashSet<T>()
    fun remove(obj: T) { instances.remove(obj) }
}

object InstancedRenderDispatcher {
    private val blockEntities = HashMap<Level, InstanceManager<BlockEntity>>()
    @JvmStatic fun getBlockEntities(level: Level) = blockEntities.getOrPut(level) { InstanceManager() }
}
