/*
 * Lays out a vertical column of round buttons, aligned to the end and bottom, with a menu button
 * that opens and closes the rest. The constructor builds one ValueAnimator that rotates the menu
 * button and stores it in an AnimatorHolder inside MenuAnimParams, with a range of 0 to 135
 * degrees. onFinishInflate adds a menu button after the inflated children if none is set, wires
 * its click and hides every other child. close() plays the rotation backwards and posts each
 * item's step, spaced by itemDelay.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.menu.MenuAnimParams;
import app.store.ActionClickListener2;
import app.store.AdRequestCallback;
import app.store.AnimatorHolder;
import app.store.DispatchRunnable;
import launcher.d3d.droid13.launcher.R;

/**
 * A floating action menu: its round menu button (the last child) opens and closes the menu
 * (ActionClickListener2 kind 4); on opening the button turns and the items grow in one after
 * another, on closing they shrink (DispatchRunnable opcode 4).
 */
public class FloatingActionMenu extends LinearLayout {
    /**
     * Guards close(): a call while already closed does nothing.
     */
    public boolean isOpened;
    public int animDuration = 300;
    public int itemDelay = 50;
    public int buttonCount;
    public FloatingActionButton menuButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MenuAnimParams animParams;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        AnimatorHolder holder = new AnimatorHolder(this, 0);
        ValueAnimator animator = new ValueAnimator();
        // The animated value is the rotation in degrees; the null check covers a menu button that
        // has not been created yet.
        animator.addUpdateListener(a -> {
            if (menuButton != null) {
                menuButton.setRotation((Float) a.getAnimatedValue());
            }
        });
        holder.animator = animator;
        animParams = new MenuAnimParams(new AdRequestCallback(holder), 0f, 135f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (menuButton == null) {
            menuButton = new FloatingActionButton(getContext());
            menuButton.setImageResource(R.drawable.fab_menu);
            addView(menuButton);
        }
        menuButton.setOnClickListener(new ActionClickListener2(this, 4));
        // Counted after the menu button is added, so buttonCount includes it; close() loops over
        // the same count and skips it by identity.
        buttonCount = getChildCount();
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void close() {
        if (!isOpened) {
            return;
        }
        isOpened = false;
        // The rotation animator is reached through the params; it is the one the constructor
        // stored in the holder.
        ValueAnimator animator = (ValueAnimator) ((AnimatorHolder) animParams.animation.holder).animator;
        // Cancelling first stops a running opening, so the reversed range starts from the current
        // call.
        animator.cancel();
        // Reversed range: from 135 back to 0 degrees.
        animator.setFloatValues(animParams.endValue, animParams.startValue);
        animator.setDuration(animDuration);
        animator.start();
        // step counts only the items that get a step, so with itemDelay 50 the first three items
        // are posted at 0, 50 and 100 ms.
        int step = 0;
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            // Only FloatingActionButton children get a step; other views in the layout are left as
            // they are.
            if (child != menuButton && child instanceof FloatingActionButton) {
                handler.postDelayed(new DispatchRunnable(child, 4), (long) itemDelay * step++);
            }
        }
    }
}
