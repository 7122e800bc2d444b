/*
 * Terms screen shown over the launcher. setBrother hides the given DragLayer. onFinishInflate
 * turns the terms-of-use and privacy phrases inside the detail text into underlined,
 * half-transparent white links, each opening HelpActivity with a different switch_webview_select
 * extra. The go ripple and the exit text are handled by listener objects that receive this view.
 * The static accessors let outside code read mLauncher and brother and finish the host activity.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import app.listeners.ActionClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.setting.HelpActivity;
import launcher.d3d.droid13.launcher.views.RippleView;

public class LauncherLoadingTermsView extends RelativeLayout implements Insettable {
    /**
     * The constructor casts the context, so inflating this view with a non-Activity context throws
     * ClassCastException.
     */
    private final Activity activity;
    private RippleView go;
    private TextView exit;
    private TextView detail;
    private View brother;
    private WeakReference<Launcher> mLauncher;
    public OnHideListener mOnHideListener;

    public interface OnHideListener {
        void isHide();
    }

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.img);
        go = findViewById(R.id.go);
        TextView diclamer = findViewById(R.id.diclamer);
        detail = findViewById(R.id.text);
        exit = findViewById(R.id.exit);
        exit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        go.setOnRippleCompleteListener(new LauncherLoadingTermsView$1(this));

        String hint = getResources().getString(R.string.terms_use);
        String c = getResources().getString(R.string.terms_privacy);
        // Both phrases must occur in this string. indexOf would otherwise return -1, and setSpan
        // throws for a negative start.
        String proxyStr = getContext().getResources().getString(R.string.loading_terms_and_privacy);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(proxyStr);

        // For example, a 12-character phrase found at index 9 gives the span 9 to 21.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        int startUse = proxyStr.indexOf(hint);
        int endUse = startUse + hint.length();
        // Opens HelpActivity with extras that differ from the privacy link only in the
        // switch_webview_select value.
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 206);
                getContext().startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan1, startUse, endUse, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ARGB color with alpha 0x80, which is half-transparent white.
        spannableString.setSpan(new ForegroundColorSpan(0x80FFFFFF), startUse, endUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startUse, endUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startc = proxyStr.indexOf(c);
        int endc = startc + c.length();
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 205);
                getContext().startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, startc, endc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0x80FFFFFF), startc, endc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startc, endc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        detail.setMovementMethod(LinkMovementMethod.getInstance());
        detail.setText(spannableString);

        exit.setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void setInsets(Rect insets) {
    }

    public final void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    public final void setBrother(DragLayer brother) {
        this.brother = brother;
        this.brother.setVisibility(View.GONE);
    }

    /**
     * Returns null until setLauncher has been called.
     */
    public static WeakReference getLauncherRef(LauncherLoadingTermsView mainView) {
        return mainView.mLauncher;
    }

    public static View getBrother(LauncherLoadingTermsView mainView) {
        return mainView.brother;
    }

    /**
     * Finishes the activity captured in the constructor.
     */
    public static void finishActivity(LauncherLoadingTermsView mainView) {
        mainView.activity.finish();
    }

}
