package listener;

/**
 * Handed to the chat room's message adapter for clicks on parts of a message row.
 */
public interface MessageItemChildClickListener {
}
