/*
 * Full-screen picker that lays out apps as pages of icon cells with a letter scrubber and lets the
 * user toggle which are selected. start() stores the source list in the shared companion apps and
 * launches the activity for a result. onCreate fills apps from AppInfo2.sAllApps when needed,
 * drops filtered packages, marks entries named in extra_selected, sorts them and calls
 * refreshList, or hands loading to an AppLoadTask when the list is empty. refreshList builds
 * section letters and their first positions for the scrubber, sizes and creates empty PageLayout
 * pages and fills the first one; loadPage fills the others on demand. Both fill paths depend on
 * the same columns and rows counts, apps list and cell size rule.
 */
package com.welrovan.select.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.store.ActionClickListener
import app.store.ActionClickListener2
import app.store.AppLoadTask
import app.launcher.apps.BitmapUtils
import info.AppInfo2
import transliteration.LetterTransliterator
import page.AppClickListener
import page.PageInitRunnable
import adapter.AppListAdapter
import select.SelectAppsCallback
import helper.ClickHelper
import app.util.sort.OrderComparator
import com.android.billingclient.api.g0_2
import com.welrovan.select.R
import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.welrovan.select.view.PageLayout
import com.welrovan.select.view.PagedView
import shortcut.LayoutRegistry
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale

open class SelectAppsActivity : AppCompatActivity(), SelectAppsCallback {
    /**
     * Selection limit read from extra_max_count; defaults to no limit.
     */
    var maxCount = Int.MAX_VALUE
    var title: String? = ""
    /**
     * Taken from extra_selected in onCreate; an app starts selected when its packageName is in
     * this list, and its size is the selected count shown in the title.
     */
    @JvmField
    var selectedItems: List<*> = ArrayList<Any>()
    var darkMode = false

    lateinit var recyclerView: RecyclerView
    lateinit var pagedView: PagedView
    lateinit var scrubber: BaseRecyclerViewScrubber
    lateinit var indexLabel: TextView
    lateinit var adapter: AppListAdapter
    lateinit var titleView: TextView
    lateinit var clearButton: TextView
    lateinit var selectAllButton: TextView
    lateinit var loadingView: View
    lateinit var contentContainer: View
    /**
     * rows is used as the number of cells across a page (cellCountX, i % rows) and columns as the
     * number down it; onCreate and refreshList may change both before pages are built, and
     * loadPage must see the same values.
     */
    var columns = 5
    var rows = 4
    var clickHelper: ClickHelper? = null

    val paged = true
    /**
     * Set true by onCreate once the list is sorted, and again by refreshList after the sections
     * are handed to the scrubber.
     */
    @JvmField
    var loaded = false

    @JvmField
    var filteredItems = ArrayList<AppInfo2>()
    /**
     * Section letters in first-seen order, also handed to the scrubber.
     */
    var sectionTitles = arrayOf<String>()

