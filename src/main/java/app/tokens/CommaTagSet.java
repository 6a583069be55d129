/*
 * Holds a fixed, non-null text and matches any tag string that lists that text among its
 * comma-separated entries. Equality, hash code and string form all derive from the text alone.
 */
package app.tokens;

import java.util.regex.Pattern;

/**
 * A TagSet that matches when its text equals one of the comma-separated
 * entries of a tag, ignoring spaces.
 */
public class CommaTagSet implements TagSet {
    private final String text;

    public CommaTagSet(String text) {
        if (text == null) {
            throw new IllegalArgumentException();
        }

        this.text = text;
    }

    @Override
    public TagSet copy() {
        return new CommaTagSet(getText());
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean contains(String tag) {
        // Only the space character is removed, across the whole tag, before splitting: text "b"
        // matches " a, b ,c" through a, b, c. A null tag throws from the matcher.
        String trimmedTag = spacePattern.matcher(tag).replaceAll("");
        for (String other : commaPattern.split(trimmedTag)) {
            if (text.equals(other)) {
                return true;
            }
        }

        return false;
    }

    private static final Pattern spacePattern = Pattern.compile(" ");
    private static final Pattern commaPattern = Pattern.compile(",");

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class comparison means a subclass instance never equals a CommaTagSet.
        if (object == null || CommaTagSet.class != object.getClass()) {
            return false;
        }

        CommaTagSet other = (CommaTagSet) object;
        return text.equals(other.text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return getText();
    }
}
