package app.binding;

import androidx.annotation.NonNull;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds an item at a position to a binding.
 *
 * @param <T> The bind model type.
 */
public interface ItemBinder<T> {

    /**
     * Bind model data to the binding.
     * @param binding The binding to be set up.
     * @param position The position of the item.
     * @param data The data to bind.
     */
    void bind(@NonNull final ItemBinding binding,
              final int position, final T data);
}
