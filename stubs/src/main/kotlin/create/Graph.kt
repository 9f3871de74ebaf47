// Stand-in for Create's track graph: nodes at locations and the edges between them.
package com.simibubi.create.content.trains.graph

import net.minecraft.class_2382

/**
 * Each coordinate is truncated here, unlike Create, which stores twice each value, rounded.
 */
class TrackNodeLocation(x: Double, y: Double, z: Double) : class_2382(x.toInt(), y.toInt(), z.toInt())
class TrackNode(val location: TrackNodeLocation)
class TrackEdge(val node1: TrackNode, val node2: TrackNode)

class TrackGraph {
    val connectionsByNode = HashMap<TrackNode, MutableMap<TrackNode, TrackEdge>>()
    fun getConnectionsFrom(node: TrackNode?): Map<TrackNode, TrackEdge>? = connectionsByNode[node]
}
