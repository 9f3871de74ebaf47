/*
 * Named handle that pairs a non-null name with a value of type T.
 */
package org.alrolio.create_interactive.registry;

import org.jetbrains.annotations.NotNull;

public interface RegistrySupplier<T> {
    @NotNull
    String getName();

    T get();
}
