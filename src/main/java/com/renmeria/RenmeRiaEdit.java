/*
 * Lets the user compose a wallpaper on a DiyWallpaperLoader canvas: a background image plus
 * stickers that can be moved, selected, deleted, previewed and saved. onCreate sizes the canvas
 * from the display, loads wallpaper entries from a JSON config file into itemList, builds the
 * wallpaper, sticker and background adapters, and shows the picker on the wallpaper list. The
 * picker RecyclerView is shared: showFilteredTab swaps its adapter and layout for filtered sticker
 * lists. One onClick handles the title bar, panel toggle, preview, clear and delete buttons by
 * view id. onActivityResult, onPause and onResume share the crop directory and itemList: results
 * add the newest cropped image, pausing empties the directory, and resuming refreshes the list.
 */
package com.renmeria;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.ActionClickListener;
import app.store.Dispatcher;
import app.store.DialogClickListener2;
import app.store.MessageHandler;
import app.store.StickerPickCallback;

import app.picker.HideUpdateListener;
import app.picker.ShowUpdateListener;

import app.corners.DialogDismissClickListener;
import app.preview.DynamicItemClickListener;
import app.settings.DismissClickListener;
import app.theme.support.StringMathUtils;
import app.util2.RenmeRiaPaths;
import app.util2.FileOrEntryComparator;

import cache.BitmapCache;

import com.renmeria.ui.ImagePickRecycle;
import com.renmeria.ui.StickerGLView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import editor.HideAnimatorListener;
import editor.PreviewDismissListener;
import editor.SaveWallpaperTask;
import editor.ShowAnimatorListener;
import editor.TabCheckedChangeListener;

import adapter.BackgroundAdapter;
import adapter.ImageListAdapter;
import adapter.StickerAdapter;
import adapter.WallpaperAdapter;

import model.GLSticker;
import model.ImageItem;
import model.StickerItem;

import app.common.LoadingDialog;
import util.TimeUtils;
import app.util.ToastUtils;

import gl.StickerRenderer;

import canvas.DiyWallpaperLoader;

/**
 * One onClick implementation serves every button registered in onCreate, so a new button needs
 * both a listener registration there and a branch keyed on its view id.
 */
public class RenmeRiaEdit extends AppCompatActivity implements View.OnClickListener {
    public static final int INITIAL_STATE;
    public FrameLayout toggleLayout;
    public ImageView toggleIcon;
    /**
     * Created in onCreate with target set to this activity; addSticker reads that target to reach
     * resources, so it must not run before onCreate.
     */
    public Dispatcher dispatcher;
    public String imagePath;
    public MessageHandler messageHandler;
    public DisplayMetrics displayMetrics;
    public ActivityResultLauncher pickMediaLauncher;
    public String stickerCachePath;
    public String wallpaperCachePath;
    public LoadingDialog exportTask;
    public LinearLayout titleBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView saveText;
    /**
     * Canvas size in pixels, derived in onCreate; new stickers are placed at half these values.
     */
    public int screenWidth;
    public int screenHeight;
    public FrameLayout canvasContainer;
    public ImageView addButton;
    public RadioGroup tabGroup;
    public LinearLayout toolLayout;
    public ImageView deleteButton;
    public ImageView clearButton;
    public RecyclerView listView;
    public StickerAdapter stickerAdapter;
    public BackgroundAdapter backgroundAdapter;
    public StickerGLView glView;
    public StickerRenderer renderer;
    public GLSticker glSticker;
    public ImagePickRecycle imagePicker;
    /**
     * The same list object is handed to wallpaperAdapter in onCreate, so inserts made here appear
     * in the picker once the adapter is notified.
     */
    public ArrayList itemList;
    public WallpaperAdapter wallpaperAdapter;
    public DiyWallpaperLoader editorView;
    public int tabHeight;
    public int itemSize;
    public String[] stickerNames = new String[13];
    public String[] backgroundNames = new String[6];
    /**
     * Filled elsewhere; the clear button only empties it, while the delete button first removes
     * each listed item from the canvas.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Boxed Boolean, unboxed by the back button check, so it must never be set to null.
     */
    public Boolean hasChanges = Boolean.FALSE;
    /**
     * Post-incremented on each inserted crop, so successive crops land at 0, 1, 2 in arrival order
     * ahead of the configured entries.
     */
    public int insertPosition = 0;

