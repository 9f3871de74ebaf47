/*
 * Exposes CarriageBogey's isLeading field as a getter to code that casts a bogey to this
 * interface.
 */
package org.alrolio.create_interactive.mixin;

import com.simibubi.create.content.trains.entity.CarriageBogey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CarriageBogey.class)
public interface CarriageBogeyAccessor {

    @Accessor(value = "isLeading", remap = false)
    boolean isLeading();

}
