/*
 * A TextView that scrolls its content horizontally by itself, one pixel per step about every 5 ms,
 * by posting itself as a Runnable. Call startScroll or restart to begin and stopScroll to end. The
 * text width that decides where a pass restarts is measured once, on the first onDraw.
 */
package com.mz.cn.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {
	public MarqueeText(Context context) {
		super(context);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// textWidth stays 0 until the first draw, and later text changes keep the width measured
		// then.
		if (!measured) {
			measureTextWidth();
			measured = true;
		}
	}

	private void measureTextWidth() {
		String s = getText().toString();
		textWidth = (int) getPaint().measureText(s);
	}

	public void run() {
		scrollOffset--;
		// A falling scroll x moves the content to the right.
		scrollTo(scrollOffset, 0);
		if (!stopped) {
			// -getWidth的意思是文本的宽度即将小于滚动距离,所以重新调整到开始滚动的位置
			if (getScrollX() <= -getWidth()) {
				// 新的滚动距离
				scrollTo(textWidth, 0);
				scrollOffset = textWidth;
			}
			// 延迟再进行滚动
			postDelayed(this, 5);
		}
	}

	// 使滚动的文本停止
	public void stopScroll() {
		// Only the flag is set, so a run already posted makes one more step and then stops posting
		// itself.
		stopped = true;
	}

	// 使滚动开始
	public void startScroll() {
		stopped = false;
		// Pending callbacks are removed first so repeated start calls do not run two scroll loops
		// at double speed.
		removeCallbacks(this);
		post(this);
	}

	public void restart() {
		// Resetting the offset to 0 returns the text to its unscrolled position before scrolling
		// resumes.
		scrollOffset = 0;
		startScroll();
	}
	private int scrollOffset;
	private int textWidth;
	private boolean stopped = false;
	private boolean measured = false;
}
