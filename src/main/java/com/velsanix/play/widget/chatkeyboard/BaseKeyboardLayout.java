package com.velsanix.play.widget.chatkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An input bar with panels (emoji, more functions) that take the soft keyboard's place. Each
 * toggle button is bound to a code and a panel: checking it hides the soft keyboard and shows that
 * panel alone; unchecking it hides the panels and brings the soft keyboard back.
 */
public abstract class BaseKeyboardLayout extends LinearLayout implements View.OnClickListener {

    private final List<View> contentViews = new ArrayList<>();
    private final Map<View, Integer> toggleCodes = new LinkedHashMap<>();
    private final Map<View, View> toggleContents = new LinkedHashMap<>();

    public BaseKeyboardLayout(Context context) {
        super(context);
        initView(context);
    }

    public BaseKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract void initView(Context context);

    protected abstract View getEvokeKeyBoardView();

    public abstract EditText getInputEditText();

    protected abstract View getKeyboardContentContainer();

    /** Adds a panel shown in the content container. */
    protected void registerContentView(View content) {
        contentViews.add(content);
        content.setVisibility(GONE);
    }

    protected void bindToggleButton(View button, int code, View content) {
        toggleCodes.put(button, code);
        toggleContents.put(button, content);
    }

    @Override
    public void onClick(View view) {
        Integer code = toggleCodes.get(view);
        if (code != null) {
            onFunctionChecked(view, code);
        } else if (view == getInputEditText()) {
            onReset();
        }
    }

    /** Shows the button's panel when it is checked, or the soft keyboard when it is not. */
    public void onFunctionChecked(View view, int codeType) {
        View content = toggleContents.get(view);
        if (content == null) {
            return;
        }
        boolean checked = !(view instanceof CompoundButton) || ((CompoundButton) view).isChecked();
        if (checked) {
            for (View toggle : toggleCodes.keySet()) {
                if (toggle != view && toggle instanceof CompoundButton) {
                    ((CompoundButton) toggle).setChecked(false);
                }
            }
            hideSoftInput();
            for (View panel : contentViews) {
                panel.setVisibility(panel == content ? VISIBLE : GONE);
            }
            getKeyboardContentContainer().setVisibility(VISIBLE);
        } else {
            hideContent();
            showSoftInput();
        }
    }

    /** Back to typing: the panels are hidden. */
    public void onReset() {
        hideContent();
    }

    /** Closes the more-functions panel once one of its functions was used. */
    public void refreshMoreFun() {
        onReset();
    }

    public void hideContent() {
        for (View panel : contentViews) {
            panel.setVisibility(GONE);
        }
        getKeyboardContentContainer().setVisibility(GONE);
    }

    /** True while a panel is shown in place of the soft keyboard. */
    public boolean isKeyboardShowing() {
        return getKeyboardContentContainer().getVisibility() == VISIBLE;
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        EditText input = getInputEditText();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null && manager != null) {
            input.requestFocus();
            manager.showSoftInput(input, 0);
        }
    }
}
