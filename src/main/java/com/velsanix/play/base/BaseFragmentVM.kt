/*
 * Base ViewModel that gives fragments a Log4j logger and a token check against UserSession. Its
 * other helpers act on the activity ActivityStack reports as topmost, either finishing it or
 * showing a themed error dialog over it.
 */
package com.velsanix.play.base

import android.text.TextUtils
import android.view.ContextThemeWrapper

import androidx.appcompat.app.AlertDialog

import com.csy.g888act.R
import com.velsanix.library.base.fragment.LifecycleViewModel
import com.velsanix.play.utils.UserSession

import app.util.getStringById

import org.apache.log4j.Logger

import util.ActivityStack

/**
 * 封装了项目中常用操作的ViewModel.
 */
open class BaseFragmentVM : LifecycleViewModel(){
    private val log = Logger.getLogger(this.javaClass)

    val logger : Logger get() = log

    /**
     * 检查Token是否为空.
     */
    fun isTokenEmpty() : Boolean{
        // A null token and an empty token both count as empty.
        return TextUtils.isEmpty(UserSession.getToken())
    }

    fun finishCurrentActivity() {
        ActivityStack.getTopActivity().finish()
    }


    fun showErrorDialog(message : String) {
        // Wrapping the top activity in this theme gives the dialog the light AppCompat alert
        // style.
        val context = ContextThemeWrapper(ActivityStack.getTopActivity(), R.style.Base_AlertDialog_AppCompat_Light)
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setTitle("错误提示")
        builder.setPositiveButton(getStringById(R.string.confirm_ok), { _, _ -> })
        builder.show()
    }

}
