/*
 * Declares the views of the game entry popup that code reaches directly, plus the viewModel slot
 * that the concrete binding fills. The constructor only stores the views its subclass found.
 * inflate passes the layout resource to DataBindingUtil, which builds the binding object for it.
 */
package com.velsanix.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.csy.g888act.R;
import com.velsanix.play.fragment.conversion.view.GameTransJoinViewVM;

/**
 * Binding of the game entry popup: the amount field with its quick amounts, the set-password
 * panel and the transfer panel, bound to GameTransJoinViewVM as viewModel.
 */
public abstract class ViewGameTransJoinLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnJoin;

    @NonNull
    public final Button btnSetPwd;

    @NonNull
    public final Button btnTrans;

    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final LinearLayout clPwd;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etvPwd1;

    @NonNull
    public final EditText etvPwd2;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tipsText;

    /**
     * Written through setViewModel in the subclass, which also sets a dirty bit and requests a
     * rebind. Assigning the field directly would change nothing on screen until some other rebind
     * ran.
     */
    @Bindable
    protected GameTransJoinViewVM viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches, 4 in
     * ViewGameTransJoinLayoutBindingImpl. The view arguments arrive in alphabetical field order,
     * each cast from its own slot of the mapBindings array.
     */
    protected ViewGameTransJoinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnJoin, Button btnSetPwd, Button btnTrans, LinearLayout clContent, LinearLayout clPwd,
        EditText etPwd, EditText etvPwd1, EditText etvPwd2, ImageView ivCancel, RecyclerView recyclerView,
        TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJoin = btnJoin;
        this.btnSetPwd = btnSetPwd;
        this.btnTrans = btnTrans;
        this.clContent = clContent;
        this.clPwd = clPwd;
        this.etPwd = etPwd;
        this.etvPwd1 = etvPwd1;
        this.etvPwd2 = etvPwd2;
        this.ivCancel = ivCancel;
        this.recyclerView = recyclerView;
        this.tipsText = tipsText;
    }

    /**
     * A non-null root lets the layout's root view take its layout parameters from that parent.
     * attachToRoot also adds it there at once.
     */
    @NonNull
    public static ViewGameTransJoinLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_game_trans_join_layout, root, attachToRoot);
    }
}
