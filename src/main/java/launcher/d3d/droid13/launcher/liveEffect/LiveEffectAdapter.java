/*
 * Shows the live effect choices for one of three tabs (0, 1 or 2) as a RecyclerView list, and
 * turns taps into either a settings screen or a new selection. Each tab keeps its selected item's
 * name in its own preference: tab 0 goes through BitmapUtils, tab 1 uses "pref_edge_effect_name"
 * and tab 2 uses "pref_photo_effect_name". Binding marks the row whose name matches
 * mSelectItemName and stores the row position as a tag on its container view. onClick reads that
 * tag back. When a tap changes the selection, the new name is saved and the current choices of all
 * three tabs go to the launcher's effectManagerHelper together. The rows are then rebound.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import app.task.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.BezierClockItem;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.ClockSettingActivity;
import launcher.d3d.droid13.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLightItem;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLightSettingActivity;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.util.AppUtil;

final class LiveEffectAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    final LiveEffectContainerView containerView;
    private boolean mIsVerticalLayout;
    private final Context mContext;
    private final Launcher mLauncher;
    private final ArrayList<LiveEffectItem> mItems;
    private String mSelectItemName;
    private final int mTab;

    public LiveEffectAdapter(LiveEffectContainerView containerView, Context context, ArrayList<LiveEffectItem> items, int tab, boolean isVerticalLayout)
    {
        super();
        this.containerView = containerView;
        this.mIsVerticalLayout = false;
        mContext = context;
        mLauncher = Launcher.getLauncher(context);
        mItems = items;
        mTab = tab;
        // For a tab other than 0, 1 or 2, mSelectItemName stays null, so no row shows the
        // selection marker.
        if (mTab == 0)
        {
            mSelectItemName = BitmapUtils.getPrefLiveEffectName(context);
        } else if (mTab == 1)
        {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_edge_effect_name", "none");
        } else if (mTab == 2)
        {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_photo_effect_name", "none");
        }
        mIsVerticalLayout = isVerticalLayout;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        LiveEffectViewHolder holder = (LiveEffectViewHolder) viewHolder;
        // Image and text come from resource ids held by the item at this position.
        LiveEffectViewHolder.getIvItem(holder).setImageResource(mItems.get(position).getImageID());
        LiveEffectViewHolder.getTvItem(holder).setText(mItems.get(position).getTextID());
        // TextUtils.equals tolerates null on either side, so an unset selection just matches
        // nothing.
        if (TextUtils.equals(mSelectItemName, mItems.get(position).getName()))
        {
            LiveEffectViewHolder.getIvSelect(holder).setVisibility(View.VISIBLE);
        } else
        {
            LiveEffectViewHolder.getIvSelect(holder).setVisibility(View.GONE);
        }
        // The position is kept on the container because onClick only receives that view.
        // notifyDataSetChanged rebinds every row, so the tags stay in step with positions.
        LiveEffectViewHolder.getItem(holder).setTag(position);
    }

    @Override
    public final void onClick(View view)
    {
        // LiveEffectViewHolder attaches this adapter only to the container view, so other ids are
        // ignored.
        if (view.getId() != R.id.container)
            return;
        Object tag = view.getTag();
        // The tag was set in onBindViewHolder, so it is an Integer position.
        int i = (Integer) tag;
        Context context = mContext;
        // Non-prime users are limited by position. On tab 0, rows 5 and above open PrimeActivity.
        // On tab 2, rows 3 and above do the same; for example, position 3 there never reaches
        // selection. Tab 1 has no limit.
        if (!AppUtil.isPrimeUser(context))
        {
            if (mTab == 0)
            {
                if (i >= 5)
                {
                    PrimeActivity.start(context);
                    return;
                }
            } else if (mTab == 2 && i >= 3)
            {
                PrimeActivity.start(context);
                return;
            }
        }
        LiveEffectItem liveEffectItem = mItems.get(i);
        String name = liveEffectItem.getName();
        Launcher launcher = mLauncher;
        launcher.getClass();
        // These six types open LiveEffectSettingActivity with type codes 0 to 5 and the current
        // tab. The selection does not change here.
        if (liveEffectItem instanceof WeatherItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 0, mTab);
            return;
        } else if (liveEffectItem instanceof FlowerItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 1, mTab);
            return;
        } else if (liveEffectItem instanceof LeavesItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 2, mTab);
            return;
        } else if (liveEffectItem instanceof AnimalsItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 3, mTab);
            return;
        } else if (liveEffectItem instanceof NeonLightItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 4, mTab);
            return;
        } else if (liveEffectItem instanceof FootItem)
        {
            LiveEffectSettingActivity.startActivityForType(context, 5, mTab);
            return;
        } else if ((liveEffectItem instanceof PictureParticleItem) || (liveEffectItem instanceof NewtonCradleItem))
        {
            int screenCount = mLauncher.getWorkspace().getPageCountExceptEmpty();
            int homePageIndex = mLauncher.getWorkspace().getHomePageScreenIndex();
            ArrayList<PictureEffectSettingAdapter.Item> items = PictureEffectSettingActivity.mEdgeItems;
            Intent intent = new Intent(context, PictureEffectSettingActivity.class);
            intent.putExtra("extra_picture_effect_name", name);
            intent.putExtra("extra_screen_number", screenCount);
            intent.putExtra("extra_home_page_index", homePageIndex);
            context.startActivity(intent);
            return;
        } else
        {
            // RGB light and Bezier clock items open their own settings screens with no extras and
            // leave the selection alone.
            if (liveEffectItem instanceof RGBLightItem)
            {
                int value = RGBLightSettingActivity.INITIAL_VALUE;
                context.startActivity(new Intent(context, RGBLightSettingActivity.class));
                return;
            } else if (liveEffectItem instanceof BezierClockItem)
            {
                int value = ClockSettingActivity.DEFAULT_TAB;
                context.startActivity(new Intent(context, ClockSettingActivity.class));
                return;
            }
            // Tapping the row that is already selected does nothing: nothing is saved, handed on
            // or rebound.
            if (TextUtils.equals(name, mSelectItemName))
            {
                return;
            }
            mSelectItemName = liveEffectItem.getName();
            // The list always starts with the tapped item. After it come the stored choices of the
            // other two tabs, each looked up by name in that tab's item list. For example, on tab
            // 1 the list is [tapped, item named by BitmapUtils' live effect pref, item named by
            // "pref_photo_effect_name"]. For any other tab the list stays empty.
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            if (mTab == 0)
            {
                items.add(liveEffectItem);
                ArrayList<LiveEffectItem> leavesItems = LauncherUtils.getEdgeItems();
                items.add(LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(mLauncher).getString("pref_edge_effect_name", "none"), leavesItems));
                ArrayList<LiveEffectItem> photoItems = LauncherUtils.getPhotoItems();
                items.add(LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(mLauncher).getString("pref_photo_effect_name", "none"), photoItems));
                // Tab 0 saves through BitmapUtils. Tabs 1 and 2 write their keys through
                // PrefsHelper into the default prefs name, so the constructor reads them back on
                // the next build.
                BitmapUtils.setPrefLiveEffectName(context, mSelectItemName);
            } else if (mTab == 1)
            {
                items.add(liveEffectItem);
                ArrayList<LiveEffectItem> weatherItems = LauncherUtils.getLiveItems();
                items.add(LauncherUtils.getItemByName(BitmapUtils.getPrefLiveEffectName(mLauncher), weatherItems));
                ArrayList<LiveEffectItem> photoItems = LauncherUtils.getPhotoItems();
                items.add(LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(mLauncher).getString("pref_photo_effect_name", "none"), photoItems));
                PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), "pref_edge_effect_name", mSelectItemName);
            } else if (mTab == 2)
            {
                items.add(liveEffectItem);
                ArrayList<LiveEffectItem> leavesItems = LauncherUtils.getEdgeItems();
                items.add(LauncherUtils.getItemByName(PreferenceManager.getDefaultSharedPreferences(mLauncher).getString("pref_edge_effect_name", "none"), leavesItems));
                ArrayList<LiveEffectItem> weatherItems = LauncherUtils.getLiveItems();
                items.add(LauncherUtils.getItemByName(BitmapUtils.getPrefLiveEffectName(mLauncher), weatherItems));
                PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), "pref_photo_effect_name", mSelectItemName);
            }
            // The full list goes to the launcher first. The rebind then moves the marker to the
            // new row.
            mLauncher.effectManagerHelper.changeLiveEffectItem(items);
            notifyDataSetChanged();
            containerView.getClass();
            return;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Only one view type is used, and the layout is chosen solely by the vertical flag given
        // at construction.
        int layout = mIsVerticalLayout ? R.layout.effect_container_view_item_layout : R.layout.effect_container_view_item_layout_1;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new LiveEffectViewHolder(this, view);
    }

    @Override
    public final int getItemCount()
    {
        return mItems.size();
    }

    public final void updateSelected(String name)
    {
        // The rebind is skipped when the name is unchanged, so repeated calls with the same name
        // cost nothing.
        if (!TextUtils.equals(mSelectItemName, name))
        {
            mSelectItemName = name;
            notifyDataSetChanged();
        }
    }
}