    static {
        // Set once to 0 when the class loads.
        INITIAL_STATE = 0;
    }

    /**
     * Builds a sticker centred on the canvas, e.g. screenWidth 732 and screenHeight 1586 give
     * (366, 793), passing three further bitmaps decoded from app resources. init() runs before
     * path and dynamic are set, then the item is added to editorView, which must already exist.
     */
    public static StickerItem addSticker(RenmeRiaEdit edit, Bitmap bitmap, String path, Boolean selected) {
        StickerItem b2 = new StickerItem(edit, bitmap, edit.screenWidth / 2, edit.screenHeight / 2, BitmapFactory.decodeResource(((Activity) edit.dispatcher.target).getResources(), 2131232861), BitmapFactory.decodeResource(((Activity) edit.dispatcher.target).getResources(), 2131232859), BitmapFactory.decodeResource(((Activity) edit.dispatcher.target).getResources(), 2131232858));
        b2.init();
        b2.path = path;
        b2.dynamic = selected;
        edit.editorView.addItem(b2);
        return b2;
    }

    /**
     * Removes, in place, every entry whose category differs from filter ignoring case, so the
     * caller's list is changed. Returns without touching the picker when the cache path for the
     * mode is null or empty. Both modes use a two-row horizontal grid; only the click listener
     * type differs.
     */
    public static void showFilteredTab(RenmeRiaEdit edit, String filter, ArrayList list, Boolean isStickerMode) {
        // getClass() throws NullPointerException at once if edit is null; its result is not used.
        edit.getClass();
        RecyclerView.Adapter imageListAdapter;
        if (isStickerMode) {
            String cachePath = edit.wallpaperCachePath;
            if (cachePath == null || cachePath.length() == 0) return;

            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ImageItem item = (ImageItem) iter.next();
                if (!item.category.equalsIgnoreCase(filter)) {
                    iter.remove();
                }
            }

            imageListAdapter = new ImageListAdapter(edit, list);
            ((ImageListAdapter) imageListAdapter).listener = new DynamicItemClickListener(edit, list, isStickerMode);
            // Both branches tag the picker with the same tab type.
            edit.imagePicker.setTabType("sticker_tab");
            edit.imagePicker.setLayoutManager(new GridLayoutManager(edit, 2, 0, false));
        } else {
            String cachePath = edit.stickerCachePath;
            if (cachePath == null || cachePath.length() == 0) return;

            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ImageItem item = (ImageItem) iter.next();
                if (!item.category.equalsIgnoreCase(filter)) {
                    iter.remove();
                }
            }

