/*
 * Opens a generic host activity whose fragment is chosen from an integer INDEX extra. start()
 * packs the index into an intent launched from the top activity, and initData reads it back and
 * hands it to createFragment before committing the fragment into the container.
 */
package com.velsanix.play.activity.conversion

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.csy.g888act.R
import com.velsanix.play.activity.MyBaseActivity
import com.velsanix.play.fragment.FundFragment

import app.util.startFromCurrentActivity

import util.ActivityStack

class CommonActivity : MyBaseActivity() {
    companion object LAUNCHER {
        fun start(index: Int) {
            // The intent's context is whatever activity ActivityStack reports as topmost, so
            // callers pass no context of their own.
            val intent = Intent(ActivityStack.getTopActivity(), CommonActivity::class.java)
            intent.putExtra("INDEX", index)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startFromCurrentActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_common_layout
    }

    override fun initViews() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing intent or a missing extra both fall back to index 0.
        val index = if (intent == null) {
            0
        } else {
            intent.getIntExtra("INDEX", 0)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, createFragment(index))
            .commitAllowingStateLoss()
    }

    override fun afterCreate(savedInstanceState: Bundle?) {

    }

    private fun createFragment(index: Int): Fragment {
        return when (index) {
            1 -> FundFragment.newInstance()
            else -> FundFragment.newInstance()
        }
    }


}
