/*
 * Hosts the conversion record list: it binds RecordFragmentVM to fragment_record_layout under
 * BR.viewModel, turns off item animations, and reloads the first page on each resume after
 * initialisation.
 */
package com.velsanix.play.fragment.conversion

import android.os.Bundle
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.FragmentRecordLayoutBinding

class RecordFragment : BaseVMFragment<FragmentRecordLayoutBinding, RecordFragmentVM>() {

    override fun bindViewModel() {
        super.bindViewModel()
        binding.recyclerView.itemAnimator = null
    }

    override fun provideViewModel(): RecordFragmentVM = obtainViewModel(RecordFragmentVM::class.java)

    override fun onResumeAfterInit() {
        super.onResumeAfterInit()
        viewModel.refresh()
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_record_layout

    companion object{
        /**
         * The arguments bundle is empty, since the fragment reads no arguments.
         */
        fun newInstance(): RecordFragment{
            val bundle = Bundle()
            val frag = RecordFragment()
            frag.arguments = bundle
            return frag
        }
    }
}
