// Stand-in for the ship host's Fabric initializer: it records that it ran.
package org.alrolio.mod.fabric.common

class AlroLioModFabric {
    fun onInitialize() { initialized = true }
    companion object { @JvmStatic var initialized = false }
}
