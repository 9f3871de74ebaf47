package org.alrolio.create_interactive.mixin_logic

import com.simibubi.create.content.trains.entity.CarriageContraptionEntity
import net.minecraft.world.entity.Entity
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

object MixinCarriageEntityHandlerLogic {

    /**
     * Cancels section enter handling for carriage contraption entities
     */
    fun preOnEntityEnterSection(entity: Entity, ci: CallbackInfo) {
        // Other entity types keep the normal section handling.
        if (entity !is CarriageContraptionEntity) return
        ci.cancel()
    }

    /**
     * Cancels validation of carriage entities that are still alive
     */
    fun preValidateCarriageEntity(entity: CarriageContraptionEntity, ci: CallbackInfo) {
        // Dead entities still go through validation; only live ones skip it.
        if (!entity.isAlive) return
        ci.cancel()
    }
}
