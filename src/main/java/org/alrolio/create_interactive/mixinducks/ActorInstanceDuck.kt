/*
 * Reads the list of instance data held by an actor instance.
 */
package org.alrolio.create_interactive.mixinducks

import com.jozufozu.flywheel.api.InstanceData

interface ActorInstanceDuck {
    fun `ci$getInstances`(): List<InstanceData>
}
