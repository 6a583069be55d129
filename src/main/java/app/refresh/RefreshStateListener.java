/*
 * Reports a state change, flagging whether it concerns the header.
 */
package app.refresh;

public interface RefreshStateListener {
    void onStateChanged(boolean isHeader, boolean newState);
}
