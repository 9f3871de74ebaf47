import net.fabricmc.loader.impl.Knot
import net.minecraft.class_7923
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import org.alrolio.create_interactive.CreateInteractiveMod
import org.alrolio.create_interactive.GameContent

/**
 * Starts the mod through the loader stand-in, does the host's part for a few steps and prints what the mod did.
 */
fun main() {
    Knot.launch()
    val mod = CreateInteractiveMod.MOD_ID
    println("Blocks: " + class_7923.field_41175.method_10235().filter { it.namespace == mod })
    println("Items: " + class_7923.field_41178.method_10235().filter { it.namespace == mod })
    println("Block entity types: " + class_7923.field_41181.method_10235().filter { it.namespace == mod })
    val tab = class_7923.field_44687.method_10223(CreateInteractiveMod.INTERACTIVE_CREATIVE_TAB.location())!!
    println("Creative tab ${tab.displayName.key}: icon ${class_7923.field_41178.getKey(tab.getIconItem().item)}, ${tab.getDisplayItems().size} items")
    println("Bearing renderer: " + BlockEntityRenderers.providers[GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get()]!!.create(
        net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context()).javaClass.simpleName)
}
