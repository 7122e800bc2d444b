package launcher.d3d.droid13.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.FolderInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * A folder on a page or in the dock: a preview of its first items on the folder's ground, with
 * the folder's name below. A tap opens the folder, in the style that the "ui_desktop_folder_style"
 * preference names: the grid folder (Folder) or the tabbed one (Folder2).
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener, View.OnClickListener {
    public Folder mFolder;
    public FolderInfo mInfo;
    public final PreviewBackground mBackground = new PreviewBackground();
    Launcher mLauncher;
    BubbleTextView mFolderName;
    private final PreviewLayoutRule mPreviewLayoutRule = new Grid3x3FolderIconLayoutRule();
    private final ArrayList<PreviewItemDrawingParams> mDrawingParams = new ArrayList<>();
    private final Paint mIconPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private int mIconSize;

    /** Lays out the small icons of a folder's preview. */
    public interface PreviewLayoutRule {
        void init(float intrinsicIconSize, boolean rtl, int availableSpace);

        float getIconSize();

        boolean clipToBackground();

        float scaleForItem(int index, int itemCount);

        boolean hasEnterExitIndices();

        int getEnterIndex();

        int getExitIndex();

        int maxNumItems();

        PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int itemCount, PreviewItemDrawingParams params);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.setClipToPadding(false);
        icon.mLauncher = launcher;
        icon.mInfo = folderInfo;
        icon.setTag(folderInfo);
        icon.mFolderName = icon.findViewById(R.id.folder_icon_name);
        icon.mFolderName.setText(folderInfo.title);
        icon.mFolderName.setTag(folderInfo);
        icon.mFolderName.setDuplicateParentStateEnabled(true);
        icon.mFolderName.setClickable(false);
        icon.mFolderName.setLongClickable(false);
        icon.mIconSize = launcher.getDeviceProfile().iconSizePx;
        icon.mBackground.setup(launcher, icon, icon.mIconSize);
        icon.mBackground.setBgColor(Folder.getSavedBackgroundColor(launcher, folderInfo.id, icon.mBackground.getBgColor()));
        icon.mPreviewLayoutRule.init(icon.mIconSize, false, icon.mIconSize);
        icon.setOnClickListener(icon);
        icon.setOnFocusChangeListener(launcher.mFocusHandler);
        icon.setContentDescription(folderInfo.title);

        Folder folder = Folder.fromXml(launcher);
        folder.mDragController = launcher.getDragController();
        folder.mFolderIcon = icon;
        folder.bind(folderInfo);
        icon.mFolder = folder;
        folderInfo.addListener(icon);
        icon.updatePreview();
        return icon;
    }

    /** Whether folders open as the tabbed Folder2 rather than the grid Folder. */
    public static boolean isTabbedStyle(Context context) {
        return !TextUtils.equals(SettingsProvider.getStringCustomDefault(context,
                "ui_desktop_folder_style", "grid"), "grid");
    }

    @Override
    public void onClick(View v) {
        open();
    }

    /** Opens this folder in the chosen style. */
    public void open() {
        if (mLauncher.getDragController().isDragging()) {
            return;
        }
        if (isTabbedStyle(getContext())) {
            Folder2.open(mLauncher, this);
        } else if (!mFolder.isOpen()) {
            mFolder.animateOpen();
        }
    }

    public void addItem(ShortcutInfo item, boolean animate) {
        mInfo.add(item, animate);
    }

    /** Adds an item at the end of the folder and writes it into the folder in the database. */
    public void addItemToFolder(ShortcutInfo item) {
        item.rank = mInfo.contents.size();
        int columns = mLauncher.getDeviceProfile().inv.numFolderColumns;
        mLauncher.getModelWriter().addOrMoveItemInDatabase(item, mInfo.id, 0, item.rank % columns, item.rank / columns);
        mInfo.add(item, true);
    }

    /** Called when an icon becomes this folder: the folder takes the icon's place at once. */
    public void prepareCreateAnimation(View destView) {
        setVisibility(VISIBLE);
        updatePreview();
    }

    public void removeListeners() {
        mInfo.removeListener(this);
        mInfo.removeListener(mFolder);
    }

    /** Hover feedback while an item is dragged over the icon. */
    public void onDragEnter() {
        mBackground.animateToAccept();
    }

    public void onDragExit() {
        mBackground.animateToRest();
    }

    /** Draws the folder's ground and its first items into the icon of the name view. */
    public void updatePreview() {
        if (mIconSize <= 0) {
            return;
        }
        Bitmap preview = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        mBackground.drawBackground(canvas);
        ArrayList<ShortcutInfo> items = mInfo.contents;
        int count = Math.min(items.size(), mPreviewLayoutRule.maxNumItems());
        while (mDrawingParams.size() < count) {
            mDrawingParams.add(new PreviewItemDrawingParams(0, 0, 0));
        }
        float itemSize = mPreviewLayoutRule.getIconSize();
        for (int i = 0; i < count; i++) {
            Bitmap icon = items.get(i).iconBitmap;
            if (icon == null) {
                continue;
            }
            PreviewItemDrawingParams p = mPreviewLayoutRule.computePreviewItemDrawingParams(i, count, mDrawingParams.get(i));
            float size = itemSize * p.scale;
            canvas.drawBitmap(icon, null, new RectF(p.transX, p.transY, p.transX + size, p.transY + size), mIconPaint);
        }
        mFolderName.setIcon(preview);
        invalidate();
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        updatePreview();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        updatePreview();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
        setContentDescription(title);
    }

    @Override
    public void onItemsChanged(boolean animate) {
        updatePreview();
    }
}
