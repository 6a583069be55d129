/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.velsanix.play.event;

public class PatchUpdateEvent {

    /**
     * 托管meta修改
     */
}
