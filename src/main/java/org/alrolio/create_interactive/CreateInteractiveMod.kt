/*
 * Holds the mod id and the shared registration handles, and provides the setup entry points. init
 * registers everything in GameContent. initClient binds the bearing's renderer and loads the
 * partial models. The creative tab is built by a platform helper found through ServiceLoader, and
 * its icon is the bearing item.
 */
package org.alrolio.create_interactive

import com.simibubi.create.foundation.data.CreateRegistrate
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.ItemStack
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingRenderer
import org.alrolio.create_interactive.services.CreateInteractivePlatformHelper
import java.util.ServiceLoader

object CreateInteractiveMod {
    const val MOD_ID = "create_interactive"

    val REGISTRATE: CreateRegistrate = CreateRegistrate.create(MOD_ID)

    val INTERACTIVE_CREATIVE_TAB: ResourceKey<CreativeModeTab> =
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation(MOD_ID, "interactive"))

    /**
     * findFirst().get() throws NoSuchElementException if no implementation is found, at the first
     * use of this object.
     */
    private val platformHelper = ServiceLoader.load(CreateInteractivePlatformHelper::class.java).findFirst().get()

    fun createCreativeTab(): CreativeModeTab = platformHelper.createCreativeTab(INTERACTIVE_CREATIVE_TAB.location()) {
        ItemStack(GameContent.MECHANICAL_PROPAGATOR_BEARING.get())
    }

    @JvmStatic
    fun init() {
        GameContent.register()
    }

    @JvmStatic
    fun initClient() {
        BlockEntityRenderers.register(GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get(), ::MechanicalPropagatorBearingRenderer)
        // The empty init only forces the models object to be created, which makes its model fields
        // at this point.
        CreateInteractivePartialModels.init()
    }
}
