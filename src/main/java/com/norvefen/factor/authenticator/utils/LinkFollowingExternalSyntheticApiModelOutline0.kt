package com.norvefen.factor.authenticator.utils

import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.textfield.TextInputLayout
import java.nio.file.FileSystemException

/** Static wrappers around platform calls that need a newer API level. */
object LinkFollowingExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun autofillIdOf(layout: TextInputLayout): AutofillId {
        // Callers must check for API 26 or newer first, since getAutofillId does not exist on
        // older platforms.
        return layout.autofillId
    }

    @JvmStatic
    fun newFileSystemException(string: String?): FileSystemException {
        // On Android, java.nio.file classes are only present from API 26.
        return FileSystemException(string)
    }

    @JvmStatic
    fun noOp() { }

    @JvmStatic
    fun provideAutofillStructure(layout: TextInputLayout, structure: ViewStructure?, n: Int) {
        // n is passed through unchanged as the platform autofill flags.
        layout.onProvideAutofillStructure(structure, n)
    }

    @JvmStatic
    fun provideAutofillVirtualStructure(layout: TextInputLayout, structure: ViewStructure?, n: Int) {
        layout.onProvideAutofillVirtualStructure(structure, n)
    }
}
