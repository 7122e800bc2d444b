/*
 * Runs a two-stage pattern setup driven by LockPatternView's listener calls. The first detected
 * pattern needs at least MIN_CELLS cells and is held in firstPattern. The second must give the
 * same digit string from getNumericPwd; that string is then saved and the activity finishes with
 * RESULT_OK. A mismatch drops the first pattern, so both stages start again.
 */
package launcher.d3d.droid13.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.R;

/**
 * Sets the unlock pattern: it is drawn once and then again to confirm, and the confirmed pattern
 * is kept under pref_common_change_unlock_pattern in the default preferences.
 */
public class ChooseLockPattern extends AppCompatActivity implements LockPatternView.OnPatternListener {
    public static final String KEY_PATTERN = "pref_common_change_unlock_pattern";
    public static final int MIN_CELLS = 4;

    private LockPatternView patternView;
    private TextView header;
    private String firstPattern;

    public static void startChooseLockActivity(Context context, int requestCode, boolean fromHideApps) {
        Intent intent = new Intent(context, ChooseLockPattern.class);
        // Only an Activity can receive a result; any other context starts a new task and gets no
        // result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The pattern as digits 1 to 9, counted row by row from the top left dot. */
    public static String getNumericPwd(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Row 1, column 2 gives 1 * 3 + 2 + 1 = 6, and the top row drawn left to right gives
            // "123".
            sb.append(cell.row * 3 + cell.column + 1);
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern);
        header = findViewById(R.id.lock_pattern_header);
        patternView = findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(this);
        header.setText(R.string.lock_pattern_draw);
    }

    @Override
    public void onPatternStart() {
        // Clears the red state left by a rejected attempt.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(ArrayList<LockPatternView.Cell> pattern) {
        String pwd = getNumericPwd(pattern);
        if (firstPattern == null) {
            // Only the first drawing is checked for length, because the confirmation has to equal
            // it anyway.
            if (pattern.size() < MIN_CELLS) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                header.setText(R.string.lock_pattern_too_short);
                return;
            }
            firstPattern = pwd;
            // The activity moves to the confirm stage with an empty grid.
            patternView.clearPattern();
            header.setText(R.string.lock_pattern_confirm);
        } else if (firstPattern.equals(pwd)) {
            getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit()
                    .putString(KEY_PATTERN, pwd).commit();
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            header.setText(R.string.lock_pattern_mismatch);
        }
    }
}
