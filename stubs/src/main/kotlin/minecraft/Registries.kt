// Stand-in for Minecraft's registry keys (Mojang names).
package net.minecraft.core.registries

import net.minecraft.class_2378
import net.minecraft.resources.*
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType

object Registries {
    private fun <T> key(name: String) = ResourceKey<class_2378<T>>(ResourceLocation("minecraft", "root"), ResourceLocation("minecraft", name))
    @JvmField val BLOCK = key<Block>("block")
    @JvmField val ITEM = key<Item>("item")
    @JvmField val BLOCK_ENTITY_TYPE = key<BlockEntityType<*>>("block_entity_type")
    @JvmField val CREATIVE_MODE_TAB = key<CreativeModeTab>("creative_mode_tab")
    @JvmField val DIMENSION = key<Level>("dimension")
}
