// Stand-in for Minecraft's rendering: render types, buffers that record what they are asked to draw, pose stacks and block entity renderers.
package net.minecraft.client.renderer

import net.minecraft.class_1921

class RenderType(name: String) : class_1921(name) {
    companion object {
        @JvmField val SOLID = RenderType("solid")
        @JvmField val CUTOUT = RenderType("cutout")
        @JvmStatic fun m_110451_() = SOLID
    }
}

fun interface MultiBufferSource { fun m_6299_(type: RenderType): com.mojang.blaze3d.vertex.VertexConsumer }
