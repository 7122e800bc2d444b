/*
 * Gives the view two extras. First, the back key's release is passed to a listener before the
 * input method sees it, and the listener may consume it. Second, showKeyboard tries to focus the
 * field and show the keyboard at once; if that fails, a flag makes onLayout retry once layout has
 * happened.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText that reports the back key before the keyboard takes it, and that can show the
 * keyboard as soon as it is laid out.
 */
public class ExtendedEditText extends EditText {
    private boolean mShowImeAfterFirstLayout;
    private OnBackKeyListener mBackKeyListener;

    /** Told of the back key; returning true consumes it. */
    public interface OnBackKeyListener {
        boolean onBackKey();
    }

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back key's release goes to the listener; its press and all other keys take the
        // normal path. With no listener, false lets the back key be handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mBackKeyListener != null) {
                return mBackKeyListener.onBackKey();
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mShowImeAfterFirstLayout) {
            // Posting runs the retry after the current layout pass. The flag is cleared after the
            // attempt whether or not it worked, so there is no further retry.
            post(() -> {
                showSoftInputNow(this);
                mShowImeAfterFirstLayout = false;
            });
        }
    }

    public void showKeyboard() {
        // The flag is set only when the immediate attempt failed.
        mShowImeAfterFirstLayout = !showSoftInputNow(this);
    }

    public static boolean requestFocusNow(ExtendedEditText editText) {
        return editText.requestFocus();
    }

    public static boolean showSoftInputNow(ExtendedEditText editText) {
        // The keyboard is asked for only once focus was taken; with no input method service the
        // result is false.
        if (requestFocusNow(editText)) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm != null && imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        return false;
    }
}
