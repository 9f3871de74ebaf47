/*
 * Builds a contraption's orientation quaternion from its rotation state, writing into the caller's
 * dest and returning it rather than creating a new quaternion.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.AbstractContraptionEntity
import org.joml.Quaterniond

object MixinCBCContraptionRotationStateLogic {
    /**
     * Builds the rotation of a contraption from its rotation state into dest
     */
    internal fun getRotationQuaternion(rotState: AbstractContraptionEntity.ContraptionRotationState, inverted: Boolean, yawAdjust: Float, pitch: Float, dest: Quaterniond): Quaterniond {
        val yawOffset = rotState.yawOffset
        val newRot = dest.set(0.0, 0.0, 0.0, 1.0)
        // With vertical rotation the yaw is applied as given, then pitch about Z when inverted or
        // about X otherwise; without it only the negated yaw is applied.
        if (rotState.hasVerticalRotation()) {
            newRot.rotateY(Math.toRadians(yawAdjust.toDouble()))
            if (inverted) {
                newRot.rotateZ(Math.toRadians(pitch.toDouble()))
            } else {
                newRot.rotateX(Math.toRadians(pitch.toDouble()))
            }
        } else {
            newRot.rotateY(Math.toRadians(-yawAdjust.toDouble()))
        }
        // The yaw offset goes last and is pre-multiplied in the local frame, after the rotations
        // above.
        newRot.rotateLocalY(Math.toRadians(yawOffset.toDouble()))
        return newRot
    }
}
