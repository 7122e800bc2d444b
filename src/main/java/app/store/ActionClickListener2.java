/*
 * Dispatches a click to one of several unrelated screens. The constructor's mode picks which
 * branch of onClick runs and also the type that target is cast to, so a mode paired with a target
 * of another type throws ClassCastException on the first click. Mode 0 builds the four-group theme
 * label filter popup and wires its Apply, Cancel and dismiss listeners. Mode 4 opens a floating
 * action menu with staggered item reveals, and any mode outside 0 to 9 returns the selected apps'
 * package names from SelectAppsActivity. The other modes each make one call, such as switching a
 * tab, finishing an activity or forwarding a click.
 */
package app.store;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.da.config.activity.AppRecommendActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.material.widget.FloatingActionMenu;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

import app.task.DispatchTask;
import app.common.CommonUtils;
import app.corners.ViewHolder;
import app.menu.MenuAnimParams;
import rounded.corners.roundcorner.AboutActivity;

public final class ActionClickListener2 implements View.OnClickListener {
	/**
	 * Object the click acts on; its expected runtime type depends on mode.
	 */
	public final Object target;

	public ActionClickListener2(Object adapter, int i) {
		this.mode = i;
		this.target = adapter;
	}

	public final int mode;

	@Override
	public final void onClick(View view) {
		// Shared counter: mode 4 uses it as the stagger step and the default branch uses it as the
		// app list index, and both rely on it starting at 0.
		int i = 0;
		switch (this.mode) {
            case 0:
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.target;
                Display display = newThemeTabActivity.getWindowManager().getDefaultDisplay();

                // The popup is 90% of the display width and 1.4 times that tall. On a
                // 1080-pixel-wide display that gives 972 by 1360 (972 × 1.4 = 1360.8, truncated).
                int i3 = (int) (((float) display.getWidth()) * 0.9f * 1.0f);
                int i4 = (int) (((float) i3) * 1.4f * 1.0f);
                View inflate = LayoutInflater.from(newThemeTabActivity).inflate(R.layout.popup_window_theme_filter, newThemeTabActivity.rootView, false);
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.top_linearLayout);
                final TextView textView = (TextView) inflate.findViewById(R.id.cancel);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.apply);
                final FlowLayout flowLayout = (FlowLayout) inflate.findViewById(R.id.id_flowlayout1);
                final FlowLayout flowLayout2 = (FlowLayout) inflate.findViewById(R.id.id_flowlayout2);
                final FlowLayout flowLayout3 = (FlowLayout) inflate.findViewById(R.id.id_flowlayout3);
                final FlowLayout flowLayout4 = (FlowLayout) inflate.findViewById(R.id.id_flowlayout4);
                // Cleared first so that a group with no matching selected label ends up null.
                newThemeTabActivity.firstSelected = null;
                newThemeTabActivity.secondSelected = null;
                newThemeTabActivity.thirdSelected = null;
                newThemeTabActivity.fourthSelected = null;
                // find the group and position of every selected label
                for (int i5 = 0; i5 < newThemeTabActivity.selectedLabels.size(); i5++) {
                    // Groups are searched in order from first to fourth and the first match wins,
                    // so a label present in two groups is marked only in the earlier one. A label
                    // found nowhere is dropped, and a later label in the same group overwrites an
                    // earlier one's index. The index is kept as a decimal string, so position 2
                    // becomes "2".
                    String str = newThemeTabActivity.selectedLabels.get(i5);
                    boolean find = false;
                    int i6 = 0;
                    while (true) {
                        if (i6 >= newThemeTabActivity.firstLabels.size()) {
                            break;
                        } else if (str.equals(newThemeTabActivity.firstLabels.get(i6))) {
                            newThemeTabActivity.firstSelected = String.valueOf(i6);
                            find = true;
                            break;
                        } else {
                            i6++;
                        }
                    }
                    if (!find) {
                        int i7 = 0;
                        while (true) {
                            if (i7 >= newThemeTabActivity.secondLabels.size()) {
                                break;
                            } else if (str.equals(newThemeTabActivity.secondLabels.get(i7))) {
                                newThemeTabActivity.secondSelected = String.valueOf(i7);
                                find = true;
                                break;
                            } else {
                                i7++;
                            }
                        }
                    }
                    if (!find) {
                        for (int i8 = 0; i8 < newThemeTabActivity.thirdLabels.size(); i8++) {
                            if (str.equals(newThemeTabActivity.thirdLabels.get(i8))) {
                                newThemeTabActivity.thirdSelected = String.valueOf(i8);
                                find = true;
                                break;
                            }
                        }
                    }
                    if (!find) {
                        int i9 = 0;
                        while (true) {
                            if (i9 >= newThemeTabActivity.fourthLabels.size()) {
                                break;
                            } else if (str.equals(newThemeTabActivity.fourthLabels.get(i9))) {
                                newThemeTabActivity.fourthSelected = String.valueOf(i9);
                                break;
                            } else {
                                i9++;
                            }
                        }
                    }
                }
                // Each group's labels go to their own flow layout together with the index found
                // above, which is null when none of the selected labels is in that group.
                newThemeTabActivity.initFlowLayout(newThemeTabActivity.firstLabels, flowLayout, newThemeTabActivity.firstSelected);
                newThemeTabActivity.initFlowLayout(newThemeTabActivity.secondLabels, flowLayout2, newThemeTabActivity.secondSelected);
                newThemeTabActivity.initFlowLayout(newThemeTabActivity.thirdLabels, flowLayout3, newThemeTabActivity.thirdSelected);
                newThemeTabActivity.initFlowLayout(newThemeTabActivity.fourthLabels, flowLayout4, newThemeTabActivity.fourthSelected);
                // The header row takes about a tenth of the popup height: 1360 / 9.66 ≈ 140.8,
                // stored as 140.
                linearLayout.getLayoutParams().height = (int) (((float) i4) / 9.66f);
                final PopupWindow popupWindow = new PopupWindow(inflate, i3, i4, true);
                // A transparent background is set together with setOutsideTouchable so that
                // touches outside the popup can dismiss it, and the focusable constructor argument
                // lets the popup take key events.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.style_trans_no_anim);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                // Gravity 17 is Gravity.CENTER, so the popup is centred over rootView with no
                // offset.
                popupWindow.showAtLocation(newThemeTabActivity.rootView, 17, 0, 0);
                new Thread(new DelayedAnimTask(newThemeTabActivity, true, 0)).start();
                // Apply goes to ApplyFilterClickListener, which copies the flow choices into the
                // activity and dismisses the popup, so the dismiss listener set below runs after
                // Apply as well as after any other dismissal.
                textView2.setOnClickListener(new ApplyFilterClickListener(newThemeTabActivity, flowLayout, flowLayout2, flowLayout3, flowLayout4, popupWindow));
                textView.setOnClickListener(new ClickAction(popupWindow, 1));
                popupWindow.setOnDismissListener(new PopupDismissCallback(newThemeTabActivity));
                return;
            case 1:
                // Only a ThemeTabActivity host can switch tabs; for any other context the click
                // does nothing.
                Context context = ((ThemeCardAdapter) this.target).activity;
                if (context instanceof ThemeTabActivity) {
                    ((ThemeTabActivity) context).switchTab(1);
                    return;
                }
                return;
            case 2:
				WallpaperCropperActivity cropperActivity2 = (WallpaperCropperActivity) this.target;
				cropperActivity2.cropView.setBitmap(cropperActivity2.bitmap);
				return;

