/*
 * Screen where the user sets up a picture-based live effect: they pick photos, the display screen,
 * a frame or mask shape, and a size, and the picked photos feed a live preview. onCreate reads the
 * saved choices from preferences and builds one option list per setting, each shown in a grid of
 * PictureEffectSettingAdapter items. Each click handler updates a field, then calls
 * resetPreviewBitmap to rebuild and save the framed or masked preview images, then setLiEffectItem
 * to hand those image paths to both preview surfaces. Done writes the images and settings back
 * under keys suffixed with the effect name and sends a broadcast; Cancel discards everything.
 * previewSetPictureEffect and resetDiscPreviewBitmap can also be called statically to set up the
 * "picture_disc" effect without opening the screen.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import app.theme.support.StringMathUtils;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureParticleItem;

import app.util.ToastUtils;

public class PictureEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Effect key from the launching intent; it chooses the option set, the picture width, the save
     * folder and every preference key suffix.
     */
    private String mPictureEffectName;
    /**
     * Number of home screens, from the intent (default 1); one screen option is made for each.
     */
    private int mScreenNumber;
    private ArrayList<PictureEffectSettingAdapter.Item> mStyleItems;
    private ArrayList<PictureEffectSettingAdapter.Item> mScreenItems;
    /**
     * Shared across instances and filled lazily by getEdgeItems, so the edge option list is built
     * at most once while it stays non-null, and the static resetDiscPreviewBitmap can use it
     * without an activity.
     */
    public static ArrayList<PictureEffectSettingAdapter.Item> mEdgeItems;
    private ArrayList<PictureEffectSettingAdapter.Item> mSizeItems;
    private ArrayList<PictureEffectSettingAdapter.Item> mShapeItems;

    private PictureEffectSettingAdapter mStyleAdapter;
    private PictureEffectSettingAdapter mScreenAdapter;
    private PictureEffectSettingAdapter mEdgeAdapter;
    private PictureEffectSettingAdapter mSizeAdapter;
    private PictureEffectSettingAdapter mShapeAdapter;
    private View mEdgeContainer;
    private View mSizeContainer;
    private View mShapeContainer;
    private RecyclerView mRecyclerViewStyle;
    private RecyclerView mRecyclerViewScreen;
    private RecyclerView mRecyclerViewEdge;
    private RecyclerView mRecyclerViewSize;
    private RecyclerView mRecyclerViewShape;
    private ActivityResultLauncher<PickVisualMediaRequest> imagePicker;
    /**
     * Rendered previews (framed, masked or plain copies of mOriginBitmaps), rebuilt in full by
     * resetPreviewBitmap; they are the images that get saved and shown.
     */
    private ArrayList<Bitmap> mPreviewBitmap;
    /**
     * Picked photos, scaled to mPictureDefaultWidth and kept unframed, so that a new edge or shape
     * is always applied to the original and never stacked on an earlier result.
     */
    private ArrayList<Bitmap> mOriginBitmaps;
    /**
     * Value of the clicked style option, set just before the picker opens; setLiEffectItem treats
     * -1 as random-picture mode.
     */
    private int mPictureNumber;
    /**
     * Screen selection: -2 for all screens, -1 for the home page, otherwise a zero-based screen
     * index, matching the values of mScreenItems.
     */
    private int mDisplayScreen;
    private int mEdgeType;
    private int mSize;
    private int mShape;

    private View mDone;
    private View mCancel;

    private int mScreenWidth;
    /**
     * Target width for picked photos, a fraction of the screen width chosen per effect in
     * onCreate; for effect names not listed there it keeps the default 0.
     */
    private int mPictureDefaultWidth;
    private LiveEffectItem mCurrentLiveEffectItem;
    /**
     * Folder holding the originN.png, previewN.png and N.png files for this effect.
     */
    public String mPictureSavePath;
    /**
     * Paths passed to the live preview items; loaded from preferences at first, then replaced by
     * the previewN.png paths once resetPreviewBitmap runs.
     */
    private String[] mPreviewPicturePaths;
    private LiveEffectGLSurfaceView mLiveEffectGLSurfaceView;
    private LiveEffectSurfaceView mLiveEffectSurfaceView;
    /**
     * Fixed at 2 in onCreate and sent back as "extra_tab" in the Done broadcast.
     */
    private int mTab;
    private int mHomdePageIndex;

    /**
     * Static setters like this let the anonymous click listeners in onCreate change fields through
     * an explicit activity reference.
     */
    public static void setDisplayScreen(PictureEffectSettingActivity pictureEffectSettingActivity, int displayScreen) {
        pictureEffectSettingActivity.mDisplayScreen = displayScreen;
    }

    public static void setEdgeType(PictureEffectSettingActivity pictureEffectSettingActivity, int edgeType) {
        pictureEffectSettingActivity.mEdgeType = edgeType;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status and navigation bars; together with the window flags
        // below this makes the bars transparent over the preview.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Window window = getWindow();

        // Translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor and setNavigationBarColor have no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_picture_effect_setting);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mPictureEffectName = getIntent().getStringExtra("extra_picture_effect_name");
        mTab = 2;
        mScreenNumber = getIntent().getIntExtra("extra_screen_number", 1);
        mHomdePageIndex = getIntent().getIntExtra("extra_home_page_index", 0);
        // Live effect template for this name; setLiEffectItem copies its name and settings into
        // fresh preview items.
        mCurrentLiveEffectItem = LauncherUtils.getItemByName(mPictureEffectName);
        // Prefers the app-specific external files folder; when that is unavailable it falls back
        // to a package-named folder under shared external storage.
        File file = getExternalFilesDir(null);
        if (file != null) {
            mPictureSavePath = file.getAbsolutePath() + File.separator + mPictureEffectName;
        } else {
            mPictureSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getPackageName() + File.separator + mPictureEffectName;
        }
        File file1 = new File(mPictureSavePath);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        // Restores each saved setting under its per-effect key; where a key is missing, the
        // default 0 applies to picture number, edge and shape.
        mPictureNumber = PreferenceManager.getDefaultSharedPreferences(this).
                getInt("pref_picture_effect_picture_number_" + mPictureEffectName, 0);
        mDisplayScreen = BitmapUtils.getPrefPictureEffectDisplayScreen(this, mPictureEffectName);
        mEdgeType = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_picture_effect_edge_" + mPictureEffectName, 0);
        mSize = BitmapUtils.getPrefPictureEffectSize(this, mPictureEffectName);
        mShape = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_picture_effect_shape_" + mPictureEffectName, 0);
        // Worked example on a 1080 px wide screen: pendulums gets 216 px, picture_paper and
        // picture_bubbles 270 px, picture_disc 540 px.
        if (TextUtils.equals(mPictureEffectName, "pendulums")) {
            mPictureDefaultWidth = (int) (mScreenWidth * 0.2f);
        } else if (TextUtils.equals(mPictureEffectName, "picture_paper") || TextUtils.equals(mPictureEffectName, "picture_bubbles")) {
            mPictureDefaultWidth = (int) (mScreenWidth * 0.25f);
        } else if (TextUtils.equals(mPictureEffectName, "picture_disc")) {
            mPictureDefaultWidth = (int) (mScreenWidth * 0.5f);
        }
        int picNumber;
        // picNumber is both the cap passed to the multi-photo picker and the value of the single
        // style item, so pendulums allows up to 5 photos and every other effect up to 3.
        if (TextUtils.equals(mPictureEffectName, "pendulums")) {
            picNumber = 5;
        } else {
            picNumber = 3;
        }
        // The style list has one "add pictures" entry whose value is picNumber; clicking it stores
        // that number and opens the picker.
        mStyleItems = new ArrayList<>();
        PictureEffectSettingAdapter.Item item = new PictureEffectSettingAdapter.Item(R.drawable.ic_addtemp,
                getResources().getString(R.string.add_bitmap), picNumber + "");
        mStyleItems.add(item);
        // The picker contract has to be registered here in onCreate, before the activity is
        // started; pickImages only launches it later.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(picNumber), uris -> {
            if (uris != null) {
                // A new pick replaces all earlier photos rather than adding to them; a null result
                // (picker dismissed) leaves everything unchanged.
                mOriginBitmaps.clear();
                // Takes at most picNumber results in order; a URI that fails to open or decode is
                // skipped, so the list can end up shorter than the selection.
                for (int i = 0; i < picNumber; i++) {
                    if (i < uris.size()) {
                        Uri url = uris.get(i);
                        Bitmap bitmap = null;
                        try {
                            // Decodes through a read-only file descriptor from the content
                            // resolver, since picker results are content URIs and not file paths.
                            ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(url, "r");
                            if (fd != null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                                fd.close();
                            }
                        } catch (Exception e) {

                        }
                        if (bitmap != null) {

                            // Disc photos are scaled and then cut round; the other effects are
                            // only scaled to mPictureDefaultWidth.
                            if (TextUtils.equals(mPictureEffectName, "picture_disc")) {
                                mOriginBitmaps.add(BitmapUtils.makeRound(BitmapUtils.scaleToWidth(bitmap, mPictureDefaultWidth)));
                            } else {
                                mOriginBitmaps.add(BitmapUtils.scaleToWidth(bitmap, mPictureDefaultWidth));
                            }


                        }
                    }
                }

                // The preview must be rebuilt before setLiEffectItem runs, because the live items
                // read the preview paths that resetPreviewBitmap writes.
                mStyleAdapter.setValue(mPictureNumber + "");
                resetPreviewBitmap();
                setLiEffectItem();
            }
        });
        // Screen options begin with "all screens" (-2), then one per screen; the home page index
        // gets -1 instead of its index. Example: 3 screens with home index 1 gives values -2, 0,
        // -1, 2.
        mScreenItems = new ArrayList<>();
        PictureEffectSettingAdapter.Item item1 = new PictureEffectSettingAdapter.Item(R.drawable.ic_all,
                getResources().getString(R.string.all_screen), "-2");
        mScreenItems.add(item1);
        for (int i = 0; i < mScreenNumber; i++) {
            final PictureEffectSettingAdapter.Item item2;
            if (i == mHomdePageIndex) {
                item2 = new PictureEffectSettingAdapter.Item(R.drawable.ic_home,
                        getResources().getString(R.string.home_screen), "-1");
            } else {
                item2 = new PictureEffectSettingAdapter.Item(getResources().getString(R.string.screen_number, i + 1), i + "", (i + 1) + "");
            }
            mScreenItems.add(item2);
        }
        // Size values 0, 1 and 2 become scale factors 0.8, 1 and 1.2 in setLiEffectItem.
        mSizeItems = new ArrayList<>();
        PictureEffectSettingAdapter.Item item2_1 = new PictureEffectSettingAdapter.Item(R.drawable.ic_small,
                getResources().getString(R.string.small), "0");
        mSizeItems.add(item2_1);
        PictureEffectSettingAdapter.Item item2_2 = new PictureEffectSettingAdapter.Item(R.drawable.ic_medium,
                getResources().getString(R.string.medium), "1");
        mSizeItems.add(item2_2);
        PictureEffectSettingAdapter.Item item2_3 = new PictureEffectSettingAdapter.Item(R.drawable.ic_large,
                getResources().getString(R.string.large), "2");
        mSizeItems.add(item2_3);


        // Reuses the static edge list if it is already built.
        mEdgeItems = getEdgeItems(this);

        // Shape list: value "0" (no mask) first, then one item per entry of the two resource
        // arrays, which are paired by index, so the values array needs at least as many entries as
        // the icons array.
        mShapeItems = new ArrayList<>();
        PictureEffectSettingAdapter.Item item5_1 = new PictureEffectSettingAdapter.Item(R.drawable.ic_shape_none,
                "", "0");
        mShapeItems.add(item5_1);
        // Collects drawable ids first; they become the images that resetPreviewBitmap decodes and
        // uses as masks.
        TypedArray itemPictureTypedArray = getResources().obtainTypedArray(R.array.picture_effect_shape_icons);
        int length = itemPictureTypedArray.length();
        int[] bmps = new int[length];
        for (int i = 0; i < length; i++) {
            int id = itemPictureTypedArray.getResourceId(i, 0);
            bmps[i] = id;
        }
        String[] shapeValues = getResources().getStringArray(R.array.picture_effect_shape_values);
        for (int i = 0; i < length; i++) {
            int bmp = bmps[i];
            PictureEffectSettingAdapter.Item shapeItem = new PictureEffectSettingAdapter.Item(bmp,
                    "", shapeValues[i]);
            mShapeItems.add(shapeItem);

        }

        // Each adapter starts on the saved value as a string, so a saved number selects the item
        // whose value matches it.
        mStyleAdapter = new PictureEffectSettingAdapter(StringMathUtils.appendIntString(new StringBuilder(), mPictureNumber, ""), mStyleItems);
        mStyleAdapter.setOnItemClickListener(new PictureEffectSettingAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(String value) {
                // value comes from the style item, so number equals picNumber; trim guards against
                // spaces around it.
                int number = Integer.parseInt(value.trim());
                setPictureNumber(PictureEffectSettingActivity.this, number);
                pickImages(PictureEffectSettingActivity.this, number);
                return false;
            }
        });
        // A screen choice only changes mDisplayScreen; it takes effect when Done saves it and
        // leaves the preview alone.
        mScreenAdapter = new PictureEffectSettingAdapter(StringMathUtils.appendIntString(new StringBuilder(), mDisplayScreen, ""), mScreenItems);
        mScreenAdapter.setOnItemClickListener(new PictureEffectSettingAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(String value) {
                setDisplayScreen(PictureEffectSettingActivity.this, Integer.parseInt(value));
                return true;
            }
        });
        // Edge and shape changes alter the rendered images, so both rebuild the preview and then
        // refresh the live items.
        mEdgeAdapter = new PictureEffectSettingAdapter(StringMathUtils.appendIntString(new StringBuilder(), mEdgeType, ""), mEdgeItems);
        mEdgeAdapter.setOnItemClickListener(new PictureEffectSettingAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(String value) {
                setEdgeType(PictureEffectSettingActivity.this, Integer.parseInt(value));
                refreshPreview(PictureEffectSettingActivity.this);
                setLiEffectItem();
                return true;
            }
        });
        // A size change only alters the scale given to the live items, so the preview images are
        // not rebuilt.
        mSizeAdapter = new PictureEffectSettingAdapter(StringMathUtils.appendIntString(new StringBuilder(), mSize, ""), mSizeItems);
        mSizeAdapter.setOnItemClickListener(new PictureEffectSettingAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(String value) {
                setSize(PictureEffectSettingActivity.this, Integer.parseInt(value));
                setLiEffectItem();
                return true;
            }
        });
        mShapeAdapter = new PictureEffectSettingAdapter(StringMathUtils.appendIntString(new StringBuilder(), mShape, ""), mShapeItems);
        mShapeAdapter.setOnItemClickListener(new PictureEffectSettingAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(String value) {
                setShape(PictureEffectSettingActivity.this, Integer.parseInt(value));
                refreshPreview(PictureEffectSettingActivity.this);
                setLiEffectItem();
                return true;
            }
        });
        // Reloads the last saved original photos, a ';'-separated path list written by onClick or
        // previewSetPictureEffect, so edges or shapes can be changed without picking again.
        mOriginBitmaps = new ArrayList<>();
        String bmpPaths = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_picture_effect_picture_path_origin_" + mPictureEffectName, "");
        String[] originBitmapArray = null;
        // String.split drops the trailing empty entry left by the final ';', so the array holds
        // only the paths.
        if (!TextUtils.isEmpty(bmpPaths)) {
            bmpPaths = bmpPaths.trim();
            originBitmapArray = bmpPaths.split(";");
        }
        if (mOriginBitmaps == null) {
            mOriginBitmaps = new ArrayList<>();
        } else {
            mOriginBitmaps.clear();
        }
        if (originBitmapArray != null) {
            // Files that no longer exist or fail to decode are skipped without error.
            for (int i = 0; i < originBitmapArray.length; i++) {
                File bmpFile = new File(originBitmapArray[i]);
                if (bmpFile.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(originBitmapArray[i]);
                    if (bmp != null) {
                        // Stored as mutable ARGB_8888 copies so that later drawing and masking
                        // steps can use them.
                        mOriginBitmaps.add(bmp.copy(Bitmap.Config.ARGB_8888, true));
                    }
                }

            }
        }
        // The preview list starts empty, so until a pick, edge or shape change, Done saves no
        // preview paths.
        mPreviewBitmap = new ArrayList<>();
        mPreviewPicturePaths = BitmapUtils.getPrefPictureEffectPicturePath(this, mPictureEffectName);
        mLiveEffectGLSurfaceView = findViewById(R.id.gl_surface_view);
        mLiveEffectSurfaceView = findViewById(R.id.surface_view);
        // Both surface views get the template item at first; one of them presumably renders a
        // given effect, and setLiEffectItem later swaps in configured copies.
        mLiveEffectGLSurfaceView.setLiveEffectItem(mCurrentLiveEffectItem);
        mLiveEffectSurfaceView.setLiveEffectItem(mCurrentLiveEffectItem);
        mSizeContainer = findViewById(R.id.size_container);
        mEdgeContainer = findViewById(R.id.edge_container);
        mShapeContainer = findViewById(R.id.shape_container);
        mRecyclerViewStyle = findViewById(R.id.recyclerview_style);
        mRecyclerViewScreen = findViewById(R.id.recyclerview_screen);
        mRecyclerViewEdge = findViewById(R.id.recyclerview_edge);
        mRecyclerViewSize = findViewById(R.id.recyclerview_size);
        mRecyclerViewShape = findViewById(R.id.recyclerview_shape);
        // Four-column grids for every option list.
        mRecyclerViewStyle.setLayoutManager(new GridLayoutManager
                (PictureEffectSettingActivity.this, 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewStyle.setAdapter(mStyleAdapter);

        mRecyclerViewScreen.setLayoutManager(new GridLayoutManager
                (PictureEffectSettingActivity.this, 4, GridLayoutManager.VERTICAL, false));
        mRecyclerViewScreen.setAdapter(mScreenAdapter);

        // Only picture_disc shows the edge options; picture_paper, picture_bubbles and pendulums
        // show size and shape instead. Any other effect name gets neither list attached.
        if (TextUtils.equals(mPictureEffectName, "picture_disc")) {
            mSizeContainer.setVisibility(View.GONE);
            mShapeContainer.setVisibility(View.GONE);
            mRecyclerViewEdge.setLayoutManager(new GridLayoutManager(PictureEffectSettingActivity.this, 4, GridLayoutManager.VERTICAL, false));
            mRecyclerViewEdge.setAdapter(mEdgeAdapter);
        } else if (TextUtils.equals(mPictureEffectName, "picture_paper")
                || TextUtils.equals(mPictureEffectName, "picture_bubbles")
                || TextUtils.equals(mPictureEffectName, "pendulums")) {
            mEdgeContainer.setVisibility(View.GONE);
            mRecyclerViewSize.setLayoutManager(new GridLayoutManager(PictureEffectSettingActivity.this, 4, GridLayoutManager.VERTICAL, false));
            mRecyclerViewSize.setAdapter(mSizeAdapter);
            mRecyclerViewShape.setLayoutManager(new GridLayoutManager(PictureEffectSettingActivity.this, 4, GridLayoutManager.VERTICAL, false));
            mRecyclerViewShape.setAdapter(mShapeAdapter);
        }
        // Done and Cancel are the only ways to close the screen, since onBackPressed does nothing.
        mDone = findViewById(R.id.done);
        mCancel = findViewById(R.id.cancel);
        mDone.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    public static void setSize(PictureEffectSettingActivity pictureEffectSettingActivity, int size) {
        pictureEffectSettingActivity.mSize = size;
    }

    public static void setShape(PictureEffectSettingActivity pictureEffectSettingActivity, int shape) {
        pictureEffectSettingActivity.mShape = shape;
    }

    public static void setPictureNumber(PictureEffectSettingActivity pictureEffectSettingActivity, int picturenumber) {
        pictureEffectSettingActivity.mPictureNumber = picturenumber;
    }

    /**
     * Exists so the listeners can reach the private resetPreviewBitmap through an activity
     * reference.
     */
    public static void refreshPreview(PictureEffectSettingActivity pictureEffectSettingActivity) {
        pictureEffectSettingActivity.resetPreviewBitmap();
    }

    /**
     * Builds the sixteen edge options, values "0" to "15", each with its frame drawable;
     * resetDiscPreviewBitmap finds a frame by matching these values.
     */
    private static ArrayList<PictureEffectSettingAdapter.Item> getEdgeItems(Context context) {
        // After the first call the cached list is returned, so later calls never read resources
        // again.
        if (mEdgeItems != null) {
            return mEdgeItems;
        }
        mEdgeItems = new ArrayList<>();
        Resources resources = context.getResources();
        PictureEffectSettingAdapter.Item item4_1 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_none,
                resources.getString(R.string.none), "0");
        mEdgeItems.add(item4_1);
        PictureEffectSettingAdapter.Item item4_2 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_cirkle,
                resources.getString(R.string.color_cirkle), "1");
        mEdgeItems.add(item4_2);
        PictureEffectSettingAdapter.Item item4_3 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_wood_001,
                resources.getString(R.string.wood), "2");
        mEdgeItems.add(item4_3);
        PictureEffectSettingAdapter.Item item4_4 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_wood_002,
                resources.getString(R.string.color_wood), "3");
        mEdgeItems.add(item4_4);
        PictureEffectSettingAdapter.Item item4_5 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_androidos,
                resources.getString(R.string.android), "4");
        mEdgeItems.add(item4_5);
        PictureEffectSettingAdapter.Item item4_6 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_ios,
                resources.getString(R.string.ios), "5");
        mEdgeItems.add(item4_6);
        PictureEffectSettingAdapter.Item item4_7 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_windows,
                resources.getString(R.string.windows), "6");
        mEdgeItems.add(item4_7);
        PictureEffectSettingAdapter.Item item4_8 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_softsquare,
                resources.getString(R.string.soft_square), "7");
        mEdgeItems.add(item4_8);
        PictureEffectSettingAdapter.Item item4_9 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_lineone,
                resources.getString(R.string.line_one), "8");
        mEdgeItems.add(item4_9);
        PictureEffectSettingAdapter.Item item4_10 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_linetwo,
                resources.getString(R.string.line_two), "9");
        mEdgeItems.add(item4_10);
        PictureEffectSettingAdapter.Item item4_11 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_linehalfone,
                resources.getString(R.string.line_half_one), "10");
        mEdgeItems.add(item4_11);
        PictureEffectSettingAdapter.Item item4_12 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_cirkletwo,
                resources.getString(R.string.color_cirkle_two), "11");
        mEdgeItems.add(item4_12);
        PictureEffectSettingAdapter.Item item4_13 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_cirkleone,
                resources.getString(R.string.color_cirkle_one), "12");
        mEdgeItems.add(item4_13);
        PictureEffectSettingAdapter.Item item4_14 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_linethree,
                resources.getString(R.string.line_three), "13");
        mEdgeItems.add(item4_14);
        PictureEffectSettingAdapter.Item item4_15 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_four,
                resources.getString(R.string.line_four), "14");
        mEdgeItems.add(item4_15);
        PictureEffectSettingAdapter.Item item4_16 = new PictureEffectSettingAdapter.Item(R.drawable.ic_edge_boss,
                resources.getString(R.string.boss), "15");
        mEdgeItems.add(item4_16);
        return mEdgeItems;

    }

    /**
     * Opens the image-only picker; the number of photos is capped by the contract registered in
     * onCreate, not by this request.
     */
    public static void pickImages(PictureEffectSettingActivity settingActivity, int pictureNumber) {
        settingActivity.imagePicker.launch(new PickVisualMediaRequest.Builder().
                setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).
                build());
        // The picker is launched first; when the system photo picker is missing, a toast built
        // from pictureNumber is also shown.
        if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(settingActivity)) {
            ToastUtils.makeToast(settingActivity, 0, settingActivity.getResources().getString(R.string.replace_lib, pictureNumber)).show();
        }
    }

    /**
     * Sets up picture_disc from outside this screen: it saves the given photos, renders each with
     * edge type 12, and writes the same preference keys onClick writes for picture_disc. If the
     * root path is empty, nothing is written.
     */
    public static void previewSetPictureEffect(Context mContext, ArrayList<Bitmap> bitmap) {

        String mPictureSavePath;
        String rootPath = LauncherApplication.getRootPath();
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        // Files go under the application root path in a "picture_disc" folder, not under this
        // activity's mPictureSavePath.
        mPictureSavePath = StringMathUtils.appendTwoStrings(StringMathUtils.newBuilderString(rootPath), File.separator, "picture_disc");
        File file1 = new File(mPictureSavePath);
        try {
            if (!file1.exists()) {
                file1.mkdir();
            }
        } catch (Exception e) {
        }
        StringBuilder stringBuilder = new StringBuilder();
        String mOriginPictureDiscPath;
        ArrayList<Bitmap> mPreviewBitmap = new ArrayList<>();
        // Each photo is saved as originN.png, with its path added to the ';'-joined origin list,
        // and its preview is rendered with edge type 12.
        for (int i = 0; i < bitmap.size(); i++) {
            mOriginPictureDiscPath = StringMathUtils.newBuilderString(mPictureSavePath).append(File.separator).append("origin").append(i).append(".png").toString();
            saveBitmap(bitmap.get(i), mOriginPictureDiscPath);
            stringBuilder.append(mOriginPictureDiscPath);
            stringBuilder.append(";");
            mPreviewBitmap.add(resetDiscPreviewBitmap(mContext, bitmap.get(i), 12));
        }
        // Previews are saved twice, as previewN.png here and as N.png below; only the N.png paths
        // are stored in preferences.
        for (int i = 0; i < mPreviewBitmap.size(); i++) {
            mOriginPictureDiscPath = StringMathUtils.newBuilderString(mPictureSavePath).append(File.separator).append("preview").append(i).append(".png").toString();
            saveBitmap(mPreviewBitmap.get(i), mOriginPictureDiscPath);
        }
        mOriginPictureDiscPath = stringBuilder.toString();
        PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_picture_path_origin_picture_disc", mOriginPictureDiscPath);

        StringBuilder stringBuilder2 = new StringBuilder();
        String mPreviewPicturePaths;
        for (int i = 0; i < mPreviewBitmap.size(); i++) {
            mPreviewPicturePaths = StringMathUtils.newBuilderString(mPictureSavePath).append(File.separator).append(i).append(".png").toString();
            saveBitmap(mPreviewBitmap.get(i), mPreviewPicturePaths);
            stringBuilder2.append(mPreviewPicturePaths);
            stringBuilder2.append(";");
        }
        // Marks picture_disc as the active picture effect.
        PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_photo_effect_name", "picture_disc");
        // The preview path key is left as it was when no photos were given.
        if (mPreviewBitmap.size() > 0) {
            mPreviewPicturePaths = stringBuilder2.toString();
            PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(mContext)
                    , "pref_picture_effect_picture_path_picture_disc", mPreviewPicturePaths);
        }
        // Fixed setup: display screen 2, edge 12, picture count equal to the photo count, shape 0
        // and size 1.
        PrefsHelper.getInstance(mContext).putInt(2, PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_display_screen_picture_disc");
        PrefsHelper.getInstance(mContext).putInt(12, PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_edge_picture_disc");
        int pictureNumber = bitmap.size();
        PrefsHelper.getInstance(mContext).putInt(pictureNumber, PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_picture_number_picture_disc");
        PrefsHelper.getInstance(mContext).putInt(0, PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_shape_picture_disc");
        PrefsHelper.getInstance(mContext).putInt(1, PrefsHelper.getDefaultPrefsName(mContext)
                , "pref_picture_effect_size_paperpicture_disc");
    }


    /**
     * Renders one disc preview: edge type 0 gives a plain mutable copy, 1 is handed to
     * BitmapUtils.copyBitmap, and every other type draws the matching frame over the photo through
     * mergeBitmap.
     */
    public static Bitmap resetDiscPreviewBitmap(Context context,Bitmap ori,int edgeType){
        Bitmap mEdgeBitmap;
        if(edgeType==0){
            return ori.copy(Bitmap.Config.ARGB_8888,true);
        }else if(edgeType==1){
            return BitmapUtils.copyBitmap(ori, true);
        }else{
            // Looks up the frame by matching the edge type against the edge item values.
            ArrayList<PictureEffectSettingAdapter.Item> mEdgeItems=getEdgeItems(context);
            String value = "" + edgeType;
            PictureEffectSettingAdapter.Item cur = null;
            for (PictureEffectSettingAdapter.Item item:mEdgeItems){
                if (TextUtils.equals(value, item.getValue())) {
                    cur = item;
                    break;
                }
            }
            if (cur != null) {
                // Decoded frame drawable, copied to a mutable ARGB_8888 bitmap before it is
                // merged.
                mEdgeBitmap = BitmapFactory.decodeResource(context.getResources(), cur.getImageID());
                mEdgeBitmap=mEdgeBitmap.copy(Bitmap.Config.ARGB_8888,true);
                // augment and reduce are set per frame. Example: type 9 makes the canvas 10%
                // larger than the photo and shrinks the photo by 6% inside it.
                if(edgeType==2){
                    return mergeBitmap(ori,mEdgeBitmap,0.04f,0.04f);
                }else if(edgeType==6){
                    return mergeBitmap(ori,mEdgeBitmap,0.05f,0.04f);
                }else if(edgeType==9){
                    return mergeBitmap(ori,mEdgeBitmap,0.1f,0.06f);
                }else if(edgeType==11||edgeType==12){
                    return mergeBitmap(ori,mEdgeBitmap,0.02f,0.01f);
                }else if(edgeType==13){
                    return mergeBitmap(ori,mEdgeBitmap,0.04f,0.01f);
                }else if(edgeType==14){
                    return mergeBitmap(ori,mEdgeBitmap,0.02f,0.03f);
                }else if(edgeType==15){
                    return mergeBitmap(ori,mEdgeBitmap,0.3f,0.1f);
                }else{
                     // Types 3, 4, 5, 7, 8 and 10 use a 1% larger canvas with the photo at full
                     // size.
                     return mergeBitmap(ori,mEdgeBitmap,0.01f,0f);
                }
            }

        }
        // Reached only when no edge item has this value, meaning any type outside 0 to 15; callers
        // skip null results.
        return null;
    }
    /**
     * Rebuilds mPreviewBitmap from mOriginBitmaps with the current effect, edge and shape, then
     * saves each result as previewN.png and points mPreviewPicturePaths at those files.
     */
    private void resetPreviewBitmap() {
        Bitmap mrvBitmap = null;
        // Cleared first, so the preview list never holds results from an older edge or shape.
        mPreviewBitmap.clear();
        for (int i = 0; i < mOriginBitmaps.size(); i++) {
            mrvBitmap = null;
            // Disc previews use the edge frame; paper, bubbles and pendulums use the shape mask;
            // any other effect makes no previews.
            if (TextUtils.equals(mPictureEffectName, "picture_disc")) {
                mrvBitmap=resetDiscPreviewBitmap(PictureEffectSettingActivity.this,mOriginBitmaps.get(i),mEdgeType);
            } else if (TextUtils.equals(mPictureEffectName, "picture_paper") || TextUtils.equals(mPictureEffectName, "picture_bubbles") || TextUtils.equals(mPictureEffectName, "pendulums")) {
                // Shape 0 means no mask, so the photo is only copied.
                if (mShape == 0) {
                    mrvBitmap = BitmapUtils.copyBitmap(mOriginBitmaps.get(i), false);
                } else {
                    PictureEffectSettingAdapter.Item cur = null;

                    // Finds the shape item whose value matches mShape, so its drawable can be the
                    // mask.
                    String value = StringMathUtils.appendIntString(new StringBuilder(), mShape, "");
                    for (PictureEffectSettingAdapter.Item item : mShapeItems) {
                        if (TextUtils.equals(value, item.getValue())) {
                            cur = item;
                            break;
                        }
                    }
                    if (cur != null) {
                        mrvBitmap = BitmapFactory.decodeResource(getResources(), cur.getImageID());
                        mrvBitmap = mrvBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // scale the mask to the picture's height, keeping its aspect ratio
                        float oldRatio=(float)mOriginBitmaps.get(i).getHeight()/mrvBitmap.getHeight();
                      // Example: a 300x400 photo and a 100x200 mask give a ratio of 2, so the mask
                      // becomes 200x400.
                      int maskWidth = (int) (mrvBitmap.getWidth() * oldRatio);
                        int height= mOriginBitmaps.get(i).getHeight();

                       // Output has the scaled mask's size; the photo is cropped to it, not
                       // stretched.
                       Bitmap  mMaskedBitmap = Bitmap.createBitmap(maskWidth, height, Bitmap.Config.ARGB_8888);
                       Canvas canvas = new Canvas(mMaskedBitmap);
                       Rect src = new Rect();
                       Rect dest = new Rect();
                       // Takes a centered strip of mask width from the photo; with the example,
                       // fromLeft is (300-200)/2 = 50, so columns 50 to 250 are copied.
                       int fromLeft = (mOriginBitmaps.get(i).getWidth() - maskWidth) / 2;
                       int toLeft = fromLeft + maskWidth;
                       src.set(fromLeft, 0, toLeft, mOriginBitmaps.get(i).getHeight());
                       dest.set(0, 0, maskWidth, height);
                       canvas.drawBitmap(mOriginBitmaps.get(i), src, dest, null);

                       Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                       // DST_IN keeps the photo pixels only where the mask is opaque, so the photo
                       // takes the mask's outline.
                       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                       src.set(0, 0, mrvBitmap.getWidth(), mrvBitmap.getHeight());
                       dest.set(0, 0, maskWidth, height);
                       canvas.drawBitmap(mrvBitmap, src, dest, paint);
                      canvas.setBitmap(null);
                        mrvBitmap=mMaskedBitmap;
                    }
                }

            }

            // Photos that produced no preview are left out, so the preview list can be shorter
            // than mOriginBitmaps.
            if (mrvBitmap != null) {
                mPreviewBitmap.add(mrvBitmap);
            }

        }
        // The path array is remade only when its length differs; otherwise its entries are
        // overwritten below.
        if (mPreviewPicturePaths == null || mPreviewPicturePaths.length != mPreviewBitmap.size()) {
            mPreviewPicturePaths = new String[mPreviewBitmap.size()];
        }

        // These previewN.png files are what setLiEffectItem passes to the live items, which is why
        // edits must call this method first.
        for (int i = 0; i < mPreviewBitmap.size(); i++) {
            String picturePath = mPictureSavePath + File.separator + "preview" + i + ".png";
            mPreviewPicturePaths[i] = picturePath;
            saveBitmap(mPreviewBitmap.get(i), picturePath);
        }

    }


    /**
     * 添加mForegroundBitmap图片到mBackgroundBitmap上，mBackgroundBitmap的GAP宽度是原图对应偏移量reduce
     */
    public static Bitmap mergeBitmap(Bitmap backgroundBitmap, Bitmap foregroundBitmap, float augment, float reduce) {
        // Negative augment is treated as 0, so the canvas is never smaller than the background.
        if (augment < 0) {
            augment = 0;
        }
        // Example: a 200x200 background with augment 0.04 gives a 208x208 canvas.
        float realAugment = augment + 1;
        int arvWidth = (int) (backgroundBitmap.getWidth() * realAugment);
        int arvHeight = (int) (backgroundBitmap.getHeight() * realAugment);
        Bitmap arvBitmap = Bitmap.createBitmap(arvWidth, arvHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(arvBitmap);
        // reduce is clamped to 0 to 0.5, so the background keeps at least half its size.
        if (reduce < 0) {
            reduce = 0;
        } else if (reduce > 0.5) {
            reduce = 0.5f;
        }
        // Continuing the example, reduce 0.04 shrinks the background to 192x192.
        float realReduce = 1 - reduce;
        int bgMergeWidth = (int) (backgroundBitmap.getWidth() * realReduce);
        int bgMergeHeight = (int) (backgroundBitmap.getHeight() * realReduce);
        // Centers the shrunk background: (208 - 192) / 2 = 8 px margin on each side.
        int widthMarin = (arvWidth - bgMergeWidth) / 2;
        int heightMarin = (arvHeight - bgMergeHeight) / 2;
        Rect src = new Rect();
        Rect dest = new Rect();
        src.set(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        dest.set(widthMarin, heightMarin, widthMarin + bgMergeWidth, heightMarin + bgMergeHeight);
        // Background is drawn first so the frame, stretched over the whole canvas next, sits on
        // top of it.
        cv.drawBitmap(backgroundBitmap, src, dest, null);
        src.set(0, 0, foregroundBitmap.getWidth(), foregroundBitmap.getHeight());
        dest.set(0, 0, arvWidth, arvHeight);
        cv.drawBitmap(foregroundBitmap, src, dest, null);
        // Detaches the canvas from the result bitmap before it is returned.
        cv.setBitmap(null);
        return arvBitmap;
    }

    /**
     * Writes the bitmap as PNG, overwriting any existing file; errors are printed and not thrown,
     * so a failed save leaves no sign to the caller.
     */
    private static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OutputStream os = null;
        try {
            // The PNG quality value 100 has no effect because PNG is lossless.
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:

                // Saves the originals as originN.png and stores their ';'-joined paths; this is
                // the list onCreate reloads next time.
                StringBuilder stringBuilder = new StringBuilder();
                String mOriginPictureDiscPath;
                for (int i = 0; i < mOriginBitmaps.size(); i++) {
                    mOriginPictureDiscPath = mPictureSavePath + File.separator + "origin" + i + ".png";
                    saveBitmap(mOriginBitmaps.get(i), mOriginPictureDiscPath);
                    stringBuilder.append(mOriginPictureDiscPath);
                    stringBuilder.append(";");
                }
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putString(PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_picture_path_origin_" + mPictureEffectName, stringBuilder.toString());

                // Saved previews go to N.png, which differ from the previewN.png files rewritten
                // during editing.
                StringBuilder stringBuilder2 = new StringBuilder();
                String mPreviewPicturePaths;
                for (int i = 0; i < mPreviewBitmap.size(); i++) {
                    mPreviewPicturePaths = mPictureSavePath + File.separator + i + ".png";
                    saveBitmap(mPreviewBitmap.get(i), mPreviewPicturePaths);
                    stringBuilder2.append(mPreviewPicturePaths);
                    stringBuilder2.append(";");
                }
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putString(PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_photo_effect_name", mPictureEffectName);
                // The preview path key is only updated when there are previews, so confirming
                // without a pick keeps the earlier paths.
                if (mPreviewBitmap.size() > 0) {
                    PrefsHelper.getInstance(PictureEffectSettingActivity.this).putString(PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                            , "pref_picture_effect_picture_path_" + mPictureEffectName, stringBuilder2.toString());
                }
                // Each setting is saved under its key prefix plus the effect name; the size key's
                // prefix differs from the one the other keys use.
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putInt(mDisplayScreen, PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_display_screen_" + mPictureEffectName);
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putInt(mEdgeType, PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_edge_" + mPictureEffectName);
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putInt(mPictureNumber, PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_picture_number_" + mPictureEffectName);
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putInt(mShape, PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_shape_" + mPictureEffectName);
                PrefsHelper.getInstance(PictureEffectSettingActivity.this).putInt(mSize, PrefsHelper.getDefaultPrefsName(PictureEffectSettingActivity.this)
                        , "pref_picture_effect_size_paper" + mPictureEffectName);
                // Broadcast limited to this app's package; receivers get the tab number in
                // "extra_tab".
                Intent intent = new Intent("action_change_live_effect_item");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_tab", mTab);
                sendBroadcast(intent);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;

        }
    }

    /**
     * Back is ignored on purpose, so the screen can only be left through Done or Cancel.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Preview surfaces are paused before the activity itself pauses, and resumed only after
     * super.onResume.
     */
    @Override
    public final void onPause() {
        mLiveEffectSurfaceView.onPause();
        mLiveEffectGLSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mLiveEffectSurfaceView.onResume();
        mLiveEffectGLSurfaceView.onResume();
    }

    /**
     * Unregisters the picker and frees both preview surfaces; the null checks cover an onCreate
     * that failed before they were set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (imagePicker != null) {
            imagePicker.unregister();
        }
        if (mLiveEffectSurfaceView != null) {
            mLiveEffectSurfaceView.destroy();
        }
        if (mLiveEffectGLSurfaceView != null) {
            mLiveEffectGLSurfaceView.destroy();
        }
    }

    /**
     * Builds a new preview item from the current settings and gives it to both surfaces; it must
     * run after resetPreviewBitmap, since it reads mPreviewPicturePaths.
     */
    public final void setLiEffectItem() {
        LiveEffectItem liveEffectItem = null;
        // Particle effects keep the template's particle count and name, then get the preview
        // paths.
        if (mCurrentLiveEffectItem instanceof PictureParticleItem) {
            String pictureEffectName = mCurrentLiveEffectItem.getName();
            int particleNumber = ((PictureParticleItem) mCurrentLiveEffectItem).getCount();
            liveEffectItem = new PictureParticleItem(0, 0, particleNumber, true, pictureEffectName);
            ((PictureParticleItem) liveEffectItem).setPicturePaths(mPreviewPicturePaths);
            // Size to scale: 0 gives 0.8, 1 gives 1, 2 gives 1.2; any other value keeps 1.
            float scale = 1;
            if (mSize == 0) {
                scale = 0.8f;
            } else if (mSize == 1) {
                scale = 1;
            } else if (mSize == 2) {
                scale = 1.2f;
            }
            ((PictureParticleItem) liveEffectItem).setScale(scale);
            // Random-picture mode, and with it the edge type, apply only when the picture number
            // is -1.
            if (mPictureNumber == -1) {
                ((PictureParticleItem) liveEffectItem).setRandomPicture();
                ((PictureParticleItem) liveEffectItem).setEdgeType(mEdgeType);
            }
        } else if (mCurrentLiveEffectItem instanceof NewtonCradleItem) {
            // Newton cradle items get the same paths and scale, but no random mode or edge type.
            String pictureEffectName = mCurrentLiveEffectItem.getName();
            liveEffectItem = new NewtonCradleItem(true, pictureEffectName, 0, 0);
            ((NewtonCradleItem) liveEffectItem).setPicturePaths(mPreviewPicturePaths);
            float scale = 1;
            if (mSize == 0) {
                scale = 0.8f;
            } else if (mSize == 1) {
                scale = 1;
            } else if (mSize == 2) {
                scale = 1.2f;
            }
            ((NewtonCradleItem) liveEffectItem).setScale(scale);
        } else {
            // Any other effect type leaves the preview surfaces unchanged.
            return;
        }
        // Both surfaces get the same new item, as in onCreate.
        mLiveEffectSurfaceView.setLiveEffectItem(liveEffectItem);
        mLiveEffectGLSurfaceView.setLiveEffectItem(liveEffectItem);
    }
}
