/*
 * Hosts a page in a full-window WebView for the game subclasses, which call super.onCreate and
 * then load their own URL into webView. onCreate probes for a display notch through a chain of
 * reflective and feature checks and picks the status-bar layout from the result. It then
 * configures WebSettings, with a cache mode taken from the static cacheMode, and installs the
 * WebView and Chrome clients. The back key opens an exit confirmation, pause and resume are
 * forwarded to MobclickAgent and BiddingHelper, and onDestroy tears the WebView down;
 * showAdIfEligible is the ad entry point that subclasses call.
 */
package launcher.droid13.H5game;

import app.util.SdkUtils;

import app.listeners.DialogClickHandler;
import app.listeners.BrowserWebViewClient;
import app.listeners.BrowserChromeClient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.android.customization.picker.theme.l_2;
import com.android.wallpaper.module.x_2;
import com.dalrovio.ext.BiddingHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import app.dialog.DismissListener;
import app.dialog.EventListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AppUtil;

import ads.LauncherAdHelper;

@SuppressLint("Registered")
public class H5GameBrowser extends Activity {
    public WebView webView;
    public WebSettings webSettings;
    public Context context;
    /**
     * Static, so one value is shared by every instance and carries over from one to the next. It
     * is read once in onCreate, and any value other than the two handled strings falls to
     * LOAD_CACHE_ELSE_NETWORK.
     */
    public static String cacheMode = "Cachemode_Cache";
    public boolean debugEnabled = false;
    public EventListener gameHandler = null;
    public String gameName = null;


    /**
     * Acts only for non-prime users. BiddingHelper.showCpAd() is asked to show an ad, and
     * LauncherAdHelper.onAdShown is reported only when that call returns true.
     */
    public final void showAdIfEligible() {
        boolean themes = AppUtil.isPrimeUser(this);
        if (!themes) {
            BiddingHelper biddingHelper = BiddingHelper.getInstance();
            boolean b = biddingHelper.showCpAd();
            if (b) {
                LauncherAdHelper.onAdShown(this);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5game_browser);
        // b records whether a notch was found. Each later probe runs only while b is still false,
        // and any reflection failure leaves it false.
        boolean b = false;
        // On one manufacturer a system property is read through SystemProperties.getInt, which is
        // reached by reflection because it is hidden from the SDK; a value of 1 sets b.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                Class<?> SystemProperties = getClassLoader().loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class, int.class});
                b = ((Integer) getInt.invoke(SystemProperties, new Object[]{new String("ro.miui.notch"), new Integer(0)})).intValue() == 1;
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
                b = false;
            } catch (NoSuchMethodException noSuchMethodException) {
                noSuchMethodException.printStackTrace();
                b = false;
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
                b = false;
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
                b = false;
            } catch (InvocationTargetException invocationTargetException) {
                invocationTargetException.printStackTrace();
                b = false;
            }
        }
        if (!b) {
            try {
                ClassLoader classLoader = this.getClassLoader();
                // A vendor utility class is loaded by name; on devices without it, loadClass
                // throws and the catch keeps b false.
                Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                b = (boolean) hasNotchInScreen.invoke(HwNotchSizeUtil);
            } catch (Exception e) {
                e.printStackTrace();
                b = false;
            } catch (Throwable w) {
                b = false;
            }
        }
        // A declared system feature counts as a notch; when the feature is absent, the last
        // reflective probe runs.
        if (!b && getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            b = true;
        } else if (!b) {
            {
                try {
                    ClassLoader classLoader = this.getClassLoader();
                    Class<?> FtFeature = classLoader.loadClass("android.util.FtFeature");
                    Method method = FtFeature.getMethod("isFeatureSupport", int.class);
                    // The flag is passed as given to isFeatureSupport; a missing class is logged
                    // rather than printed.
                    b = (boolean) method.invoke(FtFeature, 0x00000020);
                } catch (ClassNotFoundException e) {
                    Log.e("NotchScreenHelper", "hasNotchAtVivo ClassNotFoundException");
                    b = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    b = false;
                } catch (Throwable t) {
                    b = false;
                }
            }
        }

        // With a notch, the status bar stays visible and opaque black, and content lays out below
        // it. Without one, content is laid out under a transparent bar and FLAG_FULLSCREEN hides
        // the bar.
        if (b) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff000000);
        }else {
            Window window = this.getWindow();
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }



        // The layout h5game_browser must contain a WebView with the id browser_view, or the cast
        // or the next line fails.
        this.webView = (WebView) this.findViewById(R.id.browser_view);
        this.webSettings = this.webView.getSettings();

        // Enables scripts, DOM storage and mixed content for the loaded page. The wide viewport
        // with overview mode scales the page to the screen width.
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setPluginState(WebSettings.PluginState.ON);
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setSupportZoom(false);
        this.webSettings.setDisplayZoomControls(false);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.supportMultipleWindows();


        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDatabaseEnabled(true);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setNeedInitialFocus(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setLoadsImagesAutomatically(true);
        // Cachemode_Cache uses LOAD_DEFAULT when SdkUtils.isNetworkConnected() is true and cached
        // copies first when it is false. Cachemode_Online always bypasses the cache.
        switch (cacheMode) {
            case "Cachemode_Cache":
                this.webSettings.setCacheMode(SdkUtils.isNetworkConnected() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            case "Cachemode_Online":
                this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            default:
                this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
        }

        //资源加载监听
        webView.setWebViewClient(new BrowserWebViewClient(this, 1));
        //title等监听
        webView.setWebChromeClient(new BrowserChromeClient(this, 1));
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back pauses the WebView and opens an exit confirmation without passing the key to the
        // default handling; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.webView.onPause();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, x_2.F(this));
            builder.setMessage("Do you want to exit this game?")
                    .setPositiveButton("yes", new DialogClickHandler(this, 3))
                    .setNegativeButton("cancel", new l_2(this, 2))
                    .setOnDismissListener(new DismissListener(this, 0));
            // The dialog is not cancelable, so back or an outside touch cannot close it; one of
            // its two buttons must be chosen.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // The script bridges are removed, blank content is loaded and history is cleared before
        // the WebView is detached and destroyed. destroy comes last because the WebView must not
        // be used after it.
        if (webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }


    /**
     * statistics
     **/
    @Override
    public final void onPause() {
        super.onPause();
        // Each pause call here is paired with the matching resume call in onResume.
        MobclickAgent.onPause(this);
        BiddingHelper.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        BiddingHelper.onResume(this);
    }
}
