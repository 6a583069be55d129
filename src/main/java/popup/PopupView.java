package popup;

/** Content of a {@link PopupDialog}: told when it is shown, and reports close and confirm. */
public interface PopupView {
    void show();

    void setOnCloseListener(CloseListener listener);

    void setOnConfirmListener(ConfirmListener listener);
}
