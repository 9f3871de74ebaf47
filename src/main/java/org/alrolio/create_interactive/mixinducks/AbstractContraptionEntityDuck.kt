/*
 * Reads and writes the shadow ship id of a contraption entity. The getter returns null while none
 * is set.
 */
package org.alrolio.create_interactive.mixinducks

interface AbstractContraptionEntityDuck {
    fun `ci$getShadowShipId`(): Long?

    fun `ci$setShadowShipId`(shadowShipId: Long)
}
