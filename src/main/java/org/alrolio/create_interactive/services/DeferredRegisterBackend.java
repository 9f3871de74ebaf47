/*
 * Factory interface whose implementations create a DeferredRegister of element type T from a mod
 * id and a class_5321 registry key.
 */
package org.alrolio.create_interactive.services;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

import org.jetbrains.annotations.NotNull;
import org.alrolio.create_interactive.registry.DeferredRegister;

public interface DeferredRegisterBackend {
    @NotNull
    <T> DeferredRegister<T> makeDeferredRegister(@NotNull String modId, @NotNull class_5321<class_2378<T>> registryKey);
}
