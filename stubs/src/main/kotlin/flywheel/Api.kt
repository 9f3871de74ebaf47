// Stand-in for Flywheel's instance data: deleted once.
package com.jozufozu.flywheel.api

open class InstanceData {
    var isRemoved = false
    fun delete() { isRemoved = true }
}
