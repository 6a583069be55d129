/*
 * ViewPager adapter that builds one page for each string in pageData. Each page parses its string
 * into emotions and shows them in an eight-column grid. Tapping an emotion inserts its text into
 * the attached EditText at the cursor, so setInputEditText must be called before taps can edit
 * anything. The page view is added to the container directly and also serves as the page key.
 */
package com.velsanix.play.widget.chatkeyboard.emotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.csy.g888act.R
import emoji.EmotionParser

class EmotionPagerAdapter(private val context: Context, private val pageData: List<String>) :
    PagerAdapter() {

    private var inputEditText: EditText? = null

    fun setInputEditText(inputEditText: EditText) {
        this.inputEditText = inputEditText
    }

    fun getInputEditText(): EditText? {
        return inputEditText
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView =
            LayoutInflater.from(context)
                .inflate(R.layout.chat_keyboard_emotion_tab_page_layout, container, false)
        val recyclerView = pageView.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Parsed again each time the pager instantiates this page.
        val data = EmotionParser.parse(pageData[position])
        val adapter = EmotionItemAdapter(data)
        adapter.setOnItemClickListener { _, _, position ->
            val emotion = data[position]
            // Insertion point, or 0 when no EditText is attached.
            val selectionStart = inputEditText?.selectionStart ?: 0
            val text = StringBuilder(inputEditText?.text.toString())
            // With "hello", the cursor at 2 and an emotion text of length 4, the result is "he",
            // then the emotion, then "llo", and the cursor moves to 6.
            text.insert(selectionStart, emotion.text)
            // Replacing the whole text resets the cursor, so the selection is set again on the
            // next line.
            inputEditText?.setText(text)
            inputEditText?.setSelection(selectionStart + emotion.text.length)
        }
        recyclerView.layoutManager = GridLayoutManager(context, 8)
        recyclerView.adapter = adapter
        container.addView(pageView)
        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check that matches the page view returned by instantiateItem.
        return view == obj
    }

    override fun getCount(): Int {
        return pageData.size
    }
    
}
