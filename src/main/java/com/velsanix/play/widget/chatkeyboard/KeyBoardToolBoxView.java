/*
 * Provides the chat keyboard's toolbar: a text input, emotion and more-functions toggle
 * checkboxes, and a send button that is throttled. A tap on send reads the input, passes the text
 * to the ChatKeyboard.OperateListener, then tells the optional OnKeyClickListener, then clears the
 * input. Touching the input unchecks both toggles. setPasteEnabled can later replace that touch
 * handling with one that also turns the editor's copy and paste controls on or off by reflection.
 */
package com.velsanix.play.widget.chatkeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csy.g888act.R;

import java.lang.reflect.Field;

import util.ToastUtils;

public class KeyBoardToolBoxView extends RelativeLayout {
    EditText inputEditText;
    ChatKeyboard.OperateListener keyboardOperateListener;
    private OnKeyClickListener onKeyClickListener;
    CheckBox emotionButton;
    CheckBox moreFunButton;
    Button sendButton;
    private void onReset() {
    }

    /**
     * 最小间隔时间
     */
    private long sendIntervalMillis = 500;
    /**
     * Time of the last accepted send. Starting at 0 lets the first tap through, because the
     * current time minus 0 is far above sendIntervalMillis.
     */
    private long lastSendTime = 0l;

    public KeyBoardToolBoxView(Context context) {
        this(context, null);
    }

    public KeyBoardToolBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardToolBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Activity list = (Activity) context;
        View view = inflate(context, R.layout.chat_keyboard_toolbox_layout, this);

        emotionButton = findViewById(R.id.keyboard_emotion_button);
        moreFunButton = findViewById(R.id.keyboard_moreFun_button);
        sendButton = findViewById(R.id.keyboard_sendText_button);
        inputEditText = findViewById(R.id.keyboard_input_editText);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing: no throttle update, no toast and no
                // clearing.
                if (keyboardOperateListener == null) {
                    return;
                }
                // The gap must be strictly greater than 500. For example, after a send at t=700, a
                // tap at t=1000 gives 300, so the toast shows and the text stays; a tap at t=1201
                // gives 501 and sends. A gap of exactly 500 is rejected.
                if (System.currentTimeMillis() - lastSendTime > sendIntervalMillis) {
                    lastSendTime = System.currentTimeMillis();
                    // Nothing checks for empty text, so an empty string is also passed on.
                    keyboardOperateListener.onTextSent(inputEditText.getText().toString());
                    if (onKeyClickListener != null) {
                        onKeyClickListener.onMessageSent();
                    }
                    inputEditText.setText("");
                } else {
                    ToastUtils.show(getContext(), "请勿频繁发送消息");
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        inputEditText.setOnTouchListener((v, event) -> onInputTouch(v,event));
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        uncheckAllButtons();
        return false;
    }

    /**
     * 设置editText复制粘贴控制器是否可用
     *
     * @param editText
     * @param status
     */
    private void setEditorControllersEnabled(EditText editText, boolean status) {
        // Reads TextView's private mEditor object, then sets the Editor flags for the insertion
        // and selection controllers to status. Any reflection failure is caught and printed, and
        // the controllers stay as they were.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);

            Class<?> clazz = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = clazz.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editor, status);

            Field mSelectionControllerEnabledField = clazz.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editor, status);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getEmotionButton() {
        return emotionButton;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public View getMoreFunButton() {
        return moreFunButton;
    }

    /**
     * Installs a long-click listener, a touch listener and a selection action-mode callback that
     * all follow the enabled flag. A null editText returns with nothing changed.
     */
    public void setPasteEnabled(final EditText editText, final boolean enabled) {
        if (editText == null) {
            return;
        }
        try {
            editText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // When paste is disabled, returning true consumes the long press so no
                    // selection or paste menu starts.
                    return !enabled;
                }
            });
            editText.setLongClickable(enabled);
            // This replaces the touch listener set in initView, so the uncheckAllButtons call is
            // repeated here to keep that behaviour for the toolbar's own input.
            editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (editText == inputEditText) {
                        uncheckAllButtons();
                    }
                    // The flags are set on each press before the EditText sees the same event,
                    // because this listener returns false.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setEditorControllersEnabled(editText, enabled);
                    }
                    return false;
                }
            });
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false cancels the selection action mode when paste is disabled,
                    // so no copy or paste menu is shown.
                    return enabled;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideMoreFunAndShowInput() {
        moreFunButton.setChecked(false);
        showInputEditText();
    }

    public void hideEmotionAndShowInput() {
        emotionButton.setChecked(false);
        showInputEditText();
    }

    public void showInputEditText() {
        inputEditText.setVisibility(VISIBLE);
    }

    /**
     * Unlike resetAllButtons, this does not call onReset.
     */
    public void uncheckAllButtons() {
        emotionButton.setChecked(false);
        moreFunButton.setChecked(false);
    }

    public void resetAllButtons() {
        moreFunButton.setChecked(false);
        emotionButton.setChecked(false);
        onReset();
    }

    public void setEnableInputPaste(boolean enable) {
        if (inputEditText != null) {
            setPasteEnabled(inputEditText, enable);
        }
    }

    public void setKeyboardOperateListener(ChatKeyboard.OperateListener keyboardOperateListener) {
        this.keyboardOperateListener = keyboardOperateListener;
    }

    /**
     * Fired only after a send passes the throttle, after onTextSent and before the input is
     * cleared.
     */
    public interface OnKeyClickListener {
        void onMessageSent();
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }
}
