/*
 * Holds the views of the mine tab for a generated data binding. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and keeps seven of the views as
 * final fields. mViewModel is the bindable variable that the layout's expressions read.
 */
package com.velsanix.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsanix.play.fragment.mine.MineFragmentVM;
import com.velsanix.play.widget.amount.RefreshableAmountView;

/**
 * Binding of the "mine" tab: the account header, the entries and the logout button, bound to
 * MineFragmentVM. The views found by id only (head, description, refresh icon, sign-in tip) are
 * accepted but not kept.
 */
public abstract class FragmentMineLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RefreshableAmountView mDialogHeadAvatar;

    @NonNull
    public final TextView mDialogRightIcon;

    @NonNull
    public final TextView mDialogAmountView;

    @NonNull
    public final TextView mDialogAccountLayout;

    @NonNull
    public final TextView mDialogAccountTextView;

    @Bindable
    protected MineFragmentVM mViewModel;

    /**
     * Arguments are matched by position. iconRefresh, ivHead, tvDesc and viewSignInTip sit between
     * the views that are kept, so every argument must be passed in this exact order even though
     * four are dropped.
     */
    protected FragmentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, ImageView iconRefresh, ImageView ivHead, ImageView ivVip,
        RefreshableAmountView mDialogHeadAvatar, TextView mDialogRightIcon, TextView mDialogAmountView,
        TextView mDialogAccountLayout, TextView tvDesc, TextView mDialogAccountTextView, View viewSignInTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivVip = ivVip;
        this.mDialogHeadAvatar = mDialogHeadAvatar;
        this.mDialogRightIcon = mDialogRightIcon;
        this.mDialogAmountView = mDialogAmountView;
        this.mDialogAccountLayout = mDialogAccountLayout;
        this.mDialogAccountTextView = mDialogAccountTextView;
    }
}
