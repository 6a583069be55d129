/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.velsanix.play.model.im;

public final class ImPlaceholderModel {
}
