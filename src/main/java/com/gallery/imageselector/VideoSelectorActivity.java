/*
 * Checks video read permission on each resume and, once it is granted, loads the videos once
 * through ActionTask mode 14 on BackgroundExecutor, with this activity as the VideoLoadCallback.
 * onVideosLoaded moves to the main looper, copies the list into videoList and runs BackgroundTask
 * mode 13 there. Rows show an Image's name, or any other item's string form, and tapping an Image
 * returns its single path and finishes.
 */
package com.gallery.imageselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;
import java.util.List;

import app.launcher.apps.BackgroundExecutor;
import app.store.DialogClickListener;
import app.store.TaskCallback;
import app.task.ActionTask;
import app.task.BackgroundTask;
import launcher.d3d.droid13.launcher.R;
import video.VideoLoadCallback;

/**
 * Picks a video of the media store; the result carries its path under select_result.
 */
public class VideoSelectorActivity extends AppCompatActivity implements VideoLoadCallback {
    /**
     * Static and cleared in onCreate. After selectVideo it holds exactly one video.
     */
    public static ArrayList<Image> selectedList = new ArrayList<>();
    /**
     * Raw list, null until loaded, and it may hold items that are not Image; the adapter handles
     * both cases.
     */
    public ArrayList videoList;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter videoAdapter;
    public Handler handler;
    public int maxSelectCount = 1;
    public boolean openedSettings;
    /**
     * Set before the load is submitted, so resuming again during loading does not start a second
     * load.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selector);
        handler = new Handler(Looper.getMainLooper());
        selectedList.clear();
        recyclerView = findViewById(R.id.video_selector_list);
        videoAdapter = new VideoAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            // Loads only when no list exists yet and none is in flight.
            if (videoList == null && !loading) {
                loading = true;
                BackgroundExecutor.execute(new ActionTask(14, this, this));
            }
        } else if (openedSettings) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.image_selector_permission)
                    .setPositiveButton(R.string.ok, new DialogClickListener(this, 3))
                    .setNegativeButton(R.string.cancel, (d, w) -> finish())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onVideosLoaded(List videos) {
        // Posted to the main looper, where the adapter reads videoList, whatever thread delivers
        // the callback.
        handler.post(() -> {
            // Copies the delivered list, so later changes to the caller's list do not reach the
            // adapter.
            videoList = new ArrayList(videos);
            // Runs directly with run(), so mode 13 executes on the main thread inside this post.
            new BackgroundTask(new TaskCallback(this), 13).run();
        });
    }

    /** Returns the chosen video. */
    public void selectVideo(Image video) {
        // Clearing first keeps the static list at a single entry.
        selectedList.clear();
        selectedList.add(video);
    }

    private void choose(Image video) {
        selectVideo(video);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.path);
        // Uses the image picker's result key, so callers read either picker's result the same way.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, paths));
        finish();
    }

    private final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = videoList.get(position);
            ((TextView) holder.itemView).setText(item instanceof Image ? ((Image) item).name : String.valueOf(item));
            holder.itemView.setOnClickListener(v -> {
                // Taps on items that are not Image do nothing.
                if (item instanceof Image) {
                    choose((Image) item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoList == null ? 0 : videoList.size();
        }
    }
}
