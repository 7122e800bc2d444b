/*
 * Picks pictures from the media store, grouped by the name of each file's parent directory.
 * onResume checks read permission and, once it is granted, loadImages queries the store on the
 * main thread and fills folders. It then shows the first folder in a three-column grid. A tap
 * toggles a picture, a long tap shows it in the preview overlay, and confirm returns the chosen
 * paths in the order they were picked. The selection lives in three lists: selectedImages and
 * cropItems share indices, and the static selectedImageList mirrors the same images. toggle and
 * updateSelection change all three together.
 */
package com.gallery.imageselector;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.corners.PermissionClickListener;
import launcher.d3d.droid13.launcher.R;

/**
 * Picks up to maxSelectCount pictures of the media store, by folder. The result carries their
 * paths under select_result.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Static, so it can be reached without the activity. onCreate clears it, so an earlier
     * picker's choice does not carry over.
     */
    public static ArrayList<Image> selectedImageList = new ArrayList<>();

    public final ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Entry i describes selectedImages entry i; every removal takes the same index from both
     * lists.
     */
    public final ArrayList<CropBitmapItem> cropItems = new ArrayList<>();
    /**
     * The current folder's own list from folders, not a copy; it is null before loading.
     */
    public ArrayList<Image> images = new ArrayList<>();
    /**
     * Insertion order is kept: the All entry first, then each folder in the order its newest
     * picture appears.
     */
    public final LinkedHashMap<String, ArrayList<Image>> folders = new LinkedHashMap<>();
    public Handler handler;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter imageAdapter;
    public View bottomPanel;
    public View overlayView;
    public View maskView;
    public View folderLayout;
    public View folderListView;
    public View loadingView;
    public TextView confirmView;
    public TextView folderNameView;
    /**
     * When set and permission is still missing on resume, the activity finishes instead of asking
     * again.
     */
    public boolean openedSettings;
    public boolean overlayVisible;
    public boolean foldersLoaded;
    public boolean folderListShown;
    public int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Defaults to 9 when the caller passes no limit.
        maxSelectCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        selectedImageList.clear();
        handler = new Handler(Looper.getMainLooper());
        recyclerView = findViewById(R.id.image_selector_grid);
        bottomPanel = findViewById(R.id.image_selector_bottom);
        overlayView = findViewById(R.id.image_selector_preview);
        maskView = findViewById(R.id.image_selector_mask);
        folderLayout = findViewById(R.id.image_selector_folders);
        folderListView = findViewById(R.id.image_selector_folder_list);
        loadingView = findViewById(R.id.image_selector_loading);
        confirmView = findViewById(R.id.image_selector_confirm);
        folderNameView = findViewById(R.id.image_selector_folder_name);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);
        confirmView.setOnClickListener(v -> confirmSelection());
        folderNameView.setOnClickListener(v -> {
            if (foldersLoaded) {
                if (folderListShown) {
                    hideFolderList();
                } else {
                    maskView.setVisibility(View.VISIBLE);
                    folderLayout.setVisibility(View.VISIBLE);
                    folderListShown = true;
                }
            }
        });
        maskView.setOnClickListener(v -> hideFolderList());
        overlayView.setOnClickListener(v -> {
            overlayView.setVisibility(View.GONE);
            overlayVisible = false;
        });
        // A count of 0 shows 0 of max and leaves confirm disabled.
        setSelectCount(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once folders are loaded, later resumes neither reload nor check permission again.
        if (!foldersLoaded) {
            if (hasReadPermission()) {
                loadImages();
            } else if (openedSettings) {
                finish();
            } else {
                // Not cancelable, so the dialog closes only through OK or Cancel, and Cancel
                // finishes the activity.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.image_selector_permission)
                        .setPositiveButton(R.string.ok, new PermissionClickListener(this, 1))
                        .setNegativeButton(R.string.cancel, (d, w) -> finish())
                        .setCancelable(false)
                        .show();
            }
        }
    }

    private boolean hasReadPermission() {
        // From API 33, picture access has its own permission; older releases use external storage
        // read.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Newest first; the first folder, "All", holds every picture. */
    public void loadImages() {
        ArrayList<Image> all = new ArrayList<>();
        folders.clear();
        folders.put(getString(R.string.image_selector_all), all);
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorted newest first by DATE_ADDED. A null cursor skips the loop and leaves only the
        // empty All folder; try-with-resources does not close a null resource.
        try (Cursor c = getContentResolver().query(base, null, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                Image image = new Image(path,
                        c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)),
                        c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)),
                        c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)),
                        ContentUris.withAppendedId(base, c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID))));
                all.add(image);
                // The key is the directory's name, not its full path, so /a/Camera and /b/Camera
                // share one folder; a null path goes under "".
                String folder = path == null ? "" : new File(path).getParentFile().getName();
                ArrayList<Image> list = folders.get(folder);
                if (list == null) {
                    list = new ArrayList<>();
                    folders.put(folder, list);
                }
                list.add(image);
            }
        }
        // names is a snapshot in map order, so position 0 is All and every position matches the
        // folder list's rows.
        ArrayList<String> names = new ArrayList<>(folders.keySet());
        ((ListView) folderListView).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        ((ListView) folderListView).setOnItemClickListener((parent, view, position, id) -> {
            showFolder(names.get(position));
            hideFolderList();
        });
        foldersLoaded = true;
        // Starts on All, the first key put.
        showFolder(names.get(0));
        hideLoading(this);
    }

    public void showFolder(String name) {
        images = folders.get(name);
        folderNameView.setText(name);
        imageAdapter.notifyDataSetChanged();
    }

    public static void hideLoading(ImageSelectorActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /** Drops chosen pictures whose files are gone, then redraws the grid and the count. */
    public static void updateSelection(ImageSelectorActivity activity) {
        // Walks backwards so a removal never shifts an entry not yet visited. With three entries
        // and the last one gone, index 2 is removed, then 1 and 0 are checked unchanged.
        for (int i = activity.selectedImages.size() - 1; i >= 0; i--) {
            Image image = activity.selectedImages.get(i);
            if (image.path == null || !new File(image.path).exists()) {
                activity.selectedImages.remove(i);
                selectedImageList.remove(image);
                // The crop entry with the same index goes too, keeping the two lists aligned.
                if (i < activity.cropItems.size()) {
                    activity.cropItems.remove(i);
                }
            }
        }
        activity.setSelectCount(activity.selectedImages.size());
        activity.imageAdapter.notifyDataSetChanged();
    }

    public void setSelectCount(int count) {
        // The string is formatted with the count and the limit, for example 2 and 9.
        confirmView.setText(getString(R.string.image_selector_confirm, count, maxSelectCount));
        confirmView.setEnabled(count > 0);
    }

    /** Shows the picture large over the grid. */
    public void selectImage(Image image) {
        Glide.with(this).load(image.path).into((ImageView) overlayView);
        overlayView.setVisibility(View.VISIBLE);
        overlayVisible = true;
    }

    public void toggle(Image image) {
        // Image does not override equals, so contains and indexOf match only the same object from
        // the loaded lists.
        if (selectedImages.contains(image)) {
            int index = selectedImages.indexOf(image);
            selectedImages.remove(index);
            selectedImageList.remove(image);
            if (index < cropItems.size()) {
                cropItems.remove(index);
            }
        } else if (selectedImages.size() < maxSelectCount) {
            selectedImages.add(image);
            selectedImageList.add(image);
            cropItems.add(new CropBitmapItem(image.path, image.size));
        }
        setSelectCount(selectedImages.size());
        imageAdapter.notifyDataSetChanged();
    }

    public void hideFolderList() {
        maskView.setVisibility(View.GONE);
        folderLayout.setVisibility(View.GONE);
        folderListShown = false;
    }

    public void confirmSelection() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths follow the order in which the pictures were selected.
        for (Image image : selectedImages) {
            paths.add(image.path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.image_selector_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Bound from images, which showFolder swaps, so the grid always shows the current
            // folder.
            Image image = images.get(position);
            ImageView picture = holder.itemView.findViewById(R.id.image_selector_item_picture);
            Glide.with(ImageSelectorActivity.this).load(image.path).into(picture);
            // The check mark is set on every bind, because recycled rows keep the state of the
            // picture they showed before.
            holder.itemView.findViewById(R.id.image_selector_item_check)
                    .setVisibility(selectedImages.contains(image) ? View.VISIBLE : View.GONE);
            // Listeners are set again on each bind, so they act on the picture now at this
            // position.
            holder.itemView.setOnClickListener(v -> toggle(image));
            holder.itemView.setOnLongClickListener(v -> {
                selectImage(image);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 items while images is null, before loading or for a name that folders
            // lacks.
            return images == null ? 0 : images.size();
        }
    }
}
