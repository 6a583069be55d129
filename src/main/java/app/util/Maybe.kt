/*
 * Sealed base for Maybe values; its constructor flag is neither stored nor read.
 */
package app.util

sealed class Maybe<T>(flag: Boolean)
