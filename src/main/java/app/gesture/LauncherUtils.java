/*
 * Builds and caches the live-effect catalogue. Each getter lazily creates the list of effect items
 * for one picker tab or category, under the class lock, and returns that same list on every later
 * call. Lookups find an item by name, either in one list or across all nine lists. Instances act
 * as particle factories through create, which the nested Style class and the other factories
 * override, and carry shove callbacks for a gesture listener to override. Static helpers build the
 * theme folder path, delete files and folders, convert and format times, call a list of functions,
 * and pick a colour from a bitmap.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.palette.graphics.Palette;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.gesture.ShoveGestureDetector;
import launcher.d3d.droid13.launcher.liveEffect.AnimalsItem;
import launcher.d3d.droid13.launcher.liveEffect.FlowerItem;
import launcher.d3d.droid13.launcher.liveEffect.FootItem;
import launcher.d3d.droid13.launcher.liveEffect.LeavesItem;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;
import launcher.d3d.droid13.launcher.liveEffect.NeonLightItem;
import launcher.d3d.droid13.launcher.liveEffect.WeatherItem;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.BezierClockItem;
import launcher.d3d.droid13.launcher.liveEffect.blooba.WaterDropItem;
import launcher.d3d.droid13.launcher.liveEffect.footprint.FootPrintItem;
import launcher.d3d.droid13.launcher.liveEffect.gif.GifItem;
import launcher.d3d.droid13.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.CloverParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.CosmosParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.DandelionFactory;
import launcher.d3d.droid13.launcher.liveEffect.particle.FanFactory;
import launcher.d3d.droid13.launcher.liveEffect.particle.FeatherParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.GinkgoParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.LotusFactory;
import launcher.d3d.droid13.launcher.liveEffect.particle.MapleParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.MusicParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.Particle;
import launcher.d3d.droid13.launcher.liveEffect.particle.ParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.Peach1Particle;
import launcher.d3d.droid13.launcher.liveEffect.particle.Peach2Particle;
import launcher.d3d.droid13.launcher.liveEffect.particle.PetalParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureDiscParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.PictureParticleItem;
import launcher.d3d.droid13.launcher.liveEffect.particle.RainParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.RedLeavesFactory;
import launcher.d3d.droid13.launcher.liveEffect.particle.Rose2Particle;
import launcher.d3d.droid13.launcher.liveEffect.particle.SakuraParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.ShowerParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.SnowParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.SnowflakeParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.StarParticle;
import launcher.d3d.droid13.launcher.liveEffect.particle.SunflowerFactory;
import launcher.d3d.droid13.launcher.liveEffect.particle.Turpeth4Factory;
import launcher.d3d.droid13.launcher.liveEffect.particle.WillowFactory;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLightItem;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLightItem;
import launcher.d3d.droid13.launcher.liveEffect.wave.WaveItem;

/**
 * The live-effect catalogue (the items of each picker tab and category, found by name), the theme
 * folder and its file helpers, and small shared helpers. An instance is a particle factory: the
 * effects' factories extend it and override create. The hidden-apps guide's shove listener extends
 * it as well and overrides the shove callbacks.
 */
public class LauncherUtils {
    /**
     * Log tag used by logEvent.
     */
    private static final String TAG = "LauncherUtils";

    /** Where downloaded themes are unpacked, one folder per theme, with a trailing separator. */
    public static String defaultLauncher = themeRoot();
    public static String cachedVendor;

    /**
     * Each list is null until its getter first runs, then holds that getter's list for the life of
     * the process.
     */
    private static ArrayList<LiveEffectItem> sLiveItems;
    private static ArrayList<LiveEffectItem> sEdgeItems;
    private static ArrayList<LiveEffectItem> sPhotoItems;
    private static ArrayList<LiveEffectItem> sWeatherItems;
    private static ArrayList<LiveEffectItem> sFlowerItems;
    private static ArrayList<LiveEffectItem> sLeavesItems;
    private static ArrayList<LiveEffectItem> sAnimalsItems;
    private static ArrayList<LiveEffectItem> sNeonLightItems;
    private static ArrayList<LiveEffectItem> sFootPrintItems;

