package com.velsanix.play.widget.chatkeyboard.emotion;

/**
 * Given to the emotion pages by the keyboard that shows them.
 */
public interface EmotionListener {
}
