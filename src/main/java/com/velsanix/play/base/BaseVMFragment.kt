/*
 * Base fragment for data-binding screens. onCreateView inflates the layout from getLayoutId into
 * mBinding, then onViewCreated calls bindViewModel, which fetches the subclass's view model and
 * sets it on the binding under getVariableId. Both lateinit fields are therefore usable only from
 * onViewCreated onward. createViewModel and obtainViewModel build view models through
 * ViewModelProvider.
 */
package com.velsanix.play.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.velsanix.library.base.fragment.BaseViewModelFragment
import com.velsanix.play.utils.UserSession

/**
 * 定义一个MVVM模式View层的Fragment规则
 */
abstract class BaseVMFragment<V : ViewDataBinding, VM : BaseFragmentVM> : BaseViewModelFragment() {
    /**
     * 当前的视图层
     */
    lateinit var mBinding: V
    val binding: V get() = mBinding

    /**
     * 当前的视图模型
     */
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel

    private var variableId: Int = 0

    /**
     * 获取视图模型.
     */
    abstract fun provideViewModel(): VM

    /**
     * 获取layout变量字段在ViewModel中的id.
     *
     * @return layout变量字段在ViewModel中的id
     */
    abstract fun getVariableId(): Int

    /**
     * 将viewModel绑定到视图层，在视图创建完成后调用
     */
    protected open fun bindViewModel() {
        // Runs after onCreateView, so mBinding is already set when the view model is attached to
        // it.
        mViewModel = provideViewModel()
        variableId = getVariableId()

        mBinding.setVariable(variableId, mViewModel)
    }

    /**
     * 获取当前Fragment的视图layout ID
     */
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mBinding != null) {
            // Unbinding detaches the binding from the observables it was listening to once the
            // view is gone.
            mBinding.unbind()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()

    }

    fun isTokenEmpty(): Boolean {
        return TextUtils.isEmpty(UserSession.getToken())
    }

    fun <T : BaseFragmentVM> createViewModel(owner: ViewModelStoreOwner,
                                             cls: Class<T>): T {
        // ViewModelProvider returns the instance already stored for this owner and class, creating
        // it only on the first request.
        return ViewModelProvider(owner).get(cls)
    }

    fun <T : BaseFragmentVM> obtainViewModel(cls: Class<T>) = createViewModel(this, cls)
}
