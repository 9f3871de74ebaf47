package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.Create
import com.simibubi.create.content.trains.entity.Train
import com.simibubi.create.foundation.utility.Pair
import net.minecraft.class_1937
import net.minecraft.class_243
import net.minecraft.class_5321
import net.minecraft.world.phys.Vec3
import org.joml.Intersectiond
import org.joml.Vector3d

object MixinTrainLogic {
    /**
     * Finds another train of this dimension whose carriages the path from start to end comes within half a block of.
     * Carriages without both rotation anchors, such as derailed carriages run by their ship, are passed over.
     */
    fun findCollidingTrain(level: class_1937, start: class_243, end: class_243, train: Train, dimension: class_5321<class_1937>): Pair<Train, class_243>? {
        // Trains are tried in map order and the first match is returned, not the nearest.
        for (otherTrain in Create.RAILWAYS.trains.values) {
            if (otherTrain === train) continue
            for (carriage in otherTrain.carriages) {
                // Carriages with no presence in this dimension are skipped.
                val dce = carriage.getDimensionalIfPresent(dimension) ?: continue
                val anchorStart = dce.rotationAnchors.first ?: continue
                val anchorEnd = dce.rotationAnchors.second ?: continue
                val approach = approach(start, end, anchorStart, anchorEnd) ?: continue
                // The point returned lies on this train's path, not on the other carriage.
                return Pair.of<Train, class_243>(otherTrain, approach)
            }
        }
        return null
    }

    // The point of the path a-b at its nearest approach to the carriage's segment c-d in three dimensions, parallel and
    // collinear segments included, where the two come within half a block
    private fun approach(a: class_243, b: class_243, c: class_243, d: class_243): Vec3? {
        val onPath = Vector3d()
        val distanceSquared = Intersectiond.findClosestPointsLineSegments(a.x, a.y, a.z, b.x, b.y, b.z, c.x, c.y, c.z, d.x, d.y, d.z, onPath, Vector3d())
        // 0.25 is half a block squared (0.5 × 0.5). Example: a path passing 0.4 blocks from the
        // carriage gives 0.16 and matches; at 0.6 it gives 0.36 and does not.
        return if (distanceSquared > 0.25) null else Vec3(onPath.x, onPath.y, onPath.z)
    }
}
