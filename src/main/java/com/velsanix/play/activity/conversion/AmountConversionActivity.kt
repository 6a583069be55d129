/*
 * Hosts a single AmountConversionFragment: the activity supplies its layout, and during initData
 * it places a new fragment instance into the container view, while the other lifecycle hooks stay
 * empty.
 */
package com.velsanix.play.activity.conversion

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.csy.g888act.R
import com.velsanix.play.activity.MyBaseActivity
import com.velsanix.play.fragment.conversion.AmountConversionFragment

class AmountConversionActivity : MyBaseActivity() {
    companion object LAUNCHER {
        fun start(context: Context) {
            val intent = Intent(context, AmountConversionActivity::class.java)
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_amount_conversion_layout
    }

    override fun initViews() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, AmountConversionFragment.newInstance())
            .commitAllowingStateLoss()
    }

    override fun afterCreate(savedInstanceState: Bundle?) {

    }
}
