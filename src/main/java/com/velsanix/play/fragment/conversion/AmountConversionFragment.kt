/*
 * Hosts two child fragments, ConversionFragment and RecordFragment, in a ViewPager2 with a tab
 * strip bound by TabLayoutMediator. bindViewModel fills the page list first and only then wires
 * the pager, so the adapter can serve both fragments from the first request. Each tab gets an
 * inflated custom view whose text TabStyleListener resizes and bolds as selection changes. The
 * footer button starts another screen through CommonActivity's launcher.
 */
package com.velsanix.play.fragment.conversion

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.csy.g888act.BR
import com.csy.g888act.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velsanix.play.activity.conversion.CommonActivity
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.FragmentAmountConversionLayoutBinding

class AmountConversionFragment : BaseVMFragment<FragmentAmountConversionLayoutBinding, AmountConversionFragmentVM>() {

    private val pages = mutableListOf<Fragment>()
    /**
     * Its size, not pages.size, sets the adapter's item count, so both lists must keep the same
     * length and order.
     */
    private val tabTitles = listOf("额度转换", "转换记录")

    override fun bindViewModel() {
        super.bindViewModel()
        // Index 0 pairs with the first title and index 1 with the second, because createFragment
        // and configureTab both look up by position.
        pages.add(ConversionFragment.newInstance())
        pages.add(RecordFragment.newInstance())
        setupViewPager()
    }

    private fun setupViewPager() {
        // Swiping is off, so pages change only through tab taps relayed by the mediator.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Hands back the stored instance for that position instead of building a new fragment
            // per call.
            override fun createFragment(position: Int): Fragment = pages[position]
            override fun getItemCount(): Int = tabTitles.size
        }
        binding.tabLayout.addOnTabSelectedListener(TabStyleListener())
        // attach() builds one tab per adapter item and calls configureTab with its position, so
        // tab text follows tabTitles order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        binding.tvRecharge.setOnClickListener(::onFooterClick)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Inflated with no parent view; the tab then adopts it as its custom view, where
        // TabStyleListener later finds customText.
        val custom = LayoutInflater.from(context).inflate(R.layout.view_custom_tab_item, null)
        tab.customView = custom
        val title = tab.customView?.findViewById<TextView>(R.id.customText)
        title?.text = tabTitles[position]
    }

    private fun onFooterClick(view: View) {
        // The clicked view is ignored; every click starts the launcher with the same argument 1.
        CommonActivity.LAUNCHER.start(1)
    }

    override fun provideViewModel(): AmountConversionFragmentVM {
        return obtainViewModel(AmountConversionFragmentVM::class.java)
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_amount_conversion_layout
    }

    /**
     * Selected tab text becomes 14sp bold and unselected 13sp normal; reselecting changes nothing,
     * and null-safe calls skip tabs lacking customText.
     */
    class TabStyleListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.customText)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.customText)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no-op
        }
    }

    companion object {
        /**
         * Arguments are an empty Bundle, and nothing in this class reads them.
         */
        fun newInstance(): AmountConversionFragment {
            val bundle = Bundle()
            val fragment = AmountConversionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
