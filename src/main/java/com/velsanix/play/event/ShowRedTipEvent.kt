/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.velsanix.play.event

class ShowRedTipEvent
