/*
 * Generic marker interface over P with no methods of its own.
 */
package app.generic;

public interface Typed<P> {}
