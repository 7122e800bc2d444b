/*
 * A preference row that cannot be clicked and uses a card layout, with top and bottom shadow views
 * that are shown or hidden per instance. The two flags are set once, either from XML attributes or
 * from the second constructor, and onBindViewHolder applies them each time the row is bound.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import launcher.d3d.droid13.launcher.R;

import styleable.ConfirmClickListener;

public class CardBorderPreference extends Preference {
    private final boolean mTopShadow;
    private final boolean mBottomShadow;

    public CardBorderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, ConfirmClickListener.attrs);
        // Index 1 of the styled array sets the top shadow and index 0 the bottom one; an attribute
        // that is not given leaves that shadow shown.
        mTopShadow = ta.getBoolean(1, true);
        mBottomShadow = ta.getBoolean(0, true);
        ta.recycle();

        init();
    }

    public CardBorderPreference(Context context, boolean mTopShadow, boolean mBottomShadow) {
        super(context);
        this.mTopShadow = mTopShadow;
        this.mBottomShadow = mBottomShadow;

        init();
    }

    private void init() {
        setLayoutResource(R.layout.preference_cardlayout);
        // Both constructors end here, so every instance ignores taps and cannot be selected.
        setEnabled(false);
        setSelectable(false);
    }

    @Override public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Both views must exist in preference_cardlayout, because a null here would throw at the
        // visibility calls below.
        View topShadow = holder.itemView.findViewById(R.id.top);
        View bottomShadow = holder.itemView.findViewById(R.id.bottom);

        if (mTopShadow) {
            topShadow.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden shadow also gives up its space in the card.
            topShadow.setVisibility(View.GONE);
        }
        if (mBottomShadow) {
            bottomShadow.setVisibility(View.VISIBLE);
        } else {
            bottomShadow.setVisibility(View.GONE);
        }
    }
}
