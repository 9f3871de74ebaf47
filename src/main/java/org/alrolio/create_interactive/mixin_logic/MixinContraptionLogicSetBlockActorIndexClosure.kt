/*
 * Predicate over a structure block info and movement context pair that matches when the pair's
 * left info has the same f_74675_ value as the captured info.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.contraptions.behaviour.MovementContext
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo
import org.apache.commons.lang3.tuple.MutablePair

internal class MixinContraptionLogicSetBlockActorIndexClosure(
    private val structureBlockInfo: StructureBlockInfo
) : (MutablePair<StructureBlockInfo, MovementContext>) -> Boolean {
    /**
     * Kotlin's == calls equals here, so this is a value comparison, not an identity check.
     */
    override operator fun invoke(next: MutablePair<StructureBlockInfo, MovementContext>): Boolean = next.left.f_74675_ == structureBlockInfo.f_74675_
}
