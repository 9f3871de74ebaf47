// Stand-in for Create's combined tank: the fluid storages it is made of.
package com.simibubi.create.foundation.fluid

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant
import net.fabricmc.fabric.api.transfer.v1.storage.Storage

class CombinedTankWrapper { var parts: List<Storage<FluidVariant>> = emptyList() }
