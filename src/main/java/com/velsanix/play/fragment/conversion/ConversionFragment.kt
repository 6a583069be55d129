/*
 * Runs a quota transfer form: the user picks a source and a target wallet from popup lists, enters
 * an amount, and confirms it through a password popup, while a separate password popup calls
 * recycleQuota and two text fields feed setWithdrawPassword. bindViewModel wires every input
 * listener and then starts observing the view model, which toggles the password-setup overlay and
 * fills the min/max hint. The chosen wallets live on the view model as outWallet and inWallet, and
 * each action reads them from there. The amount field is guarded by an input filter against a lone
 * leading zero and a watcher capping it at the view model's maximum, and every server-facing call
 * is delegated to the view model.
 */
package com.velsanix.play.fragment.conversion

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.csy.g888act.BR
import com.csy.g888act.R
import com.velsanix.play.base.BaseVMFragment
import com.velsanix.play.databinding.FragmentConversionLayoutBinding
import com.velsanix.play.fragment.conversion.view.PassWordInputView
import com.velsanix.play.fragment.conversion.view.WalletSelectedView
import com.velsanix.play.helper.impl.WalletHelperImpl
import com.velsanix.play.model.wallet.WalletBean
import app.util.showToast
import app.util.getColorValue
import app.util.appendText
import app.util.buildStyledText
import app.util.formatNumber
import popup.PopupDialog
import util.ScreenUtils

class ConversionFragment : BaseVMFragment<FragmentConversionLayoutBinding, ConversionFragmentVM>() {

