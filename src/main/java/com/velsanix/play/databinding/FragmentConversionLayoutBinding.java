/*
 * Holds the views for the conversion screen's binding: the action buttons, the password container
 * and its two inputs, the wallet list, the amount input and the descriptive labels, plus a
 * bindable view-model slot. The concrete subclass finds every view in the layout and passes them
 * in through one long positional constructor. This class keeps only the references that it assigns
 * to public final fields.
 */
package com.velsanix.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velsanix.play.fragment.conversion.ConversionFragmentVM;
import com.velsanix.play.widget.amount.RefreshableAmountView;

public abstract class FragmentConversionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAllIn;

    @NonNull
    public final Button btnRecycling;

    @NonNull
    public final Button btnSetPwd;

    @NonNull
    public final Button btnTrans;

    @NonNull
    public final ConstraintLayout clPwd;

    /**
     * Assigned from the view with layout id etvPwd1; pwdEditText2 is assigned the same way from
     * etvPwd2.
     */
    @NonNull
    public final TextInputEditText pwdEditText1;

    @NonNull
    public final TextInputEditText pwdEditText2;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigned from the view with layout id tvAmount, as the subclass's id table and constructor
     * show, so search the layout for that id, not this field's name.
     */
    @NonNull
    public final EditText amountEditText;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvDesc3;

    @NonNull
    public final TextView tvInAccount;

    @NonNull
    public final TextView tvOutAccount;

    @NonNull
    public final TextView tvTips;

    /**
     * The subclass reads wallets, adapter and itemBinding from this object on each pass that needs
     * them.
     */
    @Bindable
    protected ConversionFragmentVM viewModel;

    /**
     * The parameter order must match the argument order in the subclass constructor. clTop, line,
     * refreshableAmountView, the TextInputLayouts and the other labels are accepted but dropped.
     */
    protected FragmentConversionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAllIn, Button btnRecycling, Button btnSetPwd, Button btnTrans, ConstraintLayout clPwd,
        ConstraintLayout clTop, TextInputEditText pwdEditText1, TextInputEditText pwdEditText2, View line,
        RecyclerView recyclerView, RefreshableAmountView refreshableAmountView, TextView tilDesc1,
        TextView tilDesc2, TextInputLayout tilPwd, TextInputLayout tilPwd2, TextView tvAccountDes,
        EditText amountEditText, TextView tvDesc1, TextView tvDesc2, TextView tvDesc3,
        TextView tvGroup1, TextView tvGroup2, TextView tvGroup3, TextView tvInAccount, TextView tvOutAccount,
        TextView tvTips) {
        // _localFieldCount sets the size of the base class's table of observed fields; the
        // subclass passes 1, for the wallets list.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllIn = btnAllIn;
        this.btnRecycling = btnRecycling;
        this.btnSetPwd = btnSetPwd;
        this.btnTrans = btnTrans;
        this.clPwd = clPwd;
        this.pwdEditText1 = pwdEditText1;
        this.pwdEditText2 = pwdEditText2;
        this.recyclerView = recyclerView;
        this.amountEditText = amountEditText;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvInAccount = tvInAccount;
        this.tvOutAccount = tvOutAccount;
        this.tvTips = tvTips;
    }
}
