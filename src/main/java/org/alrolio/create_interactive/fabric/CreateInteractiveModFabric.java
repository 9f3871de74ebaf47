/*
 * Runs the server-side setup in a fixed sequence: the shared AlroLioModFabric setup, the mod's own
 * init, its registrate entries, then the interactive creative tab. It then hooks player joins so
 * each joining player is passed to CreateInteractiveEventsClient, and registers the Fabric config
 * last.
 */
package org.alrolio.create_interactive.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2378;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.alrolio.create_interactive.CreateInteractiveEventsClient;
import org.alrolio.create_interactive.CreateInteractiveMod;
import org.alrolio.mod.fabric.common.AlroLioModFabric;

public class CreateInteractiveModFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        new AlroLioModFabric().onInitialize();
        CreateInteractiveMod.init();
        CreateInteractiveMod.INSTANCE.getREGISTRATE().register();

        // The tab from createCreativeTab is passed to class_2378.method_39197 along with
        // class_7923.field_44687 and the key from getINTERACTIVE_CREATIVE_TAB.
        class_2378.method_39197(
                class_7923.field_44687,
                CreateInteractiveMod.INSTANCE.getINTERACTIVE_CREATIVE_TAB(),
                CreateInteractiveMod.INSTANCE.createCreativeTab()
        );

        // Fabric fires JOIN when a player's connection enters the play state.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            CreateInteractiveEventsClient.INSTANCE.onPlayerJoin(player);
        });

        FabricConfigImpl.register();
    }

}
