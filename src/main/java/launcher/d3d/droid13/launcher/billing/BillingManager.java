/*
 * Owns one client for an activity and routes every billing operation through it. Each public
 * request wraps its work in a runnable. The runnable runs at once when mIsServiceConnected is set,
 * or else is handed to startServiceConnection to run after a code-0 setup, and BillingManager$8
 * keeps that flag current. Callbacks in this package fill four detail caches, which
 * PurchaseFlowRunnable reads. Purchase results end in onPurchasesUpdated, which verifies,
 * acknowledges and reports them to the updates listener. The static accessors let those callback
 * classes reach private state. destroy ends a live client and drops the reference.
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.launcher.apps.RunnableTask;

import com.adcolony.sdk.s2_2;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import launcher.d3d.droid13.launcher.prime.PrimeActivity;

import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener {

    private final Activity mActivity;
    private final BillingManager$BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Gates the setup toast and the purchase-result toasts. BillingManager$8 clears it after
     * reporting setup.
     */
    private boolean mCallback;
    /**
     * Set in the constructor and nulled by destroy. handlePurchaseResult, onPurchasesUpdated and
     * BillingManager$7 check it for null.
     */
    private c mBillingClient;
    /**
     * Collects accepted purchases across every onPurchasesUpdated call and is not cleared anywhere
     * in this class. Example: two refreshes that both report one purchase leave it in the list
     * twice, and the listener gets the same list object each time.
     */
    private final ArrayList mPurchases;
    /**
     * True only between a code-0 setup and the next disconnect. It decides whether a request runs
     * now or reconnects first.
     */
    private boolean mIsServiceConnected;
    /**
     * Caches for ProductDetails and SkuDetails, each split into in-app and subscription lists.
     * Callbacks replace their contents wholesale.
     */
    private final ArrayList mProductDetailsInApp;
    private final ArrayList mProductDetailSub;
    private final ArrayList mSkuDetailsInApp;
    private final ArrayList mSkuDetailsSub;

    public BillingManager(Activity activity, BillingManager$BillingUpdatesListener billingUpdatesListener) {
        mPurchases = new ArrayList();
        mProductDetailsInApp = new ArrayList();
        mProductDetailSub = new ArrayList();
        mSkuDetailsInApp = new ArrayList();
        mSkuDetailsSub = new ArrayList();
        mActivity = activity;
        mBillingUpdatesListener = billingUpdatesListener;
        s2_2 builder = new s2_2(2);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        mBillingClient = new c(builder, activity, this);
        // Connecting starts at once. BillingManager$1 runs only after a code-0 setup and then
        // triggers the first purchase query.
        startServiceConnection(new BillingManager$1(this));
    }

    public static Activity getActivity(BillingManager billingManager) {
        return billingManager.mActivity;
    }

    public static c getBillingClient(BillingManager billingManager) {
        return billingManager.mBillingClient;
    }

    public static BillingManager$BillingUpdatesListener getBillingUpdatesListener(BillingManager billingManager) {
        return billingManager.mBillingUpdatesListener;
    }

    public static boolean isCallback(BillingManager billingManager) {
        return billingManager.mCallback;
    }

    public static ArrayList getProductDetailSub(BillingManager billingManager) {
        return billingManager.mProductDetailSub;
    }

    public static ArrayList getProductDetailsInApp(BillingManager billingManager) {
        return billingManager.mProductDetailsInApp;
    }

    public static ArrayList getSkuDetailsInApp(BillingManager billingManager) {
        return billingManager.mSkuDetailsInApp;
    }

    public static ArrayList getSkuDetailsSub(BillingManager billingManager) {
        return billingManager.mSkuDetailsSub;
    }

    public static void clearCallback(BillingManager billingManager) {
        billingManager.mCallback = false;
    }

    public static void setServiceConnected(BillingManager billingManager, boolean z) {
        billingManager.mIsServiceConnected = z;
    }

    /**
     * Shared end point of both purchase queries. With a live client and code 0, it first runs
     * onPurchasesUpdated. Then, if the callback flag and an activity are set, it looks for the
     * first entry whose a() is 1, whose acknowledged flag is not false and whose signature is
     * valid. The one-time prime id marks the purchase through Security and shows one toast. The
     * yearly subscription id marks the subscription, shows a toast and keeps scanning. Reaching
     * the end shows the 2132018404 toast, so a list holding only the subscription gives two
     * toasts.
     */
    public static void handlePurchaseResult(BillingManager billingManager,
            BillingResult billingResult, List list) {
        if (billingManager.mBillingClient != null && billingResult.a == 0) {
            billingManager.onPurchasesUpdated(billingResult, list);
            if (billingManager.mCallback) {
                Activity activity = billingManager.mActivity;
                if (activity != null) {
                    Toast toastMakeText;
                    int i = 0;
                    while (true) {
                        if (i >= list.size()) {
                            toastMakeText = Toast.makeText(activity, 2132018404, 1);
                            break;
                        }
                        Purchase purchase = (Purchase) list.get(i);
                        // optBoolean defaults to true, so a record without the acknowledged key
                        // counts as acknowledged.
                        if (purchase.a() == 1 && purchase.c.optBoolean("acknowledged", true)
                                && hasValidSignature(purchase)) {
                            if (purchase.b().contains("3d_launcher_prime_version_one_time_paid")) {
                                Security.setPruchased(activity);
                                toastMakeText = Toast.makeText(activity, 2132018403, 1);
                                break;
                            }
                            if (purchase.b().contains("3d_launcher_prime_version_subs_yearly")) {
                                Security.setSubscribed(activity, true);
                                Toast.makeText(activity, 2132018403, 1).show();
                            }
                        }
                        i++;
                    }
                    toastMakeText.show();
                }
            }
        } else {
            int i2 = billingResult.a;
        }
    }

    /**
     * An IOException during verification counts as an invalid signature instead of propagating.
     */
    private static boolean hasValidSignature(Purchase purchase) {
        try {
            return Security.verifyPurchase(purchase.a, purchase.b);
        } catch (IOException iOException) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + iOException);
            return false;
        }
    }

    /**
     * True when the client's feature query for fff returns code 0. PurchaseFlowRunnable uses this
     * to choose between SKU and product-details requests.
     */
    public final boolean areProductsDetailsSupported() {
        return this.mBillingClient.a("fff").a == 0;
    }

    public final boolean areSubscriptionsSupported() {
        return this.mBillingClient.a("subscriptions").a == 0;
    }

    /**
     * Acts only when a client exists and b() reports true. It unregisters the helpers held in d,
     * unbinds the service connection in h and shuts down the executor in B. It then sets state 3,
     * which startServiceConnection treats as closed, and nulls the field.
     */
    public final void destroy() {
        c billingClient = this.mBillingClient;
        if (billingClient != null && billingClient.b()) {
            c client = this.mBillingClient;
            client.getClass();
            client.m(c0_2.c(12));
            try {
                if (client.d != null) {
                    i0_2 broadcastManager = client.d;
                    Context context = broadcastManager.a;
                    h0_2 receiver = broadcastManager.d;
                    receiver.b(context);
                    broadcastManager.e.b(context);
                }
                if (client.h != null) {
                    b0_2 serviceConnection = client.h;
                    synchronized (serviceConnection.a) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                if (client.h != null && client.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executorService = client.B;
                if (executorService != null) {
                    executorService.shutdownNow();
                    client.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The closed state is set even if teardown throws.
                client.a = 3;
            }
            // Nulled only after a live teardown. When b() is false, the client object is kept.
            this.mBillingClient = null;
        }
    }

    public final Activity getContext() {
        return this.mActivity;
    }

    /**
     * When not connected, the flow waits for a code-0 setup. Any other setup code never runs it.
     */
    public final void initiatePurchaseFlow(String skuId, String billingType) {
        Runnable runnable = new BillingManager$PurchaseFlowRunnable(this, skuId, billingType);
        if (this.mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        final String str = "BillingManager";
        int billingResponseCode = billingResult.a;
        // Non-zero codes other than 7 are dropped without notifying the listener.
        if (billingResponseCode != 0) {
            if (billingResponseCode == 7) {
                // Item already owned: restore it from the signed purchase records
                if (this.mActivity != null && this.mBillingClient != null) {
                    queryPurchases();
                }
                return;
            }
            return;
        }
        // Purchases are appended to the long-lived mPurchases, so the listener receives the
        // cumulative list.
        final ArrayList arrayList = this.mPurchases;
        if (list != null) {
            for (Purchase purchase : list) {
                String jsonSignature = purchase.a;
                String signature = purchase.b;
                boolean verified = false;
                try {
                    verified = Security.verifyPurchase(jsonSignature, signature);
                } catch (IOException iOException) {
                    Log.e(str, "Got an exception trying to validate a purchase: " + iOException);
                }
                // Purchases that fail verification are skipped
                if (!verified) {
                    purchase.toString();
                    continue;
                }
                if (purchase.a() == 1) {
                    JSONObject originalJson = purchase.c;
                    // Acknowledge purchased items that are not acknowledged yet
                    if (!originalJson.optBoolean("acknowledged", true)) {
                        // The token is read from token, falling back to purchaseToken. If both
                        // keys are missing the value is empty, which the TextUtils.isEmpty branch
                        // below only logs.
                        String purchaseToken = originalJson.optString("token", originalJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                        params.a = purchaseToken;
                        // Acknowledgement is skipped without notice if destroy already nulled the
                        // client.
                        c mBillingClient = this.mBillingClient;
                        if (mBillingClient != null) {
                            BillingManager$5 listener = new BillingManager$5();
                            // Each failure branch only logs through l, and the purchase is still
                            // added to the list below.
                            if (!mBillingClient.b()) {
                                zzga billingLog = c0_2.a(2, 3, e0_2.l);
                                mBillingClient.l(billingLog);
                            } else if (TextUtils.isEmpty(params.a)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                zzga billingLog = c0_2.a(26, 3, e0_2.i);
                                mBillingClient.l(billingLog);
                            } else if (!mBillingClient.n) {
                                zzga billingLog = c0_2.a(27, 3, e0_2.b);
                                mBillingClient.l(billingLog);
                            } else if (mBillingClient.k(new com.airbnb.lottie.i_2(mBillingClient, params, 1, listener),
                                    30000L, new RunnableTask(6, mBillingClient, listener), mBillingClient.g()) == null) {
                                zzga billingLog = c0_2.a(25, 3, mBillingClient.i());
                                mBillingClient.l(billingLog);
                            }
                        }
                    }
                }
                // Reached for every verified purchase, whether acknowledged or not and whatever
                // a() returns.
                purchase.toString();
                arrayList.add(purchase);
            }
        }
        this.mBillingUpdatesListener.onPurchasesUpdated(arrayList);
    }

    public final void queryProductDetailsAsync(ArrayList inAppIds, ArrayList subIds, ProductDetailsResponseListener listener) {
        Runnable runnable = new BillingManager$2(this, inAppIds, listener, subIds);
        // Same connect-or-run pattern. BillingManager$2 sends up to two requests.
        if (this.mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    public final void queryPurchases() {
        // Results pass through handlePurchaseResult into onPurchasesUpdated and then to the
        // updates listener.
        Runnable listener = new BillingManager$7(this);
        if (this.mIsServiceConnected) {
            listener.run();
        } else {
            startServiceConnection(listener);
        }
    }

    /**
     * A null itemType throws inside run, which happens from BillingManager$8 when not yet
     * connected.
     */
    public final void querySkuDetailsAsync(String itemType, ArrayList skuList, SkuDetailsResponseListener listener) {
        Runnable runnable = new BillingManager$3(this, skuList, itemType, listener);
        if (this.mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Connects the client and reports every outcome through one BillingManager$8, so the follow-up
     * runs only when the reported code is 0. A live connection, a connect already in progress
     * (state 1) or a closed client (state 3) is reported at once. Otherwise the state becomes 1
     * and the Play Store billing service is resolved and bound. Only a successful bind returns
     * without a report, leaving the result to the connection object in h.
     */
    public final void startServiceConnection(Runnable runnable) {
        c mBillingClient = this.mBillingClient;
        Runnable executeOnSuccess = runnable;
        final String str = "BillingClient";
        BillingManager$8 listener = new BillingManager$8(this, executeOnSuccess);
        if (mBillingClient.b()) {
            zzb.zzj(str, "Service connection is valid. No need to re-initialize.");
            mBillingClient.m(c0_2.c(6));
            listener.onBillingSetupFinished(e0_2.k);
            return;
        }
        if (mBillingClient.a == 1) {
            zzb.zzk(str, "Client is already in the process of connecting to billing service.");
            int i = 37;
            zzga billingLog = c0_2.a(i, 6, e0_2.d);
            mBillingClient.l(billingLog);
            listener.onBillingSetupFinished(e0_2.d);
            return;
        }
        if (mBillingClient.a == 3) {
            zzb.zzk(str, "Client was already closed and can't be reused. Please create another instance.");
            int i = 38;
            zzga billingLog = c0_2.a(i, 6, e0_2.l);
            mBillingClient.l(billingLog);
            listener.onBillingSetupFinished(e0_2.l);
            return;
        }
        mBillingClient.a = 1;
        zzb.zzj(str, "Starting in-app billing setup.");
        mBillingClient.h = new b0_2(mBillingClient, listener);
        // Bind explicitly to the Play Store billing service
        Intent BIND_BILLING_SERVICE_ACTION = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        BIND_BILLING_SERVICE_ACTION.setPackage("com.android.vending");
        List<ResolveInfo> listQueryIntentServices = mBillingClient.e.getPackageManager().queryIntentServices(BIND_BILLING_SERVICE_ACTION, 0);
        int responseCode = 1;
        // Example outcomes: no service found gives 41, a wrong package or missing name gives 40, a
        // refused bind gives 39, and a null serviceInfo keeps 1. Each of these resets the state
        // and reports e0_2.c.
        if (listQueryIntentServices != null && !listQueryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = listQueryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String name = serviceInfo.name;
                // Only the first resolved service is considered, and it must belong to
                // com.android.vending.
                if (!"com.android.vending".equals(packageName) || name == null) {
                    zzb.zzk(str, "The device doesn't have valid Play Store.");
                    responseCode = 40;
                } else {
                    ComponentName componentName = new ComponentName(packageName, name);
                    Intent explicitServiceIntent = new Intent(BIND_BILLING_SERVICE_ACTION);
                    explicitServiceIntent.setComponent(componentName);
                    explicitServiceIntent.putExtra("playBillingLibraryVersion", mBillingClient.b);
                    if (mBillingClient.e.bindService(explicitServiceIntent, mBillingClient.h, 1)) {
                        zzb.zzj(str, "Service was bonded successfully.");
                        return;
                    } else {
                        zzb.zzk(str, "Connection to Billing service is blocked.");
                        responseCode = 39;
                    }
                }
            }
        } else {
            responseCode = 41;
        }
        // Resetting the state to 0 lets a later call retry instead of being rejected as already
        // connecting.
        mBillingClient.a = 0;
        zzb.zzj(str, "Billing service unavailable on device.");
        zzga billingLog = c0_2.a(responseCode, 6, e0_2.c);
        mBillingClient.l(billingLog);
        listener.onBillingSetupFinished(e0_2.c);
    }
}
