/*
 * Drives the color section: the constructor sets up the shared ColorProvider, restores tab and
 * page positions from a saved Bundle, and reads the stored apply-to-all-icons flag.
 * createSectionView then inflates the view, keeps its pagers, tabs and switch in fields, wires the
 * click handlers and starts observing wallpaper colors. The viewReady and colorsLoaded flags gate
 * applyColorsIfReady, which hands the wallpaper colors to the provider and launches
 * ApplyColorSchemeCoroutine. setupPager builds a ColorSectionHolder for each page of options, and
 * onSaveInstanceState writes the same Bundle keys that the constructor reads back.
 */
package com.android.customization.model.color

import android.app.Activity
import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.WrappedCallback
import com.adcolony.sdk.m2_2
import com.android.customization.picker.color.ColorSectionView
import com.android.wallpaper.module.ModuleHelper
import com.android.wallpaper.module.ProviderClientHolder
import com.android.wallpaper.picker.SectionView
import com.android.wallpaper.util.WallpaperColorWrap
import com.android.wallpaper.widget.PageIndicator
import com.android.wallpaper.widget.SeparatedTabLayout
import app.ui.common.HiddenPackages
import app.store.DispatchRunnable2
import injection.ColorRepository
import injection.CustomizationInjector
import kotlinx.coroutines.launch
import optionpicker.ColorSectionHolder
import scheme.Style
import section.ColorViewModel
import section.WallpaperColorsViewModel
import app.picker.WallpaperSection
import java.util.Optional
import java.util.concurrent.ExecutorService

