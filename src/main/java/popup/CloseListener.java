package popup;

/** Called when a popup's content asks to be closed. */
public interface CloseListener {
    void close();
}
