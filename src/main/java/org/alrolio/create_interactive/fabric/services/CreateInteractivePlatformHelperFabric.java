/*
 * Creative tab factory for Fabric. The title is a translatable key built from the id, and the icon
 * supplier is adapted by method reference. The contents are found by scanning
 * class_7923.field_41178 for ids that share the tab id's method_12836 value, making one ItemStack
 * per match.
 */
package org.alrolio.create_interactive.fabric.services;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.alrolio.create_interactive.services.CreateInteractivePlatformHelper;

/**
 * Builds creative tabs: the icon given, a title from the tab's id, and every item registered under the id's
 * namespace.
 */
public class CreateInteractivePlatformHelperFabric implements CreateInteractivePlatformHelper {

    @Override
    public @NotNull CreativeModeTab createCreativeTab(@NotNull ResourceLocation resourceLocation, @NotNull Function0<ItemStack> iconSupplier) {
        return new CreativeModeTab(
                Component.translatable("itemGroup." + resourceLocation.method_12836() + "." + resourceLocation.method_12832()),
                iconSupplier::invoke,
                () -> {
                    List<ItemStack> items = new ArrayList<>();
                    for (class_2960 id : class_7923.field_41178.method_10235()) {
                        if (id.method_12836().equals(resourceLocation.method_12836())) {
                            items.add(new ItemStack(class_7923.field_41178.method_10223(id)));
                        }
                    }
                    return items;
                }
        );
    }
}
