/*
 * Reads a carriage's shadow ship id, or null. Also asks whether a given carriage entity controls
 * the ship with a given id.
 */
package org.alrolio.create_interactive.mixinducks

import com.simibubi.create.content.trains.entity.CarriageContraptionEntity

interface CarriageDuck {
    fun `ci$getShadowShipId`(): Long?

    fun `ci$doesCarriageEntityControlShip`(entity: CarriageContraptionEntity, shadowShipId: Long?): Boolean
}
