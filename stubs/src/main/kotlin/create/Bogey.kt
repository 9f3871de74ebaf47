// Stand-in for Create's bogey block: where its coupling connector sits.
package com.simibubi.create.content.trains.bogey

import net.minecraft.world.phys.Vec3

open class AbstractBogeyBlock(private val connectorAnchorOffset: Vec3) {
    fun getConnectorAnchorOffset(upsideDown: Boolean) = if (upsideDown) connectorAnchorOffset.multiply(1.0, -1.0, 1.0) else connectorAnchorOffset
}
