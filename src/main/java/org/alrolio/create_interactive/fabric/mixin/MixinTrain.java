/*
 * Replaces Train.findCollidingTrain outright so that collision lookup is done by MixinTrainLogic.
 */
package org.alrolio.create_interactive.fabric.mixin;

import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.foundation.utility.Pair;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.alrolio.create_interactive.mixin_logic.MixinTrainLogic;

@Mixin(Train.class)
public class MixinTrain {

    @Overwrite(
            remap = false
    )
    public Pair<Train, class_243> findCollidingTrain(
            class_1937 level,
            class_243 start,
            class_243 end,
            class_5321<class_1937> dimension
    ) {
        return MixinTrainLogic.INSTANCE.findCollidingTrain(level, start, end, (Train)(Object)this, dimension);
    }


}
