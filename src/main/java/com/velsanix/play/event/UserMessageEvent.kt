/*
 * Field-less event class; only its type distinguishes it from others.
 */
package com.velsanix.play.event

class UserMessageEvent
