/*
 * Mixin accessor that gives write access to the x, y and z fields of class_2382; @Mutable lets the
 * generated setters assign them even if they are final.
 */
package org.alrolio.create_interactive.mixin;

import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2382.class)
public interface Vec3iAccessor {

    @Mutable
    @Accessor(value = "x")
    void setX(int x);

    @Mutable
    @Accessor(value = "y")
    void setY(int y);

    @Mutable
    @Accessor(value = "z")
    void setZ(int z);

}
