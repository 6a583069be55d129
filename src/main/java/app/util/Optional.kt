package app.util

/**
 * The present case of Maybe, next to Absent.
 */
class Optional<T>(val value: T) : Maybe<T>(false)