    /**
     * Must run after apps is set and sorted, since section positions are indices into that order;
     * returns at once while apps is null.
     */
    fun refreshList() {
        // 索引を作成
        val indexTexts: MutableList<String> = ArrayList()
        val dic = HashMap<String, Int?>()
        val apps = apps ?: return
        for (i in apps.indices) {
            // Every selected app falls under the '#' section, and dic keeps only the index of the
            // first app that opened each section; later apps of that section are not recorded.
            if (apps[i].isSelected) {
                if (!indexTexts.contains("#")) {
                    indexTexts.add("#")
                    dic["#"] = i
                }
                continue
            }
            // Labels are transliterated and uppercased, then only a leading A–Z letter is kept;
            // anything else becomes null and is filed under '#'. For example a label
            // transliterated to 'Zoom' goes under 'Z', one starting with '3' under '#'.
            var ch: String?
            ch = LetterTransliterator.getInstance().transliterate(apps[i].label).uppercase(Locale.getDefault())
            if (!TextUtils.isEmpty(ch)) {
                val zm = ch[0]
                if (zm in 'A'..'Z' || zm in 'a'..'z') {
                    ch = zm.toString()
                } else {
                    ch = null
                }
            }
            // アルファベット以外は＃
            if (ch == null) {
                if (!indexTexts.contains("#")) {
                    indexTexts.add("#")
                    dic["#"] = i
                }
                continue
            }
            if (!indexTexts.contains(ch)) {
                indexTexts.add(ch)
                dic[ch] = i
            }
        }
        sectionTitles = indexTexts.toTypedArray<String>()
        // The scrubber is given the paged view and the page size of columns * rows cells, and the
        // paged view reports back to this activity through pagedCallback.
        if (paged) {
            val pageSize = columns * rows
            scrubber.pagedHost = pagedView
            scrubber.pageSize = pageSize
            pagedView.pageChangeListener = g0_2(scrubber, pageSize)
            pagedView.pagedCallback = this
        } else {
            scrubber.recyclerView = recyclerView
            adapter.notifyDataSetChanged()
        }
        scrubber.sectionTitles = sectionTitles
        scrubber.sectionPositions = dic
        scrubber.refreshSections()
        loaded = true

        if (paged) {
            // Pages are rebuilt from scratch on every call, so loadPage sees them empty again.
            pagedView.removeAllViews()
            val dm = resources.displayMetrics
            val widthPixels = dm.widthPixels
            val heightPixels = dm.heightPixels
            // Width is based on the shorter screen side, so rotation does not change it; 16 dp is
            // taken off each side and 1/27 of the rest becomes padding. For example a region of
            // 1026 px gives spaceX 38 and pageWidth 950.
            val regionWidth = Math.min(widthPixels, heightPixels) - BitmapUtils.dpToPx(16f, dm) * 2
            val spaceX = regionWidth / 27
            pagedView.setPadding(spaceX, 0, spaceX, 0)
            val pageWidth = regionWidth - spaceX * 2

            val factorX = 1.0f
            val factorY = 1.2f
            // Aims for cells 1.2 times taller than wide; the integer division pageWidth / rows
            // happens first. With pageWidth 960, rows 4 and columns 5 this gives 240 * 1.2 * 5 =
            // 1440.
            var pageHeight = (pageWidth / rows * factorY * columns).toInt()
            //ui height
            val baseHeightDp = 86
            val density = Resources.getSystem().displayMetrics.density
            // Space kept for the rest of the UI, converted with the system density rather than the
            // activity's display metrics.
            var baseHeightPx = (baseHeightDp * density).toInt()
            // While the page is taller than the screen minus that space, one column is removed and
            // the height recomputed at factor 1.0; columns is never set below 1.
            while (pageHeight > heightPixels - baseHeightPx) {
                columns = Math.max(1, columns - 1)
                pageHeight = (pageWidth / rows * factorX * columns).toInt()
            }

            val cellWidth = pageWidth / rows
            val cellHeight = pageHeight / columns

            // Ceiling division: 45 apps at 20 per page give 2 full pages plus 1, so 3 pages.
            var pageCount = apps.size / (columns * rows) + if (apps.size % (columns * rows) > 0) 1 else 0

            for (i in 0 until pageCount) {
                val pageLayout = PageLayout(this@SelectAppsActivity)
                // Fallback cell size, kept only when the computed width or height is not positive.
                pageLayout.cellWidth = 200
                pageLayout.cellHeight = 250
                // cellCountY is set to columns inside also, then cellCountX to rows.
                pageLayout.cellCountX = rows.also { pageLayout.cellCountY = columns }
                if (cellWidth > 0) {
                    pageLayout.cellWidth = cellWidth
                }
                if (cellHeight > 0) {
                    pageLayout.cellHeight = cellHeight
                }
                pageLayout.requestLayout()
                pagedView.addView(pageLayout)
            }

            val displayMetrics = resources.displayMetrics

            // Each icon view is measured as a square a quarter of the shorter screen side, here
            // and in loadPage alike.
            val r = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 4

            // The loop stops at whichever comes first, a full page of columns * rows cells or the
            // end of apps.
            val pageLayout = pagedView.getChildAt(0) as PageLayout?
            if (pageLayout != null) {
                var i = 0
                var j = 0
                while (i < columns * rows && j < apps.size) {
                    val appInfo = apps[j]
                    val appView = LayoutInflater
                        .from(this@SelectAppsActivity)
                        .inflate(R.layout.item_page_app_list, pageLayout, false)
                    val selectedIcon = appView.requireViewById<ImageView>(R.id.selected)
                    val iconView = appView.requireViewById<ImageView>(R.id.img)
                    val titleView = appView.requireViewById<TextView>(R.id.item_title)
                    // Slot i maps to cell (i % rows, i / rows): with rows 4, slot 6 lands at x 2,
                    // y 1.
                    val params = PageLayout.LayoutParams(i % rows, i / rows)
                    params.height = r
                    params.width = params.height
                    appView.measure(
                        View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY))
                    appView.tag = appInfo
                    selectedIcon.setImageResource(
                        if (appInfo.isSelected) R.drawable.ic_baseline_check_circle_24
                        else R.drawable.ic_baseline_check_circle_unselected_24
                    )
                    iconView.setImageBitmap(appInfo.icon)
                    titleView.text = appInfo.label
                    if (darkMode) {
                        titleView.setTextColor(resources.getColor(R.color.color_dark_text))
                    }
                    appView.setOnClickListener(AppClickListener(this@SelectAppsActivity, appInfo, selectedIcon, 1))

                    pageLayout.addView(appView, params)
                    i++
                    j++
                }
            }
            // Posted so it runs from the view's message queue after the pages just added are in
            // place.
            pagedView.post(PageInitRunnable(this, pageCount, cellWidth, cellHeight))

            val parent = pagedView.parent as View
            val indicatorId = pagedView.indicatorViewId
            // a negative id means no page indicator is configured
            if (indicatorId > -1) {
                val indicator = parent.findViewById<View>(indicatorId)
                pagedView.indicatorView = indicator
                LayoutRegistry.bindIndicator(indicator!!)
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // Shows, for example, 'Apps (3/40)': the first number is the size of selectedItems,
            // the second the size of apps after filtering.
            titleView.text = title + " (" + selectedItems.size + "/" + apps.size + ")"
        }
        loadingView.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    /**
     * Fills one page on demand. It returns without change while finishing, for a page index
     * outside the created pages, or when the page already has children, so each page is filled
     * once until refreshList rebuilds them. apps must be non-null here.
     */
    override fun loadPage(page: Int) {
        if (isFinishing) return

        val apps = apps!!
        // Index of the page's first app: page 2 at 20 cells per page starts at apps[40].
        var i = columns * rows * page
        val dm = resources.displayMetrics
        val widthPixels = dm.widthPixels
        val heightPixels = dm.heightPixels
        val r = Math.min(widthPixels, heightPixels) / 4

        if (page < 0 || page >= pagedView.childCount) return

        val pageLayout = pagedView.getChildAt(page) as PageLayout? ?: return
        if (pageLayout.childCount > 0) return

        var j = 0
        while (j < columns * rows) {
            if (i >= apps.size) break

            val appInfo = apps[i]
            val view = LayoutInflater
                .from(this@SelectAppsActivity)
                .inflate(R.layout.item_page_app_list, pageLayout, false)
            val selectedIcon = view.requireViewById<ImageView>(R.id.selected)
            val iconView = view.requireViewById<ImageView>(R.id.img)
            val titleView = view.requireViewById<TextView>(R.id.item_title)
            val params = PageLayout.LayoutParams(j % rows, j / rows)
            params.height = r
            params.width = params.height
            view.measure(
                View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY))
            view.tag = appInfo
            selectedIcon.setImageResource(
                if (appInfo.isSelected) R.drawable.ic_baseline_check_circle_24
                else R.drawable.ic_baseline_check_circle_unselected_24
            )
            iconView.setImageBitmap(appInfo.icon)
            titleView.text = appInfo.label
            if (darkMode) {
                titleView.setTextColor(resources.getColor(R.color.color_dark_text))
            }
            view.setOnClickListener(AppClickListener(this@SelectAppsActivity, appInfo, selectedIcon, 0))
            pageLayout.addView(view, params)
            i++
            j++
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val intent = intent
        darkMode = intent.getBooleanExtra("extra_dark_mode", false)
        // The theme is set before setContentView so the inflated layout picks it up.
        if (darkMode) {
            setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_select_app)

        title = intent.getStringExtra("extra_title")
        maxCount = intent.getIntExtra("extra_max_count", maxCount)

        titleView = requireViewById(R.id.title)

        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            // A ClickHelper is created only when a title is supplied; otherwise clickHelper stays
            // null.
            clickHelper = ClickHelper(this, 12)
        }
        loadingView = requireViewById(R.id.loading)

        recyclerView = requireViewById(R.id.list)
        pagedView = requireViewById(R.id.paged);
        clearButton = requireViewById(R.id.clear);
        selectAllButton = requireViewById(R.id.select_all)
        contentContainer = requireViewById(R.id.content)
        scrubber = requireViewById(R.id.scrubber)
        indexLabel = requireViewById(R.id.label);
        // Create a drawable object
        val drawable = VectorDrawableCompat.create(
            resources, R.drawable.ic_baseline_circle_24, theme)
        indexLabel.background = drawable
        scrubber.indicator = indexLabel

        // Falls back to an empty list when extra_selected is absent. It holds package names, the
        // same form in which the picker returns its result.
        selectedItems = intent.extras?.get("extra_selected") as? ArrayList<*> ?: ArrayList<Any>()

        filteredItems = ArrayList()
        // The shared list is replaced by a copy of AppInfo2.sAllApps when it is missing or has
        // fewer entries; the copy is taken while holding that list's lock.
        if (apps == null || apps!!.size < AppInfo2.sAllApps.size) {
            val allApps = AppInfo2.sAllApps
            apps = synchronized(allApps) {
                allApps.clone() as ArrayList<AppInfo2>
            }
        }

        // 指定されたパッケージを除外
        val pkgs = getIntent().getStringExtra("extra_filter_pkgs")
        // extra_filter_pkgs lists package names each followed by ';', such as 'a.b;c.d;'; an app
        // is dropped when its component package plus ';' occurs in that text. Apps whose intent is
        // null are kept.
        if (!TextUtils.isEmpty(pkgs)) {
            val filterItems: MutableList<AppInfo2> = ArrayList()
            for (info in apps!!) {
                val intent1 = info.intent
                if (intent1 != null) {
                    val cn = intent1.component
                    if (pkgs!!.contains(cn!!.packageName + ";")) {
                        filterItems.add(info)
                    }
                }
            }
            // Removal happens after the loop, since removing from apps while iterating it would
            // throw ConcurrentModificationException.
            apps!!.removeAll(filterItems)
        }

        if (paged) {
            recyclerView.visibility = View.GONE
            pagedView.visibility = View.VISIBLE

            val dm = resources.displayMetrics
            // Portrait screens taller than 1920 px get 6 cells down a page.
            if (dm.heightPixels > 1920 && dm.heightPixels > dm.widthPixels) {
                columns = 6
            }

            // Landscape on screens below sw600dp becomes 6 across by 3 down; any sw600dp screen
            // gets 6 across and keeps the columns value set above.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !resources.getBoolean(
                    R.bool.smallest_width_sw600dp)) {
                rows = 6
                columns = 3
            }

