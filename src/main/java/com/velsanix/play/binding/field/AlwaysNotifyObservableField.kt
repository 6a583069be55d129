/*
 * ObservableField that always notifies on set, even when the new value equals the current one.
 */
package com.velsanix.play.binding.field

import androidx.databinding.ObservableField

class AlwaysNotifyObservableField<T> @JvmOverloads constructor(value: T? = null) : ObservableField<T>(value) {

    override fun set(value: T) {
        super.set(value)
        notifyChange()
    }
}
