// Stand-in for Minecraft's block entity renderers and their registry (Mojang names).
package net.minecraft.client.renderer.blockentity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.world.level.block.entity.*

interface BlockEntityRenderer<T : BlockEntity> {
    fun render(be: T, partialTicks: Float, ms: PoseStack, buffer: MultiBufferSource, light: Int, overlay: Int)
}

fun interface BlockEntityRendererProvider<T : BlockEntity> {
    fun create(context: Context): BlockEntityRenderer<T>
    /**
     * Empty here; Minecraft's context hands renderers the dispatchers, model set and font.
     */
    class Context
}

object BlockEntityRenderers {
    val providers = HashMap<BlockEntityType<*>, BlockEntityRendererProvider<*>>()
    @JvmStatic fun <T : BlockEntity> register(type: BlockEntityType<out T>, provider: BlockEntityRendererProvider<T>) { providers[type] = provider }
}