            if (resources.getBoolean(R.bool.smallest_width_sw600dp)) {
                rows = 6
            }
        } else {
            adapter = AppListAdapter()
            adapter.inflater = LayoutInflater.from(this)
            adapter.apps = apps
            adapter.recyclerView = recyclerView
            recyclerView.visibility = View.VISIBLE
            pagedView.visibility = View.GONE
            recyclerView.adapter = adapter

            val layoutManager = GridLayoutManager(this, 4)
            recyclerView.layoutManager = layoutManager

            adapter.clickHelper = clickHelper
        }

        // nothing cached yet: load the apps in the background
        if (apps!!.size == 0) {
            val loadTask = AppLoadTask()
            loadTask.host = WeakReference(this)
            loadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
        } else {
            // Every app's isSelected is reset from selectedItems by package name, so flags left on
            // the shared list from an earlier session do not carry over.
            val it = apps!!.iterator()
            while (it.hasNext()) {
                val info = it.next()
                if (selectedItems.contains(info.packageName)) {
                    info.isSelected = true
                } else {
                    info.isSelected = false
                }
            }
            // Sorted before refreshList so section positions index the final order.
            Collections.sort<AppInfo2>(apps, OrderComparator(5))
            loadingView.visibility = View.GONE
            loaded = true
            refreshList()
        }

        selectAllButton.setOnClickListener(
            ActionClickListener(this@SelectAppsActivity, 9))
        clearButton.setOnClickListener(
            ActionClickListener2(this@SelectAppsActivity, 10))

        if (darkMode) {
            selectAllButton.background = resources.getDrawable(R.drawable.page_in)
            clearButton.background = resources.getDrawable(R.drawable.page_in)
            ViewCompat.setBackgroundTintList(titleView.parent as View, ColorStateList.valueOf(getResources().getColor(R.color.color_dark_bg)));

            titleView.setTextColor(resources.getColor(R.color.color_dark_text))
            val prokeyTitle = findViewById<TextView>(R.id.prokey_title)
            if (prokeyTitle != null) {
                prokeyTitle.setTextColor(resources.getColor(R.color.color_dark_text))
            }
            indexLabel.setTextColor(resources.getColor(R.color.color_dark_text))
            // The alpha slider may be absent; when present it takes the dark text color and is
            // redrawn.
            scrubber.alphaSlider?.let {
                it.alphaMaxColor = resources.getColor(R.color.color_dark_text)
                it.invalidate()
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Shared across instances and set by start(); onCreate may replace or trim it, and
         * refreshList and loadPage read it.
         */
        @JvmField
        var apps: ArrayList<AppInfo2>? = null

        @JvmStatic
        fun start(activity: Activity, selected: ArrayList<*>?, srcApps: ArrayList<AppInfo2>?, requestCode: Int) {
            val intent = Intent(activity, SelectAppsActivity::class.java)
            if (srcApps != null && srcApps.size > 0) {
                apps = srcApps.clone() as ArrayList<AppInfo2>
            }
            intent.putExtra("extra_title", "")
            intent.putExtra("extra_filter_pkgs", null as String?)
            intent.putExtra("extra_selected", selected)
            intent.putExtra("extra_max_count", Int.MAX_VALUE)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
