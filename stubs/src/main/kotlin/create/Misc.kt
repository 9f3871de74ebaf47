// Stand-in for Create's train controls block, deployer behaviour and item vault.
package com.simibubi.create.content.contraptions.actors.trainControls

import net.minecraft.world.level.block.state.properties.BooleanProperty

class ControlsBlock { companion object { @JvmField val OPEN = BooleanProperty.create("open") } }
