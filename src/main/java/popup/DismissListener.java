package popup;

/** Called once a {@link PopupDialog} has been dismissed. */
public interface DismissListener {
    void dismiss();
}
