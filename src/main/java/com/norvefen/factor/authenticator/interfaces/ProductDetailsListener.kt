/*
 * Callback pair reporting either a list of billing product details or an error message.
 */
package com.norvefen.factor.authenticator.interfaces

import com.android.billingclient.api.ProductDetails

interface ProductDetailsListener {
    fun onSuccess(mList: MutableList<ProductDetails>)

    fun onFailed(onError: String)

}
