package emoji;

/**
 * One emoji, as the text it puts into a message.
 */
public class Emotion {

    public final String text;

    public Emotion(String text) {
        this.text = text;
    }
}
