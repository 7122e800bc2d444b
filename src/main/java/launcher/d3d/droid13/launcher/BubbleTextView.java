/*
 * Turns an app or shortcut item into an icon with its label under it, then draws marks over it.
 * applyFromShortcutInfo and applyFromApplicationInfo wrap the item's bitmap in a
 * FastBitmapDrawable and make it the top compound drawable, sized to mIconSize times mIconScale.
 * They also set the title and keep the item as the tag. The corner picture, notification badge and
 * bottom line are drawn in onDraw after the TextView's own drawing, so their setters only store
 * state and invalidate. Hiding the label swaps the real colour for transparent while mTextColor
 * keeps it, so every colour change passes through that field. For an app still installing,
 * applyPromiseState replaces the icon with a PreloadIconDrawable whose level is the progress.
 */
package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Arrays;

import launcher.d3d.droid13.launcher.graphics.PreloadIconDrawable;
import launcher.d3d.droid13.launcher.notification.NotificationListener;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/** The icon of an app with its label below: on the pages, in the dock, in folders and the drawer. */
public class BubbleTextView extends TextView {
    /**
     * The drawable last given to setIcon. updateIconScale re-applies it so its bounds follow the
     * new scale.
     */
    private Drawable mIcon;
    private int mIconSize;
    /**
     * Multiplies mIconSize both for the drawable's bounds and for where onDraw places the marks; 1
     * keeps the grid's size.
     */
    private float mIconScale = 1f;
    /**
     * The label's visible colour, kept apart because the view's real text colour becomes
     * transparent while the label is hidden.
     */
    private int mTextColor;
    private boolean mTextVisible = true;
    private Bitmap mCornerBitmap;
    private boolean mCornerOnLeft;
    private boolean mShowBottomLine;
    private boolean mHasBadge;
    /**
     * Taken from NotificationListener; zero hides the badge.
     */
    private int mBadgeCount;
    private int mBadgeColor;
    /**
     * Read by onDraw: 0 is top left, 1 top right, 2 bottom left, and any other value bottom right.
     */
    private int mBadgePosition;
    /**
     * Scales the badge radius by 0.75 + 0.25 * size, so 1 gives factor 1 and 2 gives 1.25.
     */
    private int mBadgeSize;
    /**
     * True draws the count inside a larger circle; false draws a plain dot.
     */
    private boolean mBadgeNumber;
    /**
     * Shared by the corner picture, the badge and the bottom line, so each draw sets its own
     * colour first.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws the pressed state of an icon behind it. */
    public interface BubbleTextShadowHandler {
        void setPressedIcon(BubbleTextView icon, Bitmap background);
    }

    public BubbleTextView(Context context) {
        this(context, null, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DeviceProfile grid = LauncherAppState.getIDP(context).getDeviceProfile(context);
        mIconSize = grid.iconSizePx;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx);
        setCompoundDrawablePadding(grid.iconDrawablePaddingPx);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // When the styled colour is black, or the view is built in code without attributes, the
        // label turns white with a translucent dark shadow so it reads on the wallpaper.
        if (getCurrentTextColor() == Color.BLACK || attrs == null) {
            setTextColor(Color.WHITE);
            setShadowLayer(2f * getResources().getDisplayMetrics().density, 0, 1, 0x99000000);
        }
        // Captures the colour in effect after styling, so setTextVisibility can restore it later.
        mTextColor = getCurrentTextColor();
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndLabel(info.iconBitmap, info);
        // The tag must be set before applyPromiseState, which reads the item back from getTag.
        setTag(info);
        // A true promiseStateChanged also covers an install that just ended, so a preload icon
        // left over is raised to 100.
        if (promiseStateChanged || info.isPromise()) {
            applyPromiseState(promiseStateChanged);
        }
    }

