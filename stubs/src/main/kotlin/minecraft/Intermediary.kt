// Stand-in for Minecraft's classes under their intermediary names, as Fabric code calls them; the Mojang-named classes extend these.
package net.minecraft

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.BlockPos
import net.minecraft.resources.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.phys.Vec3

/**
 * Any namespace and path are accepted here; Minecraft's resource location throws on characters
 * outside its allowed set.
 */
open class class_2960(val namespace: String, val path: String) {
    fun method_12836() = namespace
    fun method_12832() = path
    override fun equals(other: Any?) = other is class_2960 && other.namespace == namespace && other.path == path
    override fun hashCode() = namespace.hashCode() * 31 + path.hashCode()
    override fun toString() = "$namespace:$path"
}

open class class_5321<out T>(val registry: class_2960, val location: class_2960) {
    fun method_29177() = location
    override fun equals(other: Any?) = other is class_5321<*> && other.registry == registry && other.location == location
    override fun hashCode() = registry.hashCode() * 31 + location.hashCode()
}

open class class_2378<T>(val key: class_5321<class_2378<T>>) {
    val entries = LinkedHashMap<class_2960, T>()
    /**
     * An unknown id gives null, where Minecraft's block and item registries give their air
     * default; getKey likewise gives null, not air.
     */
    fun method_10223(id: class_2960): T? = entries[id]
    fun method_10235(): Set<class_2960> = entries.keys
    fun getKey(value: T): class_2960? = entries.entries.firstOrNull { it.value === value }?.key
    companion object {
        @JvmStatic fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, value: T): T = value.also { registry.entries[id] = it }
        @JvmStatic fun <V, T : V> method_39197(registry: class_2378<V>, key: class_5321<V>, value: T): T = method_10230(registry, key.location, value)
    }
}

object class_7923 {
    private fun <T> registry(name: String) = class_2378<T>(ResourceKey(ResourceLocation("minecraft", "root"), ResourceLocation("minecraft", name)))
    @JvmField val field_41167 = registry<class_2378<*>>("root")
    /**
     * These start empty, unlike Minecraft's, which hold every vanilla entry.
     */
    @JvmField val field_41175 = registry<Block>("block")
    @JvmField val field_41178 = registry<Item>("item")
    @JvmField val field_41181 = registry<BlockEntityType<*>>("block_entity_type")
    @JvmField val field_44687 = registry<CreativeModeTab>("creative_mode_tab")
    init { for (r in listOf(field_41175, field_41178, field_41181, field_44687)) field_41167.entries[r.key.location] = r }
}

open class class_2382(val x: Int, val y: Int, val z: Int) {
    fun m_123341_() = x
    fun m_123342_() = y
    fun m_123343_() = z
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
    override fun equals(other: Any?) = other is class_2382 && other.x == x && other.y == y && other.z == z
    override fun hashCode() = (y + z * 31) * 31 + x
    override fun toString() = "($x, $y, $z)"
}

open class class_243(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double) {
    fun method_1022(other: class_243) = Math.sqrt(method_1028(other.x, other.y, other.z))
    fun method_1028(x: Double, y: Double, z: Double) = (this.x - x).let { it * it } + (this.y - y).let { it * it } + (this.z - z).let { it * it }
}

open class class_1937
abstract class class_3218(dimension: net.minecraft.resources.ResourceKey<Level>) : Level(false, dimension)
open class class_2248
open class class_1921(val name: String) {
    companion object { @JvmStatic fun method_23581(): class_1921 = net.minecraft.client.renderer.RenderType.CUTOUT }
}
open class class_3222(level: net.minecraft.world.level.Level) : Player(level)
open class class_2595(pos: BlockPos, state: net.minecraft.world.level.block.state.BlockState) : BlockEntity(null, pos, state), net.minecraft.world.Container {
    override val items = MutableList(27) { net.minecraft.world.item.ItemStack.EMPTY }
}

open class class_310 {
    @JvmField var field_1687: ClientLevel? = null
    @JvmField var field_1765: class_239? = null
    companion object { @JvmStatic fun method_1551(): class_310 = net.minecraft.client.Minecraft.getInstance() }
}

open class class_239(private val type: class_240, private val location: class_243) {
    fun method_17783() = type
    fun method_17784() = location
    enum class class_240 { field_1333, field_1332, field_1331 }
}
class class_3965(type: class_240, location: class_243, private val pos: BlockPos) : class_239(type, location) {
    fun method_17777() = pos
}
