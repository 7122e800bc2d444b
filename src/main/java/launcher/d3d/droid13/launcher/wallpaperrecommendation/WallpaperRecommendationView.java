/*
 * Lets the user choose between the current wallpaper and a recommended one by tapping either
 * preview card, its label or its check box. Each tap stores "now" or "recommend" in mCheckedWhich
 * and calls updateUI, which resizes and restyles both cards, dims the other label, syncs the check
 * boxes and then updates the root background through setViewBackground. onFinishInflate binds
 * every view and builds the cropped screenshot drawable before its first updateUI call, which
 * depends on both. onAttachedToWindow lifts the bottom bar above the navigation bar.
 */
package launcher.d3d.droid13.launcher.wallpaperrecommendation;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static launcher.d3d.droid13.launcher.Utilities.ATLEAST_OREO_MR1;
import static launcher.d3d.droid13.launcher.Utilities.IS_3D_DROID_LAUNCHER;
import static launcher.d3d.droid13.launcher.Utilities.IS_3D_EFFECT_LAUNCHER;
import static launcher.d3d.droid13.launcher.Utilities.IS_3D_LAUNCHER;
import static launcher.d3d.droid13.launcher.Utilities.hasNavBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.util.UIUtils;
import launcher.d3d.droid13.launcher.views.RippleView;

import app.util.ToastUtils;

@Deprecated
public class WallpaperRecommendationView extends RelativeLayout implements Insettable, View.OnClickListener {

    private final Context mContext;
    /**
     * Compared with TextUtils.equals in updateUI and setViewBackground, where only "now" and
     * "recommend" change anything. It starts as "recommend", so the first updateUI from
     * onFinishInflate shows the recommended card as active.
     */
    private String mCheckedWhich = "recommend";

    private RelativeLayout mBackground;
    private ImageView mIvNowPic;
    private RelativeLayout mNowPic;
    private RelativeLayout mRecommendPic;
    private View mRecommendText;
    private View mCurrentText;
    private RippleView mCheck;
    private TextView mSkip;
    private LinearLayout llBottom;
    /**
     * Navigation bar height already added to llBottom's bottom margin. It is 0 until the first
     * attach that adds it, and onAttachedToWindow adds only the difference from this value.
     */
    private int mNavBarBottomMargin;
    private LinearLayout wallpaperRecommendCurrent;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    /**
     * Screenshot cropped to the screen's aspect ratio. It is built once in onFinishInflate and
     * used as the root background while "recommend" is selected.
     */
    private BitmapDrawable mDrawableRecommend;

    public static final int defaultFlag;
    private ImageView ivWallpaperRecommend;

