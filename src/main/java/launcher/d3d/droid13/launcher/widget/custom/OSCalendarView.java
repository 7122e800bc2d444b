/*
 * Calendar widget that shows today's weekday and day of month above a list of schedule rows, and
 * opens a calendar app when tapped. init inflates the layout into the container inherited from
 * OSBasicWidget, resolves the launch intent and attaches the adapter. onMeasure sizes the content
 * from the cell span and derives a row height, which the adapter applies on bind.
 * onWindowVisibilityChanged refreshes the date text each time the window becomes visible.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class OSCalendarView extends OSBasicWidget {
    private TextView mWeekTv, mDayTv;
    private ScheduleAdapter mScheduleAdapter;
    private RecyclerView mScheduleRecyclerView;
    private ViewGroup mParent;
    /**
     * Row height in pixels, derived in onMeasure. It stays 0 until the first measure with cell
     * layout params, and while it is 0 rows keep their inflated height.
     */
    int scheduleItemHeight;
    public static final int ITEM_COUNT;

    public class ScheduleHolder extends RecyclerView.ViewHolder {
        public ScheduleHolder(View view) {
            super(view);
        }
    }

    public class ScheduleItem {
    }

    /**
     * Rows have no data to bind, so binding only applies the current row height. The row count
     * comes from ITEM_COUNT.
     */
    public class ScheduleAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return ITEM_COUNT;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ScheduleHolder scheduleHolder = (ScheduleHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = scheduleHolder.itemView.getLayoutParams();
            int itemHeight = scheduleItemHeight;
            if (itemHeight != 0) {
                layoutParams.height = itemHeight;
            }
            // setLayoutParams runs even when the height is unchanged, so the row requests a layout
            // with the current height.
            scheduleHolder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ScheduleHolder scheduleHolder = new ScheduleHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_calendar_square, viewGroup, false));
            View itemView = scheduleHolder.itemView;
            TextView titleTv = itemView.findViewById(R.id.calendar_square_item_tv_title);
            TextView timeTv = itemView.findViewById(R.id.calendar_square_item_tv_time);
            ImageView iconIv = itemView.findViewById(R.id.calendar_square_item_iv_icon);
            return scheduleHolder;
        }
    }

    @Override
    public final void init() {
        super.init();
        mWidgetContainer.setStartColor(Color.WHITE);
        mWidgetContainer.setEndColor(Color.WHITE);
        // Content is inflated as children of the container, so the gradient colors set just above
        // are painted behind it.
        LayoutInflater.from(getContext()).inflate(R.layout.content_calendar, mWidgetContainer);

        mParent = findViewById(R.id.calendar_square_ll_parent);
        mWeekTv = findViewById(R.id.calendar_square_tv_week);
        mDayTv = findViewById(R.id.calendar_square_tv_day);
        TextView tvNoItem = findViewById(R.id.calendar_tv_no_item);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aileron-Bold.ttf");
        mDayTv.setTypeface(typeface);
        mScheduleRecyclerView = findViewById(R.id.calendar_square_rv_schedule);
        PackageManager packageManager = getContext().getPackageManager();
        ComponentName[] componentNameArr = {new ComponentName("com.android.calendar", "com.android.calendar.AllInOneActivity")};

        // Look up the calendar activity, also under its canonical package name
        ActivityInfo activityInfo = null;
        boolean found = false;
        // The first entry that resolves, directly or under its canonical name, ends the loop with
        // found set. An entry that fails both lookups leaves activityInfo null and the loop moves
        // on.
        for (int i = 0; i < componentNameArr.length; i++) {
            try {
                activityInfo = packageManager.getActivityInfo(componentNameArr[i], 0);
                found = true;
                break;
            } catch (PackageManager.NameNotFoundException e) {
                try {
                    String[] currentToCanonicalPackageNames = packageManager.currentToCanonicalPackageNames(new String[]{componentNameArr[i].getPackageName()});
                    activityInfo = packageManager.getActivityInfo(new ComponentName(currentToCanonicalPackageNames[0], componentNameArr[i].getClassName()), 0);
                    found = true;
                    break;
                } catch (PackageManager.NameNotFoundException e2) {
                    activityInfo = null;
                }
            }
        }
        Intent intent;
        // When no listed activity exists, fall back to an implicit intent with the MAIN action in
        // the APP_CALENDAR category, so the system can pick any calendar app.
        if (!found) {
            intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.APP_CALENDAR");
        } else if (activityInfo != null) {
            intent = AppUtil.getIntent(activityInfo.packageName, activityInfo.name);
        } else {
            intent = null;
        }
        // The whole content area is tappable, and start failures are swallowed in
        // LaunchClickListener.
        mParent.setOnClickListener(new LaunchClickListener(this, intent));
        mScheduleAdapter = new ScheduleAdapter();
        mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_name_google_calendar);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ViewGroup.LayoutParams layoutParams = mWidgetContainer.getLayoutParams();
        // Content is resized only when the view sits in a CellLayout. Otherwise the measurement
        // from super stands and the row height is left as it was.
        if (!(getLayoutParams() instanceof CellLayout.LayoutParams)) {
            return;
        }
        CellLayout.LayoutParams cellLayoutParams = (CellLayout.LayoutParams) getLayoutParams();
        // Per-cell size times two sizes the content to a 2x2 block of cells whatever the widget
        // span. For example, a container height of 400 over 4 rows gives 200. Integer division
        // truncates.
        int height = (layoutParams.height / cellLayoutParams.cellVSpan) * 2;
        int width = (layoutParams.width / cellLayoutParams.cellHSpan) * 2;
        Math.min(height, width);
        mParent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int oldItemHeight = scheduleItemHeight;
        // Rows split evenly between them what remains of 88% of the content height after the week
        // and day labels. For example, height 200, week 30 and day 60 give (176 - 30 - 60) / 2 =
        // 43.
        scheduleItemHeight = (int) (((((double) height) * 0.88d) - ((double) mWeekTv.getMeasuredHeight()) - ((double) mDayTv.getMeasuredHeight())) / 2.0d);
        // Rebinding only on a change avoids redoing every row on each measure pass. The null check
        // covers a measure that runs before init has created the adapter.
        if (scheduleItemHeight != oldItemHeight) {
            final ScheduleAdapter scheduleAdapter = mScheduleAdapter;
            if (scheduleAdapter != null) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Date text is refreshed on every return to visibility, so it catches up if the day
        // changed while the window was hidden.
        if (visibility == VISIBLE) {
            Calendar instance = Calendar.getInstance();
            int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            TextView textView = mDayTv;
            if (textView != null) {
                // mDayTv is null until init has run.
                textView.setText(dayOfMonth + "");
            }

            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is a blank
            // filler and, for example, 4 maps to WEDNESDAY.
            String[] weekdays = new String[]{"", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
            if (dayOfWeek < 8) {
                mWeekTv.setText(weekdays[dayOfWeek]);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public OSCalendarView(Context context) {
        super(context);
    }

    static {
        ITEM_COUNT = 0;
    }
}
