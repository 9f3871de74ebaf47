/*
 * Fabric backing for DeferredRegister that registers each entry as soon as register is called. The
 * constructor looks up the target registry once from the given key. register builds the object and
 * registers it under the mod id and the given name. It wraps the object in a supplier that always
 * returns that same instance and records the supplier, so iteration yields every entry in call
 * order.
 */
package org.alrolio.create_interactive.fabric;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.alrolio.create_interactive.registry.DeferredRegister;
import org.alrolio.create_interactive.registry.RegistrySupplier;

public class DeferredRegisterImpl<T> implements DeferredRegister<T> {

    private final String modId;
    private final class_2378<T> registry;
    /**
     * Every supplier returned by register, in call order; it is read only through iterator().
     */
    private final List<RegistrySupplier<T>> everMade = new ArrayList<>();

    public DeferredRegisterImpl(final String modId, final class_5321<class_2378<T>> resourceKey) {
        this.modId = modId;
        // Unchecked cast: the registry found for this key is assumed to hold T.
        this.registry = (class_2378<T>) class_7923.field_41167.method_10223(resourceKey.method_29177());
    }

    @Override
    public @NotNull <I extends T> RegistrySupplier<I> register(final @NotNull String name, final @NotNull Function0<? extends I> builder) {

        // register
        final I result = class_2378.method_10230(this.registry, new class_2960(this.modId, name), builder.invoke());

        // make registry supplier
        var regSup = new RegistrySupplier<I>() {
            @Override
            public @NotNull String getName() {
                return name;
            }

            @Override
            public I get() {
                return result;
            }
        };
        everMade.add((RegistrySupplier<T>) (RegistrySupplier<?>) regSup);
        return regSup;
    }

    @Override
    public void applyAll() {
        // entries are registered immediately in register()
    }

    @Override
    public @NotNull Iterator<RegistrySupplier<T>> iterator() {
        return everMade.iterator();
    }
}
