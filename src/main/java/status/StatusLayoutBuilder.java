package status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the target's content or one of its status views in its place. On the first show the
 * target is moved into a frame that holds it and the status views, at the target's old position
 * and with its layout params.
 */
public class StatusLayoutBuilder {

    private final View target;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private FrameLayout frame;

    public StatusLayoutBuilder(StatusTarget target) {
        this.target = target.view;
    }

    public StatusLayoutBuilder setLoadingView(View view) {
        loadingView = view;
        return this;
    }

    public StatusLayoutBuilder setEmptyView(View view) {
        emptyView = view;
        return this;
    }

    public StatusLayoutBuilder setErrorView(View view) {
        errorView = view;
        return this;
    }

    /** Clicking the error view calls the listener. */
    public StatusLayoutBuilder setRetryListener(View.OnClickListener listener) {
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
        return this;
    }

    public void showContent() {
        show(target);
    }

    public void showEmpty() {
        show(emptyView);
    }

    private void show(View shown) {
        if (frame == null && !wrapTarget()) {
            return;
        }
        for (View view : new View[]{target, loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** False while the target has no parent to take the frame. */
    private boolean wrapTarget() {
        if (!(target.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        frame = new FrameLayout(target.getContext());
        parent.addView(frame, index, params);
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(target, fill);
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                frame.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
