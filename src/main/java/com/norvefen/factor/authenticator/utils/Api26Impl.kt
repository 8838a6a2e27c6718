/*
 * Wraps platform members that need API 26 (autofill ids, autofill structure hooks and
 * java.nio.file exceptions) in static calls that forward their arguments unchanged, so the device
 * must be on API 26 before any of them runs.
 */
package com.norvefen.factor.authenticator.utils

import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.textfield.TextInputLayout
import java.nio.file.FileSystemException

/** Static wrappers around platform calls that need API 26. */
object Api26Impl {
    @JvmStatic
    fun autofillIdOf(layout: TextInputLayout): AutofillId {
        return layout.autofillId
    }

    @JvmStatic
    fun newFileSystemException(file: String?): FileSystemException {
        // A null file name is passed straight through, which the constructor accepts when the file
        // is unknown.
        return FileSystemException(file)
    }

    @JvmStatic
    fun noOp() { }

    @JvmStatic
    fun provideAutofillStructure(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun provideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure?, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}
