package lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;

/**
 * An owner whose lifecycle events end the requests and timers tied to it.
 */
public interface RequestTag<E> {

    /** The owner's lifecycle events. */
    Observable<E> lifecycle();

    /** Ends a stream when the owner is destroyed. */
    <T> LifecycleTransformer<T> bindUntilDestroy();
}
