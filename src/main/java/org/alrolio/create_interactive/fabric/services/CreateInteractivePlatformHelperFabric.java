package org.alrolio.create_interactive.fabric.services;

import org.alrolio.create_interactive.services.CreateInteractivePlatformHelper;

/**
 * Adds no members, so only what the interface itself defines applies.
 */
public class CreateInteractivePlatformHelperFabric implements CreateInteractivePlatformHelper {
}
