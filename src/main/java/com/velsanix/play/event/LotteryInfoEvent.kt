/*
 * Field-less event class; its type is the only information it carries.
 */
package com.velsanix.play.event

class LotteryInfoEvent
