// Stand-in for the ship host's ships: ids, a chunk claim each in a far-away shipyard, transforms and the ship worlds.
package org.alrolio.core.api.ships

import org.alrolio.core.apigame.constraints.VSConstraint
import org.joml.*

class ChunkClaim(val xMiddle: Int, val zMiddle: Int) {
    fun contains(chunkX: Int, chunkZ: Int) = chunkX - xMiddle in -128..127 && chunkZ - zMiddle in -128..127
    fun getCenterBlockCoordinates(yRange: IntRange): Vector3ic = Vector3i(xMiddle * 16 + 7, (yRange.first + yRange.last) / 2, zMiddle * 16 + 7)
}

class ShipTransform(val positionInWorld: Vector3dc, val positionInShip: Vector3dc, val shipToWorldRotation: Quaterniondc, val shipToWorldScaling: Vector3dc) {
    val shipToWorld get() = Matrix4d().translate(positionInWorld).rotate(shipToWorldRotation).scale(shipToWorldScaling).translate(Vector3d(positionInShip).negate())
}

class ActiveChunksSet {
    val chunks = LinkedHashSet<Pair<Int, Int>>()
    fun forEach(action: (Int, Int) -> Unit) = chunks.forEach { action(it.first, it.second) }
}

interface Ship {
    val id: Long
    val chunkClaim: ChunkClaim
    val chunkClaimDimension: String
    val transform: ShipTransform
    val activeChunksSet: ActiveChunksSet
}

class ServerShip(override val id: Long, override val chunkClaim: ChunkClaim, override var chunkClaimDimension: String, override var transform: ShipTransform) : Ship {
    override val activeChunksSet = ActiveChunksSet()
}

class ClientShip(ship: ServerShip) : Ship by ship {
    var renderTransform = ship.transform
}

class QueryableShipData<S : Ship>(private val ships: Map<Long, S>) : Iterable<S> by ships.values {
    fun getById(id: Long) = ships[id]
}

abstract class ShipObjectWorld<S : Ship> {
    abstract val allShips: QueryableShipData<S>
    val loadedShips get() = allShips
}

class ServerShipWorld : ShipObjectWorld<ServerShip>() {
    private val ships = LinkedHashMap<Long, ServerShip>()
    val constraints = LinkedHashMap<Int, VSConstraint>()
    private var nextShipId = 1L
    override val allShips = QueryableShipData(ships)

    fun createNewShipAtBlock(blockPos: Vector3ic, createShipObjectImmediately: Boolean, scaling: Double, dimensionId: String): ServerShip {
        val id = nextShipId++
        val claim = ChunkClaim(100_000 + 256 * id.toInt(), 100_000)
        val inShip = Vector3d(claim.getCenterBlockCoordinates(-64..319)).add(0.5, 0.5, 0.5)
        val transform = ShipTransform(Vector3d(blockPos).add(0.5, 0.5, 0.5), inShip, Quaterniond(), Vector3d(scaling))
        return ServerShip(id, claim, dimensionId, transform).also { ships[id] = it }
    }

    fun teleportShip(ship: ServerShip, position: Vector3dc, rotation: Quaterniondc, scaling: Double, dimensionId: String) {
        ship.chunkClaimDimension = dimensionId
        ship.transform = ShipTransform(Vector3d(position), ship.transform.positionInShip, Quaterniond(rotation), Vector3d(scaling))
    }

    fun deleteShip(ship: ServerShip) {
        ships.remove(ship.id)
    }

    fun createNewConstraint(constraint: VSConstraint): Int? {
        if (ships[constraint.shipId0] == null || ships[constraint.shipId1] == null) return null
        return (constraints.keys.maxOrNull()?.plus(1) ?: 0).also { constraints[it] = constraint }
    }
}

class ClientShipWorld(private val server: ServerShipWorld) : ShipObjectWorld<ClientShip>() {
    private val ships = HashMap<Long, ClientShip>()
    override val allShips get() = QueryableShipData(server.allShips.associate { it.id to ships.getOrPut(it.id) { ClientShip(it) } })
}
