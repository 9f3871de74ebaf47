// Stand-in for Minecraft's block states, state definitions and block behaviour properties (Mojang names).
package net.minecraft.world.level.block.state

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.properties.Property

data class BlockState(val block: Block, val values: Map<Property<*>, Comparable<*>>) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> getValue(property: Property<T>): T = requireNotNull(values[property]) { "No ${property.name} on $block" } as T
    fun <T : Comparable<T>, V : T> setValue(property: Property<T>, value: V): BlockState {
        // Only presence is checked; Minecraft also throws for a value outside the property's
        // possible values.
        require(property in values) { "No ${property.name} on $block" }
        return copy(values = values + (property to value))
    }
    fun <T : Comparable<T>> m_61143_(property: Property<T>) = getValue(property)
    fun <T : Comparable<T>, V : T> m_61124_(property: Property<T>, value: V) = setValue(property, value)
    fun m_60734_() = block
    fun `is`(block: Block) = this.block === block
}

class StateDefinition<O, S> {
    class Builder<O, S> {
        val properties = ArrayList<Property<*>>()
        fun m_61104_(vararg added: Property<*>) = apply { properties += added }
    }
}

class BlockBehaviour {
    class Properties { companion object { @JvmStatic fun of() = Properties() } }
}
