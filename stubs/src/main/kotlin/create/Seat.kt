// Stand-in for Create's seat block.
package com.simibubi.create.content.contraptions.actors.seat

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

class SeatBlock(properties: BlockBehaviour.Properties) : Block(properties)
