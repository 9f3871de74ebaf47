/*
 * Overwrites a freshly built track node location's integer coordinates through Vec3iAccessor,
 * storing each double input times two, rounded.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.trains.graph.TrackNodeLocation
import org.alrolio.create_interactive.mixin.Vec3iAccessor
import kotlin.math.roundToInt

object MixinTrackNodeLocationLogic {
    internal fun postInit(
        trackLocation: TrackNodeLocation, x: Double, y: Double, z: Double
    ) {
        // Turn block position from 1.0 grid to 0.5 grid

        val newX = (x * 2).roundToInt()
        // roundToInt rounds ties toward positive infinity, so y = 1.25 doubles to 2.5 and stores
        // 3, while -1.25 stores -2.
        val newY = (y * 2).roundToInt()
        val newZ = (z * 2).roundToInt()
        (trackLocation as Vec3iAccessor).setX(newX)
        (trackLocation as Vec3iAccessor).setY(newY)
        (trackLocation as Vec3iAccessor).setZ(newZ)
    }
}
