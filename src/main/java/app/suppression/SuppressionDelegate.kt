package app.suppression

/**
 * Takes the exceptions suppressed under a cause.
 */
interface SuppressionDelegate

/**
 * Takes no exceptions.
 */
class NoOpSuppressionDelegate : SuppressionDelegate
