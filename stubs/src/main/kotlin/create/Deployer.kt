// Stand-in for Create's deployer movement behaviour.
package com.simibubi.create.content.kinetics.deployer

import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour

class DeployerMovementBehaviour : MovementBehaviour
