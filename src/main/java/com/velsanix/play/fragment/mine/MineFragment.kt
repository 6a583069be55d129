/*
 * Hosts the account tab. The layout is bound to MineFragmentVM through BR.viewModel, the avatar is
 * loaded into the head image whenever the view model's avatar URL changes, and every resume asks
 * the view model to refresh.
 */
package com.velsanix.play.fragment.mine

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.FragmentMineLayoutBinding

/**
 * The "mine" tab (14): account, balance, VIP level and the item entries bound from MineFragmentVM,
 * whose click handler takes the item codes.
 */
class MineFragment : BaseVMFragment<FragmentMineLayoutBinding, MineFragmentVM>() {

    companion object {
        @JvmStatic
        fun newInstance() = MineFragment()
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_mine_layout

    override fun provideViewModel(): MineFragmentVM = obtainViewModel(MineFragmentVM::class.java)

    override fun bindViewModel() {
        super.bindViewModel()
        // !! throws if the layout has no iv_head view. A null or empty URL skips the load and
        // leaves the current image in place.
        val head: ImageView = mBinding.root.findViewById(R.id.iv_head)!!
        mViewModel.getAvatarUrlLiveData().observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(head)
        }
        mViewModel.observeAccountChanges()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.refresh()
    }
}
