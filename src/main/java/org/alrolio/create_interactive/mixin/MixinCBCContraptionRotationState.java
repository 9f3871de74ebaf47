/*
 * Adds a rotation getter to CBCContraptionRotationState so other code can call it through
 * ContraptionRotationStateDuck. The getter reads the shadowed entity and yaw, and passes the
 * quaternion work to a shared logic object.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.Direction;

import org.joml.Quaterniond;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.alrolio.create_interactive.code.ContraptionRotationStateDuck;
import org.alrolio.create_interactive.mixin_logic.MixinCBCContraptionRotationStateLogic;

import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.CBCContraptionRotationState;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

@Mixin(CBCContraptionRotationState.class)
public class MixinCBCContraptionRotationState implements ContraptionRotationStateDuck {

    @Shadow
    @Final
    private PitchOrientedContraptionEntity entity;

    @Shadow
    private float yaw;

    @Override
    public Quaterniond ci$getRotation(Quaterniond quaterniond) {
        // Inverted is true only when the initial orientation's m_122434_ axis is X. The cast
        // throws ClassCastException if the contraption is not an AbstractMountedCannonContraption.
        boolean inverted = ((AbstractMountedCannonContraption) entity.getContraption()).initialOrientation()
                .m_122434_() == Direction.Axis.X;
        // When inverted, yaw is turned half a turn, so a yaw of 30 becomes 210 before the
        // quaternion is built. The Object cast is needed because this mixin class is not
        // statically a ContraptionRotationState.
        return MixinCBCContraptionRotationStateLogic.INSTANCE.getRotationQuaternion$create_interactive((AbstractContraptionEntity.ContraptionRotationState) (Object) this, inverted,
                yaw + (inverted ? 180.0F : 0.0F), entity.pitch, quaterniond);
    }
}
