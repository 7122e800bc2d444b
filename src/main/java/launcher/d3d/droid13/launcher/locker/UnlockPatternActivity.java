/*
 * Checks a drawn pattern against the one ChooseLockPattern saved. The saved string is read once in
 * onCreate. Each detected pattern is turned into digits by getNumericPwd and compared with it. A
 * wrong attempt sets the Wrong mode and shows a toast, and the next touch clears both the grid and
 * the colour.
 */
package launcher.d3d.droid13.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.R;

/**
 * Asks for the saved unlock pattern. The right pattern finishes with RESULT_OK; a wrong one is
 * shown in red and the screen stays.
 */
public class UnlockPatternActivity extends AppCompatActivity implements LockPatternView.OnPatternListener {
    private LockPatternView patternView;
    private String savedPattern;

    public static void startUnlockActivity(int requestCode, Activity activity) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class), requestCode);
    }

    /**
     * The same launch, with the arguments in the other order.
     */
    public static void startUnlockActivity(Activity activity, int requestCode) {
        startUnlockActivity(requestCode, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_pattern);
        ((TextView) findViewById(R.id.lock_pattern_header)).setText(R.string.lock_pattern_unlock);
        patternView = findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(this);
        savedPattern = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
                .getString(ChooseLockPattern.KEY_PATTERN, "");
    }

    @Override
    public void onPatternStart() {
        // Returns to the normal colour as a new attempt begins.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(ArrayList<LockPatternView.Cell> pattern) {
        if (ChooseLockPattern.getNumericPwd(pattern).equals(savedPattern)) {
            setResult(RESULT_OK);
            finish();
            // Called after finish to set the exit animation.
            overridePendingTransition(0, R.anim.unlock_activity_out);
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            Toast.makeText(this, R.string.lock_pattern_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
