// Stand-in for Fabric Loader: a Java agent that weaves the mod's mixins with the real Mixin and calls its entry points once.
package net.fabricmc.loader.impl

import com.google.gson.*
import com.llamalad7.mixinextras.MixinExtrasBootstrap
import java.io.InputStreamReader
import java.lang.instrument.*
import java.security.ProtectionDomain
import net.fabricmc.api.*
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.transformer.*
import org.spongepowered.asm.service.*

class KnotMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService {
    private val loader get() = ClassLoader.getSystemClassLoader()
    private val properties = HashMap<String, Any?>()
    private class Key(val name: String) : IPropertyKey

    override fun getName() = "Knot"
    override fun isValid() = true
    override fun getServiceClassName(): String = javaClass.name
    override fun bootstrap() {}
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault")
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = loader.getResourceAsStream(name)
    override fun offer(internal: IMixinInternal) {
        if (internal is IMixinTransformerFactory) transformerFactory = internal
        super.offer(internal)
    }

    @Deprecated("Deprecated in Java") override fun getClassPath() = emptyArray<java.net.URL>()
    override fun findClass(name: String): Class<*> = Class.forName(name, true, loader)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int): ClassNode {
        val bytes = loader.getResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readBytes() } ?: throw ClassNotFoundException(name)
        return ClassNode().also { ClassReader(bytes).accept(it, readerFlags) }
    }

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST") override fun <T> getProperty(key: IPropertyKey) = properties[(key as Key).name] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { properties[(key as Key).name] = value }
    @Suppress("UNCHECKED_CAST") override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = (properties[(key as Key).name] ?: defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String?) = properties[(key as Key).name]?.toString() ?: defaultValue

    companion object { var transformerFactory: IMixinTransformerFactory? = null }
}

object Knot {
    private val modJson: JsonObject by lazy {
        InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json")!!).use { JsonParser().parse(it).asJsonObject }
    }
    private var launched = false

    /**
     * Runs as a Java agent that weaves classes from every non-bootstrap loader; Fabric Loader
     * applies mixins inside its own Knot class loader instead.
     */
    @JvmStatic fun premain(args: String?, instrumentation: Instrumentation) {
        MixinBootstrap.init()
        // Each entry is read as a name; fabric.mod.json also allows objects with a config and an
        // environment, which this cannot read.
        modJson.getAsJsonArray("mixins").forEach { Mixins.addConfiguration(it.asString) }
        val transformer: IMixinTransformer = KnotMixinService.transformerFactory!!.createTransformer()
        MixinExtrasBootstrap.init()
        // Always CLIENT here; Fabric Loader takes the side from the launch environment.
        MixinEnvironment.getDefaultEnvironment().side = MixinEnvironment.Side.CLIENT
        val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java).apply { isAccessible = true }
        gotoPhase(null, MixinEnvironment.Phase.INIT)
        gotoPhase(null, MixinEnvironment.Phase.DEFAULT)
        instrumentation.addTransformer(object : ClassFileTransformer {
            override fun transform(loader: ClassLoader?, className: String, classBeingRedefined: Class<*>?, domain: ProtectionDomain?, bytes: ByteArray): ByteArray? =
                if (loader == null) null else transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes)
        })
    }

    @JvmStatic fun launch() {
        if (launched) return
        launched = true
        val entrypoints = modJson.getAsJsonObject("entrypoints")
        // Entries must be class names built by a no-argument constructor; Fabric Loader also takes
        // method and field references and language adapters.
        fun each(kind: String, call: (Any) -> Unit) = entrypoints.getAsJsonArray(kind)?.forEach { call(Class.forName(it.asString).getDeclaredConstructor().newInstance()) }
        each("preLaunch") { (it as PreLaunchEntrypoint).onPreLaunch() }
        each("main") { (it as ModInitializer).onInitialize() }
        each("client") { (it as ClientModInitializer).onInitializeClient() }
    }
}
