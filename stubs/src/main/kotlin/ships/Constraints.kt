// Stand-in for the ship host's constraints between two ships.
package org.alrolio.core.apigame.constraints

import org.joml.Vector3dc

interface VSConstraint {
    val shipId0: Long
    val shipId1: Long
}

class VSAttachmentConstraint(
    override val shipId0: Long, override val shipId1: Long, val compliance: Double,
    val localPos0: Vector3dc, val localPos1: Vector3dc, val maxForce: Double, val fixedDistance: Double
) : VSConstraint
