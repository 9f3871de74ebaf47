package org.alrolio.create_interactive.services;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.NotNull;
import org.alrolio.create_interactive.registry.DeferredRegister;

public interface DeferredRegisterBackend {
    @NotNull
    <T> DeferredRegister<T> makeDeferredRegister(@NotNull String modId, @NotNull ResourceKey<Registry<T>> registryKey);
}
