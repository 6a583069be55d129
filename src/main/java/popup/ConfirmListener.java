package popup;

/** Called when a popup's content is confirmed. */
public interface ConfirmListener {
    void onConfirm();
}
