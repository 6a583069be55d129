/*
 * Wraps the fragment's default ViewModel factory so that each ViewModel it creates goes through
 * initViewModel. There it is recorded and, if it is a LifecycleObserver, registered on the
 * fragment's lifecycle; onDestroy later removes that observer. The class also splits onResume into
 * a one-time onFirstResume and an onResumeAfterInit that runs on every resume.
 */
package com.velsanix.library.base.fragment

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class BaseViewModelFragment : Fragment() {
    /**
     * Holds only the most recently attached ViewModel, because each attach overwrites it, so
     * onDestroy removes only that last one from the lifecycle.
     */
    private var viewModel: ViewModel? = null

    var isInitialized = false
        private set

    private var factoryWrapper: DefaultFactoryWrapper? = null

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory = super.getDefaultViewModelProviderFactory()
        // The wrapper is built on the first call and cached; later calls return it and discard the
        // factory obtained from super.
        return factoryWrapper ?: DefaultFactoryWrapper(factory).also {
            factoryWrapper = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 自动解绑
        viewModel?.let {
            if (it is LifecycleObserver) {
                lifecycle.removeObserver(it)
            }
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // onFirstResume runs before the flag is set, so the first resume calls onFirstResume and
        // then onResumeAfterInit, in that order.
        if (!isInitialized) {
            onFirstResume()
            isInitialized = true
        }
        if (isInitialized) {
            onResumeAfterInit()
        }
    }


    open fun onResumeAfterInit() {

    }

    open fun onFirstResume() {
    }

    /**
     * 记录 ViewModel，并将其绑定到 Fragment 的生命周期。
     */
    open fun attachViewModel(viewModel: ViewModel?) {
        // A null argument is ignored and leaves any previously recorded ViewModel in place.
        viewModel?.let {
            this.viewModel = it
            if (it is LifecycleObserver) {
                lifecycle.addObserver(it)
                log("bindLifecycle：", lifecycle.currentState)
            }
        }
    }

    open fun initViewModel(viewModel: ViewModel?) {
        // 管理 ViewModel的生命周期
        attachViewModel(viewModel)
        log("initViewModel", viewModel)
    }

    /**
     * DefaultViewModelProviderFactory的代理类
     * hook ViewModel创建的时刻，对新建的ViewModel执行initViewModel
     */
    inner class DefaultFactoryWrapper(
        private val factory: ViewModelProvider.Factory
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val vm = factory.create(modelClass)
            // Runs only when the provider actually builds a ViewModel; one already held in the
            // store is returned without reaching create, so it is not initialised again.
            initViewModel(vm)
            return vm
        }
    }

}
