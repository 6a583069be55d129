/*
 * Holds the views and view-model slot for the amount-conversion screen's binding. A concrete
 * subclass finds the image, tab strip, recharge label and pager in the inflated layout and passes
 * them to the constructor in a fixed order. Callers then use these views through the public final
 * fields.
 */
package com.velsanix.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velsanix.play.fragment.conversion.AmountConversionFragmentVM;

public abstract class FragmentAmountConversionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Set through the subclass's setViewModel, which also raises a dirty bit and requests a
     * rebind.
     */
    @Bindable
    protected AmountConversionFragmentVM viewModel;

    protected FragmentAmountConversionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TabLayout tabLayout, TextView tvRecharge, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }
}
