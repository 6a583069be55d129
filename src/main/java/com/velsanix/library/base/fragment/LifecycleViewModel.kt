/*
 * Lets a ViewModel observe its host's lifecycle and forward each received event two ways: into its
 * own LifecycleRegistry, so it can serve as a LifecycleOwner, and as a FragmentEvent into a
 * BehaviorSubject exposed through lifecycle() and bindUntilDestroy(). For each event the registry
 * is updated first, then the matching on… hook runs, and only then is the FragmentEvent emitted,
 * so stream subscribers see it after the hook. Subclasses can switch off all forwarding by
 * overriding shouldHandleLifecycle.
 */
package com.velsanix.library.base.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.FragmentEvent.CREATE
import com.trello.rxlifecycle2.android.FragmentEvent.DESTROY
import com.trello.rxlifecycle2.android.FragmentEvent.PAUSE
import com.trello.rxlifecycle2.android.FragmentEvent.RESUME
import com.trello.rxlifecycle2.android.FragmentEvent.START
import com.trello.rxlifecycle2.android.FragmentEvent.STOP
import io.reactivex.subjects.BehaviorSubject
import com.trello.rxlifecycle2.LifecycleTransformer
import lifecycle.RequestTag
import com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent
import io.reactivex.Observable

/**
 * 1. 接管Activity、或者Fragment的生命周期回调。 并且转发给内部Lifecycle
 * 2. 提供bindUntilDestroy(): 在 DESTROY 时自动解绑
 * 3. 实现RequestTag接口
 */
open class LifecycleViewModel : ViewModel(), LifecycleObserver, LifecycleEventObserver,
    LifecycleOwner, RequestTag<FragmentEvent> {

    private val tag = javaClass.simpleName

    /**
     * The registry is built only when getLifecycle or the first forwarded event first asks for it,
     * and it is created with this object as its owner.
     */
    private val registry = lazy { LifecycleRegistry(this) }
    private val lifecycleRegistry get() = registry.value

    // 转发的生命周期事件
    private val lifecycleEvents: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    override fun lifecycle(): Observable<FragmentEvent> {
        // hide() exposes the subject as a plain Observable that callers cannot cast back to push
        // events. Being a BehaviorSubject, it hands each new subscriber the latest event first.
        return lifecycleEvents.hide()
    }

    open fun shouldHandleLifecycle() = true

    override fun <T : Any?> bindUntilDestroy(): LifecycleTransformer<T> {
        // Ends bound streams when DESTROY is emitted. A stream subscribed after DESTROY ends at
        // once, because the subject replays that latest value to it.
        return bindUntilEvent(lifecycleEvents, FragmentEvent.DESTROY)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // When this returns false, nothing reaches the registry or the event stream, so
        // bindUntilDestroy subscribers are never released.
        if (!shouldHandleLifecycle()) {
            return
        }

        log("Lifecycle Event: ", event)

        // The registry moves before the hooks run, so inside onCreated getLifecycle().currentState
        // already reads CREATED.
        lifecycleRegistry.handleLifecycleEvent(event)
        when (event) {
            ON_CREATE -> {
                onCreated()
                lifecycleEvents.onNext(CREATE)
            }
            ON_START -> {
                onStarted()
                lifecycleEvents.onNext(START)
            }
            ON_RESUME -> {
                onResumed()
                lifecycleEvents.onNext(RESUME)
            }
            ON_PAUSE -> {
                onPaused()
                lifecycleEvents.onNext(PAUSE)
            }
            ON_STOP -> {
                onStopped()
                lifecycleEvents.onNext(STOP)
            }
            ON_DESTROY -> {
                onDestroyed()
                lifecycleEvents.onNext(DESTROY)
            }
            else -> {
            }
        }
    }

    // <editor-fold desc="Lifecycle Timeline">
    open fun onCreated() {
    }

    open fun onStarted() {
    }

    open fun onResumed() {
    }

    open fun onPaused() {
    }

    open fun onStopped() {
    }

    open fun onDestroyed() {
    }
    // </editor-fold>
}
