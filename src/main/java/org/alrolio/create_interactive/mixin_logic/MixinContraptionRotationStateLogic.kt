/*
 * Builds a contraption's orientation quaternion from Euler angles in degrees, then adds the
 * rotation state's yaw offset, writing into the caller's dest instead of allocating a new
 * quaternion.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity.ContraptionRotationState
import org.joml.Quaterniond

object MixinContraptionRotationStateLogic {
    internal fun getRotationQuaternion(
        rotState: ContraptionRotationState,
        xRot: Float,
        yRot: Float,
        zRot: Float,
        dest: Quaterniond
    ): Quaterniond {
        // Reset to identity so whatever dest held before cannot leak into the result.
        dest.set(0.0, 0.0, 0.0, 1.0)
        val newRot = dest.rotateZYX(
            Math.toRadians(zRot.toDouble()), Math.toRadians(yRot.toDouble()), Math.toRadians(
                xRot.toDouble()
            )
        )
        // rotateLocalY premultiplies, so the yaw offset applies after the Euler rotation;
        // normalize limits drift.
        newRot.rotateLocalY(Math.toRadians(rotState.yawOffset.toDouble()))
        return newRot.normalize()
    }
}
