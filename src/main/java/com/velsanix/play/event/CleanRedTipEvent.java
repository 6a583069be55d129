/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.velsanix.play.event;

public class CleanRedTipEvent {
    //点击游戏，清除红点
}
