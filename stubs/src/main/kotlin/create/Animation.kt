// Stand-in for Create's lerped float: a value and its previous value.
package com.simibubi.create.foundation.utility.animation

class LerpedFloat {
    var value = 0f
    var previous = 0f
    fun getValue(partialTicks: Float) = previous + (value - previous) * partialTicks
}
