package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.Create
import com.simibubi.create.content.trains.entity.Train
import com.simibubi.create.foundation.utility.Pair
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_5321
import net.minecraft.world.phys.Vec3
import kotlin.math.abs

object MixinTrainLogic {
    /**
     * Finds another train of this dimension whose carriages the segment from start to end crosses. Carriages without
     * both rotation anchors, such as derailed carriages run by their ship, are passed over.
     */
    fun findCollidingTrain(level: class_1937, start: class_243, end: class_243, train: Train, dimension: class_5321<class_1937>): Pair<Train, class_243>? {
        for (otherTrain in Create.RAILWAYS.trains.values) {
            if (otherTrain === train) continue
            for (carriage in otherTrain.carriages) {
                val dce = carriage.getDimensionalIfPresent(dimension) ?: continue
                val anchorStart = dce.rotationAnchors.first ?: continue
                val anchorEnd = dce.rotationAnchors.second ?: continue
                val crossing = intersect(start, end, anchorStart, anchorEnd) ?: continue
                return Pair.of<Train, class_243>(otherTrain, crossing)
            }
        }
        return null
    }

    // Where the segments a-b and c-d cross seen from above, when they also meet in height
    private fun intersect(a: class_243, b: class_243, c: class_243, d: class_243): Vec3? {
        val abX = b.x - a.x
        val abZ = b.z - a.z
        val cdX = d.x - c.x
        val cdZ = d.z - c.z
        val denominator = abX * cdZ - abZ * cdX
        if (denominator == 0.0) return null
        val t = ((c.x - a.x) * cdZ - (c.z - a.z) * cdX) / denominator
        val u = ((c.x - a.x) * abZ - (c.z - a.z) * abX) / denominator
        if (t !in 0.0..1.0 || u !in 0.0..1.0) return null
        val crossingY = a.y + (b.y - a.y) * t
        if (abs(crossingY - (c.y + (d.y - c.y) * u)) > 1.5) return null
        return Vec3(a.x + abX * t, crossingY, a.z + abZ * t)
    }
}
