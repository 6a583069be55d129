/*
 * Singleton Maybe of Nothing, built with its flag set to true.
 */
package app.util

object Absent : Maybe<Nothing>(true)
