/*
 * Names the bearing's two partial models under the mod's block model folder; for example,
 * "mechanical_propagator_bearing/cog" becomes
 * create_interactive:block/mechanical_propagator_bearing/cog.
 */
package org.alrolio.create_interactive

import com.jozufozu.flywheel.core.PartialModel
import net.minecraft.resources.ResourceLocation

object CreateInteractivePartialModels {
    val BEARING_TOP_PROPAGATOR = block("mechanical_propagator_bearing/top")
    val BEARING_COG = block("mechanical_propagator_bearing/cog")

    private fun block(path: String) = PartialModel(ResourceLocation(CreateInteractiveMod.MOD_ID, "block/$path"))

    fun init() {}
}
