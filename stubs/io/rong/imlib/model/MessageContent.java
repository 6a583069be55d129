// Stand-in for RongCloud IM's message content base type (io.rong.imlib.model.MessageContent).
package io.rong.imlib.model;

/** The payload of a {@link Message}. */
public abstract class MessageContent {
}
