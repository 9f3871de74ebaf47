/*
 * Checks what mod start-up leaves behind. The common start registers four blocks with block items,
 * the bearing block entity type and a tab, and sets the init flags. The client start registers the
 * bearing renderer and cutout layers. A player join clears the client links. The last test pins
 * how TrackNodeLocation stores coordinates.
 */
package org.alrolio.create_interactive

import com.simibubi.create.content.trains.graph.TrackNodeLocation
import java.lang.ref.WeakReference
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.BlockItem
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingRenderer
import org.alrolio.mod.fabric.common.AlroLioModFabric
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class StartTest {
    private val world = TestWorld()
    private fun id(path: String) = ResourceLocation(CreateInteractiveMod.MOD_ID, path)

    @Test
    fun commonStartRegistersContentTabHostAndRegistrate() {
        val names = listOf("mechanical_propagator_bearing", "propagating_axis", "interact_me", "interact_me_not")
        // Each name is looked up as an item in `class_7923.field_41178` and as a block in
        // `class_7923.field_41175`. Each item's block must be the block with the same name.
        val items = names.map { class_7923.field_41178.method_10223(id(it)) as BlockItem }
        assertEquals(names.map { class_7923.field_41175.method_10223(id(it)) }, items.map { it.block })
        assertSame(GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get(), class_7923.field_41181.method_10223(id("mechanical_propagator_bearing")))
        val tab = class_7923.field_44687.method_10223(id("interactive"))!!
        // The bearing item is the tab icon, and the display list holds the four items in the order
        // of `names`.
        assertSame(items[0], tab.getIconItem().item)
        assertEquals(items, tab.getDisplayItems().map { it.item })
        assertTrue(AlroLioModFabric.initialized)
        assertTrue(CreateInteractiveMod.REGISTRATE.registered)
    }

    @Test
    fun clientStartRegistersRendererAndCutoutLayer() {
        val provider = BlockEntityRenderers.providers[GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()]!!
        assertTrue(provider.create(BlockEntityRendererProvider.Context()) is MechanicalPropagatorBearingRenderer<*>)
        assertSame(RenderType.CUTOUT, BlockRenderLayerMap.layers[GameContent.INTERACT_ME.get()])
        assertSame(RenderType.CUTOUT, BlockRenderLayerMap.layers[GameContent.INTERACT_ME_NOT.get()])
    }

    @Test
    fun playerJoinClearsClientLinks() {
        // Adds an entry under ship id 1 with a null referent. The join through `world.server` must
        // empty the whole client map.
        CreateInteractiveUtil.shipIdToContraptionEntityClient[1L] = WeakReference(null)
        world.server.join(class_3222(world.level))
        assertTrue(CreateInteractiveUtil.shipIdToContraptionEntityClient.isEmpty())
    }

    @Test
    fun trackNodeLocationsHoldDoubledRoundedCoordinates() {
        // Each coordinate is doubled and then rounded. 1.0, 64.5 and -3.0 become 2, 129 and -6.
        // 10.25 doubles to 20.5 and is stored as 21, so halves round up here.
        assertEquals(listOf(2, 129, -6), TrackNodeLocation(1.0, 64.5, -3.0).let { listOf(it.x, it.y, it.z) })
        assertEquals(listOf(21, 140, 11), TrackNodeLocation(10.25, 70.0, 5.5).let { listOf(it.x, it.y, it.z) })
    }
}
