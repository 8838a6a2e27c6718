/*
 * Wraps one shared Play BillingClient for the weekly, monthly and yearly subscriptions. Each
 * public method goes through connect, which builds the client on first use and runs the given work
 * only once the billing service is ready. Results leave through shared state in Constants
 * (isSubscribed and previousPurchaseToken), an EventBus post, a ProductDetailsListener, or the
 * callback that purchase stores. Purchases made in the Play flow come back through
 * purchasesUpdatedListener into handlePurchase, which then runs that stored callback.
 */
package com.norvefen.factor.authenticator.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.norvefen.factor.authenticator.ads.AppOpenAdsEvents
import com.norvefen.factor.authenticator.interfaces.ProductDetailsListener
import org.greenrobot.eventbus.EventBus

/**
 * Google Play Billing for the weekly, monthly and yearly subscriptions: whether the user holds
 * one, the plans on sale, and buying or changing a plan.
 */
object BillingClientHelper {
    /**
     * Tag for every log line here, failures and acknowledgements alike.
     */
    private const val TAG = "BillingClientHelper"
    /**
     * Play product ids of the three plans, all queried together in getProductDetails.
     */
    const val WEEKLY = "weekly"
    const val MONTHLY = "monthly"
    const val YEARLY = "yearly"

    /**
     * The single client, created on the first connect call and reused after that, even after a
     * disconnect.
     */
    private var billingClient: BillingClient? = null

    /** Runs once the purchase started by [purchase] has gone through. */
    private var onPurchased: (() -> Unit)? = null

    /**
     * Gets the outcome of every launchBillingFlow; a cancelled or failed flow only reaches the
     * log.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Pending purchases are skipped, so a plan counts only once payment has completed.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { handlePurchase(it) }
        } else {
            Log.e(TAG, "purchase not completed: ${result.responseCode} ${result.debugMessage}")
        }
    }

    /**
     * Runs onReady with a connected client, or onFailed with the library's debug message when
     * setup fails.
     */
    private fun connect(context: Context, onFailed: (String) -> Unit, onReady: (BillingClient) -> Unit) {
        // The application context keeps the long-lived client from holding on to the calling
        // activity.
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        // A live connection is reused, so calls after the first skip the setup round trip.
        if (client.isReady) {
            onReady(client)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    onReady(client)
                } else {
                    onFailed(result.debugMessage)
                }
            }

            // Only logged; the next connect call sees isReady as false and starts a new
            // connection.
            override fun onBillingServiceDisconnected() {
                Log.e(TAG, "billing service disconnected")
            }
        })
    }

    /**
     * Sets Constants.isSubscribed from the user's active subscription and, when there is one,
     * keeps its token for a change of plan and posts SUBSCRIBED.
     */
    fun checkIfUserIsSubscribed(activity: Activity) {
        // If billing cannot connect, the failure is only logged and Constants.isSubscribed keeps
        // its current value.
        connect(activity, { Log.e(TAG, "billing unavailable: $it") }) { client ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            // The billing result is ignored; an empty list simply means no subscription.
            client.queryPurchasesAsync(params) { _, purchases ->
                val active = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                // Set on every check, so an ended subscription turns this back to false.
                Constants.isSubscribed = active != null
                if (active != null) {
                    // Kept so that a later purchase replaces this plan instead of adding a second
                    // one.
                    Constants.previousPurchaseToken = active.purchaseToken
                    EventBus.getDefault().post(AppOpenAdsEvents.SUBSCRIBED)
                }
            }
        }
    }

    /**
     * Asks for all three plans in one query and hands the listener whatever Play returns.
     */
    fun getProductDetails(activity: Activity, listener: ProductDetailsListener) {
        connect(activity, { listener.onFailed(it) }) { client ->
            val products = listOf(WEEKLY, MONTHLY, YEARLY).map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                    listener.onSuccess(details.toMutableList())
                } else {
                    listener.onFailed("No plans available: ${result.debugMessage}")
                }
            }
        }
    }

    /**
     * Opens Play's purchase of the plan. A user who already holds a plan changes to this one.
     */
    fun purchase(activity: Activity, productDetails: ProductDetails, onPurchased: () -> Unit) {
        // Uses the first offer of the plan; with no offer it returns before storing the callback
        // or opening anything.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        // Stored before the flow opens, because the result arrives later in
        // purchasesUpdatedListener.
        this.onPurchased = onPurchased
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
        // An empty token means a first purchase; otherwise the flow becomes a change from the held
        // plan.
        if (Constants.previousPurchaseToken.isNotEmpty()) {
            flowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(Constants.previousPurchaseToken)
                    .build()
            )
        }
        // The client is needed only at launch time, so the parameters are built before connecting.
        connect(activity, { Log.e(TAG, "billing unavailable: $it") }) { client ->
            client.launchBillingFlow(activity, flowParams.build())
        }
    }

    /**
     * Marks the user subscribed at once and keeps the new token for any later change of plan.
     */
    private fun handlePurchase(purchase: Purchase) {
        Constants.isSubscribed = true
        Constants.previousPurchaseToken = purchase.purchaseToken
        // Play requires new purchases to be acknowledged; one already acknowledged needs nothing
        // more.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The acknowledgement runs asynchronously and its outcome is only logged.
            billingClient?.acknowledgePurchase(params) { result ->
                Log.e(TAG, "acknowledged: ${result.responseCode}")
            }
        }
        // Runs without waiting for the acknowledgement, once for each purchased item in the
        // update.
        onPurchased?.invoke()
    }
}