    public WallpaperRecommendationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The selected card gets 152x321 dp, 1 dp side padding and the active background. The other
     * card gets 150x320 dp, 0.5 dp side padding and the inactive background. Top and bottom
     * padding are read back and kept unchanged.
     */
    private void updateUI() {
        // New LayoutParams are built on every call, so the two cards never share one params
        // object.
        LinearLayout.LayoutParams nowActiveParam = new LinearLayout.LayoutParams(UIUtils.dip2px(getContext(), 152),
                UIUtils.dip2px(getContext(), 321));
        LinearLayout.LayoutParams noActiveParam = new LinearLayout.LayoutParams(UIUtils.dip2px(getContext(), 150),
                UIUtils.dip2px(getContext(), 320));

        if (TextUtils.equals(mCheckedWhich, "now")) {
            mNowPic.setLayoutParams(nowActiveParam);
            mNowPic.setPadding(UIUtils.dip2px(getContext(), 1), mNowPic.getPaddingTop(),
                    UIUtils.dip2px(getContext(), 1), mNowPic.getPaddingBottom());
            mRecommendPic.setLayoutParams(noActiveParam);
            mRecommendPic.setPadding(UIUtils.dip2px(getContext(), 0.5F), mRecommendPic.getPaddingTop(),
                    UIUtils.dip2px(getContext(), 0.5F), mRecommendPic.getPaddingBottom());
            mNowPic.setBackground(getResources().getDrawable(R.drawable.bg_wallpaper_recommendation_active_select));
            mRecommendPic.setBackground(getResources().getDrawable(R.drawable.bg_wallpaper_recommendation_not_active_select));
            // The label of the unselected card is drawn at half opacity.
            mRecommendText.setAlpha(0.5F);
            mCurrentText.setAlpha(1.0F);
            // mCheckBox1 is rb_item1, which onClick maps to "now", and mCheckBox2 is rb_item2,
            // which maps to "recommend".
            mCheckBox1.setChecked(true);
            mCheckBox2.setChecked(false);

            // As written, the toast is shown only when IS_3D_LAUNCHER is set.
            if (IS_3D_LAUNCHER && (IS_3D_LAUNCHER || IS_3D_EFFECT_LAUNCHER || IS_3D_DROID_LAUNCHER)) {
                ToastUtils.show(mContext);
            }
            setViewBackground();
        } else if (TextUtils.equals(mCheckedWhich, "recommend")) {
            mNowPic.setLayoutParams(noActiveParam);
            mNowPic.setPadding(UIUtils.dip2px(getContext(), 0.5F), mNowPic.getPaddingTop(),
                    UIUtils.dip2px(getContext(), 0.5F), mNowPic.getPaddingBottom());
            mRecommendPic.setLayoutParams(nowActiveParam);
            mRecommendPic.setPadding(UIUtils.dip2px(getContext(), 1), mRecommendPic.getPaddingTop(),
                    UIUtils.dip2px(getContext(), 1), mRecommendPic.getPaddingBottom());
            mNowPic.setBackground(getResources().getDrawable(R.drawable.bg_wallpaper_recommendation_not_active_select));
            mRecommendPic.setBackground(getResources().getDrawable(R.drawable.bg_wallpaper_recommendation_active_select));
            mRecommendText.setAlpha(1.0F);
            mCurrentText.setAlpha(0.5F);
            mCheckBox1.setChecked(false);
            mCheckBox2.setChecked(true);
            setViewBackground();

            // In the IS_3D_LAUNCHER build, choosing the recommendation saves the 3D wallpaper
            // here, while setViewBackground leaves the background unchanged.
            if (IS_3D_LAUNCHER) {
                BitmapUtils.saveWallpaper3d(mContext);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        mBackground = findViewById(R.id.rl_root);
        mIvNowPic = (ImageView) findViewById(R.id.iv_currently_wallpaper);
        mNowPic = (RelativeLayout) findViewById(R.id.rl_now_wallpaper);
        mRecommendPic = (RelativeLayout) findViewById(R.id.rl_recommend_wallpaper);
        mRecommendText = findViewById(R.id.iv_recommend_wallpaper);
        mCurrentText = findViewById(R.id.iv_current_wallpaper);
        mCheck = findViewById(R.id.btn_check);
        mSkip = findViewById(R.id.tv_skip);
        llBottom = findViewById(R.id.ll_bottom);
        wallpaperRecommendCurrent = findViewById(R.id.wallpaper_recommend_current);
        ivWallpaperRecommend = findViewById(R.id.iv_wallpaper_recommend);
        mCheckBox1 = findViewById(R.id.rb_item1);
        mCheckBox2 = findViewById(R.id.rb_item2);

        // On Oreo MR1 and later the static image is given a drawable but hidden, and the
        // wallpaper_recommend_current container is shown. Earlier versions show the image and hide
        // the container.
        if (ATLEAST_OREO_MR1) {
            mIvNowPic.setImageResource(R.drawable.img_wallpaper_recommendation_else);
            mIvNowPic.setVisibility(GONE);
            wallpaperRecommendCurrent.setVisibility(VISIBLE);
        } else {
            mIvNowPic.setVisibility(VISIBLE);
            wallpaperRecommendCurrent.setVisibility(GONE);
        }

        // Crop the screenshot to the screen's aspect ratio for the background preview
        Bitmap map = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.custom_wallpaper_screenshot);
        int windowWidth = this.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = this.getResources().getDisplayMetrics().heightPixels;
        // Crop width is screenWidth * bitmapHeight / screenHeight. For example, a 1080x2400 screen
        // and a bitmap 1000 px high give 1080*1000/2400 = 450 px. The result is clamped to the
        // bitmap width so createBitmap stays in bounds.
        int scaleWidth = (int) ((float) windowWidth * map.getHeight() / windowHeight);
        // The crop starts at (0, 0), so it takes the left strip at full height from a mutable
        // ARGB_8888 copy.
        mDrawableRecommend = new BitmapDrawable(Bitmap.createBitmap(map.copy(ARGB_8888, true),
                0,
                0,
                scaleWidth > map.getWidth()? map.getWidth() : scaleWidth,
                map.getHeight()));

        int width = Utilities.pxFromDp(286, getResources().getDisplayMetrics());
        int height = Utilities.pxFromDp(149, getResources().getDisplayMetrics());
        // The preview crop width is height * bitmapHeight / width, using 149 and 286 dp converted
        // to px. At density 3 that is 447*1000/858, which truncates to 520 px for a bitmap 1000 px
        // high, again clamped to the bitmap width.
        int widthScale = (int) ((float) height * map.getHeight() / width);
        Bitmap bm = Bitmap.createBitmap(map.copy(ARGB_8888, true), 0, 0, widthScale > map.getWidth() ? map.getWidth() : widthScale, map.getHeight());
        ivWallpaperRecommend.setImageBitmap(bm);
        // This must follow the crop above, because the initial "recommend" state sets
        // mDrawableRecommend as the background.
        updateUI();

        mNowPic.setOnClickListener(this);
        mRecommendPic.setOnClickListener(this);
        mCheck.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete() {
                throw null;
            }
        });

