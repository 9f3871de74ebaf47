// Stand-in for Minecraft's container: a list of item stacks.
package net.minecraft.world

import net.minecraft.world.item.ItemStack

interface Container { val items: MutableList<ItemStack> }
