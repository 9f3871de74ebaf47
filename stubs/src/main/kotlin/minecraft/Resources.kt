// Stand-in for Minecraft's resource locations, registry keys and the registries' keys (Mojang names).
package net.minecraft.resources

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321

class ResourceLocation(namespace: String, path: String) : class_2960(namespace, path)

class ResourceKey<out T>(registry: class_2960, location: class_2960) : class_5321<T>(registry, location) {
    fun location() = ResourceLocation(location.namespace, location.path)
    companion object {
        @JvmStatic fun <T> create(registryKey: class_5321<class_2378<T>>, location: class_2960) = ResourceKey<T>(registryKey.location, location)
    }
}
