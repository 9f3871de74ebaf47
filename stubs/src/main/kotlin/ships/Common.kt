// Stand-in for the ship host's game utilities: the ship world of a level and the ship that manages a position.
package org.alrolio.mod.common

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import org.alrolio.core.api.ships.Ship

val Level.yRange get() = -64..319
val Level.dimensionId get() = dimension().location.toString()
val Level.shipObjectWorld @JvmName("shipObjectWorldOf") get() = shipObjectWorld
fun Level.getShipObjectWorld() = shipObjectWorld

fun Level?.getShipManagingPos(pos: BlockPos): Ship? =
    this?.shipObjectWorld?.allShips?.firstOrNull { it.chunkClaimDimension == dimensionId && it.chunkClaim.contains(pos.x shr 4, pos.z shr 4) }

fun Level?.isBlockInShipyard(pos: BlockPos) = (pos.x shr 4) >= 100_000 - 128
