/*
 * Base fragment that builds its root view and then, in onActivityCreated, runs setup in a fixed
 * order: preInit, toolbar lookup, broadcast receiver registration, an optional loading/empty/error
 * state layout, initListeners and finally initViews. The root view comes from getLayoutId, or from
 * createContentView when that gives no view, and every later step reads it from rootView.
 * Receivers for the actions a subclass names are registered through EventTracker and removed in
 * onDestroy. RxLifecycle binding ends streams at DESTROY.
 */
package com.velsanix.library.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velsanix.library.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import lifecycle.RequestTag;
import status.StatusLayoutBuilder;
import status.StatusTarget;

import org.apache.log4j.Logger;

import util.EventTracker;
import util.ToastUtils;

public abstract class BasicFragment extends RxFragment implements Handler.Callback, RequestTag<FragmentEvent> {
    protected Toolbar toolbar;

    /**
     * Created only when getStateTargetView returns a view; otherwise it stays null, so subclasses
     * must check it before use.
     */
    protected StatusLayoutBuilder stateLayout;

    /**
     * Set in onCreateView and read by onActivityCreated and the init hooks; it is null before
     * onCreateView runs.
     */
    public View rootView;

    private BroadcastReceiver receiver;
    protected Logger logger;

    /**
     * Wraps the target view with three state views. The loading view has no message and colour 0,
     * so its spinner shows. The empty view comes from createEmptyView. The error view shows the
     * load_error text in red. A retry tap reaches onRetry through retryListener.
     */
    private StatusLayoutBuilder createStateLayout(View view) {
        return new StatusLayoutBuilder(new StatusTarget(view))
                .setLoadingView(createStateView(null, 0))
                .setEmptyView(createEmptyView())
                .setErrorView(createStateView(getString(R.string.load_error), getResources().getColor(R.color.red)))
                .setRetryListener(retryListener);
    }

    /**
     * A colour of 0 selects the loading style: grey text with the progress spinner visible. Any
     * other colour is applied to the text and hides the spinner. A null or empty message keeps the
     * text already in the layout.
     */
    private View createStateView(String message, @ColorInt int color) {
        View stateView = inflateLayout(R.layout.varyview_layout);
        TextView stateText = stateView.findViewById(R.id.value_tv);
        if (!TextUtils.isEmpty(message)) {
            stateText.setText(message);
        }
        if (color != 0) {
            stateText.setTextColor(color);
            stateView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        } else {
            stateText.setTextColor(getResources().getColor(android.R.color.darker_gray));
            stateView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        }
        return stateView;
    }

    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetry();
        }
    };

    public void onRetry() {
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * Subclasses return the view that the loading, empty and error states should cover; the
     * default null skips creating stateLayout.
     */
    protected View getStateTargetView() {
        return null;
    }

    protected void addReceiver(BroadcastReceiver receiver, String... action) {
        EventTracker.registerReceiver(receiver, action);
    }

    /**
     * 显示错误信息对话框
     *
     * @param errorMessage 错误信息
     */
    public void showErrorDialog(String errorMessage) {
        Context ctx = new ContextThemeWrapper(getContext(), R.style.Base_AlertDialog_AppCompat_Light);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(errorMessage);
        builder.setTitle("错误提示");
        // The listener does nothing; the dialog closes on its own when the button is pressed.
        builder.setPositiveButton(getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void showToast(String message) {
        // Skips the toast while the fragment is detached, since there is then no activity to show
        // it.
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), message);
        }
    }

    protected void removeReceiver(BroadcastReceiver receiver) {
        EventTracker.unregisterReceiver(receiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Handler(this);
        logger = Logger.getLogger(getClass());
        // preInit runs before the toolbar, receiver and state layout are set up, so it must not
        // rely on any of them.
        preInit(rootView);
        toolbar = rootView.findViewById(R.id.toolbar);

        initReceiver();
        if (getStateTargetView() != null) {
            stateLayout = createStateLayout(getStateTargetView());
        }

        initListeners();
        initViews(rootView, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A positive layout id is inflated; zero or a negative id falls back to createContentView,
        // which is also used if inflation yields no view.
        int layoutId = getLayoutId();
        View view = null;
        if (layoutId > 0) {
            view = inflater.inflate(layoutId, container, false);
        }
        if (view == null) {
            view = createContentView(inflater, container, savedInstanceState);
        }
        rootView = view;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeReceiver(receiver);
    }

    /**
     * Both the text and the spinner are hidden, so the empty state is a blank layout unless a
     * subclass overrides this.
     */
    protected View createEmptyView() {
        View emptyView = inflateLayout(R.layout.varyview_layout);
        TextView emptyText = emptyView.findViewById(R.id.value_tv);
        emptyText.setVisibility(View.GONE);
        emptyView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        return emptyView;
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes are not applied and the
     * caller must set layout params if it needs them.
     */
    public View inflateLayout(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(layoutResId, null);
    }

    protected void initReceiver() {
        // Removes any earlier receiver first, so calling this again does not leave two receivers
        // registered.
        if (receiver != null) {
            removeReceiver(receiver);
            receiver = null;
        }
        String[] actions = getReceiverActions();
        // A null or empty action list creates no receiver, and receiver stays null.
        if (actions == null || actions.length == 0) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadcast(intent.getAction(), intent);
            }
        };
        addReceiver(receiver, actions);
    }

    protected void onReceiveBroadcast(String action, Intent intent) {
    }

    protected String[] getReceiverActions() {
        return null;
    }


    /**
     * Used only when getLayoutId is not positive; with the default null, onCreateView returns no
     * view.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    protected abstract void preInit(View rootView);

    protected abstract void initListeners();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * 获取布局文件R.layout
     *
     * @return R.layout标识
     */
    protected abstract int getLayoutId();
}