            imageListAdapter = new ImageListAdapter(edit, list);
            ((ImageListAdapter) imageListAdapter).listener = new StickerPickCallback(edit, list, isStickerMode);
            edit.imagePicker.setTabType("sticker_tab");
            edit.imagePicker.setLayoutManager(new GridLayoutManager(edit, 2, 0, false));
        }
        // Reached only when the mode's cache path check passed, so an empty path leaves the
        // previous adapter showing.
        edit.imagePicker.setAdapter(imageListAdapter);
    }

    /**
     * Mirror of createShowAnimator: drives a value from 1 to 0 over 200 ms with deceleration,
     * feeding each frame to HideUpdateListener and the end events to HideAnimatorListener. The set
     * is returned unstarted; the caller must call start().
     */
    public static AnimatorSet createHideAnimator(RenmeRiaEdit edit) {
        edit.getClass();
        AnimatorSet animSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new HideUpdateListener(edit, 3));
        animator.addListener(new HideAnimatorListener(edit, animator));
        animSet.play(animator);
        return animSet;
    }

    /**
     * Writes bitmap as dirPath/filename.png, e.g. filename "a1" gives "a1.png". dirPath is created
     * with all parents, while the root directory is created with a single mkdir. A missing target
     * file is rethrown; other errors during compress are only printed, and flush or close in
     * finally can still throw IOException.
     */
    public static void saveBitmap(Bitmap bitmap, String dirPath, String filename) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String rootDir = RenmeRiaPaths.rootDir;
        File root = new File(rootDir);
        if (!root.exists()) {
            root.mkdir();
        }
        String name = StringMathUtils.concatStrings(filename, ".png");
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 has no effect on size here because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
    }

    /**
     * Drives a value from 0 to 1 over 200 ms with deceleration; the listeners apply each value and
     * handle the end. Returned unstarted.
     */
    public final AnimatorSet createShowAnimator() {
        AnimatorSet animSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new ShowUpdateListener(this, 1));
        animator.addListener(new ShowAnimatorListener(this, animator));
        animSet.play(animator);
        return animSet;
    }

    /**
     * Only request code 301 is handled; any other result is ignored after the super call. No
     * adapter is notified here; onResume, which runs after this callback when the activity
     * returns, refreshes the list.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 301) {
            String cachePath = RenmeRiaPaths.rootDir;
            File dir = new File(RenmeRiaPaths.diyCropDir);
            File[] files = dir.listFiles();
            String filePath = null;
            // A missing or empty crop directory leaves filePath null, so neither the background
            // nor the list changes.
            if (files != null && files.length > 0) {
                // The first file after sorting with FileOrEntryComparator(0) is taken as the crop
                // result.
                Arrays.sort(files, new FileOrEntryComparator(0));
                filePath = files[0].getPath();
            }

            if (filePath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                DiyWallpaperLoader editor = this.editorView;
                // Background is replaced and redrawn only if the canvas exists; the list entry is
                // added either way.
                if (editor != null) {
                    editor.background = bitmap;
                    editor.invalidate();
                }

                ImageItem item = new ImageItem();
                item.previewUrl = String.valueOf(Uri.fromFile(new File(filePath)));
                item.url = String.valueOf(Uri.fromFile(new File(filePath)));
                this.itemList.add(this.insertPosition++, item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // With pending changes a non-cancelable confirmation dialog decides what happens next;
        // otherwise the activity closes at once.
        if (viewId == 2131428114) {
            if (this.hasChanges) {
                new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                        .setMessage(2132017445)
                        .setCancelable(false)
                        .setPositiveButton(2132017510, new DialogClickListener2(this, 3))
                        .setNegativeButton(2132017509, new DismissClickListener(1))
                        .show();
            } else {
                this.finish();
            }

        } else if (viewId == 2131429037) {
            // Save is made unclickable before the task starts so a second tap cannot launch
            // another save; the task runs on the shared thread pool rather than the serial
            // executor.
            this.saveText.setClickable(false);
            new SaveWallpaperTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        } else if (viewId == 2131429105) {
            // 0 is View.VISIBLE, so any hidden state counts as closed and reopens the panel;
            // closing also clears the checked tab.
            if (this.imagePicker.getVisibility() != 0) {
                this.toggleIcon.setImageResource(2131231173);
                this.imagePicker.setVisibility(View.VISIBLE);
            } else {
                this.tabGroup.clearCheck();
                this.toggleIcon.setImageResource(2131231174);
                this.imagePicker.setVisibility(View.GONE);
            }

        } else if (viewId == 2131427875) {
            // A fresh GL view and renderer are built for each preview. Only stickers flagged
            // dynamic are rendered in GL, each needing at least one frame file under its path; the
            // static composite is shown as the preview image.
            this.glView = new StickerGLView(this);
            this.renderer = new StickerRenderer();
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            View layout = LayoutInflater.from(this).inflate(2131624309, null);
            ImageView preview = layout.findViewById(2131428258);
            FrameLayout container = layout.findViewById(2131428259);
            preview.setOnClickListener(new ActionClickListener(dialog, 5));
            if (this.editorView != null) {
                preview.setImageBitmap(this.editorView.getResultBitmap());
                DiyWallpaperLoader editor = this.editorView;
                editor.getClass();
                ArrayList stickers = new ArrayList();
                Iterator iter = editor.items.iterator();
                while (iter.hasNext()) {
                    StickerItem item = (StickerItem) iter.next();
                    if (item != null && item.dynamic) {
                        stickers.add(item);
                    }
                }

                iter = stickers.iterator();
                while (iter.hasNext()) {
                    StickerItem item = (StickerItem) iter.next();
                    List paths = new ArrayList();
                    try {
                        // A failing listing is ignored and leaves paths empty, which then takes
                        // the toast branch.
                        paths = RenmeRiaPaths.listPathsInDir(item.path);
                    } catch (Exception ignored) {
                    }
                    // One dynamic sticker without frames shows a toast and returns before the
                    // dialog is shown, so no preview appears at all.
                    if (paths.size() != 0) {
                        GLSticker sticker;
                        this.glSticker = sticker = new GLSticker(this);
                        float scale = item.scale;
                        // Sticker scale becomes its bitmap width as a fraction of canvas width
                        // times its own scale, e.g. 200 px on a 1000 px canvas at scale 1.5 gives
                        // 0.3.
                        float ratio = (float) item.getBitmapWidth() / this.editorView.getWidth();
                        sticker.scale = ratio * scale;
                        float centerX = this.editorView.getWidth() / 2.0F;
                        float centerY = this.editorView.getHeight() / 2.0F;
                        Point pos = item.position;
                        // Maps canvas pixels to GL coordinates with the origin at the centre and
                        // -1..1 across the width; y is flipped so up is positive. Example: canvas
                        // 1000x2000, position (750, 500): x = 250/1000*2 = 0.5, y = 500/2000*2 =
                        // 0.5, then times 2000/1000 gives 1.0.
                        float x = (pos.x - centerX) / this.editorView.getWidth() * 2.0F;
                        this.glSticker.x = x;
                        x = (centerY - pos.y) / this.editorView.getHeight() * 2.0F;
                        // scale the vertical offset by the view's aspect ratio
                        this.glSticker.y = x * this.editorView.getHeight() / this.editorView.getWidth();
                        // Rotation is negated to match the flipped y axis.
                        sticker.rotation = -item.rotation;
                        sticker.frames.clear();
                        Iterator fi = paths.iterator();
                        while (fi.hasNext()) {
                            String frameFile = (String) fi.next();
                            // Every frame file is decoded in full into memory, in listing order.
                            this.glSticker.frames.add(BitmapFactory.decodeFile(frameFile));
                        }
                        this.renderer.stickers.add(this.glSticker);
                    } else {
                        ToastUtils.makeText(this, 2132018134, 0).show();
                        return;
                    }
                }
            }
            // Checks the glSticker field, so the GL view is attached only when that field holds a
            // sticker.
            if (this.glSticker != null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                this.glView.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                this.glView.setLayoutParams(params);
                this.glView.setRenderer(this.renderer);
                this.glView.onResume();
                container.addView(this.glView);
            }

            dialog.setView(layout);
            dialog.show();
            // Window background and full-screen size are applied after show(), once the dialog
            // window exists.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -1);
            // Dismissal is routed to PreviewDismissListener.
            dialog.setOnDismissListener(new PreviewDismissListener(this));

        } else {
            ArrayList targetList;
            // The clear button empties the selection without removing anything from the canvas;
            // delete removes each selected item from the canvas first. In both cases nothing more
            // happens if the picker is GONE (8); otherwise the tab group is shown and faded in.
            if (viewId == 2131428151) {
                targetList = this.selectedItems;
                targetList.clear();
                if (this.imagePicker.getVisibility() == 8) return;
            } else if (viewId == 2131428149) {
                targetList = this.selectedItems;
                for (Object item : targetList) {
                    DiyWallpaperLoader editor = this.editorView;
                    // Items are removed from the canvas list while iterating the separate
                    // selection list, which is cleared only afterwards.
                    editor.items.remove(item);
                    editor.invalidate();
                }
                targetList.clear();
                if (this.imagePicker.getVisibility() == 8) return;
            } else {
                // Clicks from any other view id are ignored.
                return;
            }

            this.tabGroup.setVisibility(View.VISIBLE);
            this.createShowAnimator().start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131624308);
        // Optional image to edit; when absent or unloadable the current system wallpaper is used
        // instead.
        this.imagePath = this.getIntent().getStringExtra("extra_path");

        this.titleBar = this.findViewById(2131428260);
        this.backButton = this.titleBar.findViewById(2131428114);
        this.titleText = this.findViewById(2131429177);
        this.saveText = this.titleBar.findViewById(2131429037);
        this.canvasContainer = this.findViewById(2131428315);
        this.addButton = this.findViewById(2131427875);
        this.tabGroup = this.findViewById(2131427835);
        this.listView = this.findViewById(2131427838);
        this.toolLayout = this.findViewById(2131428277);
        this.deleteButton = this.findViewById(2131428149);
        this.clearButton = this.findViewById(2131428151);
        this.imagePicker = this.findViewById(2131427879);
        this.toggleLayout = this.findViewById(2131429105);
        this.toggleIcon = this.findViewById(2131427878);
        this.messageHandler = new MessageHandler(this, 3);
        this.displayMetrics = this.getResources().getDisplayMetrics();
        // Canvas width is the screen width minus 116 dp, and height keeps the screen's aspect
        // ratio. Example: 1080x2340 at density 3 gives 1080 - 348 = 732 wide and 2340/1080*732 =
        // 1586 high.
        this.screenWidth = this.displayMetrics.widthPixels - ToastUtils.dp2px(this, 116.0F);
        this.screenHeight = (int) ((float) this.displayMetrics.heightPixels / this.displayMetrics.widthPixels * this.screenWidth);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.canvasContainer.getLayoutParams();
        params.width = this.screenWidth;
        params.height = this.screenHeight;
        this.canvasContainer.setLayoutParams(params);
        this.itemList = new ArrayList();
        this.stickerNames = this.getResources().getStringArray(2130903085);
        this.backgroundNames = this.getResources().getStringArray(2130903067);
        String configPath = RenmeRiaPaths.wallpaperConfigPath;
        FileInputStream fis = null;
        try {
            // A missing config file is ignored, leaving jsonString empty and itemList an empty
            // list.
            fis = new FileInputStream(configPath);
        } catch (Exception e) {
        }
        String jsonString = "";
        if (fis != null) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                isr = new InputStreamReader(fis, "UTF-8");
                br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                String line;
                // Lines are joined without separators, which leaves the JSON valid because line
                // breaks between tokens are only whitespace.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                jsonString = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only the underlying stream is closed; the readers wrap it and hold nothing
                // further.
                TimeUtils.closeQuietly(fis);
            }
        }

        if (jsonString != null && jsonString.length() != 0) {
            ArrayList tempList = new ArrayList();
            try {
                // Entries are read from the "diy_wallpapers" array; a missing "name" throws, and
                // because tempList is still assigned after the catch, entries parsed before the
                // failure are kept.
                JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("diy_wallpapers");
                int i;
                for (i = 0; i < jsonArray.length(); i++) {
                    ImageItem item = new ImageItem();
                    JSONObject json = jsonArray.getJSONObject(i);
                    item.name = json.getString("name");
                    item.url = json.optString("url");
                    item.previewUrl = json.optString("preview_url");
                    // The local file name is taken from the preview URL before encoding, so it
                    // uses the raw characters.
                    String fileName = RenmeRiaPaths.getBaseName(item.previewUrl);
                    // Characters in the allow string stay as they are, so an address keeps its
                    // ":/?&=" structure while, for example, a space becomes %20.
                    item.url = Uri.encode(item.url, "-![.:/,%?&=]");
                    item.previewUrl = Uri.encode(item.previewUrl, "-![.:/,%?&=]");
                    item.localPath = RenmeRiaPaths.rootDir + "Net/" + fileName + ".png";
                    tempList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.itemList = tempList;
        }

        // These two file contents gate the sticker tabs in showFilteredTab; an empty result makes
        // that method return early.
        this.stickerCachePath = RenmeRiaPaths.readFileToString(RenmeRiaPaths.stickerConfigPath);
        this.wallpaperCachePath = RenmeRiaPaths.readFileToString(RenmeRiaPaths.dynamicPicDir);
        this.tabHeight = (int) this.getResources().getDimension(2131166090);
        this.itemSize = ToastUtils.dp2px(this, 68.0F);
        Dispatcher target = new Dispatcher(21, false);
        target.target = this;
        this.dispatcher = target;
        this.saveText.setVisibility(View.VISIBLE);
        this.saveText.setText(2132018035);
        this.titleText.setText(2132018034);
        this.backButton.setOnClickListener(this);
        this.saveText.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);

        // Shares itemList itself, and keeps up to 12 entries in its LruCache since each entry
        // counts as size 1 by default.
        WallpaperAdapter adapter = new WallpaperAdapter();
        adapter.listener = null;
        adapter.items = this.itemList;
        adapter.context = this;
        adapter.cache = new LruCache(12);
        adapter.inflater = LayoutInflater.from(this);
        this.wallpaperAdapter = adapter;
        StickerAdapter stickerAdapter = new StickerAdapter();
        stickerAdapter.iconIds = new int[]{2131232650, 2131233078, 2131232641, 2131232640, 2131232643, 2131232639, 2131232645, 2131232649, 2131232647, 2131232644, 2131232642, 2131232651, 2131232648, 2131232646};
        stickerAdapter.listener = null;
        stickerAdapter.inflater = LayoutInflater.from(this);
        this.getResources().getStringArray(2130903085);
        this.stickerAdapter = stickerAdapter;
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter();
        backgroundAdapter.iconIds = new int[]{2131232015, 2131232014, 2131232002, 2131232004, 2131232001, 2131232003};
        backgroundAdapter.listener = null;
        backgroundAdapter.inflater = LayoutInflater.from(this);
        this.getResources().getStringArray(2130903067);
        this.backgroundAdapter = backgroundAdapter;
        // The canvas is built once; a failure to load imagePath is only printed, so the fallback
        // below always supplies a canvas.
        if (this.editorView == null) {
            this.canvasContainer.removeAllViews();
            if (!TextUtils.isEmpty(this.imagePath)) {
                try {
                    this.editorView = DiyWallpaperLoader.create(this, this.imagePath, this.screenWidth, this.screenHeight);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (this.editorView == null) {
                Bitmap currentWallpaper = RenmeRiaPaths.getCurrentWallpaperBitmap(this);
                // The fallback canvas is one pixel smaller in each direction than the loaded one.
                this.editorView = new DiyWallpaperLoader(this, currentWallpaper, this.screenWidth - 1, this.screenHeight - 1);
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
            this.editorView.setLayoutParams(lp);
            // Stickers on the canvas can be edited only once this is set.
            this.editorView.editable = true;
            this.canvasContainer.addView(this.editorView);
        }

        // Listeners are attached only after editorView exists; the integer passed to each callback
        // sets it apart by source adapter.
        this.wallpaperAdapter.listener = new StickerPickCallback(this, 17);
        this.stickerAdapter.listener = new StickerPickCallback(this, 23);
        this.backgroundAdapter.listener = new StickerPickCallback(this, 12);
        this.imagePicker.setVisibility(View.VISIBLE);
        this.toggleIcon.setImageResource(2131231173);
        this.toggleLayout.setAlpha(1.0F);

        // The picker opens on the wallpaper list as a single horizontal row.
        this.imagePicker.setTabType("wallpaper_tab");
        this.imagePicker.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.imagePicker.setAdapter(this.wallpaperAdapter);
        this.tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
        this.addButton.setOnClickListener(this);
        this.toggleLayout.setOnClickListener(this);
        // Registration has to happen here, before the activity is started, since activity result
        // launchers cannot be registered later in the lifecycle.
        this.pickMediaLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new androidx.activity.result.a_2(this, 11));
    }

    /**
     * The launcher is unregistered and the shared static bitmap cache is emptied; errors while
     * clearing the cache are ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.pickMediaLauncher != null) {
            this.pickMediaLauncher.unregister();
        }

        try {
            BitmapCache.entries.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Every entry in the crop directory is deleted on each pause, so onActivityResult only finds
     * files written since the last pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        File cacheDir = new File(RenmeRiaPaths.diyCropDir);
        if (cacheDir.isDirectory()) {
            String[] files = cacheDir.list();
            if (files != null) {
                int i;
                for (i = 0; i < files.length; i++) {
                    new File(RenmeRiaPaths.diyCropDir + File.separator + files[i]).delete();
                }
            }
        }

    }

    /**
     * Refreshes the wallpaper list so crops inserted by onActivityResult become visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        RecyclerView.Adapter adapter = this.wallpaperAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
