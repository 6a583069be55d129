/*
 * A chat input bar built on BaseKeyboardLayout, made of a toolbox (text field plus more and
 * emotion toggle buttons) and a content container holding a more-functions panel and an emotion
 * panel. initView inflates the layout and wires everything. The toggle buttons are bound to codes
 * 17 (more) and 16 (emotion), and onFunctionChecked reacts to those codes once the base class has
 * handled them. Every click goes through onClick, which shows a toast and blocks the click while
 * the keyboard is disabled. Picks in the more panel are forwarded to the optional OperateListener.
 */
package com.velsanix.play.widget.chatkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.csy.g888act.R;
import com.velsanix.play.widget.chatkeyboard.emotion.ChatFunType;
import com.velsanix.play.widget.chatkeyboard.emotion.KeyBoardEmotionView;

import util.ToastUtils;

public class ChatKeyboard extends BaseKeyboardLayout implements KeyBoardMoreFunView.OnMoreFunItemClickListener{

    /**
     * These four view fields are null until initView runs.
     */
    View keyboardContentContainer; // 内容布局,包含更多，表情
    KeyBoardToolBoxView toolBox;
    KeyBoardMoreFunView moreFunView;
    KeyBoardEmotionView emotionView;

    private OperateListener listener;
    /**
     * Kept as a boxed Boolean: passing null to setKeyboardEnabled throws NullPointerException when
     * it is unboxed in if (enabled), and any later onClick would throw the same way.
     */
    private Boolean keyboardEnabled = true;

    public interface OperateListener {
        /**
         * 点击发送消息时触发的回调
         *
         * @param text 文本内容
         */
        void onTextSent(String text);

        /**
         * 点击了某个按钮
         *
         * @param funType 按钮类型
         */
        void onMoreFunSelected(ChatFunType funType);
    }

    /**
     * 过滤更多布局
     */
    public void filterMoreFun(ChatFunType funtype, boolean available) {
        // Forwards to the panel, which rebuilds its visible list; moreFunView must already exist,
        // so call this only after initView.
        moreFunView.filterItems(funtype, available);
    }

    @Override
    public void onMoreFunSelected(ChatFunType funType) {
        // The listener is optional. More-panel picks reach it through onMoreFunSelected.
        if (listener != null) {
            listener.onMoreFunSelected(funType);
        }
    }

    public ChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatKeyboard(Context context) {
        super(context);
    }

    @Override
    protected View getEvokeKeyBoardView() {
        return null;
    }

    @Override
    public EditText getInputEditText() {
        // Delegates to the toolbox, so this throws if called before initView has assigned toolBox.
        return toolBox.getInputEditText();
    }

    @Override
    protected View getKeyboardContentContainer() {
        return keyboardContentContainer;
    }

    @Override
    public void onReset() {
        super.onReset();
        // After the base reset, the toolbox toggles are unchecked so their state matches the
        // hidden content panels.
        toolBox.uncheckAllButtons();
    }

    @Override
    public void onClick(View view) {
        // 如果键盘不可用，则不让点击
        if (keyboardEnabled) {
            // While disabled, clicks on the more button, the emotion button and the text field all
            // end here.
            super.onClick(view);
        } else {
            ToastUtils.show(getContext(), "当前禁止发言");
        }
    }

    @Override
    protected void initView(Context cxt) {
        // Inflating with this as root attaches the layout directly, so every id looked up below
        // must exist in chat_keyboard_layout.
        inflate(cxt, R.layout.chat_keyboard_layout, this);
        toolBox = findViewById(R.id.keyboard_toolbox_view);

        keyboardContentContainer = findViewById(R.id.keyboardContentContainer);

        moreFunView = findViewById(R.id.keyboard_more_fun_view);
        emotionView = findViewById(R.id.keyboard_emotion_view);

        // Listeners are wired only after all four fields are assigned, because initListeners uses
        // each of them.
        initListeners(cxt);
    }

    /**
     * 设置键盘是否可用
     * @param enabled true：键盘可用, false：键盘禁用
     */
    public void setKeyboardEnabled(Boolean enabled) {
        // Enabling restores an empty hint, left-aligned vertically centred text and the normal
        // emotion selector; disabling shows a centred notice and a greyed emotion icon.
        keyboardEnabled = enabled;
        if (enabled) {
            toolBox.getInputEditText().setHint("");
            toolBox.getInputEditText().setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
            toolBox.getEmotionButton().setBackgroundResource(R.drawable.selector_tool_btn_emotion);
        } else {
            toolBox.getInputEditText().setHint("当前禁止发言");
            toolBox.getInputEditText().setGravity(Gravity.CENTER);
            toolBox.getEmotionButton().setBackgroundResource(R.mipmap.keyboard_emotion_button_unenable2);
        }
        // The text field is also disabled, so it cannot take focus or text while speaking is
        // blocked.
        toolBox.getInputEditText().setEnabled(enabled);
    }

    public void setKeyboardOperateListener(OperateListener listener) {
        this.listener = listener;
        // More-panel picks reach this listener through onMoreFunSelected, and the toolbox is given
        // the same listener; toolBox must exist, so call this after initView.
        this.toolBox.setKeyboardOperateListener(listener);
    }

    @Override
    public void onFunctionChecked(View view, int codeType) {
        // The base class handles the toggle first; the toolbox then adjusts its own buttons below.
        super.onFunctionChecked(view, codeType);

        if (view instanceof CheckBox) {
            if (((CheckBox) view).isChecked()) {
                // Codes 16 and 17 match the bindToggleButton calls in initListeners. Code 0 resets
                // the toolbox buttons and calls the base onReset directly, skipping this class's
                // uncheckAllButtons.
                switch (codeType) {
                    case 0:
                        toolBox.resetAllButtons();
                        super.onReset();
                        break;
                    case 16:
                        toolBox.hideEmotionAndShowInput();
                        break;
                    case 17:
                        toolBox.hideMoreFunAndShowInput();
                        break;
                }
            } else {
                // Only unchecking code 0 gets extra handling here; unchecking 16 or 17 is left to
                // the base class.
                if (codeType == 0) {
                    //如果切回数据输入界面
                    toolBox.showInputEditText();
                    hideContent();
                }
            }
        }
    }


    void initListeners(Context cxt) {
        toolBox.getMoreFunButton().setOnClickListener(this);
        toolBox.getEmotionButton().setOnClickListener(this);
        toolBox.getInputEditText().setOnClickListener(this);
        moreFunView.setOnMoreFunItemClickListener(this);
        registerContentView(moreFunView);
        // Each panel is registered as content before its toggle is bound, pairing the more button
        // with code 17 and the emotion button with code 16.
        bindToggleButton(toolBox.getMoreFunButton(), 17, moreFunView);
        registerContentView(emotionView);
        bindToggleButton(toolBox.getEmotionButton(), 16, emotionView);
        // The emotion panel writes into the same EditText that the toolbox uses for input.
        emotionView.setInputEditText(toolBox.getInputEditText());
    }

    public boolean consumeBackPress() {
        // 如果非输入模式下点击了back按键，则回到默认的输入模式。
        if (isKeyboardShowing()) {
            // Returning true tells the caller the back press was used to close a panel, so it
            // should skip its own back handling.
            onReset();
            return true;
        }
        return false;
    }

}
