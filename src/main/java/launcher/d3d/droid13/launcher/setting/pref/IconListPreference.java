/*
 * A ListPreference whose entries can carry icons, one shared icon tint and a per-entry premium
 * marker, and which keeps its own entries, values and selected value instead of the base class
 * fields. The constructor reads the arrays from XML and decides once whether premium markers are
 * shown. setValue persists the string and refreshes the summary, and onBindViewHolder shows the
 * icon of the persisted value in the widget frame. showDialog opens a Material list dialog whose
 * row click records the index and marks the dialog as confirmed; applyClickedIndex then commits
 * that index. The static accessors give the dialog's anonymous adapter and listener access to this
 * state.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;

import app.dialog.DismissListener;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class IconListPreference extends ListPreference {
    /**
     * mEntries, mEntryPrimes, mEntryIcons and mEntryValues are parallel arrays indexed by the same
     * position. The dialog reads icons and primes at every row position, so those arrays must be
     * at least as long as mEntries.
     */
    private CharSequence[] mEntries;
    private final CharSequence[] mEntryPrimes;
    private final Drawable[] mEntryIcons;
    private CharSequence[] mEntryValues;

    /**
     * Selected value, kept here rather than in ListPreference; getValue, setValue and getEntry all
     * read this field.
     */
    private String mValue;
    /**
     * Row picked in the dialog. showDialog sets it to the current value's index, or -1 when no
     * entry matches.
     */
    private int mClickedDialogEntryIndex;

    private int mIconTinColor;
    /**
     * Set only when attribute 6 is present, so a tint color of 0 can still be told apart from
     * having no tint.
     */
    private boolean hasIconTinColor;
    private boolean isEnablePrimes = true;
    private boolean isShowPrime = false;

    View mView;
    /**
     * BUTTON_NEGATIVE while the dialog is open and BUTTON_POSITIVE after a row click;
     * applyClickedIndex commits only in the positive state.
     */
    private int mWhichButtonClicked;

    public IconListPreference(Context context) {
        this(context, null);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by plain index into R.styleable.IconListPreference, so these indexes
        // must follow that styleable's order.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.IconListPreference, 0, 0);

        mEntries = a.getTextArray(1);
        CharSequence[] entryTitles = a.getTextArray(4);
        mEntryValues = a.getTextArray(5);

        TypedValue val = new TypedValue();
        // Attribute 2 points to an array resource. Each element becomes a Drawable, or null when
        // getResourceId returns 0 for it, so rows without an icon keep their position.
        if (a.getValue(2, val)) {
            Resources res = a.getResources();
            TypedArray icons = res.obtainTypedArray(val.resourceId);
            mEntryIcons = new Drawable[icons.length()];
            for (int i = 0; i < mEntryIcons.length; i++) {
                int id = icons.getResourceId(i, 0);
                if (id != 0) {
                    mEntryIcons[i] = res.getDrawable(id);
                } else {
                    mEntryIcons[i] = null;
                }
            }
            // The icon array is recycled here; the attribute array is recycled only after its last
            // read, further down.
            icons.recycle();
        } else {
            mEntryIcons = null;
        }
        mEntryPrimes = a.getTextArray(3);
        isEnablePrimes = a.getBoolean(0, true);

        if (a.hasValue(6)) {
            hasIconTinColor = true;
            mIconTinColor = a.getColor(6, 0xFFFFFFFF);
        }

        // Done retrieving XML attributes
        isShowPrime = false;
        // The marker is enabled only when AppUtil.isPrimeUser is false and at least one entry is
        // tagged with the exact text "isPrime". Otherwise isShowPrime stays false and every entry
        // behaves alike.
        if (!AppUtil.isPrimeUser(getContext()) && mEntryPrimes != null) {
            for (CharSequence mEntryPrime : mEntryPrimes) {
                if (mEntryPrime != null && mEntryPrime.equals("isPrime")) {
                    isShowPrime = true;
                    break;
                }
            }
        }
        a.recycle();

        final float scale = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * The entry and value setters only replace this class's fields, and every read in this class
     * goes through those fields.
     */
    @Override
    public final void setEntries(CharSequence[] mEntries) {
        this.mEntries = mEntries;
    }

    @Override
    public final void setEntries(int entriesResId) {
        setEntries(getContext().getResources().getTextArray(entriesResId));
    }

    @Override
    public final void setEntryValues(CharSequence[] entryValues) {
        mEntryValues = entryValues;
    }

    @Override
    public final void setEntryValues(int entryValuesResId) {
        setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
    }

    @Override
    public final int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            // Scans from the last index down, so the highest index wins when values repeat. For
            // values {"a","b","a"}, "a" gives 2. A null value or missing values give -1, and each
            // element of mEntryValues must be non-null.
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (mEntryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final CharSequence[] getEntries() {
        return mEntries;
    }

    @Override
    public final CharSequence[] getEntryValues() {
        return mEntryValues;
    }

    @Override
    public final CharSequence getEntry() {
        int index = findIndexOfValue(mValue);
        // Returns null when the value matches no entry or when there are no entries.
        return index >= 0 && mEntries != null ? mEntries[index] : null;
    }

    @Override
    public final void setValueIndex(int index) {
        // The index must lie within mEntryValues. The call is ignored when no values are set.
        if (mEntryValues != null) {
            setValue(mEntryValues[index].toString());
        }
    }

    @Override
    public final String getValue() {
        return mValue;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mView = holder.itemView;

        if (mView == null) {
            return;
        }

        // A new ImageView is built on every bind, and the old children are removed below so that a
        // reused item view never collects several icons.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (hasIconTinColor) {
            imageView.setColorFilter(mIconTinColor);
        }
        // A single dimension is used for both the width and the height of the icon.
        int size = getContext().getResources().getDimensionPixelOffset(2131166087);
        ViewGroup.LayoutParams imageViewParams = new ViewGroup.LayoutParams(size, size);

        LinearLayout layout = mView.findViewById(android.R.id.widget_frame);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(),
                    0, layout.getPaddingBottom());
            int iconCount = layout.getChildCount();
            if (iconCount > 0) {
                layout.removeViews(0, iconCount);
            }

            layout.addView(imageView, imageViewParams);
            layout.setMinimumWidth(0);

            // The icon follows the string stored in SharedPreferences under this key, not mValue.
            // With nothing stored, idx is -1 and the image stays empty.
            String index = getSharedPreferences().getString(getKey(), null);
            int idx = findIndexOfValue(index);
            if (mEntryIcons != null) {
                // This bound check also covers an icon array that is shorter than the value array.
                if (mEntryIcons.length > idx && idx >= 0) {
                    imageView.setImageDrawable(mEntryIcons[idx]);
                }
            }
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string wins, with mValue as the fallback. Otherwise
        // defaultValue must be a String or null, or the cast throws.
        setValue(restoreValue ? getPersistedString(mValue) : (String) defaultValue);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        // Persistent preferences are rebuilt from storage, so they need only the base state.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final IconListPreference.SavedState myState = new IconListPreference.SavedState(superState);
        myState.value = mValue;

        return myState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState carries mValue. A null or foreign state goes straight to the
        // superclass.
        if (state == null || !state.getClass().equals(IconListPreference.SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        IconListPreference.SavedState myState = (IconListPreference.SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);
    }

    @Override
    public final void setValue(String value) {
        // The value is stored and persisted even if it matches no entry. In that case the summary
        // keeps its previous text. mEntries must cover every matched index.
        mValue = value;
        persistString(value);
        int index = findIndexOfValue(mValue);
        if (index >= 0) {
            setSummary(mEntries[index]);
        }
    }

    public final void showDialog(Bundle state) {
        if (mEntries == null || mEntryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // Starts negative, so closing the dialog without a row click, for example with back or an
        // outside tap, commits nothing.
        mWhichButtonClicked = DialogInterface.BUTTON_NEGATIVE;

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), Themes.getMaterialDialogTheme(getContext()));
        // This index drives the check mark in each row; -1 leaves every row unchecked.
        mClickedDialogEntryIndex = findIndexOfValue(mValue);

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return getEntryTexts(IconListPreference.this).length;
            }

            @Override
            public Object getItem(int position) {
                return getEntryTexts(IconListPreference.this)[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // A row is inflated only when no recycled view is offered.
                if (v == null) {
                    LayoutInflater inflater = LayoutInflater.from(builder.getContext());
                    v = inflater.inflate(2131624236, parent, false);
                }

                ImageView imageView = v.findViewById(R.id.icon);
                TextView textView = v.findViewById(R.id.title);
                CheckedTextView checkedTextView = v.findViewById(R.id.checkBox);
                ImageView img_isPrime = v.findViewById(R.id.img_isPrime);

                // Rows are bound only when the title view exists; otherwise the inflated view is
                // returned as it is.
                if (textView != null) {
                    final IconListPreference prefItem = IconListPreference.this;
                    if (getEntryIcons(prefItem) == null) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setImageDrawable(getEntryIcons(prefItem)[position] != null ? getEntryIcons(prefItem)[position] : null);
                    }

                    if (hasIconTint(prefItem)) {
                        imageView.setColorFilter(getIconTintColor(prefItem));
                    }

                    textView.setText(getEntryTexts(prefItem)[position]);

                    // The marker is VISIBLE for entries tagged "isPrime" when primes are enabled,
                    // INVISIBLE for other entries so the rows stay aligned, and GONE when primes
                    // are disabled or markers are off. For example, with markers on, primes
                    // enabled and primes {null,"isPrime"}, row 0 is INVISIBLE and row 1 is
                    // VISIBLE.
                    if (shouldShowPrime(prefItem)) {
                        if (getEntryPrimes(prefItem) != null) {
                            if (getEntryPrimes(prefItem)[position] != null && getEntryPrimes(prefItem)[position].equals("isPrime") && isPrimesEnabled(prefItem)) {
                                img_isPrime.setVisibility(View.VISIBLE);
                            } else if (isPrimesEnabled(prefItem)) {
                                img_isPrime.setVisibility(View.INVISIBLE);
                            } else {
                                img_isPrime.setVisibility(View.GONE);
                            }
                        } else {
                            img_isPrime.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        img_isPrime.setVisibility(View.GONE);
                    }

                    checkedTextView.setChecked(getClickedIndex(prefItem) == position);
                }
                return v;
            }
        };

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                final IconListPreference prefItem = IconListPreference.this;
                // A tagged entry is gated by context. In SettingsActivity, a false result from
                // Security.showPrimeDialog ends the click with the dialog still open and nothing
                // recorded. In Launcher the click is ignored. Any other context goes on as a
                // normal pick.
                if (shouldShowPrime(prefItem)) {
                    if (getEntryPrimes(prefItem) != null) {
                        if (getEntryPrimes(prefItem)[which] != null && getEntryPrimes(prefItem)[which].equals("isPrime")) {
                            Context context = prefItem.getContext();
                            if (context instanceof SettingsActivity) {
                                if (!Security.showPrimeDialog((Activity) context)) return;
                            } else if (context instanceof Launcher) {
                                return;
                            }
                        }
                    }
                }

                // The click only records the index and sets the positive state; the value is
                // changed later by applyClickedIndex.
                setClickedIndex(prefItem, which);
                resetButtonState(prefItem);
                dialog.dismiss();
            }
        });

        builder.setTitle(getDialogTitle())
                .setMessage(getDialogMessage())
                .setOnDismissListener(new DismissListener(this, 1));

        // Round the dialog's corners
        Drawable background = builder.getBackground();
        // The corner size is applied only when the builder's background is a
        // MaterialShapeDrawable.
        if (background instanceof MaterialShapeDrawable) {
            Resources res = getContext().getResources();
            ((MaterialShapeDrawable) background).setCornerSize(res.getDimension(2131166931));
        }

        builder.show();
    }

    /**
     * Carries mValue across recreation for non-persistent instances.
     */
    public static class SavedState extends Preference.BaseSavedState {
        String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Writes in the same order as the Parcel constructor reads.
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @SuppressWarnings("UnusedDeclaration")
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * These static accessors let the anonymous classes in showDialog reach the private fields
     * through an explicit instance.
     */
    public static boolean hasIconTint(IconListPreference listPreference) {
        return listPreference.hasIconTinColor;
    }

    public static boolean isPrimesEnabled(IconListPreference listPreference) {
        return listPreference.isEnablePrimes;
    }

    public static boolean shouldShowPrime(IconListPreference listPreference) {
        return listPreference.isShowPrime;
    }

    public static int getClickedIndex(IconListPreference listPreference) {
        return listPreference.mClickedDialogEntryIndex;
    }

    public static CharSequence[] getEntryTexts(IconListPreference listPreference) {
        return listPreference.mEntries;
    }

    public static Drawable[] getEntryIcons(IconListPreference listPreference) {
        return listPreference.mEntryIcons;
    }

    public static CharSequence[] getEntryPrimes(IconListPreference listPreference) {
        return listPreference.mEntryPrimes;
    }

    public static int getIconTintColor(IconListPreference listPreference) {
        return listPreference.mIconTinColor;
    }

    public static void setClickedIndex(IconListPreference listPreference, int clickedDialogEntryIndex) {
        listPreference.mClickedDialogEntryIndex = clickedDialogEntryIndex;
    }

    /**
     * Despite its name, this sets BUTTON_POSITIVE, which is the state that applyClickedIndex
     * requires.
     */
    public static void resetButtonState(IconListPreference listPreference) {
        listPreference.mWhichButtonClicked = DialogInterface.BUTTON_POSITIVE;
    }

    /**
     * Applies the dialog choice only after a row click has set the positive state, and only when
     * the change listener accepts it.
     */
    public static void applyClickedIndex(IconListPreference listPreference) {
        // The state stays positive after a commit until the next showDialog call, so a second call
        // commits the same index again.
        if (listPreference.mWhichButtonClicked == DialogInterface.BUTTON_POSITIVE
                && listPreference.callChangeListener(
                        listPreference.mEntryValues[listPreference.mClickedDialogEntryIndex].toString())) {
            listPreference.setValueIndex(listPreference.mClickedDialogEntryIndex);
        }
    }
}