    /**
     * Runs once, while the class initialises defaultLauncher, so the path is fixed by whatever
     * context exists at that moment. With no app context yet, it falls back to the system data
     * folder. Example: a files folder F gives F + "/theme/".
     */
    private static String themeRoot() {
        Context context = LauncherApplication.getContext();
        File base = context != null ? context.getFilesDir() : Environment.getDataDirectory();
        return base.getPath() + "/theme/";
    }

    /** Factory role: one particle of the given type; null here, the factories override it. */
    public Particle create(int[] textureWidth, int[] textureHeight, int[] textureHandle, int type, int[] typeTextures) {
        // A plain LauncherUtils used as a factory yields no particles, and callers get null.
        return null;
    }

    /** Shove-listener role: a multi-finger vertical drag starts. */
    public void onShoveBegin(ShoveGestureDetector detector) {
    }

    /** Shove-listener role: the drag ends. */
    public void onShoveEnd(ShoveGestureDetector detector) {
    }

    /** The particle classes without a factory of their own, picked by style. */
    private static final class Style extends LauncherUtils {
        /**
         * Picks the particle class in create. It is set once, at construction.
         */
        private final int style;

        Style(int style) {
            this.style = style;
        }

        @Override
        public Particle create(int[] w, int[] h, int[] t, int type, int[] typeTextures) {
            // Only the style picks the class: type and typeTextures are ignored, and the three int
            // arrays pass straight to the particle. A style with no case falls to the default.
            switch (style) {
                case 0: return new RainParticle(w, h, t, 0);
                // Style 1, style 14 and the default all build SnowParticle, told apart only by its
                // last argument.
                case 1: return new SnowParticle(w, h, t, 0);
                case 2: return new SnowflakeParticle(w, h, t);
                case 3: return new ShowerParticle(w, h, t);
                case 4: return new StarParticle(w, h, t);
                case 5: return new SakuraParticle(w, h, t, 0);
                case 6: return new Rose2Particle(w, h, t, 0);
                case 7: return new Peach1Particle(w, h, t, 0);
                case 8: return new Peach2Particle(w, h, t, 0);
                case 9: return new PetalParticle(w, h, t);
                case 10: return new CosmosParticle(w, h, t);
                case 11: return new CloverParticle(w, h, t);
                case 12: return new MapleParticle(w, h, t);
                case 13: return new GinkgoParticle(w, h, t);
                case 14: return new SnowParticle(w, h, t, 2);
                case 15: return new MusicParticle(w, h, t);
                case 16: return new FeatherParticle(w, h, t);
                case 17: return new PictureDiscParticle(w, h, t);
                default: return new SnowParticle(w, h, t, 1);
            }
        }
    }

    /**
     * Builds an item whose only texture is its own icon drawable, so a single-texture particle
     * effect needs just one resource.
     */
    private static ParticleItem particle(int texture, int text, String name, LauncherUtils factory, int count) {
        return new ParticleItem(texture, text, name, factory, new int[]{texture}, count);
    }

