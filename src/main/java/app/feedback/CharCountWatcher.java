package app.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.feedback_client.MainActivity;

public final class CharCountWatcher implements TextWatcher {
    public final MainActivity activity;

    public CharCountWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MainActivity activity = this.activity;
        // Shows the current length out of 1000. At 1001 characters or more the counter turns red
        // (0xFFFF0000), and back when the text is short enough again.
        activity.charCounter.setText(editable.length() + " / 1000");
        if (editable.length() >= 1001) {
            activity.charCounter.setTextColor(-65536);
        } else {
            activity.charCounter.setTextColor(activity.counterColor);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
