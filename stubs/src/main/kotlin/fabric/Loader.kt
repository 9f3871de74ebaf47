// Stand-in for Fabric Loader's pre-launch entry point interface.
package net.fabricmc.loader.api.entrypoint

fun interface PreLaunchEntrypoint { fun onPreLaunch() }
