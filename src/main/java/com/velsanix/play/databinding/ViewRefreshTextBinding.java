/*
 * Exposes the text, the loading indicator and the refresh icon of an amount display so code can
 * drive them directly. The constructor keeps the views its subclass found, and inflate builds the
 * binding from the view_refresh_text resource.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csy.g888act.R;
import com.velsanix.play.widget.DinAlternateBoldView;

/**
 * Binding of TextRefreshView's content: the text, its loading indicator and the refresh icon.
 */
public abstract class ViewRefreshTextBinding extends ViewDataBinding {
    @NonNull
    public final DinAlternateBoldView amountText;

    @NonNull
    public final CircularProgressIndicator loadingView;

    @NonNull
    public final ImageView refreshIcon;

    /**
     * The subclass passes 0 for _localFieldCount, so no value is observed. The three views arrive
     * already cast to their declared types.
     */
    protected ViewRefreshTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DinAlternateBoldView amountText,
        CircularProgressIndicator loadingView,
        ImageView refreshIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.loadingView = loadingView;
        this.refreshIcon = refreshIcon;
    }

    @NonNull
    public static ViewRefreshTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_refresh_text, root, attachToRoot);
    }
}
