// Stand-in for the ship host's conversions between Minecraft and JOML types.
package org.alrolio.mod.common.util

import net.minecraft.class_2382
import net.minecraft.class_243
import net.minecraft.core.BlockPos
import net.minecraft.world.phys.Vec3
import org.joml.*

fun class_243.toJOML() = Vector3d(x, y, z)
fun class_2382.toJOMLD() = Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
fun Vector3dc.toMinecraft() = Vec3(x(), y(), z())
fun Quaterniondc.toMinecraft() = Quaternionf(x(), y(), z(), w())
fun Vector3ic.toBlockPos() = BlockPos(x(), y(), z())
