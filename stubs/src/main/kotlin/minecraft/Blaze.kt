// Stand-in for Minecraft's pose stack and vertex consumer: they record what they are asked to draw.
package com.mojang.blaze3d.vertex

import org.joml.Matrix4f

class PoseStack { val pose = Matrix4f() }
class VertexConsumer { val drawn = ArrayList<Any>() }
