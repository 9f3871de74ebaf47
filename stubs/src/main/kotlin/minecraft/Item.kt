// Stand-in for Minecraft's items, item stacks and creative tabs (Mojang names).
package net.minecraft.world.item

import java.util.function.Supplier
import net.minecraft.network.chat.Component
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block

open class Item(properties: Properties) : ItemLike {
    class Properties
    override fun asItem() = this
    companion object {
        @JvmField val BY_BLOCK = HashMap<Block, Item>()
        @JvmField val AIR = Item(Properties())
    }
}
class BlockItem(val block: Block, properties: Properties) : Item(properties) {
    init { BY_BLOCK[block] = this }
    /**
     * Only sets the block; Minecraft's also checks placement, uses up the item and returns an
     * interaction result.
     */
    fun place(context: BlockPlaceContext) = block.m_5573_(context)?.let { context.level.setBlock(context.clickedPos, it) } ?: false
}
class ItemStack(like: ItemLike) {
    val item = like.asItem()
    companion object { @JvmField val EMPTY = ItemStack(Item.AIR) }
}
class CreativeModeTab(val displayName: Component, private val icon: Supplier<ItemStack>, private val displayItems: Supplier<List<ItemStack>>) {
    fun getIconItem() = icon.get()
    fun getDisplayItems() = displayItems.get()
}
