// Stand-in for Flywheel's partial models and instance data.
package com.jozufozu.flywheel.core

import net.minecraft.resources.ResourceLocation

class PartialModel(val modelLocation: ResourceLocation)
