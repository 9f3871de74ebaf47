/*
 * Declares a register that maps names to builders, hands out suppliers and can be iterated over
 * them, with applyAll to apply the registrations. create gets the implementation from a backend.
 */
package org.alrolio.create_interactive.registry

import net.minecraft.class_2378
import net.minecraft.class_5321
import org.alrolio.create_interactive.services.DeferredRegisterBackend
import java.util.ServiceLoader

interface DeferredRegister<T> : Iterable<RegistrySupplier<T>> {
    fun <I : T> register(name: String, builder: () -> I): RegistrySupplier<I>

    fun applyAll()

    companion object {
        // Loaded once with the companion. With no DeferredRegisterBackend provider,
        // findFirst().get() throws NoSuchElementException.
        private val backend = ServiceLoader.load(DeferredRegisterBackend::class.java).findFirst().get()

        fun <T> create(modId: String, registryKey: class_5321<class_2378<T>>): DeferredRegister<T> =
            backend.makeDeferredRegister(modId, registryKey)
    }
}
