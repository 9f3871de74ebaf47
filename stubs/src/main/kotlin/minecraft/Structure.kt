// Stand-in for Minecraft's structure template block info (SRG and Mojang names).
package net.minecraft.world.level.levelgen.structure.templatesystem

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.block.state.BlockState

class StructureTemplate {
    class StructureBlockInfo(@JvmField val f_74675_: BlockPos, @JvmField val f_74676_: BlockState?, @JvmField val f_74677_: CompoundTag?) {
        val pos get() = f_74675_
        val state get() = f_74676_
        val nbt get() = f_74677_
    }
}
