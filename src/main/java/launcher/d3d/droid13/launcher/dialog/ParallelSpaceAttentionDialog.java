/*
 * A centred dialog that tells the user how to launch an app in a parallel space. The constructor
 * inflates the layout and wires the confirm button to dismiss. onCreate sizes the window, and
 * show(String) fills both texts with the app name before showing.
 */
package launcher.d3d.droid13.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ironsource.sdk.mediation.R;

public final class ParallelSpaceAttentionDialog extends Dialog {
    private final TextView mInfomation;
    private final TextView mStep3;

    public ParallelSpaceAttentionDialog(@NonNull Context context) {
        super(context, R.style.quick_option_dialog);
        // The content is set in the constructor, so the text views exist before show(String)
        // writes to them.
        setContentView(R.layout.parallel_space_attntion_dialog);
        mInfomation = findViewById(R.id.infomation);
        mStep3 = findViewById(R.id.step3);
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int dialogWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        //取屏幕较短的一边
        if (dialogWidth >= screenHeight) {
            dialogWidth = screenHeight;
        }
        //设置宽度
        params.width = 7 * dialogWidth / 8;
        // Width is 7/8 of the shorter screen side; for 1080x2340 that is 7*1080/8 = 945px.
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    public final void show(String appName) {
        final Context context = getContext();
        String text = context.getResources().getString(R.string.parallel_space_launch);
        // The app name fills the format specifiers of the resource string.
        text = String.format(text, appName);
        mInfomation.setText(text);

        String temp = context.getResources().getString(R.string.setting_ink);
        String stepContent = context.getResources().getString(R.string.parallel_space_launch_step2);
        stepContent = String.format(stepContent, appName);
        temp = "<b>" + temp + "</b> " + stepContent;
        // The setting label is bolded through HTML markup, followed by a space and the formatted
        // step text.
        mStep3.setText(Html.fromHtml(temp));
        show();
    }
}
