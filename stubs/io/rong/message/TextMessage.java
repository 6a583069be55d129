// Stand-in for RongCloud IM's text message content (io.rong.message.TextMessage).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A message payload holding one text. */
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "TextMessage{" + content + "}";
    }
}
