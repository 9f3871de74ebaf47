/*
 * Stateless singleton function that ignores the given block position and always answers with a
 * couple of two false values.
 */
package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.foundation.utility.Couple
import net.minecraft.core.BlockPos

internal object MixinContraptionLogicSetBlockRemovedControlsClosure : (BlockPos) -> Couple<Boolean> {
    override fun invoke(it: BlockPos): Couple<Boolean> = Couple.create(false, false)
}
