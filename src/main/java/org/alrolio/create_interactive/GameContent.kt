/*
 * Declares the mod's blocks and the bearing's block entity type as deferred entries, adds a block
 * item for each declared block, and writes all of them into the registries when register is
 * called. Entries are built by suppliers. The block entity type's supplier reads the bearing
 * block, and its factory reads the type's own supplier. register applies blocks, then items, then
 * block entity types: items wrap blocks, and the type names the bearing block.
 */
package org.alrolio.create_interactive

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.registries.Registries
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.BooleanProperty
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingBlock
import org.alrolio.create_interactive.content.mechanical_propagator.MechanicalPropagatorBearingBlockEntity
import org.alrolio.create_interactive.content.propagating_axis.PropagatingAxisBlock
import org.alrolio.create_interactive.registry.DeferredRegister
import org.alrolio.create_interactive.registry.RegistrySupplier

object GameContent {
    @JvmField
    val CONNECTED: BooleanProperty = BooleanProperty.create("connected")

    private val BLOCKS = DeferredRegister.create(CreateInteractiveMod.MOD_ID, Registries.BLOCK)
    private val ITEMS = DeferredRegister.create(CreateInteractiveMod.MOD_ID, Registries.ITEM)
    private val BLOCK_ENTITY_TYPES = DeferredRegister.create(CreateInteractiveMod.MOD_ID, Registries.BLOCK_ENTITY_TYPE)

    @JvmField
    val MECHANICAL_PROPAGATOR_BEARING = BLOCKS.register("mechanical_propagator_bearing") {
        MechanicalPropagatorBearingBlock(BlockBehaviour.Properties.of())
    }

    @JvmField
    val PROPAGATING_AXIS = BLOCKS.register("propagating_axis") {
        object : PropagatingAxisBlock(BlockBehaviour.Properties.of()) {
            /**
             * Has a shaft only along its own axis; with axis Y, UP and DOWN return true and NORTH
             * returns false.
             */
            override fun hasShaftTowards(world: LevelReader?, pos: BlockPos, state: BlockState, face: Direction) =
                face.axis == state.getValue(RotatedPillarKineticBlock.AXIS)
        }
    }

    @JvmField
    val INTERACT_ME = BLOCKS.register("interact_me") { Block(BlockBehaviour.Properties.of()) }

    @JvmField
    val INTERACT_ME_NOT = BLOCKS.register("interact_me_not") { Block(BlockBehaviour.Properties.of()) }

    @JvmField
    val MECHANICAL_PROPAGATOR_BEARING_BE: RegistrySupplier<BlockEntityType<MechanicalPropagatorBearingBlockEntity>> =
        BLOCK_ENTITY_TYPES.register("mechanical_propagator_bearing") {
            // The factory reads the type's own supplier when a block entity is created, not when
            // the type is built.
            BlockEntityType({ pos, state -> MechanicalPropagatorBearingBlockEntity(GameContent.MECHANICAL_PROPAGATOR_BEARING_BE.get(), pos, state) },
                setOf(MECHANICAL_PROPAGATOR_BEARING.get()))
        }

    /**
     * Kotlin runs this after the properties above, in text order, so BLOCKS already holds every
     * block; a block declared below this block would get no item.
     */
    init {
        for (block in BLOCKS.toList()) {
            ITEMS.register(block.name) { BlockItem(block.get(), Item.Properties()) }
        }
    }

    fun register() {
        BLOCKS.applyAll()
        ITEMS.applyAll()
        BLOCK_ENTITY_TYPES.applyAll()
    }
}