			case 3:
				// Calls e() only when the target is an AdColonyAdViewActivity; any other context
				// ignores the click.
				if (((Context) this.target) instanceof AdColonyAdViewActivity) {
					((AdColonyAdViewActivity) ((Context) this.target)).e();
					return;
				}
				return;
			case 4: {
				FloatingActionMenu menu3 = (FloatingActionMenu) this.target;
				// Acts as a toggle: an open menu is closed and a closed one is opened below, so
				// the else-if test is always true when it is reached.
				if (menu3.isOpened) {
					menu3.close();
					return;
				} else if (!menu3.isOpened) {
					// Marked open before the animation starts, so a second click during the reveal
					// goes to close().
					menu3.isOpened = true;
					MenuAnimParams menuAnimParams = menu3.animParams;
					ValueAnimator valueAnimator = (ValueAnimator) ((AnimatorHolder) menuAnimParams.animation.holder).animator;
					// Any running animation is cancelled before its values, duration and
					// interpolator are replaced, and it then restarts from startValue to endValue.
					valueAnimator.cancel();
					AdRequestCallback animation = menuAnimParams.animation;
					ValueAnimator valueAnimator2 = (ValueAnimator) ((AnimatorHolder) animation.holder).animator;
					valueAnimator2.setFloatValues(menuAnimParams.startValue, menuAnimParams.endValue);
					int duration = menu3.animDuration;
					valueAnimator2 = (ValueAnimator) ((AnimatorHolder) animation.holder).animator;
					valueAnimator2.setDuration(duration);
					valueAnimator2 = (ValueAnimator) ((AnimatorHolder) animation.holder).animator;
					OvershootInterpolator interpolator = menuAnimParams.interpolator;
					valueAnimator2.setInterpolator(interpolator);
					valueAnimator2 = (ValueAnimator) ((AnimatorHolder) animation.holder).animator;
					valueAnimator2.start();
					// show the items one after another, each a step later
					for (int index = menu3.buttonCount - 1; index >= 0; index = index - 1) {
						// Children are walked from buttonCount - 1 down to 0, and the menu button
						// is skipped without advancing i, so the first real item gets delay 0.
						// With itemDelay 50 and three items, the delays are 0, 50 and 100 ms.
						View childAt = menu3.getChildAt(index);
						if (childAt != menu3.menuButton) {
							menu3.handler.postDelayed(new DispatchTask(childAt, 8), menu3.itemDelay * i);
							i++;
						}
					}
					menu3.requestFocus();
					return;
				}
				return;
			}
			case 5:
				WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) this.target;
                // Hides the tip but keeps its space in the layout, because INVISIBLE is used
                // rather than GONE.
                weatherActivity.tipView.setVisibility(View.INVISIBLE);
				return;
			case 6:
				Context context1 = view.getContext();
				AboutActivity aboutActivity = (AboutActivity) this.target;
				// Opens the market listing for this app's own package name, using the clicked
				// view's context.
				String packageName = aboutActivity.getPackageName();
				CommonUtils.openMarket(context1, packageName);
				return;
			// Forwards the click to the row's checkbox, so tapping anywhere on the row toggles it
			// the same way.
			case 7:
				((ViewHolder) this.target).checkBox.performClick();
				return;
			case 8:
				((AppRecommendActivity) this.target).finish();
				return;
			case 9:
				((VideoPreviewActivity) this.target).finish();
				return;
			default:
				SelectAppsActivity selectAppsActivity6 = (SelectAppsActivity) this.target;

				// Clicks before the app list has loaded are ignored, so no partial result is
				// returned.
				if (selectAppsActivity6.loaded) {
					Intent intent = new Intent();
					ArrayList stringArrayList = new ArrayList();
					// Collects, in list order, the package names of every entry in the static apps
					// list whose isSelected flag is set; with none selected, an empty list is
					// still returned.
					while (i < SelectAppsActivity.apps.size()) {
						if (SelectAppsActivity.apps.get(i).isSelected) {
							stringArrayList.add(SelectAppsActivity.apps.get(i).packageName);
						}
						i++;
					}
					intent.putExtra("extra_selected", stringArrayList);
					// -1 is Activity.RESULT_OK, and the caller reads the names from the
					// "extra_selected" extra.
					selectAppsActivity6.setResult(-1, intent);
					selectAppsActivity6.finish();
				}
				return;
		}
	}
}
