/*
 * Draws a slider from two drawable bitmaps, a track and a thumb, and lets the user drag the thumb
 * along the track. The constructor sets the travel range and centres the thumb. onTouchEvent turns
 * finger movement into a clamped slideOffset and passes it to the optional callback. onDraw paints
 * the thumb at that offset, and onMeasure sizes the view to the track.
 */
package com.welrovan.theme.store;

import launcher.d3d.droid13.launcher.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import store.SlideCallback;

public class SlideButton extends View
{
	//轨道图片
	public final Bitmap trackBitmap;
	//拖动按钮图片
	public final Bitmap thumbBitmap;
	//拖动按钮的偏移值
	public int slideOffset = 0;
	//按下时的x坐标
	public float downX = 0;
	//手指按下时的按钮offset；
	public float startOffset = 0;
	
	//按钮可移动的最大值
	public final int maxOffset;
	public final int trackWidth;
	public SlideCallback callback;

	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.e("SlideButton", "构造方法--AttributeSet");		
		Drawable trackDrawable=getContext().getResources().getDrawable(R.drawable.w_seek_line);
		// The cast requires both drawables to resolve to BitmapDrawable.
		this.trackBitmap=((BitmapDrawable)trackDrawable).getBitmap();
		
		Drawable thumbDrawable=getContext().getResources().getDrawable(R.drawable.w_seek_btn);
		this.thumbBitmap=((BitmapDrawable)thumbDrawable).getBitmap();
		
		//获取轨道图片的像素数
		trackWidth=this.trackBitmap.getWidth();
		//获取滑块图片的像素数
		final int thumbWidth=this.thumbBitmap.getWidth();
		//根据轨道图片像素数-滑块图片像素数
		maxOffset=trackWidth-thumbWidth;
		// Centres the thumb: with 200 and 40 this is 100 - 20 = 80.
		slideOffset=trackWidth/2-thumbWidth/2;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent evt) {
		// Codes 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		switch (evt.getAction()) {
			case 0:
				Log.e("SlideButton", "ACTION_DOWN");
				this.downX = evt.getX();
				// Keeping the offset from touch-down makes the drag relative, so the thumb does
				// not jump to the finger.
				this.startOffset = this.slideOffset;
				break;
				
			case 1:
				Log.e("SlideButton", "ACTION_UP");
				break;
			case 2:
				Log.e("SlideButton", "ACTION_MOVE");
				float moveX=evt.getX()-downX;
				// Starting at 80 and dragging 100px right gives 180, which the clamp below cuts to
				// 160.
				slideOffset=(int) (startOffset+moveX);
				if (slideOffset<0) {
					slideOffset=0;
				}
				else if(slideOffset>maxOffset)
				{
					slideOffset=maxOffset;
				}
				if (this.callback != null) {
					this.callback.onSliderMoving(slideOffset);
				}				

				break;
		}
		invalidate();
		// Returning true for every action keeps the later MOVE and UP events coming to this view.
		return true;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		Log.e("SlideButton", "onLayout");
	}

	//按压事件传递
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Log.e("SlideButton", "onDraw");
		canvas.drawBitmap(this.trackBitmap, 0, 0, null);
		canvas.drawBitmap(this.thumbBitmap, slideOffset, 0, null);		
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.e("SlideButton", "onMeasure");
		setMeasuredDimension(this.trackBitmap.getWidth(), this.trackBitmap.getHeight());
		
	}
}
