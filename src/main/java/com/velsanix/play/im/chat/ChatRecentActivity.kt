/*
 * Shows the recent-chats list inside the menu-drawer shell: start launches this screen as a
 * single-top activity, createFragment supplies a ChatRecentFragment, and initData hides the
 * inherited toolbar once base setup has run.
 */
package com.velsanix.play.im.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.play.activity.MenuDrawerActivity

class ChatRecentActivity : MenuDrawerActivity() {

    companion object {
        fun start(context: Context) {
            val intent =
                Intent(context, ChatRecentActivity::class.java)
            // With SINGLE_TOP, an instance already on top is reused rather than stacked again.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }


    override fun createFragment(): BasicFragment {
        return ChatRecentFragment.newInstance()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        toolbarLayout.visibility = View.GONE
    }

}
