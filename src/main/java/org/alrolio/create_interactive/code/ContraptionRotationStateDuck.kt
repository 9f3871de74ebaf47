package org.alrolio.create_interactive.code

import org.joml.Quaterniond

/**
 * A contraption rotation state that writes its rotation into the quaternion given.
 */
interface ContraptionRotationStateDuck {
    /**
     * The argument is filled in and returned. Passing the same instance on each call avoids a new
     * allocation.
     */
    fun `ci$getRotation`(quaterniond: Quaterniond): Quaterniond
}
