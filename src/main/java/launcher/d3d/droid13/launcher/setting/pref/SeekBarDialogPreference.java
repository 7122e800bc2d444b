/*
 * A dialog preference that holds an integer percentage edited with a SeekBar. The value lives in
 * mValue and is persisted as an int. onBindDialogView puts it into the seek bar and its label, and
 * the label follows each move. The value is saved when a touch drag ends, not through a dialog
 * button. For non-persistent instances, the value and max are carried in SavedState.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import com.solririo.preferencelib.preferences.MaterialDialogMDPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import launcher.d3d.droid13.launcher.R;

public class SeekBarDialogPreference extends MaterialDialogMDPreference {

    private SeekBar mSeekBar;
    private TextView mTextView;

    /**
     * Defaults to 100 and is carried in saved state along with the value.
     */
    private int mMax = 100;
    private int mValue;

    public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public SeekBarDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPositiveText = null;
        mNegativeText = null;
    }

    @Override
    public final void onPrepareDialogBuilder(MaterialAlertDialogBuilder builder) {
        // Starts as negative on each open; saving does not depend on it, because
        // onStopTrackingTouch writes the value directly.
        mWhichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
        builder.setTitle(getTitle());
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        mSeekBar = view.findViewById(R.id.seekBar);
        mTextView = view.findViewById(R.id.textPercent);

        // Both views are required. If either is missing, the dialog is shown without being bound
        // to the value.
        if (mSeekBar != null && mTextView != null) {
            mTextView.setText(mValue + "%");
            mSeekBar.setProgress(mValue);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Updates only the label; the value is not changed until tracking stops.
                    mTextView.setText(progress + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Commits the final position when the drag ends. For example, releasing at 40
                    // persists 40 and calls notifyChanged.
                    setValue(seekBar.getProgress());
                }
            });
        }
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted int wins, with the current mValue (0 on a new instance) as
        // the fallback. Otherwise defaultValue must be a non-null Integer for the unboxing to
        // succeed.
        setValue(restoreValue ? getPersistedInt(mValue) : (Integer) defaultValue);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state (it's persistent)
            return superState;
        }
        final SavedState myState = new SavedState(superState);
        myState.progress = mValue;
        myState.max = mMax;
        return myState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState holds this class's fields; any other state goes to the
        // superclass.
        if (!state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        mValue = myState.progress;
        mMax = myState.max;
        // Asks for a rebind so that views show the restored value.
        notifyChanged();
    }

    public final void setValue(int value) {
        // An equal value neither persists nor notifies. For example, setValue(0) on a new instance
        // writes nothing, because mValue is already 0.
        if (mValue != value) {
            mValue = value;
            persistInt(value);
            notifyChanged();
        }
    }

    /**
     * Written and read as progress then max, in the same order on both sides.
     */
    public static class SavedState extends Preference.BaseSavedState {
        int progress;
        int max;

        public SavedState(Parcel source) {
            super(source);
            progress = source.readInt();
            max = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(max);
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
}
