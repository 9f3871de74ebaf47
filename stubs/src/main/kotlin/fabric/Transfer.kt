// Stand-in for Fabric API's transfer API: storages of item and fluid variants.
package net.fabricmc.fabric.api.transfer.v1.storage

interface Storage<T>
