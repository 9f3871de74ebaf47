// Stand-in for Create Big Cannons' cannon mounts: the mounted contraption, the pitch-oriented entity and its rotation state.
package rbasamoyai.createbigcannons.cannon_control.contraption

import com.simibubi.create.content.contraptions.*
import net.minecraft.core.Direction
import net.minecraft.world.level.Level

class AbstractMountedCannonContraption(private val initialOrientation: Direction) : Contraption() {
    fun initialOrientation() = initialOrientation
}

class PitchOrientedContraptionEntity(level: Level, contraption: AbstractMountedCannonContraption, initialOrientation: Direction) :
    OrientedContraptionEntity(level, contraption, initialOrientation) {
    override fun getRotationState() = CBCContraptionRotationState(this, yaw, 0f)
}

class CBCContraptionRotationState(private val entity: PitchOrientedContraptionEntity, private var yaw: Float, secondYRotation: Float) :
    AbstractContraptionEntity.ContraptionRotationState(entity.pitch, yaw, 0f, secondYRotation)
