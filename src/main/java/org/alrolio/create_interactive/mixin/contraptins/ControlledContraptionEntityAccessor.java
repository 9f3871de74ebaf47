/*
 * Exposes getController of ControlledContraptionEntity through an invoker. Code that casts the
 * entity to this interface can then get its IControlContraption.
 */
package org.alrolio.create_interactive.mixin.contraptins;

import com.simibubi.create.content.contraptions.ControlledContraptionEntity;
import com.simibubi.create.content.contraptions.IControlContraption;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ControlledContraptionEntity.class)
public interface ControlledContraptionEntityAccessor {

    @Invoker(value = "getController", remap = false)
    IControlContraption invokeGetController();

}
