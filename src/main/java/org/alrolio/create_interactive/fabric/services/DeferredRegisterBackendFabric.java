/*
 * Fabric implementation of DeferredRegisterBackend. Each call makes a new DeferredRegisterImpl
 * with id as its mod id, so entries are registered as soon as they are added rather than on
 * applyAll.
 */
package org.alrolio.create_interactive.fabric.services;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

import org.jetbrains.annotations.NotNull;
import org.alrolio.create_interactive.fabric.DeferredRegisterImpl;
import org.alrolio.create_interactive.registry.DeferredRegister;
import org.alrolio.create_interactive.services.DeferredRegisterBackend;

public class DeferredRegisterBackendFabric implements DeferredRegisterBackend {

    @Override
    public @NotNull <T> DeferredRegister<T> makeDeferredRegister(
            final @NotNull String id,
            final @NotNull class_5321<class_2378<T>> registry
    ) {
        return new DeferredRegisterImpl<>(id, registry);
    }
}
