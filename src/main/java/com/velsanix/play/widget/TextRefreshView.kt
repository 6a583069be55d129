/*
 * Pairs a text field with a loading indicator and a refresh icon, all from one inflated binding.
 * Construction applies the XML colour and size, then shows a "--" placeholder. Callers switch
 * between showText and showIndicator, which also toggle the enabled state, and set text, colour,
 * size and typeface through wrapper methods. Two data-binding adapters map a view_state integer
 * and a text value onto those methods.
 */
package com.velsanix.play.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import com.velsanix.play.R
import com.velsanix.play.databinding.ViewRefreshTextBinding
import app.util.getColorValue

/**
 * 带加载状态的文本视图组件
 */
open class TextRefreshView : FrameLayout {
    /**
     * Lazy, but loadAttributes always uses it during construction, so the children are inflated
     * into this view before the constructor returns.
     */
    private val binding: ViewRefreshTextBinding by lazy {
        ViewRefreshTextBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var textColor = Color.WHITE
    /**
     * -1 marks "no size given"; any real pixel size replaces it.
     */
    private var textSize = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    /**
     * 加载 XML 配置的样式参数: [R.styleable.TextRefreshView]
     */
    fun loadAttributes(attr: AttributeSet?) {
        if (attr != null) {
            val ts = context.obtainStyledAttributes(attr, R.styleable.TextRefreshView)
            // White doubles as "not set".
            textColor = ts.getColor(R.styleable.TextRefreshView_refreshTextColor, Color.WHITE)
            // getDimensionPixelSize returns whole pixels, which is why the size is later applied
            // with COMPLEX_UNIT_PX.
            textSize = ts.getDimensionPixelSize(R.styleable.TextRefreshView_refreshTextSize, -1)
            if (ts.getBoolean(R.styleable.TextRefreshView_refreshFocused, false)) {
                binding.amountText.isFocused = true
            }
            ts.recycle()
        }

        // A non-white colour tints all three children: the text, the loading indicator and the
        // refresh icon.
        if (textColor != Color.WHITE) {
            binding.amountText.setTextColor(textColor)
            binding.loadingView.setIndicatorColor(textColor)
            binding.refreshIcon.imageTintList = ColorStateList.valueOf(textColor)
        }

        if (textSize != -1) {
            binding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        // Placeholder shown until setText or the text binding supplies a value.
        binding.amountText.text = "--"
    }

    /**
     * 显示文字
     */
    fun showText() {
        // The view is enabled only while the text is showing, so it is disabled during loading.
        setEnabled(true)
        binding.amountText.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * 显示加载指示器
     */
    fun showIndicator() {
        setEnabled(false)
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the view keeps its
        // size while the indicator shows.
        binding.amountText.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * 获取 TextView 对象
     */
    fun getTextView(): TextView {
        return binding.amountText
    }

    /**
     * 不做任何处理
     */
    fun setTextView(view: TextView) {}

    // 设置指示器颜色
    fun setIndicatorColor(color: Int) {
        // Tints the refresh icon, not the loading indicator, with the colour resource resolved
        // through resources.getColor.
        binding.refreshIcon.imageTintList =
            ColorStateList.valueOf(resources.getColor(color))
    }

    /**
     * 设置刷新着色
     */
    fun setRefreshTintColor(@ColorRes resId: Int) {
        binding.refreshIcon.imageTintList =
            ColorStateList.valueOf(getColorValue(resId))
    }

    /**
     * 设置文本
     */
    fun setText(text: CharSequence?) {
        binding.amountText.text = text
    }

    /**
     * 设置文本颜色
     */
    fun setTextColor(@ColorRes resId: Int) {
        // Colours the text and the loading indicator but not the refresh icon, which
        // setRefreshTintColor handles.
        binding.amountText.setTextColor(getColorValue(resId))
        binding.loadingView.setIndicatorColor(getColorValue(resId))
    }

    /**
     * 设置文本大小
     */
    fun setTextSize(size: Float) {
        // Takes scaled pixels, while the XML attribute is applied in raw pixels.
        binding.amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * 设置字体类型
     */
    fun setTypeFace(typeface: Typeface?) {
        binding.amountText.typeface = typeface
    }

    companion object {
        /**
         * 处理状态: 2 时显示文字, 否则显示加载指示器
         */
        @JvmStatic
        @BindingAdapter(value = ["view_state"], requireAll = false)
        fun applyViewState(v: TextRefreshView, state: Int) {
            // Only 2 shows the text; any other value, such as 0 or 1, shows the loader.
            if (state == 2) {
                v.showText() }
            else {
                v.showIndicator()
            }
        }

        /**
         * 设置文字
         */
        @JvmStatic
        @BindingAdapter(value = ["text"], requireAll = false)
        fun applyText(v: TextRefreshView, str: CharSequence?) {
            // A null value leaves the current text, such as the "--" placeholder, in place; an
            // empty string is still set.
            if (str == null) {
                return
            }
            v.setText(str)
        }
    }
}
