// Stand-in for Minecraft's synched entity data: values by key, copied from a server entity to its client twin.
package net.minecraft.network.syncher

class EntityDataSerializer<T>
object EntityDataSerializers { @JvmField val LONG = EntityDataSerializer<Long>() }
class EntityDataAccessor<T>(val id: Int)

class SynchedEntityData {
    val values = HashMap<Int, Any?>()
    fun <T> define(key: EntityDataAccessor<T>, value: T) { values[key.id] = value }
    @Suppress("UNCHECKED_CAST") fun <T> get(key: EntityDataAccessor<T>) = values[key.id] as T
    fun <T> set(key: EntityDataAccessor<T>, value: T) { values[key.id] = value }
    companion object {
        private var nextId = 0
        /**
         * Ignores owner; Minecraft numbers ids per entity class.
         */
        @JvmStatic fun <T> defineId(owner: Class<*>, serializer: EntityDataSerializer<T>) = EntityDataAccessor<T>(nextId++)
    }
}
