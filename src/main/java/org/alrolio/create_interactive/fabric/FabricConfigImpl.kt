package org.alrolio.create_interactive.fabric

/**
 * This is the Fabric side of config setup.
 */
object FabricConfigImpl {
    /**
     * No setting is read anywhere, so there is nothing to register.
     */
    @JvmStatic
    fun register() {}
}
