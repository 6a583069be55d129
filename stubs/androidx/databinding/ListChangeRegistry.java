// Stand-in for androidx.databinding.ListChangeRegistry (data-binding runtime, not served): list-change callbacks.
package androidx.databinding;

/**
 * Each notice builds a new int array of start, target and count, while the library's registry
 * takes change records from a pool and returns them to it after notifying.
 */
public class ListChangeRegistry
        extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, int[]> {
    private static final int CHANGED = 0, RANGE_CHANGED = 1, INSERTED = 2, MOVED = 3, REMOVED = 4;

    private static final NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, int[]>() {
                @Override
                public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender,
                                             int kind, int[] range) {
                    switch (kind) {
                        case RANGE_CHANGED:
                            callback.onItemRangeChanged(sender, range[0], range[2]);
                            break;
                        case INSERTED:
                            callback.onItemRangeInserted(sender, range[0], range[2]);
                            break;
                        case MOVED:
                            callback.onItemRangeMoved(sender, range[0], range[1], range[2]);
                            break;
                        case REMOVED:
                            callback.onItemRangeRemoved(sender, range[0], range[2]);
                            break;
                        default:
                            callback.onChanged(sender);
                    }
                }
            };

    public ListChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChanged(ObservableList list) {
        notifyCallbacks(list, CHANGED, null);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        notifyCallbacks(list, RANGE_CHANGED, new int[]{start, 0, count});
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyCallbacks(list, INSERTED, new int[]{start, 0, count});
    }

    public void notifyMoved(ObservableList list, int from, int to, int count) {
        notifyCallbacks(list, MOVED, new int[]{from, to, count});
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyCallbacks(list, REMOVED, new int[]{start, 0, count});
    }
}
