/*
 * Hosts the customization picker's sections. onCreateView rebuilds the section list from
 * getSections and adds a view for each section that reports itself available. onSaveInstanceState
 * and onDestroyView forward state saving and release to every section in the list. A wallpaper
 * previewed here is set synchronously: success returns RESULT_OK and finishes the activity, while
 * failure shows a toast and leaves the picker open.
 */
package app.preview;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.picker.PreviewSelection;
import app.picker.WallpaperSection;

import com.android.customization.model.mode.DarkModeSectionController;
import com.android.customization.model.shadow.ShadowSectionController;
import com.android.customization.model.color.ColorSectionController;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.DestinationListener;
import com.android.wallpaper.picker.CustomizationPickerActivity;

import iconpicker.IconBackPickerSection;
import iconpicker.IconShapeStore;

import launcher.d3d.droid13.launcher.R;

import options.ShadowOptionManager;

import section.ColorViewModel;
import section.SectionHost;
import section.WallpaperColorsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the customization picker: one view per available section, in a scrolling column.
 * Sections open their detail screens through navigateTo / dispatch(Fragment). When a wallpaper is
 * previewed here (wallpaperInfo), Set applies it and dispatch() closes the picker.
 */
public class RequestDispatcher extends ActionBarFragment implements DestinationListener {
    public final List<WallpaperSection> sections = new ArrayList<>();
    public WallpaperInfo wallpaperInfo;
    public PreviewSelection selection;
    public LinearLayout sectionContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customization_picker, container, false);
        sectionContainer = view.findViewById(R.id.section_container);
        // The list is cleared first so a recreated view does not keep the previous view's sections
        // alongside the new ones.
        sections.clear();
        sections.addAll(getSections(requireActivity()));
        // Unavailable sections stay in the list, so they still get state saving and release, but
        // they get no view.
        for (WallpaperSection section : sections) {
            if (section.isAvailable(getContext())) {
                sectionContainer.addView(section.createSectionView(getContext()));
            }
        }
        return view;
    }

    /** The sections of the full picker; WallpaperOnlyFragment keeps fewer. */
    public List<WallpaperSection> getSections(FragmentActivity activity) {
        List<WallpaperSection> list = new ArrayList<>();
        // The view models come from the activity's provider, so all sections share one SectionHost
        // and one WallpaperColorsViewModel with each other and with the activity's other
        // fragments.
        SectionHost sectionHost = new ViewModelProvider(activity).get(SectionHost.class);
        WallpaperColorsViewModel colorsViewModel = new ViewModelProvider(activity).get(WallpaperColorsViewModel.class);
        // The order of these adds is the on-screen order. getViewLifecycleOwner works here because
        // getSections is called from onCreateView; calling it before the view is created would
        // throw IllegalStateException.
        list.add(new WallpaperSectionController(activity, getViewLifecycleOwner(), activity, this, colorsViewModel, sectionHost));
        list.add(new ColorSectionController(activity, colorsViewModel,
                new ViewModelProvider(activity).get(ColorViewModel.class), getViewLifecycleOwner(), null));
        list.add(new DarkModeSectionController(activity, getLifecycle()));
        list.add(new IconBackPickerSection(IconShapeStore.getInstance(activity), sectionHost));
        ShadowSectionController shadow = new ShadowSectionController();
        shadow.activity = activity;
        shadow.optionManager = new ShadowOptionManager(activity);
        // The shadow controller needs its activity and option manager set before load() fills its
        // option.
        shadow.option = shadow.optionManager.load();
        list.add(shadow);
        return list;
    }

    public void navigateTo(Fragment fragment) {
        dispatch(fragment);
    }

    /**
     * The casts require the host to be a CustomizationPickerActivity and the fragment a
     * ToolbarFragment; anything else throws ClassCastException.
     */
    public void dispatch(Fragment fragment) {
        ((CustomizationPickerActivity) requireActivity()).showFragment((ToolbarFragment) fragment);
    }

    /** The previewed wallpaper is set: the picker closes with RESULT_OK. */
    public void dispatch() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and then nothing happens.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** Sets the previewed wallpaper on both screens without asking for the destination. */
    public void setWallpaperDirectly() {
        onDestinationSelected(DEST_BOTH);
    }

    /** Sets the previewed wallpaper on the chosen screens (0 home, 1 lock, 2 both). */
    @Override
    public void onDestinationSelected(int destination) {
        Context context = requireContext();
        // Home maps to FLAG_SYSTEM and lock to FLAG_LOCK. Anything else, such as DEST_BOTH from
        // setWallpaperDirectly, maps to both flags.
        int flags = destination == DEST_HOME_SCREEN ? WallpaperManager.FLAG_SYSTEM
                : destination == DEST_LOCK_SCREEN ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        // The stream is opened and written on the calling thread. A null wallpaperInfo or a failed
        // write throws inside the try and ends in the toast, and dispatch() runs only after
        // setStream returns normally.
        try (java.io.InputStream stream = wallpaperInfo.j(context).open()) {
            WallpaperManager.getInstance(context).setStream(stream, null, true, flags);
            dispatch();
        } catch (Exception e) {
            android.widget.Toast.makeText(context, R.string.error_set_wallpaper, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every section writes into the same Bundle, so their keys must not clash.
        for (WallpaperSection section : sections) {
            section.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        for (WallpaperSection section : sections) {
            // Sections are released and the list is cleared before super, while the view still
            // exists.
            section.release();
        }
        sections.clear();
        super.onDestroyView();
    }
}
