/*
 * Holds the input field and emotion listener that emotion page fragments share.
 */
package com.velsanix.play.widget.chatkeyboard.emotion;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * 表情包页面基类
 */
public class BaseEmotionFragment extends Fragment {

    protected EditText inputEditText;
    protected EmotionListener listener;

}
