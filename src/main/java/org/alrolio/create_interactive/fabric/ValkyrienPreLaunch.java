/*
 * Fabric pre-launch entrypoint; its onPreLaunch body is empty, so it does nothing.
 */
package org.alrolio.create_interactive.fabric;

import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public class ValkyrienPreLaunch implements PreLaunchEntrypoint {
    @Override public void onPreLaunch() {
    }
}