    /**
     * Being synchronized on the class, the list is built once even when several threads ask first.
     * Every caller then shares this one mutable list, so a change made by one caller is seen by
     * all.
     */
    public static synchronized ArrayList<LiveEffectItem> getLiveItems() {
        if (sLiveItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // Each picker-tab list (live, edge and photo) starts with a "none" item, which
            // getItemByName falls back to. The category lists instead start with their own first
            // effect.
            items.add(new LiveEffectItem(R.drawable.ic_effect_none, R.string.none, "none"));
            items.add(new WeatherItem(R.drawable.live_effect_weather, R.string.weather, "weathers"));
            items.add(new FlowerItem(R.drawable.live_effect_flower, R.string.live_effect_flower, "flower"));
            items.add(new LeavesItem(R.drawable.live_effect_leaves, R.string.live_effect_leaves, "leaves"));
            items.add(new AnimalsItem(R.drawable.live_effect_animals, R.string.live_effect_animals, "animals"));
            items.add(new FootItem(R.drawable.live_effect_footprint, R.string.live_effect_footprint, "footprint"));
            items.add(new BezierClockItem(R.drawable.live_effect_clock, R.string.live_effect_clock, "Clock"));
            items.add(new WaveItem(R.drawable.live_effect_wave, R.string.live_effect_wave, "wave"));
            items.add(new WaterDropItem(R.drawable.live_effect_water_drop, R.string.live_effect_water_drop, "water_drop", 0x8CB4DCFF));
            // The frame drawables and the numbers after them are given in matching order, four of
            // each.
            items.add(new GifItem(new int[]{R.drawable.gif_water_1, R.drawable.gif_water_2, R.drawable.gif_water_3, R.drawable.gif_water_4},
                    new int[]{120, 120, 120, 120}));
            items.add(new GifItem());
            // Music and feather are particle effects, but they sit directly in this tab rather
            // than in a category list.
            items.add(particle(R.drawable.particle_music, R.string.live_effect_music, "music", new Style(15), 12));
            items.add(particle(R.drawable.particle_feather, R.string.live_effect_feather, "feather", new Style(16), 10));
            sLiveItems = items;
        }
        return sLiveItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getEdgeItems() {
        if (sEdgeItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            items.add(new LiveEffectItem(R.drawable.ic_effect_none, R.string.none, "none"));
            // The marquee's colour array holds the same values as the default marquee colours in
            // BitmapUtils.
            items.add(new RGBLightItem(R.drawable.marquee1, R.string.live_effect_marquee, "Marquee", new int[]{
                    0xFFFD0000, 0xFFFFFF01, 0xFF01FF01, 0xFF01FFFF, 0xFF0101FE, 0xFFFF01FE, 0xFFFD0000}, 2500, 0, 10));
            items.add(new NeonLightItem(R.drawable.live_effect_neon_light, R.string.live_effect_neon_light, "neon_light"));
            sEdgeItems = items;
        }
        return sEdgeItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getPhotoItems() {
        if (sPhotoItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            items.add(new LiveEffectItem(R.drawable.ic_effect_none, R.string.none, "none"));
            items.add(new PictureParticleItem(R.drawable.live_effect_picture_disc, R.string.live_effect_picture_disc, 1, false, "picture_disc"));
            items.add(new PictureParticleItem(R.drawable.live_effect_picture_paper, R.string.live_effect_picture_paper, 9, false, "picture_paper"));
            items.add(new PictureParticleItem(R.drawable.live_effect_picture_bubbles, R.string.live_effect_picture_bubbles, 9, false, "picture_bubbles"));
            items.add(new NewtonCradleItem(false, "pendulums", R.drawable.live_effect_pendulums, R.string.live_effect_pendulums));
            sPhotoItems = items;
        }
        return sPhotoItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getWeatherItems() {
        if (sWeatherItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // Weather styles 0 to 4 map to rain, snow, snowflake, shower and star in Style.create,
            // so changing a number here changes which particle appears.
            items.add(particle(R.drawable.particle_rain, R.string.live_effect_rain, "rain", new Style(0), 60));
            items.add(particle(R.drawable.particle_snow, R.string.live_effect_snow, "snow", new Style(1), 40));
            items.add(particle(R.drawable.particle_snowflake, R.string.live_effect_snowflake, "snowflake", new Style(2), 20));
            items.add(particle(R.drawable.particle_shower, R.string.live_effect_shower, "shower", new Style(3), 30));
            items.add(particle(R.drawable.particle_star, R.string.live_effect_star, "star", new Style(4), 30));
            sWeatherItems = items;
        }
        return sWeatherItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getFlowerItems() {
        if (sFlowerItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // Flower styles 5 to 11 follow the order of Style's cases.
            items.add(particle(R.drawable.particle_sakura, R.string.live_effect_sakura, "sakura", new Style(5), 20));
            items.add(particle(R.drawable.particle_rose, R.string.live_effect_rose, "rose", new Style(6), 15));
            items.add(particle(R.drawable.particle_peach, R.string.live_effect_peach, "peach", new Style(7), 15));
            items.add(particle(R.drawable.particle_peach_blossom, R.string.live_effect_peach_blossom, "peach_blossom", new Style(8), 15));
            items.add(particle(R.drawable.particle_petal, R.string.live_effect_petal, "petal", new Style(9), 20));
            items.add(particle(R.drawable.particle_cosmos, R.string.live_effect_cosmos, "cosmos", new Style(10), 15));
            items.add(particle(R.drawable.particle_clover, R.string.live_effect_clover, "clover", new Style(11), 15));
            // Multi-texture items pass their own factory and texture array. In every one of them
            // the trailing numbers match the textures in count, one number per texture.
            items.add(new ParticleItem(R.drawable.particle_sunflower, R.string.live_effect_sunflower, "sunflower", new SunflowerFactory(),
                    new int[]{R.drawable.particle_sunflower, R.drawable.particle_sunflower_head}, 12, 1));
            items.add(new ParticleItem(R.drawable.particle_dandelion_head, R.string.live_effect_dandelion, "dandelion", new DandelionFactory(),
                    new int[]{R.drawable.particle_dandelion_seed, R.drawable.particle_dandelion_head}, 15, 1));
            items.add(new ParticleItem(R.drawable.particle_lotus, R.string.live_effect_lotus, "lotus", new LotusFactory(),
                    new int[]{R.drawable.particle_lotus, R.drawable.particle_lotus_leaf, R.drawable.particle_lotus_leaf, R.drawable.particle_lotus}, 1, 1, 1, 1));
            // Turpeth uses the single-texture helper but brings its own factory.
            items.add(particle(R.drawable.particle_turpeth, R.string.live_effect_turpeth, "turpeth", new Turpeth4Factory(), 8));
            sFlowerItems = items;
        }
        return sFlowerItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getLeavesItems() {
        if (sLeavesItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // Leaves items are named by index, "leaves0" to "leaves4", so lookups must use these
            // names rather than the plant names.
            items.add(particle(R.drawable.particle_maple, R.string.live_effect_maple, "leaves0", new Style(12), 15));
            items.add(particle(R.drawable.particle_ginkgo, R.string.live_effect_ginkgo, "leaves1", new Style(13), 15));
            items.add(new ParticleItem(R.drawable.particle_red_leaf, R.string.live_effect_red_leaves, "leaves2", new RedLeavesFactory(),
                    new int[]{R.drawable.particle_red_leaf, R.drawable.particle_red_leaf, R.drawable.particle_red_leaf}, 1, 3, 1));
            items.add(particle(R.drawable.particle_willow, R.string.live_effect_willow, "leaves3", new WillowFactory(0), 12));
            items.add(new ParticleItem(R.drawable.particle_fan, R.string.live_effect_fan, "leaves4", new FanFactory(0),
                    new int[]{R.drawable.particle_fan, R.drawable.particle_fan, R.drawable.particle_fan, R.drawable.particle_fan}, 1, 1, 1, 1));
            sLeavesItems = items;
        }
        return sLeavesItems;
    }

    /**
     * Builds two items, firefly with style 14 and butterfly with style 18.
     */
    public static synchronized ArrayList<LiveEffectItem> getsAnimalsItems() {
        if (sAnimalsItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            items.add(particle(R.drawable.particle_firefly, R.string.live_effect_firefly, "firefly", new Style(14), 25));
            items.add(particle(R.drawable.particle_butterfly, R.string.live_effect_butterfly, "butterfly", new Style(18), 10));
            sAnimalsItems = items;
        }
        return sAnimalsItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getNeonLightItems() {
        if (sNeonLightItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // Each breathing light carries its own colour list: six, three and two colours long.
            items.add(new BreathLightItem(R.drawable.live_effect_lamb1, R.string.live_effect_lamb1, "lamb1",
                    new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF}));
            items.add(new BreathLightItem(R.drawable.live_effect_lamb2, R.string.live_effect_lamb2, "lamb2",
                    new int[]{0xFF00E5FF, 0xFF2979FF, 0xFF651FFF}));
            items.add(new BreathLightItem(R.drawable.live_effect_lamb3, R.string.live_effect_lamb3, "lamb3",
                    new int[]{0xFFFF4081, 0xFFFFAB40}));
            sNeonLightItems = items;
        }
        return sNeonLightItems;
    }

    public static synchronized ArrayList<LiveEffectItem> getFootPrintItems() {
        if (sFootPrintItems == null) {
            ArrayList<LiveEffectItem> items = new ArrayList<>();
            // The default footprint item has two textures; the cat and bird items have one each.
            items.add(new FootPrintItem(R.drawable.live_effect_footprint, R.string.live_effect_footprint, "footprint_default",
                    new int[]{R.drawable.footprint_left, R.drawable.footprint_right}));
            items.add(new FootPrintItem(R.drawable.footprint_cat, R.string.live_effect_footprint_cat, "footprint_cat",
                    new int[]{R.drawable.footprint_cat}));
            items.add(new FootPrintItem(R.drawable.footprint_bird, R.string.live_effect_footprint_bird, "footprint_bird",
                    new int[]{R.drawable.footprint_bird}));
            sFootPrintItems = items;
        }
        return sFootPrintItems;
    }

    /**
     * The item of that name in the list; the list's first item ("none" in the picker tabs, the
     * default of a category) when no item has it.
     */
    public static LiveEffectItem getItemByName(String name, ArrayList<LiveEffectItem> items) {
        // Matching uses TextUtils.equals, so it is case-sensitive ("clock" does not find "Clock"),
        // and a null name matches only an item whose name is null.
        for (LiveEffectItem item : items) {
            if (TextUtils.equals(name, item.getName())) {
                return item;
            }
        }
        // An empty list yields null instead of a fallback.
        return items.isEmpty() ? null : items.get(0);
    }

    /** The item of that name in any list, or null. */
    public static LiveEffectItem getItemByName(String name) {
        // The lists are searched in this order and the first match wins. "none" therefore resolves
        // to the live tab's item, and "footprint" to the live tab's FootItem, since the footprint
        // category uses names such as footprint_default. Calling this also builds every list not
        // built yet.
        ArrayList<ArrayList<LiveEffectItem>> lists = new ArrayList<>();
        lists.add(getLiveItems());
        lists.add(getEdgeItems());
        lists.add(getPhotoItems());
        lists.add(getWeatherItems());
        lists.add(getFlowerItems());
        lists.add(getLeavesItems());
        lists.add(getsAnimalsItems());
        lists.add(getNeonLightItems());
        lists.add(getFootPrintItems());
        for (ArrayList<LiveEffectItem> list : lists) {
            for (LiveEffectItem item : list) {
                if (TextUtils.equals(name, item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean fileExists(String path) {
        // A null path counts as absent rather than throwing.
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only plain files are deleted. A folder or a missing path returns false without any
        // change.
        return file.isFile() && file.delete();
    }

    /** Deletes a folder with everything in it. */
    public static void deleteFolderTree(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, so this same call also deletes a
        // single file.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderTree(child.getPath());
            }
        }
        // Children are removed first because delete fails on a non-empty folder. Its result is
        // ignored, so an entry that cannot be deleted silently leaves its folders in place.
        file.delete();
    }

    /** An analytics event with one parameter; kept in the log, no service receives it. */
    public static void logEvent(Context context, String key, String value) {
        // Written only to the info log under TAG.
        Log.i(TAG, key + "=" + value);
    }

    public static int toMillis(int hours, int minutes) {
        // Example: 1 h 30 min is 90 minutes, or 5,400,000 ms. The arithmetic is int, so results
        // past Integer.MAX_VALUE, about 596 hours, wrap around.
        return (hours * 60 + minutes) * 60 * 1000;
    }

    /** ms as "H:MM:SS". */
    public static String formatTime(int millis) {
        // Negative input is clamped to 0. Example: 3,725,000 ms is 3725 s, shown as "1:02:05".
        // Hours do not wrap at 24, and Locale.US keeps ASCII digits whatever the device language.
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static <T> void invokeAll(List<? extends Function1<? super T, ?>> functions, T arg) {
        // A null list does nothing. The functions run in list order, their results are dropped,
        // and an exception from one stops the rest.
        if (functions != null) {
            for (Function1<? super T, ?> function : functions) {
                function.invoke(arg);
            }
        }
    }

    /** The colour of the first opaque pixel inward from the middle of the left edge. */
    public static int getBorderColor(Bitmap bitmap) {
        // Scans the left half of the middle row. Example: width 100 checks x from 0 to 49.
        int y = bitmap.getHeight() / 2;
        for (int x = 0; x < bitmap.getWidth() / 2; x++) {
            int color = bitmap.getPixel(x, y);
            if (Color.alpha(color) == 0xFF) {
                return color;
            }
        }
        // When no opaque pixel is found, the centre pixel is returned whatever its alpha.
        return bitmap.getPixel(bitmap.getWidth() / 2, y);
    }

    public static int getDominantColor(Bitmap bitmap) {
        // Palette returns the border colour as its fallback when it finds no dominant swatch.
        return Palette.from(bitmap).generate().getDominantColor(getBorderColor(bitmap));
    }

    /** No advertising-id service runs here: the id is always empty. */
    public static AdvertisingId getAdvertisingId(Context context) {
        return new AdvertisingId("");
    }

    public static final class AdvertisingId {
        public final String value;

        AdvertisingId(String value) {
            this.value = value;
        }
    }
}
