/*
 * Opens a chat room screen whose content is the ChatRoomFragment built in createFragment. Back
 * presses go to that fragment first, and the toolbar is hidden during initData.
 */
package com.velsanix.play.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velsanix.library.base.fragment.BasicFragment
import com.velsanix.play.fragment.ChatRoomFragment

class ChatRoomActivity : MenuDrawerActivity() {

    private lateinit var fragment: ChatRoomFragment

    companion object Launcher {
        @JvmStatic
        public fun launch(context: Context) {
            // SINGLE_TOP reuses an instance already on top of its task instead of stacking a
            // second copy.
            context.startActivity(Intent(context, ChatRoomActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP })
        }
    }

    override fun createFragment(): BasicFragment {
        return ChatRoomFragment.create().also {
            this.fragment = it
        }
    }

    override fun onBackPressed() {
        // fragment is assigned only in createFragment, so that must have run before any back
        // press. The activity closes only when the fragment reports the press unhandled.
        if (!this.fragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        this.toolbarLayout.visibility = View.GONE
    }

    override fun shouldHideKeyboard(): Boolean? {
        return false
    }


}
