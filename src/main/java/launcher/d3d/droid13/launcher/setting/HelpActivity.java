/*
 * Shows a static text chosen by the switch_webview_select extra: 206 selects the terms, and any
 * other value, or no extra at all, selects the privacy policy. start always asks for the titled
 * form. Without show_or_hide_title equal to 101 the toolbar is hidden. The toolbar's home arrow
 * finishes the activity.
 */
package launcher.d3d.droid13.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import launcher.d3d.droid13.launcher.R;

/**
 * Shows the terms of service (switch_webview_select 206) or the privacy policy (205); with
 * show_or_hide_title 101 the toolbar carries the document's title.
 */
public class HelpActivity extends AppCompatActivity {
    public static final int PRIVACY_POLICY = 205;
    public static final int TERMS_OF_SERVICE = 206;
    public static final int SHOW_TITLE = 101;

    public static void start(Context context, int document) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", SHOW_TITLE);
        intent.putExtra("switch_webview_select", document);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The PRIVACY_POLICY default means a missing extra shows the privacy text.
        boolean terms = getIntent().getIntExtra("switch_webview_select", PRIVACY_POLICY)
                == TERMS_OF_SERVICE;
        if (getIntent().getIntExtra("show_or_hide_title", 0) == SHOW_TITLE) {
            setTitle(terms ? R.string.pref_common_terms_title
                    : R.string.pref_common_privacy_title);
            // getSupportActionBar is not null here because the toolbar was installed as the action
            // bar a few lines above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            // Without the title flag the whole toolbar is hidden, so no up arrow appears either.
            toolbar.setVisibility(android.view.View.GONE);
        }
        ((TextView) findViewById(R.id.help_text)).setText(terms ? R.string.terms_of_service_text
                : R.string.privacy_policy_text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen instead of navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