    private fun setupListeners() {
        // Assigning the array replaces any filters the field already had with this single one.
        binding.amountEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterZeroInput(source, start, end, dest, dstart, dend)
        })
        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(editable: Editable) {
                // Cap the entered amount at the allowed maximum
                val value = editable.toString().toIntOrNull()
                val limit = viewModel.getMaxTransferAmount()
                // Non-integer text such as "12.5", or an empty field, gives null and is left
                // alone; e.g. with a limit of 5000, typing 60000 rewrites the field to "5000".
                if (value != null && value > limit) {
                    // setText triggers this watcher again, but the second pass sees value equal to
                    // limit and stops there.
                    binding.amountEditText.setText(limit.toString())
                    // Puts the cursor after the rewritten text so further typing appends.
                    binding.amountEditText.setSelection(binding.amountEditText.text.length)
                }
            }
        })

        // tvDesc2 opens the source picker and tvDesc1 the target picker, and each picker writes
        // its chosen name back into that same view.
        binding.tvDesc2.setOnClickListener(::showSourceWalletPicker)
        binding.tvDesc1.setOnClickListener(::showTargetWalletPicker)
        binding.btnAllIn.setOnClickListener(::fillMaxAmount)
        binding.btnTrans.setOnClickListener(::onConfirmTransfer)
        binding.btnRecycling.setOnClickListener(::showRecyclePasswordDialog)
        binding.btnSetPwd.setOnClickListener(::onSetPassword)
    }

    private fun observeViewModel() {
        // The setup overlay shows only while hasPassword is false.
        viewModel.hasPassword.observe(this) { showPwdOverlay(it) }
        // amountRange emits a pair destructured into min and max, each rendered in text_red before
        // the hint is assembled.
        viewModel.amountRange.observe(this) { (min, max) ->
            val content = min.buildStyledText(
                color = getColorValue(R.color.text_red)
            )
            val maxContent = max.buildStyledText(
                color = getColorValue(R.color.text_red)
            )
            // The appends read left to right: the prefix, the red min, the separator, the red max,
            // then the trailing unit.
            val spannable = "注意：单笔充值金额最低".appendText(content).appendText("元，最高")
                .appendText(maxContent).appendText("元")
            binding.tvDesc3.text = spannable
        }
    }

    // Rejects a leading zero typed into an empty field
    private fun filterZeroInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // When source equals "0" and the field is empty, an empty replacement drops it; "0" typed
        // after digits, into the start of non-empty text, or "05" pasted whole all pass, and null
        // keeps input unchanged.
        if (dstart == 0 && source == "0" && dest.isEmpty()) {
            return ""
        }
        return null
    }

    private fun showSourceWalletPicker(view: View) {
        val context = context ?: return
        // The wallet list is fetched anew on every open.
        val wallets = WalletHelperImpl.getInstance().copyWallets()
        val selector = WalletSelectedView(context)
        // Passes 0 for the source side, the current outWallet as the selection and inWallet as the
        // opposite choice; the target picker passes 1 and swaps the two.
        selector.bindItems(wallets, 0, viewModel.outWallet, viewModel.inWallet)
        selector.setOnSelectedListener {
            binding.tvDesc2.text = it.name
            viewModel.outWallet = it
            // Only warns; the new choice stays stored even when both sides match.
            checkSameAccount()
        }
        // Full width and wrap height; the last argument is false here, whereas the password popups
        // pass true.
        val popup = PopupDialog(activity, selector, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.show()
        popup.setOnShowListener { onSourcePickerShown() }
        popup.setOnDismissListener { onSourcePickerDismissed() }
    }

    private fun showTargetWalletPicker(view: View) {
        val context = context ?: return
        val wallets = WalletHelperImpl.getInstance().copyWallets()
        val selector = WalletSelectedView(context)
        selector.bindItems(wallets, 1, viewModel.inWallet, viewModel.outWallet)
        selector.setOnSelectedListener {
            binding.tvDesc1.text = it.name
            viewModel.inWallet = it
            checkSameAccount()
        }
        val popup = PopupDialog(activity, selector, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.show()
        popup.setOnShowListener { onTargetPickerShown() }
        popup.setOnDismissListener { onTargetPickerDismissed() }
    }

    /**
     * The show and dismiss handlers of both wallet pickers have empty bodies.
     */
    private fun onSourcePickerShown() {
        // no-op
    }

    private fun onSourcePickerDismissed() {
        // no-op
    }

    private fun onTargetPickerShown() {
        // no-op
    }

    private fun onTargetPickerDismissed() {
        // no-op
    }

    private fun checkSameAccount() {
        // Compares groupId, so two distinct wallets of one group count as the same account; an
        // unset side reads null and matches only a chosen wallet whose groupId is null.
        val outGroup = viewModel.outWallet?.groupId
        val inGroup = viewModel.inWallet?.groupId
        if (outGroup == inGroup) {
            showToast("转出和转入不能是同一个账户")
        }
    }

    private fun fillMaxAmount(view: View) {
        // Both sides must be chosen even though only outWallet's balance is read below.
        if (viewModel.inWallet == null || viewModel.outWallet == null) {
            showToast("请先选择转入/转出账户")
            return
        }
        // The amount is outWallet's group balance. The new text still goes through the zero filter
        // and the max-amount watcher.
        val balance = WalletHelperImpl.getInstance().getBalance(viewModel.outWallet?.groupId)
        binding.amountEditText.setText(balance.formatNumber(0, false))
    }

    private fun onConfirmTransfer(view: View) {
        if (viewModel.inWallet == null || viewModel.outWallet == null) {
            showToast("请先选择转入/转出账户")
            return
        }

        // Text that does not parse as a number, including an empty field, ends the click silently
        // with no toast.
        val amount = binding.amountEditText.text.toString().toDoubleOrNull() ?: return
        // When checkAmountInRange returns false, this method does nothing further.
        if (viewModel.checkAmountInRange(amount)) {
            val context = context ?: return
            val passwordSheet = PassWordInputView(context)
            // The field is re-read when the password arrives, so convertQuota gets the text at
            // that moment rather than the amount checked above.
            passwordSheet.setPwdListener { pwd ->
                viewModel.convertQuota(pwd, binding.amountEditText.text.toString())
            }
            // Popup width is 80% of the screen width, truncated by toInt; e.g. 1080 gives 864.
            val width = ScreenUtils.getScreenWidth() * 0.8
            val popup = PopupDialog(activity, passwordSheet, width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popup.show()
            popup.setOnShowListener { onPwdDialogShown() }
            popup.setOnDismissListener { onPwdDialogDismissed() }
        }
    }

    private fun onPwdDialogShown() {
        // no-op
    }

    private fun onPwdDialogDismissed() {
        // no-op
    }

    private fun showPwdOverlay(hasPwd: Boolean) {
        // GONE when a password exists, so the overlay also takes no layout space.
        binding.clPwd.visibility = if (hasPwd) View.GONE else View.VISIBLE
    }

    /**
     * Unlike a transfer, this needs no wallet choice or amount; only the password reaches
     * recycleQuota.
     */
    private fun showRecyclePasswordDialog(view: View) {
        val context = context ?: return
        val passwordSheet = PassWordInputView(context)
        passwordSheet.setPwdListener { pwd ->
            viewModel.recycleQuota(pwd)
        }
        val width = ScreenUtils.getScreenWidth() * 0.8
        val popup = PopupDialog(activity, passwordSheet, width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.show()
        popup.setOnShowListener { onRecycleDialogShown() }
        popup.setOnDismissListener { onRecycleDialogDismissed() }
    }

    private fun onRecycleDialogShown() {
        // no-op
    }

    private fun onRecycleDialogDismissed() {
        // no-op
    }

    private fun onSetPassword(view: View) {
        // The fragment does no check of its own; both raw strings go straight to
        // setWithdrawPassword.
        viewModel.setWithdrawPassword(
            binding.pwdEditText1.text.toString(),
            binding.pwdEditText2.text.toString()
        )
    }

    override fun bindViewModel() {
        super.bindViewModel()
        setupListeners()
        observeViewModel()
    }

    override fun provideViewModel(): ConversionFragmentVM {
        return obtainViewModel(ConversionFragmentVM::class.java)
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversion_layout
    }

    companion object {
        /**
         * The Bundle is empty and no code here reads fragment arguments.
         */
        fun newInstance(): ConversionFragment {
            val bundle = Bundle()
            val fragment = ConversionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
