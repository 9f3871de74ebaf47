// Stand-in for Fabric API's fluid variants.
package net.fabricmc.fabric.api.transfer.v1.fluid

class FluidVariant
