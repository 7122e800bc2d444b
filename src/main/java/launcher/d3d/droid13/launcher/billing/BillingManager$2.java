/*
 * Fetches product details for the two id lists given to queryProductDetailsAsync. In-app ids and
 * subscription ids go out as separate requests. Each id becomes one entry tagged inapp or subs,
 * the entries are wrapped in a single request object and handed to the client with a callback for
 * that type. The callback refreshes the matching cache and then forwards the result. An empty id
 * list skips its request, so the caller's listener may be called zero, one or two times.
 */
package launcher.d3d.droid13.launcher.billing;

import app.store.AnimatorHolder;
import app.store.Dispatcher;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.c;
import com.android.billingclient.api.s_2;

import java.util.ArrayList;
import java.util.List;

final class BillingManager$2 implements Runnable {

    final BillingManager this$0;
    final List val$inAppIds;
    /**
     * Shared by both inner callbacks, so it must cope with two separate calls, each carrying only
     * one type's details.
     */
    final ProductDetailsResponseListener productDetailsResponseListener;
    final List val$subIds;

    public BillingManager$2(BillingManager billingManager, ArrayList arrayList, ProductDetailsResponseListener listener, ArrayList arrayList2) {
        this.this$0 = billingManager;
        this.val$inAppIds = arrayList;
        this.productDetailsResponseListener = listener;
        this.val$subIds = arrayList2;
    }

    @Override
    public final void run() {
        // Example: inAppIds [x, y] and subIds [] send one request with two inapp entries, and the
        // listener gets one call.
        if (!this.val$inAppIds.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.val$inAppIds.size(); i++) {
                s_2 params = new s_2();
                params.b = "inapp";
                params.a = (String) this.val$inAppIds.get(i);
                arrayList.add(params.a());
            }
            AnimatorHolder bodybuilder = new AnimatorHolder(9, false);
            bodybuilder.setProductList(arrayList);
            Dispatcher build = new Dispatcher(bodybuilder);
            c billingClient = BillingManager.getBillingClient(this.this$0);
            ProductDetailsResponseListener listener = new BillingManager$2$1(this);
            billingClient.d(build, listener);
        }
        // Subscription ids are dropped when areSubscriptionsSupported is false, and the listener
        // hears nothing about them.
        if (!this.val$subIds.isEmpty() && this.this$0.areSubscriptionsSupported()) {
            ArrayList arrayList2 = new ArrayList();
            for (int i2 = 0; i2 < this.val$subIds.size(); i2++) {
                s_2 params2 = new s_2();
                params2.b = "subs";
                params2.a = (String) this.val$subIds.get(i2);
                arrayList2.add(params2.a());
            }
            AnimatorHolder bodybuilder2 = new AnimatorHolder(9, false);
            bodybuilder2.setProductList(arrayList2);
            Dispatcher build2 = new Dispatcher(bodybuilder2);
            c billingClient2 = BillingManager.getBillingClient(this.this$0);
            ProductDetailsResponseListener listener2 = new BillingManager$2$2(this);
            billingClient2.d(build2, listener2);
        }
    }
}
