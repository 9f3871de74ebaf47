/*
 * Sets one block of a contraption by local position. Also reads and clears the collected local
 * positions of changed actors.
 */
package org.alrolio.create_interactive.mixinducks

import net.minecraft.core.BlockPos
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo

interface ContraptionDuck {
    fun `ci$setBlock`(localPos: BlockPos, structureBlockInfo: StructureBlockInfo)

    fun `ci$getChangedActors`(): Set<BlockPos>

    fun `ci$clearChangedActors`()
}
