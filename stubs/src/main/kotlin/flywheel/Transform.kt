// Stand-in for Flywheel's transform stack: it applies each step to the pose stack's matrix.
package com.jozufozu.flywheel.util.transform

import com.mojang.blaze3d.vertex.PoseStack
import org.joml.Quaternionf

class TransformStack private constructor(private val ms: PoseStack) {
    fun translate(x: Double, y: Double, z: Double) = apply { ms.pose.translate(x.toFloat(), y.toFloat(), z.toFloat()) }
    fun translateY(y: Double) = translate(0.0, y, 0.0)
    fun scale(factor: Float) = apply { ms.pose.scale(factor) }
    /**
     * Only the pose matrix turns here; Minecraft's pose stack also turns its normal matrix.
     */
    fun multiply(rotation: Quaternionf) = apply { ms.pose.rotate(rotation) }
    fun rotateX(degrees: Double) = apply { ms.pose.rotateX(Math.toRadians(degrees).toFloat()) }
    fun rotateY(degrees: Double) = apply { ms.pose.rotateY(Math.toRadians(degrees).toFloat()) }
    fun rotateZ(degrees: Double) = apply { ms.pose.rotateZ(Math.toRadians(degrees).toFloat()) }
    companion object { @JvmStatic fun cast(ms: PoseStack) = TransformStack(ms) }
}
