// Stand-in for Create's registrate: it records that the mod registered it.
package com.simibubi.create.foundation.data

class CreateRegistrate private constructor(val modId: String) {
    var registered = false
    /**
     * Only sets a flag; Create's registrate registers its entries.
     */
    fun register() { registered = true }
    companion object { @JvmStatic fun create(modId: String) = CreateRegistrate(modId) }
}
