/*
 * Runs the premium-upgrade screen: a snapping, auto-scrolling image pager with page dots, a choice
 * between a one-time in-app product and a yearly subscription, and a button that starts the
 * billing purchase flow for the chosen one. onCreate wires the views, helper listeners and a
 * broadcast receiver, shows cached prices with fixed fallbacks, and creates the BillingManager
 * last. Once billing setup finishes, product or SKU details are queried, and the apply methods
 * replace the shown prices and store them under the keys onCreate reads. Purchase updates record
 * subscription or one-time ownership, and a pending progress overlay triggers the purchase flow.
 * Auto-scroll hinges on isLooping, which startLoop, stopLoop, onPause and the touch listener keep
 * in step with whether mRunnable is posted.
 */
package launcher.d3d.droid13.launcher.prime;

import app.task.PrefsHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.w_2;
import com.android.wallpaper.module.EventLogger;
import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.billing.BillingManager;
import launcher.d3d.droid13.launcher.billing.BillingManager$BillingUpdatesListener;
import launcher.d3d.droid13.launcher.billing.Security;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class PrimeActivity extends AppCompatActivity implements BillingManager$BillingUpdatesListener, View.OnClickListener, w_2, p_2 {
    /**
     * Static, so it outlives any one instance; onDestroy resets it and this class never reads it.
     */
    public static String sLastPrimeCheckKey = "";
    /**
     * Values handed to ViewPagerAdapter as the pages; the array length also sets the number of
     * page dots and the wrap modulus in the auto-scroll runnable.
     */
    private final int[] mImages = {
            2131232444,
            2131232464,
            2131232462,
            2131232457,
            2131232455,
            2131232460,
            2131232452,
            2131232466,
            2131232456,
            2131232461
    };
    private RecyclerView mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private Toolbar mToolbar;
    private TextView mOneTimesTextView;
    private ImageView mOneTimeCheckIv, mYearSubCheckIv;

    private View mOneTimesContainer, mYearSubContainer, mGotoGP;

    private LinearLayout dotHorizontal;
    private BillingManager mBillingManager;
    /**
     * When true, a purchase goes to "3d_launcher_prime_version_one_time_paid" as "inapp"; when
     * false, to "3d_launcher_prime_version_subs_yearly" as "subs".
     */
    private boolean mMonthlyBuy = true;
    /**
     * Tracks whether mRunnable is posted; startLoop refuses to post while it is true, so the calls
     * from onCreate and onResume do not queue the runnable twice.
     */
    private boolean isLooping = false;
    /**
     * Package-private so the mode-1 click listener can remove and null it; while it is non-null
     * and attached, onPurchasesUpdated starts the purchase flow.
     */
    View mProgressBar;
    private TextView mPrimeContinue;
    private BroadcastReceiver mBroadcastReceiver;
    private TextView mPayMsgTv;
    private TextView mYearSubTextView;
    private TextView mYeaSubTvSummary;
    /**
     * True for the pie or note launcher builds; it chooses which pair of string resources formats
     * the yearly price.
     */
    private boolean pieNoteStyle;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity,
     * the main thread, and the auto-scroll runs there.
     */
    final Handler mHandler = new Handler();
    final Runnable mRunnable = new PrimeActivity$1(this);
    private int currentPosition;
    private PagerSnapHelper pagerSnapHelper;
    private boolean useNewPrimeDisplay;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pieNoteStyle = Utilities.IS_PIE_LAUNCHER || Utilities.IS_NOTE_LAUNCHER;
        useNewPrimeDisplay = true;
        setContentView(2131624009);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Window window = getWindow();
        // Clearing translucent status and enabling system-bar background drawing are both needed
        // for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ARGB color; the same value serves as the chosen-option text color in setOneTimeBuy.
        int statusBarColor = 0xFF9D5FFF;
        window.setStatusBarColor(statusBarColor);
        mToolbar.setTitle("");
        setTitle("");
        getWindow().setBackgroundDrawable(null);
        dotHorizontal = (LinearLayout) findViewById(R.id.dot_horizontal);
        mOneTimesContainer = findViewById(R.id.onetimes_container);
        mOneTimesTextView = findViewById(R.id.onetimes_price_text);
        mYearSubContainer = findViewById(R.id.yearsub_container);
        mYearSubTextView = findViewById(R.id.yearsub_price_text);
        mYeaSubTvSummary = findViewById(R.id.yearsub_summary_text);
        mOneTimeCheckIv = findViewById(R.id.onetimes_check_icon);
        mYearSubCheckIv = findViewById(R.id.yearsub_check_icon);
        mPayMsgTv = findViewById(R.id.text_notice_pay_msg);
        mGotoGP = findViewById(R.id.google_play_btn);

        mPrimeContinue = findViewById(R.id.vip_continue_btn);
        if (AppUtil.isPrimeUser(this)) {
            mPrimeContinue.setText(2132018398);
        }
        // mMonthlyBuy starts true, so this call passes the equality guard in setOneTimeBuy and
        // leaves the yearly option selected when the screen opens.
        setOneTimeBuy(false);
        mViewPager = findViewById(R.id.view_pager);
        mViewPagerAdapter = new ViewPagerAdapter(mViewPager, mImages);

        PageIndicator pageIndicator = new PageIndicator(this, dotHorizontal, mImages.length);

        mViewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mViewPager.setAdapter(mViewPagerAdapter);
        // An int extra "flag" preselects a page dot; 0, the default when the extra is missing,
        // leaves the indicator alone. Only the dots change here, not the pager position.
        int flags = getIntent().getIntExtra("flag", 0);
        if (flags != 0) {
            pageIndicator.onPageSelected(flags);
        }
        // Size the pager and the price buttons to the screen height
        MarginLayoutParams layoutParams = (MarginLayoutParams) mViewPager.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int height = displayMetrics.heightPixels;
        int margin = layoutParams.leftMargin;

        // The pager takes half the screen height; a 1920 px tall screen gives it 960 px.
        layoutParams.height = (int) (height * 0.5);

        // Screens 800 px tall or less get fixed, smaller heights and 12 dip price text; with
        // useNewPrimeDisplay true only the one-time container's height is set, to 60 dp, alongside
        // the purchase button's 60 dp.
        if (height <= 800) {
            MarginLayoutParams googleBtnLayoutParams = (MarginLayoutParams) mGotoGP.getLayoutParams();
            float containerHeight = 60f;
            googleBtnLayoutParams.height = Utilities.pxFromDp(60f, displayMetrics);
            MarginLayoutParams containerLayoutParams;
            if (useNewPrimeDisplay) {
                containerLayoutParams = (MarginLayoutParams) mOneTimesContainer.getLayoutParams();
            } else {
                MarginLayoutParams oneTimeLayoutParams = (MarginLayoutParams) mOneTimesContainer.getLayoutParams();
                containerHeight = 85f;
                oneTimeLayoutParams.height = Utilities.pxFromDp(85f, displayMetrics);
                oneTimeLayoutParams.width = Utilities.pxFromDp(120f, displayMetrics);
                containerLayoutParams = (MarginLayoutParams) mYearSubContainer.getLayoutParams();
                containerLayoutParams.width = Utilities.pxFromDp(120f, displayMetrics);
            }
            containerLayoutParams.height = Utilities.pxFromDp(containerHeight, displayMetrics);
            mOneTimesTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mYearSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // The snap helper makes the pager stop on whole pages; its findSnapView is how the scroll
        // listener and the auto-scroll runnable learn the current page.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mViewPager);
        mViewPager.addOnScrollListener(new PrimeActivity$4(this, pageIndicator));
        View highLight = findViewById(R.id.high_light);
        Runnable runnable = new PrimeActivity$5(this, highLight);
        // The highlight sweep first runs one second after creation and then keeps reposting
        // itself.
        highLight.postDelayed(runnable, 1000);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Price cached from an earlier details response; when absent, a fixed fallback is shown
        // until billing answers.
        String price = prefs.getString("one_time_price", "");
        if (mOneTimesTextView != null) {
            if (TextUtils.isEmpty(price)) {
                price = "US$19.99";
            }
            if (useNewPrimeDisplay) {
                mOneTimesTextView.setText("One time paid, " + price);
            } else {
                mOneTimesTextView.setText(price + ", VIP forever");
                mOneTimesTextView.setSelected(true);
            }
        }

        // Only with useNewPrimeDisplay does the yearly text get a fallback when nothing is cached;
        // pieNoteStyle picks the string resource pair used for both title and summary.
        String yearPrice = prefs.getString("year_sub_price", "");
        if (mYearSubTextView != null) {
            if (!TextUtils.isEmpty(yearPrice)) {
                if (useNewPrimeDisplay) {
                    if (pieNoteStyle) {
                        mYearSubTextView.setText(getResources().getString(2132018409, yearPrice));
                        mYeaSubTvSummary.setText(getResources().getString(2132018406, yearPrice));
                    } else {
                        mYearSubTextView.setText(getResources().getString(2132018408, yearPrice));
                        mYeaSubTvSummary.setText(getResources().getString(2132018407, yearPrice));
                    }
                } else {
                    mYearSubTextView.setText(yearPrice + "/year");
                    mYearSubTextView.setSelected(true);
                    if (mPayMsgTv != null) {
                        mPayMsgTv.setText(getResources().getString(2132018407, yearPrice));
                    }
                }
            } else if (useNewPrimeDisplay) {
                if (pieNoteStyle) {
                    mYearSubTextView.setText(getResources().getString(2132018409, "US$12.99"));
                    mYeaSubTvSummary.setText(getResources().getString(2132018406, "US$12.99"));
                } else {
                    mYearSubTextView.setText(getResources().getString(2132018408, "US$12.99"));
                    mYeaSubTvSummary.setText(getResources().getString(2132018407, "US$12.99"));
                }
            }
        }
        // Starts the auto-scroll; onResume calls startLoop again right after, and the isLooping
        // guard keeps that from queueing a second runnable.
        startLoop();

        mViewPager.setOnTouchListener(new PrimeActivity$6(this));
        mOneTimesContainer.setOnClickListener(this);
        mYearSubContainer.setOnClickListener(this);
        mGotoGP.setOnClickListener(this);
        View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new PrimeActivity$2(this, 0));
        }
        mBroadcastReceiver = new PrimeActivity$3(this);
        // The action is the runtime class name followed directly by the suffix, with no separator,
        // so a sender must build the same string; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from being delivered.
        String actionStr = getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
        ContextCompat.registerReceiver(this, mBroadcastReceiver, new IntentFilter(actionStr), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Created last, after all view fields used by the billing callbacks are assigned; this
        // activity is both its context and its updates listener.
        mBillingManager = new BillingManager(this, this);
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull ArrayList list) {
        // Continues only when billingResult.a is 0 and the list holds at least one entry.
        int responseCode = billingResult.a;
        List<ProductDetails> productDetailsList = list;
        if (responseCode == 0 && productDetailsList.size() > 0) {
            // View updates must run on the UI thread, so the list is handed off through
            // runOnUiThread instead of being processed in this callback.
            runOnUiThread(new a_2(10, this, productDetailsList));
        }
    }

    /**
     * Shows the prices of the in-app product and of the yearly subscription from the
     * {@code ProductDetails} list and stores them in the preferences.
     */
    public static void applyProductDetails(PrimeActivity activity, List<ProductDetails> productDetailsList) {
        for (int i = 0; i < productDetailsList.size(); i++) {
            ProductDetails productDetails = productDetailsList.get(i);
            // Entries are told apart by d: "inapp" entries are matched by id c against the
            // one-time product, "subs" entries against the yearly subscription, and any other d
            // value is ignored.
            if (TextUtils.equals("inapp", productDetails.d)) {
                k_2 pricingDetails = productDetails.a();
                String sku = productDetails.c;
                // When a() returns null there is no price, so neither the text nor the stored
                // value changes.
                if (pricingDetails != null) {
                    if (TextUtils.equals("3d_launcher_prime_version_one_time_paid", sku)) {
                        if (activity.mOneTimesTextView != null) {
                            String price = pricingDetails.a;
                            if (activity.useNewPrimeDisplay) {
                                activity.mOneTimesTextView.setText("One time paid, " + price);
                            } else {
                                activity.mOneTimesTextView.setText(price + ", VIP forever");
                            }
                            activity.mOneTimesTextView.setSelected(true);
                        }
                        // Stored under "one_time_price", the key onCreate reads to show a price
                        // before billing answers; this happens even when the text view is missing.
                        String price = pricingDetails.a;
                        PrefsHelper.getInstance(activity).putString(PrefsHelper.getDefaultPrefsName(activity), "one_time_price", price);
                    }
                }
            } else if (TextUtils.equals("subs", productDetails.d)) {
                if (TextUtils.equals("3d_launcher_prime_version_subs_yearly", productDetails.c)) {
                    // Every element of h is scanned, and within each, every element of b.a; only
                    // those whose b is "P1Y", the ISO 8601 one-year period, are used.
                    List<n_2> offerList = productDetails.h;
                    if (EventLogger.isNotEmpty(offerList)) {
                        for (n_2 offerDetails : offerList) {
                            ArrayList<l_2> priceList = offerDetails.b.a;
                            if (EventLogger.isNotEmpty(priceList)) {
                                for (l_2 pricingPhase : priceList) {
                                    String price = pricingPhase.a;
                                    String period = pricingPhase.b;
                                    // When several elements match, each one overwrites the text
                                    // and the stored price, so the last match wins. For example,
                                    // one-year phases priced "$9.99" then "$12.99" leave "$12.99"
                                    // shown and stored.
                                    if (TextUtils.equals(period, "P1Y")) {
                                        if (activity.useNewPrimeDisplay) {
                                            if (activity.pieNoteStyle) {
                                                if (activity.mYearSubTextView != null) {
                                                    activity.mYearSubTextView.setText(activity.getResources().getString(2132018409, price));
                                                }
                                                if (activity.mYeaSubTvSummary != null) {
                                                    activity.mYeaSubTvSummary.setText(activity.getResources().getString(2132018406, price));
                                                }
                                            } else {
                                                if (activity.mYearSubTextView != null) {
                                                    activity.mYearSubTextView.setText(activity.getResources().getString(2132018408, price));
                                                }
                                                if (activity.mYeaSubTvSummary != null) {
                                                    activity.mYeaSubTvSummary.setText(activity.getResources().getString(2132018407, price));
                                                }
                                            }
                                        } else {
                                            activity.mYearSubTextView.setText(price + "/year");
                                            if (activity.mPayMsgTv != null) {
                                                activity.mPayMsgTv.setText(activity.getResources().getString(2132018407, price));
                                            }
                                        }
                                        String price1 = price;
                                        // Stored under "year_sub_price", the key onCreate reads
                                        // for the cached yearly price.
                                        PrefsHelper.getInstance(activity).putString(PrefsHelper.getDefaultPrefsName(activity), "year_sub_price", price1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable ArrayList list) {
        int responseCode = billingResult.a;
        List<SkuDetails> skuDetailsList = list;
        // Unlike the product-details path, this one also tolerates a null list.
        if (responseCode == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                runOnUiThread(new androidx.lifecycle.b_2(8, this, skuDetailsList));
            }
        }
    }

    /**
     * Shows the prices of the in-app product and of the yearly subscription from the
     * {@code SkuDetails} list and stores them in the preferences.
     */
    public static void applySkuDetails(PrimeActivity activity, List<SkuDetails> skuDetailsList) {
        for (int i = 0; i < skuDetailsList.size(); i++) {
            SkuDetails skuDetails = skuDetailsList.get(i);
            // Null entries are skipped; matching is by b() against the two product ids, and a()
            // supplies the price string for both display and storage.
            if (skuDetails != null) {
                if (TextUtils.equals("3d_launcher_prime_version_one_time_paid", skuDetails.b())) {
                    if (activity.mOneTimesTextView != null) {
                        String price = skuDetails.a();
                        if (activity.useNewPrimeDisplay) {
                            activity.mOneTimesTextView.setText("One time paid, " + price);
                        } else {
                            activity.mOneTimesTextView.setText(price + ", VIP forever");
                        }
                        activity.mOneTimesTextView.setSelected(true);
                    }
                    String price = skuDetails.a();
                    PrefsHelper.getInstance(activity).putString(PrefsHelper.getDefaultPrefsName(activity), "one_time_price", price);
                } else if (TextUtils.equals("3d_launcher_prime_version_subs_yearly", skuDetails.b())) {
                    if (activity.useNewPrimeDisplay) {
                        if (activity.pieNoteStyle) {
                            if (activity.mYearSubTextView != null) {
                                activity.mYearSubTextView.setText(activity.getResources().getString(2132018409, skuDetails.a()));
                            }
                            if (activity.mYeaSubTvSummary != null) {
                                activity.mYeaSubTvSummary.setText(activity.getResources().getString(2132018406, skuDetails.a()));
                            }
                        } else {
                            if (activity.mYearSubTextView != null) {
                                activity.mYearSubTextView.setText(activity.getResources().getString(2132018408, skuDetails.a()));
                            }
                            if (activity.mYeaSubTvSummary != null) {
                                activity.mYeaSubTvSummary.setText(activity.getResources().getString(2132018407, skuDetails.a()));
                            }
                        }

                    } else {
                        activity.mYearSubTextView.setText(skuDetails.a());
                        if (activity.mPayMsgTv != null) {
                            String price = skuDetails.a();
                            activity.mPayMsgTv.setText(activity.getResources().getString(2132018407, price));
                        }
                    }
                    String price1 = skuDetails.a();
                    PrefsHelper.getInstance(activity).putString(PrefsHelper.getDefaultPrefsName(activity), "year_sub_price", price1);
                }
            }
        }
    }

    /**
     * The first attempt uses no flags. If it throws, as startActivity does from a non-activity
     * context without FLAG_ACTIVITY_NEW_TASK, it retries with that flag. A second failure is
     * silently dropped.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrimeActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Posts the auto-scroll runnable after 3000 ms unless it is already looping or onCreate has
     * not yet found the pager, then sets isLooping so further calls do nothing until the loop is
     * stopped.
     */
    private void startLoop() {
        if (!isLooping && mViewPager != null) {
            mHandler.postDelayed(mRunnable, 3000);
            isLooping = true;
        }
    }

    // Accessors used by the listener and runnable classes of this screen
    public static int getCurrentPosition(PrimeActivity activity) {
        return activity.currentPosition;
    }

    public static BillingManager getBillingManager(PrimeActivity activity) {
        return activity.mBillingManager;
    }

    public static View getGotoGP(PrimeActivity activity) {
        return activity.mGotoGP;
    }

    public static int[] getImages(PrimeActivity activity) {
        return activity.mImages;
    }

    public static RecyclerView getViewPager(PrimeActivity activity) {
        return activity.mViewPager;
    }

    public static PagerSnapHelper getPagerSnapHelper(PrimeActivity activity) {
        return activity.pagerSnapHelper;
    }

    public static void setCurrentPosition(PrimeActivity activity, int currentPosition) {
        activity.currentPosition = currentPosition;
    }

    public static void setLooping(PrimeActivity activity, boolean isLooping) {
        activity.isLooping = isLooping;
    }

    /**
     * Acts only while isLooping is true, which is why the touch listener sets that flag just
     * before calling here.
     */
    public static void stopLoop(PrimeActivity activity) {
        if (activity.isLooping && activity.mViewPager != null) {
            activity.mHandler.removeCallbacks(activity.mRunnable);
            activity.isLooping = false;
        }
    }

    /**
     * Exposes the private startLoop to the touch listener, which clears isLooping first so the
     * guard lets it post.
     */
    public static void restartLoop(PrimeActivity activity) {
        activity.startLoop();
    }

    /**
     * Builds one-element id lists for the in-app product and the yearly subscription. With
     * product-details support both go in one query; otherwise two SKU queries are sent, typed
     * "inapp" and "subs", each passing this activity as the callback. Nothing is queried when the
     * manager is null.
     */
    @Override
    public final void onBillingClientSetupFinished() {
        if (mBillingManager != null) {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("3d_launcher_prime_version_one_time_paid");
            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.add("3d_launcher_prime_version_subs_yearly");
            if (mBillingManager.areProductsDetailsSupported()) {
                mBillingManager.queryProductDetailsAsync(skuList, subSkuList, this);
            } else {
                mBillingManager.querySkuDetailsAsync("inapp", skuList, this);
                mBillingManager.querySkuDetailsAsync("subs", subSkuList, this);
            }
        }

    }

    @Override
    public final void onPurchasesUpdated(ArrayList list) {
        // A null list skips the ownership updates but still lets a pending overlay start the
        // purchase flow below.
        if (list != null) {
            boolean paid = false;
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = (Purchase) list.get(i);
                // For a purchase with a() equal to 1, any of the three subscription ids in b()
                // calls setSubscribed with true, and the one-time id calls setPruchased; both can
                // apply to the same purchase.
                ArrayList<String> skuList = purchase.b();
                if (purchase.a() == 1 && (skuList.contains("3d_launcher_prime_version_subs_yearly") || skuList.contains("3d_launcher_subscription_monthly") || skuList.contains("3d_launcher_subscription_half_yearly"))) {
                    Security.setSubscribed(this, true);
                    paid = true;
                } else {
                    Security.setSubscribed(this, false);
                }
                if (purchase.a() == 1 && purchase.b().contains("3d_launcher_prime_version_one_time_paid")) {
                    Security.setPruchased(this);
                    paid = true;
                }
            }
            // One toast per update, however many purchases qualified.
            if (paid) {
                ToastUtils.makeText(this, 2132018403, Toast.LENGTH_LONG).show();
            }
        }
        // An attached overlay means the buy button was tapped while mBillingManager was null; the
        // purchase flow for the current selection starts now and the overlay is removed.
        if ((mProgressBar != null) && (mProgressBar.getParent() != null)) {
            if (mBillingManager != null) {
                if (mMonthlyBuy) {
                    mBillingManager.initiatePurchaseFlow("3d_launcher_prime_version_one_time_paid", "inapp");
                } else {
                    mBillingManager.initiatePurchaseFlow("3d_launcher_prime_version_subs_yearly", "subs");
                }
                ((ViewGroup) mProgressBar.getParent()).removeView(mProgressBar);
                mProgressBar = null;
            }
        }
    }


    /**
     * Handles the back view, the two option containers and the buy button; a click on any other id
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.onetimes_container) {
            setOneTimeBuy(true);
        } else if (id == R.id.yearsub_container) {
            setOneTimeBuy(false);
        } else if (id == R.id.google_play_btn) {
            // A user who already has prime only sees the toast, and no purchase flow starts.
            if (AppUtil.isPrimeUser(this)) {
                ToastUtils.makeText(this, 2132018403, Toast.LENGTH_LONG).show();
                return;
            }
            if (mBillingManager == null) {
                // With no billing manager, a full-window overlay is added to the decor view.
                // Tapping it removes it, while onPurchasesUpdated starts the purchase if the
                // overlay is still attached when an update arrives.
                mProgressBar = LayoutInflater.from(this).inflate(2131624471, null);
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                decorView.addView(mProgressBar);
                mProgressBar.setOnClickListener(new PrimeActivity$2(this, 1));
                return;
            }
            // mMonthlyBuy picks the product: true buys the one-time in-app id, false the yearly
            // subscription.
            if (mMonthlyBuy) {
                mBillingManager.initiatePurchaseFlow("3d_launcher_prime_version_one_time_paid", "inapp");
            } else {
                mBillingManager.initiatePurchaseFlow("3d_launcher_prime_version_subs_yearly", "subs");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        sLastPrimeCheckKey = "";
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so the failure is swallowed.
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The analytics session hooks are paired, resuming here and pausing in onPause.
        MobclickAgent.onResume(this);
        // Restarts the auto-scroll that onPause stopped; the isLooping guard turns this into a
        // no-op when the loop is already posted.
        startLoop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Same steps as stopLoop, so the pager does not keep scrolling while the screen is not in
        // the foreground.
        if (isLooping && mViewPager != null) {
            mHandler.removeCallbacks(mRunnable);
            isLooping = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * true selects the one-time option and false the yearly one; a call with the current value
     * returns early without touching views. With the new display it swaps the selected state of
     * the two check icons and focuses the chosen price text; otherwise it swaps the two background
     * resources and text colors. For example, after onCreate's call with false, tapping the
     * one-time container calls this with true, which selects the one-time icon and sets
     * mMonthlyBuy to true.
     */
    public final void setOneTimeBuy(boolean mMonthly) {
        if (mMonthlyBuy == mMonthly) {
            return;
        }
        if (useNewPrimeDisplay) {
            if (mMonthly) {
                mOneTimeCheckIv.setSelected(true);
                mYearSubCheckIv.setSelected(false);
                mOneTimesTextView.requestFocus();
            } else {
                mOneTimeCheckIv.setSelected(false);
                mYearSubCheckIv.setSelected(true);
                mYearSubTextView.requestFocus();
            }
        } else {
            if (mMonthly) {
                mOneTimesContainer.setBackgroundResource(2131232450);
                mYearSubContainer.setBackgroundResource(2131232451);
                mOneTimesTextView.setTextColor(0xFF9D5FFF);
                mYearSubTextView.setTextColor(0xFF666666);
            } else {
                mOneTimesContainer.setBackgroundResource(2131232451);
                mYearSubContainer.setBackgroundResource(2131232450);
                mOneTimesTextView.setTextColor(0xFF666666);
                mYearSubTextView.setTextColor(0xFF9D5FFF);
            }
        }
        // Updated after the views, so the guard above always compares against the state the views
        // show.
        this.mMonthlyBuy = mMonthly;
    }
}
