/*
 * Opens a one-to-one chat screen: start stores the ChatUserInfo in the intent under "data",
 * createFragment copies it into the fragment's arguments under the same key and keeps the
 * fragment, and back presses go to that fragment first.
 */
package com.velsanix.play.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.play.activity.MenuDrawerActivity
import com.velsanix.play.model.ChatUserInfo

class SingleChatActivity : MenuDrawerActivity() {

    companion object {
        fun start(context: Context, chatUserInfo: ChatUserInfo) {
            val intent =
                Intent(context, SingleChatActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("data", chatUserInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Set only in createFragment; onBackPressed reads it, so it relies on createFragment having
     * run first.
     */
    private lateinit var fragment: SingleChatFragment

    override fun createFragment(): BasicFragment {
        val data = intent.getParcelableExtra<ChatUserInfo>("data")
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        fragment = SingleChatFragment.newInstance(bundle)
        return fragment
    }

    override fun onBackPressed() {
        // The activity closes as usual only when the fragment reports it did not handle the back
        // press.
        if (!fragment.consumeBackPress()) {
            super.onBackPressed()
        }
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        toolbarLayout.visibility = View.GONE
    }

}