class ColorSectionController(
    activity: FragmentActivity,
    colorsViewModel: WallpaperColorsViewModel,
    viewModel: ColorViewModel,
    lifecycleOwner: LifecycleOwner,
    bundle: Bundle?
) : WallpaperSection {

    /**
     * Stays null until createSectionView runs; the !! uses elsewhere depend on that call coming
     * first.
     */
    var primaryPager: ViewPager2?
    var secondaryPager: ViewPager2?
    var pickerAdapter: ColorSectionHolder?
    var primaryTabs: SeparatedTabLayout?
    var secondaryTabs: SeparatedTabLayout?
    var sourceColor: WallpaperColorWrap?
    var viewReady: Boolean

    var colorsLoaded: Boolean
    var sectionView: ColorSectionView?
    var titleView: TextView?
    var applyAllSwitch: SwitchCompat?
    val primaryAdapter: ColorAdapter
    val secondaryAdapter: ColorAdapter
    var basicOptions: MutableList<ColorOption>
    var presetOptions: MutableList<ColorOption>
    var customOptions: MutableList<ColorOption>
    /**
     * The first entry is treated as the current option: setupPager preselects a holder by it, and
     * ColorDetailsClickListener previews its light scheme.
     */
    val selectedOptions: MutableList<ColorOption>
    /**
     * Holds the tab index restored from COLOR_TAB_POSITION, or stays empty when the Bundle lacks
     * that key.
     */
    var selectedTab: Optional<Int>
    /**
     * Holds one saved page position for each of the two slots, indexed like the
     * COLOR_PAGE_POSITION_<i> keys.
     */
    val pagePositions: Array<Optional<Int>>
    var pendingRequestId: Long

    /**
     * Both flags are read from boolean resources in init. createSectionView tests hideTabs first,
     * so hideTabs wins when both are true.
     */
    var useTwoPages: Boolean
    var hideTabs: Boolean

    val activity: Activity = activity
    val context: Context = activity
    var colorView: View? = null
    val colorManager: ColorRepository
    val colorProvider: ColorProvider
    val viewModel: ColorViewModel
    val colorsViewModel: WallpaperColorsViewModel
    val lifecycleOwner: LifecycleOwner

    /**
     * Built with the name Default, an empty map, TONAL_SPOT, index 0 and no palette.
     */
    val defaultOption: WallpaperOption
    /**
     * Sets the starting state of the apply-all switch. It is false only when the provider query
     * returns a row whose first column is zero or less.
     */
    var applyAllIcons: Boolean

    companion object Setup {
        @JvmField
        var sSelectedOption: ColorOption? = null

        /**
         * Puts one list of options into a ColorSectionHolder on the given RecyclerView and
         * registers a ColorListener on it. It then centers the columns with side padding, sets the
         * indicator's page count and, when possible, the page listener.
         */
        @JvmStatic
        fun setupPager(
            controller: ColorSectionController,
            view: RecyclerView,
            columns: Int,
            tabIndex: Int,
            list: MutableList<ColorOption>,
            indicator: PageIndicator
        ) {
            val holder = ColorSectionHolder(view, list, false, 2)
            holder.bindManager(controller.colorProvider)
            val selected = controller.selectedOptions

            // The holder is preselected only when selectedOptions is non-empty and its first entry is
            // one of the holder's options. Otherwise pickerAdapter keeps its previous value.
            if (selected.size > 0) {
                val first = selected[0]
                val options = holder.options
                if (options.contains(first)) {
                    if (!options.contains(selected[0])) {
                        throw IllegalArgumentException("Invalid option")
                    }
                    holder.selectedOptions = selected
                    holder.adapter.notifyDataSetChanged()
                    controller.pickerAdapter = holder
                }
            }
            val listener = ColorListener(controller, holder)
            holder.listeners.add(listener)

            val activity = controller.activity
            // Side padding that centers the given number of columns on screen.
            val padding = (Math.min(
                activity.resources.displayMetrics.widthPixels,
                activity.resources.displayMetrics.heightPixels
            ) - activity.resources.getDimension(2131166829).toInt() * columns) / (columns + 1) / 2
            view.setPadding(padding, 0, padding, 0)
            // Example: an integer resource of 3 with 4 columns gives 12 items per page, so 25
            // options give ceil(25 / 12.0) = 3 pages. An empty list gives 0 pages.
            val pageSize = activity.resources.getInteger(2131492874) * columns
            indicator.setPageCount(Math.ceil((list.size.toFloat() / pageSize).toDouble()).toInt())
            val layoutManager = view.layoutManager
            // The page listener is only installed for a PageGridLayoutManager; with any other
            // layout manager the indicator gets no page-change callback.
            if (layoutManager is PageGridLayoutManager) {
                layoutManager.pageListener = PopupDismissCallback(
                    controller,
                    tabIndex,
                    indicator
                )
            }
        }
    }

    init {
        primaryPager = null
        secondaryPager = null
        pickerAdapter = null
        primaryTabs = null
        secondaryTabs = null
        sourceColor = null
        viewReady = false
        colorsLoaded = false
        sectionView = null
        titleView = null
        applyAllSwitch = null
        primaryAdapter = ColorAdapter(this)
        secondaryAdapter = ColorAdapter(this)
        basicOptions = mutableListOf()
        presetOptions = mutableListOf()
        customOptions = mutableListOf()
        selectedOptions = mutableListOf()
        selectedTab = Optional.empty()
        pagePositions = arrayOf(Optional.empty(), Optional.empty())
        pendingRequestId = 0L
        useTwoPages = false
        hideTabs = false

        // The injector must be a CustomizationInjector that returns a ColorRepository, or these
        // casts throw.
        val injector = ModuleHelper.getInjector() as CustomizationInjector
        colorManager = injector.getColorRepository(activity) as ColorRepository

        HiddenPackages.getHiddenPackages(activity)

        // ColorProvider is a process-wide instance, created once from the application context;
        // later controllers reuse it.
        if (ColorProvider.instance == null) {
            val application = activity.applicationContext
            ColorProvider.instance = ColorProvider(
                application,
                ColorRepositoryHelper(application, application.packageName),
                application.contentResolver
            )
        }
        colorProvider = ColorProvider.instance!!
        // Every new controller clears the shared cache and marks the provider paused before it
        // queues work on the provider's executor.
        colorProvider.colorCache.clear()
        colorProvider.paused = true
        ColorProvider.executor.submit(DispatchRunnable2(colorProvider, 12))

        val clientHolder = ProviderClientHolder.getInstance(activity)
        (clientHolder.executor as ExecutorService).submit(androidx.core.widget.a_2(clientHolder, 21))

        this.viewModel = viewModel
        this.colorsViewModel = colorsViewModel
        this.lifecycleOwner = lifecycleOwner

        useTwoPages = activity.resources.getBoolean(2131034115)
        hideTabs = activity.resources.getBoolean(2131034130)

        // Restores the values written by onSaveInstanceState; a missing key leaves its Optional
        // empty.
        if (bundle != null) {
            if (bundle.containsKey("COLOR_TAB_POSITION")) {
                selectedTab = Optional.of(bundle.getInt("COLOR_TAB_POSITION"))
            }
            for (i1 in pagePositions.indices) {
                val key = "COLOR_PAGE_POSITION_$i1"
                if (!bundle.containsKey(key)) {
                    continue
                }
                val position = bundle.getInt(key)
                if (i1 < 0 || i1 >= pagePositions.size) {
                    continue
                }
                pagePositions[i1] = Optional.of(position)
            }
        }
        defaultOption = WallpaperOption("Default", hashMapOf(), Style.TONAL_SPOT, 0, null)

        // Reads the stored "apply to all icons" flag; defaults to true when unavailable.
        var applyAll = true
        val providerClient = ProviderClientHolder.getInstance(colorProvider.context).providerClient as m2_2?
        if (providerClient != null && providerClient.c as ProviderInfo? != null) {
            val uri = providerClient.n("icon_color_apply_all_icons")
            val cursor = colorProvider.contentResolver.query(uri, null, null, null, null)
            // A null cursor or an empty result keeps the default, and any returned cursor is
            // closed.
            if (cursor != null) {
                if (cursor.count > 0 && cursor.moveToFirst()) {
                    applyAll = cursor.getInt(0) > 0
                }
                cursor.close()
            }
        }
        applyAllIcons = applyAll
    }

    override fun isAvailable(context: Context?): Boolean {
        return true
    }

    /**
     * Must run before anything that dereferences the pagers, tabs or switch with !!, since those
     * fields are only filled here.
     */
    override fun createSectionView(context: Context): SectionView {

        val view: ColorSectionView =
            LayoutInflater.from(context).inflate(2131624111, null) as ColorSectionView
        sectionView = view

        val t: TextView? = view.findViewById(2131428081)
        titleView = t
        t?.text = context.resources.getString(2132017751, 1, 6)

        primaryPager = view.findViewById(2131427689)
        colorView = primaryPager
        secondaryPager = view.findViewById(2131427690)

        val sw: SwitchCompat = view.requireViewById(2131427487)
        applyAllSwitch = sw
        // The switch starts from the value read in init; ConfirmClickListener handles later
        // toggles.
        sw.isChecked = applyAllIcons
        sw.setOnCheckedChangeListener(ConfirmClickListener(this))

        val moreOpt = view.requireViewById<View>(2131428909)
        moreOpt.setOnClickListener(ColorDetailsClickListener(this, context))

        primaryPager!!.setAccessibilityDelegate(ColorSectionAccessibility("ColorSectionController_colorSectionViewPager"))

        with (primaryPager!!) {
            adapter = primaryAdapter
            isUserInputEnabled = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        primaryTabs = view.findViewById(2131428802)
        secondaryTabs = view.findViewById(2131428804)
        primaryAdapter.columnCount = context.resources.getInteger(2131492972)
        val tl1 = primaryTabs
        tl1!!.setViewPager(primaryPager)

        // With both flags set, only hideTabs applies and the secondary pager is left unconfigured.
        // In two-page mode the primary tabs are hidden and the secondary pager gets the same
        // adapter, accessibility and column setup as the primary one.
        if (hideTabs) {
            // 8 is View.GONE.
            tl1.visibility = 8
        } else if (useTwoPages) {
            tl1.visibility = 8
            secondaryPager!!.visibility = View.VISIBLE
            secondaryTabs!!.visibility = View.VISIBLE
            secondaryAdapter.secondary = true
            secondaryTabs!!.setViewPager(secondaryPager)
            secondaryPager!!.setAccessibilityDelegate(ColorSectionAccessibility("ColorSectionController_colorSectionViewPager"))
            secondaryPager!!.adapter = secondaryAdapter
            secondaryPager!!.isUserInputEnabled = false
            secondaryPager!!.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            secondaryAdapter.columnCount = (context.resources.getInteger(2131492972))
        }

        val colorsModel: WallpaperColorsViewModel = colorsViewModel
        // Both observers are bound to lifecycleOwner, so LiveData stops delivering to them once it
        // is destroyed.
        colorsModel.colors.observe(lifecycleOwner, ColorSectionObserver(this))
        colorsModel.previewColors.observe(lifecycleOwner, ColorPalettePoster(this))

        return view

    }

    override fun refresh() {
    }

    /**
     * Stores sourceColor as the home colors and null as the lock colors, then launches the apply
     * coroutine with reload set to true. Because reload is true, the coroutine updates the seed
     * colors and reloads the bundles whatever colorsChanged holds.
     */
    fun applyColorsIfReady() {
        if (viewReady && colorsLoaded) {
            val q = sourceColor
            val callback = WrappedCallback(this, 6)
            val optionsProvider = colorProvider.optionsProvider as ColorRepositoryHelper
            // Only a change of the wallpaper colors forces the seed colors to be recomputed.
            val colorsChanged = !(optionsProvider.homeWallpaperColors == q && optionsProvider.lockWallpaperColors == null)
            if (colorsChanged) {
                optionsProvider.homeWallpaperColors = q
                optionsProvider.lockWallpaperColors = null
            }
            optionsProvider.scope.launch(
                block = ApplyColorSchemeCoroutine(optionsProvider, true, colorsChanged, q, null, callback)
            )
        }
    }

    override fun release() {
    }

    /**
     * Writes nothing until createSectionView has set primaryPager. The tab key takes the pager's
     * current item, and each page key takes its stored position, or 0 when that position is empty.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        if (primaryPager != null) {
            bundle.putInt("COLOR_TAB_POSITION", primaryPager!!.currentItem)
            for (i1 in pagePositions.indices) {
                val s = "COLOR_PAGE_POSITION_$i1"
                val i2 = if (i1 >= 0 && i1 < pagePositions.size) pagePositions[i1].orElse(0) else 0
                bundle.putInt(s, i2)
            }
        }
    }
}
