/*
 * Loads the launcher item to edit and shows its current picture and title. The picture can be
 * replaced by a picked photo or through EditState's actions and mask list. The preview ImageView
 * is the shared state: the switch and the picker set it, and save writes whichever bitmap it
 * shows, plus the title, to the item, the database and, when bound, the launcher.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.EditActionListener;
import app.editor.EditState;
import app.launcher.apps.BitmapUtils;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;

/**
 * Edits a home screen icon: its title, and its picture from an icon pack, a photo or a mask
 * shape. Done writes both to the item and the home screen redraws it.
 */
public class EditInfoActivity extends AppCompatActivity {
    public static final String EXTRA_ITEM_ID = "item_id";
    private static final List<Integer> MASKS = Arrays.asList(0, 0, 0,
            R.drawable.icon_mask_circle, R.drawable.icon_mask_rounded, R.drawable.icon_mask_square);

    public boolean resetToOriginal;
    public CompoundButton optionSwitch;
    public Bitmap originalIcon;
    public Bitmap currentIcon;
    public Bitmap workingIcon;
    public Bitmap customIcon;
    public boolean useCustomIcon;
    public ImageView iconView;
    public ComponentName component;
    public EditText labelInput;
    public RecyclerView.Adapter shapeAdapter;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public ShortcutInfo item;
    public EditState state;

    public static void start(Context context, ItemInfo info) {
        // An activity context starts this in its own task. Android requires FLAG_ACTIVITY_NEW_TASK
        // for starts from any other context.
        context.startActivity(new Intent(context, EditInfoActivity.class).putExtra(EXTRA_ITEM_ID, info.id)
                .addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the id up in the loaded model. A missing extra gives -1, so no item is found and
        // the screen closes; it also closes for items that are not shortcuts with a target
        // component.
        ItemInfo info = LauncherModel.sBgDataModel.itemsIdMap.get(getIntent().getLongExtra(EXTRA_ITEM_ID, -1));
        if (!(info instanceof ShortcutInfo) || info.getTargetComponent() == null) {
            finish();
            return;
        }
        item = (ShortcutInfo) info;
        component = item.getTargetComponent();
        setContentView(R.layout.activity_edit_info);
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onImagePicked);
        iconView = findViewById(R.id.edit_info_icon);
        labelInput = findViewById(R.id.edit_info_label);
        optionSwitch = findViewById(R.id.edit_info_custom);
        currentIcon = item.iconBitmap;
        try {
            // originalIcon is the app's own icon drawn to a bitmap; if the package is not
            // installed, the item's current picture is used instead.
            Drawable appIcon = getPackageManager().getActivityIcon(component);
            originalIcon = BitmapUtils.drawToBitmap(appIcon, this);
        } catch (PackageManager.NameNotFoundException e) {
            originalIcon = currentIcon;
        }
        iconView.setImageBitmap(currentIcon);
        labelInput.setText(item.title);
        optionSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Checking the switch with no photo picked keeps useCustomIcon false and the current
            // picture shown.
            useCustomIcon = checked && customIcon != null;
            iconView.setImageBitmap(useCustomIcon ? customIcon : currentIcon);
        });
        state = new EditState(this, -3, MASKS);
        findViewById(R.id.edit_info_reset).setOnClickListener(new EditActionListener(state, 0));
        findViewById(R.id.edit_info_icon_pack).setOnClickListener(new EditActionListener(state, 1));
        findViewById(R.id.edit_info_photo).setOnClickListener(new EditActionListener(state, 2));
        RecyclerView shapes = findViewById(R.id.edit_info_shapes);
        shapes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeAdapter = new MaskAdapter();
        shapes.setAdapter(shapeAdapter);
        findViewById(R.id.edit_info_done).setOnClickListener(v -> save());
    }

    private void onImagePicked(Uri uri) {
        // The photo picker returns null when nothing was chosen.
        if (uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, leaving the preview unchanged;
            // any exception is printed and likewise changes nothing.
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture != null) {
                customIcon = BitmapUtils.drawToBitmap(new BitmapDrawable(getResources(), picture), this);
                // Set directly because setChecked(true) fires no listener when the switch is
                // already checked.
                useCustomIcon = true;
                iconView.setImageBitmap(customIcon);
                optionSwitch.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the title and the shown picture to the item, and has the home screen redraw it. */
    public void save() {
        String title = labelInput.getText().toString();
        // An empty title keeps the old one.
        if (!title.isEmpty()) {
            item.title = title;
            item.contentDescription = title;
        }
        // The saved icon is whatever the preview shows, so every change to iconView decides it. A
        // drawable that is not a BitmapDrawable leaves the item's icon unchanged.
        Drawable shown = iconView.getDrawable();
        if (shown instanceof BitmapDrawable) {
            item.iconBitmap = ((BitmapDrawable) shown).getBitmap();
        }
        // Reset gives the item back its app's title and picture, also after a restart
        item.customized = !resetToOriginal;
        LauncherModel model = LauncherAppState.getInstance(this).getModel();
        // The database write keeps the change after a restart. bindShortcutsChanged redraws the
        // icon now, but only when the model's callback is the Launcher.
        model.getWriter().updateItemInDatabase(item);
        if (model.getCallback() instanceof Launcher) {
            ArrayList<ShortcutInfo> updated = new ArrayList<>();
            updated.add(item);
            ((Launcher) model.getCallback()).bindShortcutsChanged(updated, item.user);
        }
        setResult(RESULT_OK);
        finish();
    }

    private final class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // 48 dp squares with a sixth of that, 8 dp, as margin on each side. The anonymous
            // subclass is needed because RecyclerView.ViewHolder is abstract.
            int size = BitmapUtils.dpToPx(48f, parent.getResources().getDisplayMetrics());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
            lp.setMargins(size / 6, size / 6, size / 6, size / 6);
            view.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The adapter position minus state.offset indexes state.resourceIds. getItemCount adds
            // the same offset, so the two must stay in step for every position to land inside the
            // list.
            int action = position - state.offset;
            ImageView view = (ImageView) holder.itemView;
            view.setImageResource(state.resourceIds.get(action));
            // The entry equal to state.index is fully opaque and the rest are at half alpha. Each
            // click sends that entry's action to EditState.
            view.setAlpha(state.index == action ? 1f : 0.5f);
            view.setOnClickListener(new EditActionListener(state, action));
        }

        @Override
        public int getItemCount() {
            return state.resourceIds.size() + state.offset;
        }
    }
}
