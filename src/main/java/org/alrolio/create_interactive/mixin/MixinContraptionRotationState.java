/*
 * Implements ContraptionRotationStateDuck on Create's rotation state. It reads the state's three
 * private angle fields through @Shadow and passes them to MixinContraptionRotationStateLogic,
 * along with the state itself and the caller's quaternion. The quaternion the logic returns is
 * handed back.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import org.joml.Quaterniond;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.alrolio.create_interactive.code.ContraptionRotationStateDuck;
import org.alrolio.create_interactive.mixin_logic.MixinContraptionRotationStateLogic;

@Mixin(AbstractContraptionEntity.ContraptionRotationState.class)
public class MixinContraptionRotationState implements ContraptionRotationStateDuck {

    @Shadow(remap = false)
    private float xRotation;

    @Shadow(remap = false)
    private float yRotation;

    @Shadow(remap = false)
    private float zRotation;

    @Override
    public Quaterniond ci$getRotation(Quaterniond quaterniond) {
        return MixinContraptionRotationStateLogic.INSTANCE.getRotationQuaternion$create_interactive(
                (AbstractContraptionEntity.ContraptionRotationState) (Object) this, xRotation, yRotation, zRotation, quaterniond);
    }
}