    public void applyFromShortcutInfo(ShortcutInfo info) {
        applyFromShortcutInfo(info, false);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.iconBitmap, info);
        setTag(info);
    }

    private void applyIconAndLabel(Bitmap icon, ItemInfo info) {
        FastBitmapDrawable iconDrawable = new FastBitmapDrawable(icon);
        // A disabled item gets a drawable in its disabled look.
        iconDrawable.setIsDisabled(info.isDisabled());
        setIcon(iconDrawable);
        setText(info.title);
        // A null description leaves the previous one in place.
        if (info.contentDescription != null) {
            setContentDescription(info.contentDescription);
        }
    }

    /**
     * Shows the notification mark of the item's app when it has notifications and the badge
     * settings turn badges on for it, in the chosen colour, size, corner and style (dot or number).
     */
    public void applyBadgeState(ItemInfo itemInfo, boolean animate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        ComponentName cn = itemInfo.getTargetComponent();
        // Reset first, so the badge is cleared when the master switch is off or the package is no
        // longer listed.
        mBadgeCount = 0;
        // The master switch defaults to off. The allowed apps are one ";"-separated string, and
        // the package name must equal one entry exactly.
        if (cn != null && prefs.getBoolean("pref_badge_switch_master_button_state", false)
                && Arrays.asList(SettingsProvider.getShowBadgeApps(getContext()).split(";")).contains(cn.getPackageName())) {
            mBadgeCount = NotificationListener.getBadgeCount(cn.getPackageName());
        }
        mBadgeColor = SettingsProvider.getBadgeColor(getContext());
        // Position and size both default to 1: top right at factor 1.
        mBadgePosition = prefs.getInt("pref_badge_position", 1);
        mBadgeSize = prefs.getInt("pref_badge_size", 1);
        // Only the value "badge_num" shows numbers; the default "badge_dots" shows dots.
        mBadgeNumber = "badge_num".equals(SettingsProvider.getStringCustomDefault(getContext(), "pref_badge_only_dots", "badge_dots"));
        setHasBadge(mBadgeCount > 0);
    }

    public void setHasBadge(boolean hasBadge) {
        mHasBadge = hasBadge;
        invalidate();
    }

    /** A shortcut of an app that is still installing shows its progress around its icon. */
    public void applyPromiseState(boolean promiseStateChanged) {
        if (getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) getTag();
            // A promise with an active install session shows that session's progress, a promise
            // without one shows 0, and an installed app shows 100.
            int progress = info.isPromise() ? (info.hasStatusFlag(ShortcutInfo.FLAG_INSTALL_SESSION_ACTIVE) ? info.getInstallProgress() : 0) : 100;
            // A plain icon that is no longer a promise is left alone. An existing preload drawable
            // is reused so its drawing carries on.
            if (info.isPromise() || mIcon instanceof PreloadIconDrawable) {
                PreloadIconDrawable preload = mIcon instanceof PreloadIconDrawable ? (PreloadIconDrawable) mIcon
                        : new PreloadIconDrawable(info.iconBitmap);
                preload.setLevel(progress);
                setIcon(preload);
            }
        }
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        setIcon(new FastBitmapDrawable(icon));
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        // Truncated to whole pixels: 96 * 0.9 = 86.4 gives 86.
        int size = (int) (mIconSize * mIconScale);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
        }
        // On top, so the label sits under the icon, separated by the compound padding set in the
        // constructor.
        setCompoundDrawables(null, icon, null, null);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        setIcon(mIcon);
    }

    /** A small picture at the top corner of the icon (right, or left when onLeft). */
    public void setCornerBitmap(Bitmap bitmap, boolean onLeft) {
        mCornerBitmap = bitmap;
        mCornerOnLeft = onLeft;
        invalidate();
    }

    /** Marks the icon with a line under its label (a newly installed app). */
    public void setBottomLine() {
        mShowBottomLine = true;
        invalidate();
    }

    /** The label's drop shadow, on or off. */
    public void setShadow(boolean shadow) {
        // Turning the shadow off sets its radius to 0, which removes it.
        setShadowLayer(shadow ? 2f * getResources().getDisplayMetrics().density : 0, 0, shadow ? 1 : 0, shadow ? 0x99000000 : 0);
    }

    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        if (visible) {
            // Goes to super so mTextColor keeps the real colour while hidden.
            super.setTextColor(mTextColor);
        } else {
            super.setTextColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        // The colour is stored even while hidden and shows once setTextVisibility(true) runs.
        super.setTextColor(mTextVisible ? color : Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is centred horizontally, as the top compound drawable is: width 120 and size 96
        // give left 12 and right 108.
        int iconLeft = (getWidth() - (int) (mIconSize * mIconScale)) / 2;
        int iconRight = iconLeft + (int) (mIconSize * mIconScale);
        if (mCornerBitmap != null) {
            // A third of the unscaled icon size, overlapping the icon's edge by a third. With size
            // 96 it is 32 px, and on the right its left edge is 108 - 21 = 87, so it juts 11 px
            // past the icon.
            int size = mIconSize / 3;
            int left = mCornerOnLeft ? iconLeft - size / 3 : iconRight - size * 2 / 3;
            canvas.drawBitmap(mCornerBitmap, null, new android.graphics.Rect(left, getPaddingTop(), left + size,
                    getPaddingTop() + size), mPaint);
        }
        if (mHasBadge) {
            // A dot takes 0.07 of the icon size and a number 0.12. With icon 96 and size 1 the
            // radii are 6.72 and 11.52.
            float r = mIconSize * (mBadgeNumber ? 0.12f : 0.07f) * (0.75f + 0.25f * mBadgeSize);
            float cx = mBadgePosition == 0 || mBadgePosition == 2 ? iconLeft + r : iconRight - r;
            // Positions 0 and 1 sit on the top edge of the icon; the others rest on its scaled
            // bottom edge.
            float cy = mBadgePosition < 2 ? getPaddingTop() + r : getPaddingTop() + mIconSize * mIconScale - r;
            mPaint.setColor(mBadgeColor);
            canvas.drawCircle(cx, cy, r, mPaint);
            if (mBadgeNumber) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(r * 1.2f);
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Counts above 99 show as "99+". The baseline is moved 0.4 r below the centre so
                // the digits look vertically centred.
                canvas.drawText(mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount), cx, cy + r * 0.4f, mPaint);
            }
        }
        if (mShowBottomLine) {
            float density = getResources().getDisplayMetrics().density;
            mPaint.setColor(mTextColor);
            // A 12 dp wide, 1 dp high bar in the label colour, 2 dp above the view's bottom.
            float y = getHeight() - 2 * density;
            canvas.drawRect(getWidth() / 2f - 6 * density, y - density, getWidth() / 2f + 6 * density, y, mPaint);
        }
    }
}
