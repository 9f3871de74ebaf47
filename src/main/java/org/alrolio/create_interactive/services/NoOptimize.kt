package org.alrolio.create_interactive.services

/**
 * Marks a member that must be kept as written.
 */
@Retention(AnnotationRetention.BINARY)
annotation class NoOptimize
