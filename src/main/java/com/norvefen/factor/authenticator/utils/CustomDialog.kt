/*
 * Shows and hides one shared progress dialog that cannot be cancelled and is built from the
 * custom_progress layout. Only the latest dialog is stored. Calling showDialog twice replaces the
 * reference, and dismissDialog can then close only the newer one.
 */
package com.norvefen.factor.authenticator.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Window
import android.view.WindowManager

import com.norvefen.factor.authenticator.R

object  CustomDialog {
    private var dialog: Dialog? = null
    fun showDialog(context: Context?) {
        // The context must be non-null, or this line throws.
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.custom_progress)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.show()
        // The wrap-content size is copied from the window's attributes and applied to the window
        // after show().
        dialog!!.window!!.attributes = params
    }
    /**
     * This does nothing unless the stored dialog is showing. Dismissal errors are logged and
     * swallowed. The context parameter is not used.
     */
    fun dismissDialog(context: Context?) {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                Log.e("TAG", "dismissDialog: " + e.message)
            }
        }
    }
}
