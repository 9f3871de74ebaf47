/*
 * Platform hook that builds a CreativeModeTab for the given resource location.
 */
package org.alrolio.create_interactive.services;

import kotlin.jvm.functions.Function0;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public interface CreateInteractivePlatformHelper {

    /**
     * The icon is a Kotlin Function0 that yields an ItemStack, not a ready-made stack.
     */
    @NotNull
    CreativeModeTab createCreativeTab(@NotNull ResourceLocation resourceLocation, @NotNull Function0<ItemStack> iconSupplier);
}
