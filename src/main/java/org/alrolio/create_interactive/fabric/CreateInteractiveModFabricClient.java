/*
 * Client-side setup: runs the mod's client init, then assigns the INTERACT_ME and INTERACT_ME_NOT
 * blocks to a single render layer.
 */
package org.alrolio.create_interactive.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

import org.alrolio.create_interactive.CreateInteractiveMod;
import org.alrolio.create_interactive.GameContent;

public class CreateInteractiveModFabricClient implements ClientModInitializer {
    /**
     * Fabric calls this only on the client, so these render layer settings never run on a
     * dedicated server.
     */
    @Override
    public void onInitializeClient() {
        CreateInteractiveMod.initClient();
        // Both blocks go on the layer from class_1921.method_23581().
        BlockRenderLayerMap.INSTANCE.putBlocks(
                class_1921.method_23581(),
                GameContent.INTERACT_ME.get(),
                GameContent.INTERACT_ME_NOT.get()
        );
    }
}
