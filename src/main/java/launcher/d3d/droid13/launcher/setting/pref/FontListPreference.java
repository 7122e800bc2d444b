/*
 * Presents a preference whose dialog lists selectable fonts, each row drawn in its own typeface,
 * and stores the chosen entry as a semicolon-separated string. showDialog fetches the font entries
 * from UserFonts, starts a background task that loads their typefaces into a shared list, and
 * shows a Material dialog built once around a RecyclerView. Row clicks go to onClick, which
 * records the clicked index and dismisses the dialog. The dismiss listener then commits that
 * selection through setValue, which persists the string and refreshes the summary. Saved instance
 * state carries the value only when the preference is not persistent.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.module.x_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;


import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.fontdata.SelfFontBean;
import launcher.d3d.droid13.launcher.fontdata.UserFonts;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class FontListPreference extends DialogPreference implements View.OnClickListener{
    private final Context mContext;
    /**
     * Current stored selection string, matched against each entry's save string to find the
     * selected row.
     */
    private String mValue;

    /**
     * Font entries shown as rows; positions in this list are the indices used by the adapter, the
     * click tags and mTypeInfoList.
     */
    private ArrayList<SelfFontBean> mArrayList;
    /**
     * Typefaces preloaded by the background task, aligned by position with mArrayList; while it is
     * null or empty, rows load their typeface when bound.
     */
    private List<TypeInfo> mTypeInfoList;
    /**
     * Set by resetArrayList so that the next showDialog refetches the entries and reloads the
     * typefaces.
     */
    private boolean isReset = false;
    /**
     * Row shown as checked and committed on dismiss; -1 when the current value matches no entry.
     */
    private int mClickedDialogEntryIndex;

    /**
     * Built on the first showDialog and reused on every later show.
     */
    private AlertDialog dialog;

    public FontListPreference(Context context) {this (context, null);}

    /**
     * Builds the summary from the first two fields of the stored string before any entry list is
     * loaded. With the default "DEFAULT;NORMAL;system;null;null;" split drops the trailing empty
     * piece and leaves five fields, so the summary reads "DEFAULT NORMAL". A string with fewer
     * than five fields leaves the summary unset.
     */
    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        final SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        String mSelectFont = pres.getString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        if (null != mSelectFont && !mSelectFont.isEmpty()) {
            final String[] args = mSelectFont.split(";");
            if (null != args && args.length >= 5) {
                StringBuffer sb = new StringBuffer();
                if (null != args[0]) {
                    sb.append(args[0]);
                }
                if (null != args[1]) {
                    sb.append(" " + args[1]);
                }
                setSummary(sb.toString());
            }
        }
    }

    /**
     * Scans from the end, so with duplicate save strings the last matching position wins. Returns
     * -1 when the value is null, the list is not loaded yet or nothing matches.
     */
    private int getValueIndex() {
        if (null != mValue && null != mArrayList && !mArrayList.isEmpty() && mArrayList.size() != 0) {
            for (int i = mArrayList.size() - 1; i >= 0; i--) {
                if (mArrayList.get(i).getSavePrefStr().equals(mValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only state of exactly the SavedState class is unpacked; anything else goes to the
        // superclass untouched.
        if (null == state || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState mState = (SavedState) state;
        super.onRestoreInstanceState(mState.getSuperState());
        setValue(mState.value);
    }

    /**
     * Carries mValue across instance-state saves as one string written after the parent state; the
     * Parcel constructor must read in the same order that writeToParcel writes.
     */
    public static class SavedState extends BaseSavedState {
        String value;

        public SavedState(Parcelable superState) {super (superState);}

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public final void writeToParcel(@NonNull Parcel dest, int flags) {
            super .writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            return superState;
        }
        SavedState mSave = new SavedState(superState);
        mSave.value = mValue;
        return mSave;
    }

    @Override
    public final Object onGetDefaultValue(@NonNull TypedArray array, int index) {
        // Reads the XML default value as a string.
        return array.getString(index);
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the stored string is read with the current mValue as fallback; otherwise
        // the XML default is used. Either way setValue persists the result.
        setValue(restoreValue ? getPersistedString(mValue) : (String) defaultValue);
    }

    /**
     * Writes the value to the preference store and to SettingsProvider under the key the
     * constructor reads, then shows the matching entry's display text as the summary. When no
     * entry matches, for instance before the list has been loaded, the summary is left as it was.
     */
    public final void setValue(String value) {
        mValue = value;
        persistString(value);
        SettingsProvider.putString(getContext(), "pref_theme_select_font", value);
        int index = getValueIndex();
        if (index >= 0) {
            String mValue = null;
            if (null != mArrayList && !mArrayList.isEmpty() && mArrayList.size() != 0) {
                mValue = mArrayList.get(index).mShowStr;
            }
            setSummary(mValue);
        }
    }

    /**
     * True only after a row click; reset before every show so that closing the dialog any other
     * way commits nothing.
     */
    private boolean positiveResult = false;

    /**
     * Only sets the flag; the refetch happens on the next showDialog.
     */
    public final void resetArrayList() {this.isReset = true;}

    /**
     * Reloads data when needed, then shows the cached dialog. The typeface task runs
     * asynchronously, so the dialog can appear before it finishes and rows first take the per-row
     * loading path.
     */
    public final void showDialog(Bundle state) {
        // get Data
        if (isReset || null == mArrayList || mArrayList.isEmpty()) {
            mArrayList = UserFonts.GetInstance().getArrayList(mContext);
        }

        if (isReset || null == mTypeInfoList || mTypeInfoList.isEmpty() || mTypeInfoList.size() == 0) {
            if (null != mTypeInfoList) {
                mTypeInfoList.clear();
            }
            new ProgressBarAsyncTask().execute();
        }
        isReset = false;
        if (x_2.O(mArrayList)) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }

        if (null == dialog) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(),
                    Themes.getMaterialDialogTheme(getContext()));

            // Computed only while building the dialog; later shows keep the index of the last
            // clicked row.
            mClickedDialogEntryIndex = getValueIndex();
            @SuppressLint("InflateParams")
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal but commits only after a row click with a valid
                    // index. callChangeListener lets a listener veto the new value before it is
                    // stored.
                    if (positiveResult && mClickedDialogEntryIndex >= 0 && null != mArrayList
                            && !mArrayList.isEmpty() && mArrayList.size() != 0) {
                        String value = mArrayList.get(mClickedDialogEntryIndex).getSavePrefStr();
                        if (callChangeListener(value) && null != value) {
                            setValue(value);
                        }
                    }
                }
            });
            builder.setTitle(getDialogTitle())
                    .setMessage(getDialogMessage())
                    .setView(recyclerView);
            // Rounds the dialog corners to 20 dp converted with the system density, e.g. 20 × 2.75
            // = 55 px on a screen of density 2.75.
            if (builder.getBackground() instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) builder.getBackground())
                        .setCornerSize((int)(20 * Resources.getSystem().getDisplayMetrics().density));
            }
            dialog = builder.create();
        }

        positiveResult = false;
        dialog.show();
    }

    // Loads the typeface of every entry off the UI thread, then refreshes the list
    final class ProgressBarAsyncTask extends AsyncTask<Integer, Void, List<TypeInfo>> {
        @Override
        public final List<TypeInfo> doInBackground(Integer[] objects) {
            // With no entries the existing list is returned unchanged, so onPostExecute reassigns
            // the same reference.
            if (null == mArrayList || mArrayList.isEmpty()) {
                return mTypeInfoList;
            }
            // The shared list stays empty until onPostExecute hands over the loaded list, so rows
            // bound during loading use the per-row path.
            List<TypeInfo> mFontList =  new ArrayList<>();
            for (int i = 0; i < mArrayList.size(); i++) {
                Typeface mTypeface = UserFonts.getTypefaceFromSelect(getContext(), mArrayList.get(i).mFontName, mArrayList.get(i).mStyle,
                        mArrayList.get(i).mPackageName, mArrayList.get(i).mPackagePath, mArrayList.get(i).mFontPath, null);
                // Entries whose typeface cannot be loaded keep a null slot so positions stay
                // aligned; such rows load their own typeface when bound.
                if (null != mTypeface) {
                    int typefaceStyle = UserFonts.getFontStyleInte(mArrayList.get(i).mStyle);
                    mFontList.add(new TypeInfo(mTypeface, typefaceStyle));
                } else {
                    mFontList.add(null);
                }
            }
            return mFontList;
        }

        @Override
        public final void onPostExecute(List<TypeInfo> typeInfoList) {
            // Runs on the UI thread; swapping in the new list and notifying the adapter rebinds
            // the rows with the preloaded typefaces.
            mTypeInfoList = typeInfoList;
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            super .onPostExecute(typeInfoList);
        }
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            positiveResult = true;
            mClickedDialogEntryIndex = (int) tag;
            dialog.dismiss();
        }
    }

    private final RecyclerView.Adapter<ViewHolder> mAdapter = new RecyclerView.Adapter<ViewHolder>() {

        @NonNull
        @Override
        public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_font, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String text = mArrayList.get(position).mShowStr;
            holder.textTitle.setText(text);
            holder.icon.setVisibility(View.GONE);

            // The catch covers null slots left for unloadable fonts and positions past the end of
            // a shorter list. Both fall back to loading the typeface for this row alone.
            if (null == mTypeInfoList || mTypeInfoList.isEmpty() || mTypeInfoList.size() == 0) {
                setTextTypefaceSecondMethod(holder.textTitle, position);
            } else {
                try {
                    holder.textTitle.setTypeface(mTypeInfoList.get(position).getTypeface(), mTypeInfoList.get(position).getTypefaceStyle());
                } catch (Exception exception) {
                    setTextTypefaceSecondMethod(holder.textTitle, position);
                }
            }

            // The checked state is set on every bind because recycled holders keep the state of
            // the row they showed before.
            boolean checked = mClickedDialogEntryIndex == position;
            holder.checkBox.setChecked(checked);
            holder.itemView.setOnClickListener(FontListPreference.this);
            holder.itemView.setTag(position);
        }

        @Override
        public final int getItemCount() {return mArrayList.size();}

        // Loads the typeface synchronously on the calling thread. If it cannot be loaded, the view
        // keeps its current typeface.
        private void setTextTypefaceSecondMethod(TextView textTitle, int position) {
            Typeface frontTypeface = UserFonts.getTypefaceFromSelect(getContext(), mArrayList.get(position).mFontName,
                    mArrayList.get(position).mStyle, mArrayList.get(position).mPackageName,
                    mArrayList.get(position).mPackagePath, mArrayList.get(position).mFontPath, null);
            if (null != frontTypeface) {
                textTitle.setTypeface(frontTypeface, UserFonts.getFontStyleInte(mArrayList.get(position).mStyle));
            }
        }
    };

    /**
     * Holds the row views, looked up once for each inflated item.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textTitle;
        final ImageView icon;
        final CheckedTextView checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.item_fontName);
            icon = itemView.findViewById(R.id.item_fontview);
            checkBox = itemView.findViewById(R.id.item_checkBox);
        }
    }

    /**
     * Pairs a loaded typeface with the style integer derived from the entry's style name, in the
     * form TextView.setTypeface takes.
     */
    static final class TypeInfo {
        private final Typeface typeface;
        private final int typefaceStyle;

        public TypeInfo(Typeface typeface, int typefaceStyle) {
            this.typeface = typeface;
            this.typefaceStyle = typefaceStyle;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public int getTypefaceStyle() {
            return typefaceStyle;
        }
    }
}
