/*
 * Rejects emoji typed or pasted into a text field. When a change makes the text longer, the
 * inserted span is matched against a regex; on a match, a toast is shown and the span is removed.
 */
package com.velsanix.play.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.ToastUtils;

/**
 * 检查emoji
 */
public class EmojiTextWatcher implements TextWatcher {


    private Context context;

    public EmojiTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only changes that leave the text longer are checked. Deletions and same-length
        // replacements skip the scan.
        if (count - before >= 1) {
            // Checks the whole inserted text. For example, start 5,
            // before 1, count 3 checks positions 5 to 8.
            int startIndex = start;
            int endIndex = start + count;
            CharSequence input = s.subSequence(startIndex, endIndex);
            if (containsEmoji(input.toString())) {
                ToastUtils.show(context, "不支持emoji表情");
                ((SpannableStringBuilder) s).delete(startIndex, endIndex);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 检测是否有emoji
     */
    private boolean containsEmoji(String source) {
        Pattern pattern = Pattern
                .compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            return true;
        }
        return false;
    }
}
