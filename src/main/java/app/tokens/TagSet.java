package app.tokens;

/**
 * Each implementation decides how a tag's text matches; CommaTagSet splits on commas.
 */
public interface TagSet {


    /**
     * Creates a copy of this set.
     */
    TagSet copy();

    /**
     * Get the text of this tag set.
     */
    String getText();

    /**
     * Check if this tag set can be matched using the given tag text.
     */
    boolean contains(String tag);

    /**
     * Returns the text form of this tag set.
     */
    @Override
    String toString();
}
