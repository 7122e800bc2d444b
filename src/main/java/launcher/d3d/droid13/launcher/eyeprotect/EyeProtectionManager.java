/*
 * Applies the saved eye-protection overlay at startup and turns it on by schedule as time passes.
 * When protection is stored as on, the constructor adds the overlay. It uses ColorViewToast for
 * the brand check with system version 8 below N_MR1, and ColorViewManager otherwise. If overlay
 * permission is missing, it stores protection as off instead. Once registered through
 * registerTimeReceiver, every time tick and time change re-runs the scheduled check, which honours
 * the day tag written when the user turned protection off.
 */
package launcher.d3d.droid13.launcher.eyeprotect;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.launcher.apps.TimeChangeListener;
import app.launcher.apps.TimeChangeRegistry;


import java.util.Calendar;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.util.Themes;

public final class EyeProtectionManager implements TimeChangeListener {
    private final Context mContext;
    private   ColorViewManager mManager ;
    private  ColorViewToast mEyeViewToast;
    public EyeProtectionManager(Context context) {
        mContext = context;
        if (EyeProtectionSp.getEyeProtection(mContext)) {//如果eye protection 处于open 状态 ，则添加护眼模式
            if (TextUtils.equals("Xiaomi", Build.BRAND) && Utilities.getMiuiVersion() == 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                if (mEyeViewToast==null){
                    mEyeViewToast=ColorViewToast.getInstance(context);
                }
                mManager=null;
                mEyeViewToast.addView();
            } else {
                // By operator precedence this reads as two cases. One is the brand with a version
                // above 8 or N_MR1 and later, lacking float-window permission. The other is N_MR1
                // and later, lacking draw-over-apps permission. Either case stores protection as
                // off without adding a view.
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (Utilities.getMiuiVersion() > 8 ||Utilities.ATLEAST_NOUGAT_MR1)
                        && !Themes. checkFloatWindowPermission(mContext) || Utilities.ATLEAST_NOUGAT_MR1
                        && !Themes.checkWindowPermission(mContext)) {
                    EyeProtectionSp.setEyeProtection(mContext, false);

                } else {
                    if (mManager==null){
                        mManager= ColorViewManager.getInstance(context);
                    }
                    mEyeViewToast=null;
                    mManager.addViewbyEyeProtectionMode();
                }
            }
        }
    }


    @Override
    public void onDateChange() {

    }

    @Override
    public void onTimeChange() {
        Context context = mContext;
        boolean isEyeProtection = EyeProtectionSp.getEyeProtection(context);
        boolean isProtectionTimeing = EyeProtectionSp.getProtectionTimeing(context);
        int eyeTag = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_eye_protection_mode_regular_tag", 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        //定时开启:已设置开关状态为开启状态且开关值为开启情况下
        if ((eyeTag == 0 || eyeTag != today) && isProtectionTimeing) {
            if (TextUtils.equals("Xiaomi", Build.BRAND) && Utilities.getMiuiVersion() == 8 && !Utilities.ATLEAST_NOUGAT_MR1) {
                if (mEyeViewToast==null){
                    mEyeViewToast=ColorViewToast.getInstance(context);
                }
                mManager=null;
                mEyeViewToast.addView();
                // Only this toast path stores protection as on. The manager path below adds the
                // view through timing mode without changing the stored flag.
                EyeProtectionSp.setEyeProtection(context, true);
            } else {
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (Utilities.getMiuiVersion()>8 || Utilities.ATLEAST_NOUGAT_MR1)
                        && !Themes. checkFloatWindowPermission(mContext) ||
                        Utilities.ATLEAST_NOUGAT_MR1 && !Themes.checkWindowPermission(context)) {
                    EyeProtectionSp.setEyeProtection(context, false);
                } else {
                    if (mManager==null){
                        mManager= ColorViewManager.getInstance(context);
                    }
                    mEyeViewToast=null;
                    mManager.addViewByTiming();
                }
            }
        }
    }

    @Override
    public void removeSecondUpdate() {

    }

    @Override
    public void onTimeTick() {
        // Ticks run the same scheduled check as explicit time changes.
        onTimeChange();
    }

    private boolean mIsRegisterEyeTime = false;

    /**
     * 注册监听时间改变
     */
    public void registerTimeReceiver() {
        // The flag makes repeated calls register only once, and registration uses the application
        // context rather than mContext.
        if (!mIsRegisterEyeTime) {
            try {
                mIsRegisterEyeTime = true;
                TimeChangeRegistry.register(mContext.getApplicationContext(), this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 反注册监听时间改变
     */
    public void unregisterTimeReceiver() {
        // Unregisters only after a matching register call; any exception is printed and swallowed.
        if (mIsRegisterEyeTime) {
            try {
                mIsRegisterEyeTime = false;
                TimeChangeRegistry.unregister(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
