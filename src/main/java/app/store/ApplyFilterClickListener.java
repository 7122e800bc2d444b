/*
 * Commits the choices made in the theme filter popup when Apply is pressed. Each of the four label
 * groups is resolved to a selected index or null, stored on NewThemeTabActivity, and turned back
 * into the activity's selectedLabels list. It then refreshes the selected-label strip, posts
 * message 6 to the activity's filterHandler and dismisses the popup. In ThemeFilterHandler's
 * looper mode, message 6 reruns the tag filter.
 */
package app.store;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class ApplyFilterClickListener implements View.OnClickListener {
	public final FlowLayout fourthFlow;
	public final PopupWindow popup;
	public final NewThemeTabActivity activity;
	public final FlowLayout firstFlow;
	public final FlowLayout secondFlow;
	public final FlowLayout thirdFlow;

	public ApplyFilterClickListener(NewThemeTabActivity newThemeTabActivity, FlowLayout flowLayout,
	                         FlowLayout flowLayout2, FlowLayout flowLayout3, FlowLayout flowLayout4,
	                         PopupWindow popupWindow) {
		this.activity = newThemeTabActivity;
		this.firstFlow = flowLayout;
		this.secondFlow = flowLayout2;
		this.thirdFlow = flowLayout3;
		this.fourthFlow = flowLayout4;
		this.popup = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		// For each group, a reset flow clears the choice, a flow with a selectedIndex replaces it,
		// and a flow with neither keeps the activity's previous choice.
		String str5 = this.firstFlow.isReset ? null : this.firstFlow.selectedIndex == null ? this.activity.firstSelected : this.firstFlow.selectedIndex;
		this.activity.firstSelected = str5;
		str5 = this.secondFlow.isReset ? null : this.secondFlow.selectedIndex == null ?
				this.activity.secondSelected : this.secondFlow.selectedIndex;
		this.activity.secondSelected = str5;
		str5 = this.thirdFlow.isReset ? null : this.thirdFlow.selectedIndex == null ? this.activity
				.thirdSelected : this.thirdFlow.selectedIndex;
		this.activity.thirdSelected = str5;
		str5 = this.fourthFlow.isReset ? null : this.fourthFlow.selectedIndex == null ? this.activity
				.fourthSelected : this.fourthFlow.selectedIndex;
		this.activity.fourthSelected = str5;
		// selectedLabels is rebuilt in group order, first to fourth, whatever order the user
		// tapped in. Each stored index string is parsed back, so "2" in the first group selects
		// firstLabels.get(2).
		this.activity.selectedLabels.clear();
		ArrayList selected = this.activity.selectedLabels;
		String first = this.activity.firstSelected;
		String second = this.activity.secondSelected;
		String third = this.activity.thirdSelected;
		String fourth = this.activity.fourthSelected;
		ArrayList list = new ArrayList();
		if (first != null) {
			list.add(this.activity.firstLabels.get(Integer.valueOf(first).intValue()));
		}
		if (second != null) {
			list.add(this.activity.secondLabels.get(Integer.valueOf(second).intValue()));
		}
		if (third != null) {
			list.add(this.activity.thirdLabels.get(Integer.valueOf(third).intValue()));
		}
		if (fourth != null) {
			list.add(this.activity.fourthLabels.get(Integer.valueOf(fourth).intValue()));
		}
		selected.addAll(list);
		if (this.activity.selectedAdapter != null) {
			this.activity.selectedAdapter.notifyDataSetChanged();
		}
		// The strip of chosen labels is shown only when at least one label is selected, and is
		// removed from the layout otherwise.
		if (this.activity.selectedLabels.size() > 0) {
			this.activity.selectedLayout.setVisibility(View.VISIBLE);
		} else {
			this.activity.selectedLayout.setVisibility(View.GONE);
		}
		Message obtain = Message.obtain();
		obtain.what = 6;
		this.activity.filterHandler.sendMessage(obtain);
		this.popup.dismiss();
	}
}