        mSkip.setOnClickListener(this);
        wallpaperRecommendCurrent.setOnClickListener(this);
        mCheckBox1.setOnClickListener(this);
        mCheckBox2.setOnClickListener(this);
        mCurrentText.setOnClickListener(this);
        mRecommendText.setOnClickListener(this);
    }

    /**
     * "now" clears the root background. "recommend" sets the cropped screenshot, except in the
     * IS_3D_LAUNCHER build, where the background is left as it was.
     */
    private void setViewBackground() {
        if (TextUtils.equals(mCheckedWhich, "now")) {
            mBackground.setBackground(null);
        } else if (TextUtils.equals(mCheckedWhich, "recommend") && !IS_3D_LAUNCHER) {
            mBackground.setBackground(mDrawableRecommend);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int bottomNavBarHeight = Utilities.getNavBarHeight(getResources());
        // Raises the bottom bar above the navigation bar. Only the difference from the height
        // already added is applied, so repeated attaches do not stack it.
        if (hasNavBar(getResources()) && bottomNavBarHeight != 0 && llBottom != null) {
            final MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) llBottom.getLayoutParams();
            // For example, with a 126 px bar the first attach adds 126, a later attach adds 0, and
            // a bar of 132 px would add only 6.
            lp.bottomMargin += bottomNavBarHeight - mNavBarBottomMargin;
            mNavBarBottomMargin = bottomNavBarHeight;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Insets are ignored. The navigation bar offset is applied in onAttachedToWindow instead.
     */
    @Override
    public final void setInsets(Rect insets) {
    }

    @Override
    public final void onClick(View v) {
        // The current card, its label and rb_item1 select "now". The recommended card, its label
        // and rb_item2 select "recommend". Ids not listed do nothing.
        switch (v.getId()) {
            case R.id.tv_skip:
                throw null;
            case R.id.rl_now_wallpaper:
            case R.id.iv_current_wallpaper:
            case R.id.rb_item1:
                mCheckedWhich = "now";
                updateUI();
                break;
            case R.id.rl_recommend_wallpaper:
            case R.id.iv_recommend_wallpaper:
            case R.id.rb_item2:
                mCheckedWhich = "recommend";
                updateUI();
                break;
            case R.id.wallpaper_recommend_current:
                // Refreshes without changing the current selection
                updateUI();
                break;
        }
    }

    static {
        defaultFlag = 0;
    }
}
