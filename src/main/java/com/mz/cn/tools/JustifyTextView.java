/*
 * Draws text justified to the full view width, character by character. Every line except the last,
 * and except lines ending in a newline, gets extra space between characters. Two leading ASCII
 * spaces or two full-width spaces are drawn at their natural width before the gaps are spread.
 * onDraw computes the baseline and line height and stores them in fields that drawJustifiedLine
 * reads.
 */
package com.mz.cn.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

	public static final String INDENT = "  ";

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		// viewWidth and baseY are fields, so drawJustifiedLine reads the values set here during
		// the same onDraw pass.
		viewWidth = getMeasuredWidth();
		String text = getText().toString();
		baseY = 0;
		// The compound assignment truncates the float text size to an int baseline, for example
		// 14.7 becomes 14.
		baseY += getTextSize();
		Layout layout = getLayout();

		if (layout == null)
			return;

		Paint.FontMetrics fm = paint.getFontMetrics();
		// Line height is the font height scaled by the layout's spacing. For example a height of
		// 20.3 rounds up to 21, and with multiplier 1.2 and add 2 gives 27.2, stored as 27.
		int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
		textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
				.getSpacingAdd());

		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);
			float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd,
					getPaint());
			String line = text.substring(lineStart, lineEnd);

			// The last line is drawn as-is so a short final line is not stretched across the view.
			if (i < layout.getLineCount() - 1) {
				if (needsJustify(line))
					drawJustifiedLine(canvas, lineStart, line, width);
				else
					canvas.drawText(line, 0, baseY, paint);
			} else {
				canvas.drawText(line, 0, baseY, paint);
			}
			baseY += textHeight;
		}
	}

	private void drawJustifiedLine(Canvas canvas, int lineStart, String line,
			float lineWidth) {
		float startX = 0;
		boolean hasIndent = hasIndent(lineStart, line);
		if (hasIndent) {
			canvas.drawText(INDENT, 0, baseY, getPaint());
			float indentWidth = StaticLayout
					.getDesiredWidth(INDENT, getPaint());
			startX += indentWidth;
			line = line.substring(INDENT.length());
		}

		int lineLen = line.length();
		float d;
		int i = 0;
		// Two full-width spaces at the start are drawn together at natural width, and the loop
		// starts after them so they get no extra gap.
		if (line.length() > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
			String temp = line.substring(0, 2);
			d = StaticLayout.getDesiredWidth(temp, getPaint());
			canvas.drawText(temp, startX, baseY, getPaint());
			startX += d;
			i = 2;// 跳过前两个字符
		}
		// The spare width is shared among the gaps between characters. For example viewWidth 300,
		// lineWidth 280 and 11 characters give 20 / 10 = 2 pixels per gap. lineWidth still
		// includes any ASCII indent removed above.
		d = (viewWidth - lineWidth) / (lineLen - 1);
		for (; i < line.length(); i++) {
			String c = String.valueOf(line.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, startX, baseY, getPaint());
			startX += cw + d;
		}

	}

	private boolean hasIndent(int lineStart, String line) {
		// Only lines longer than three characters count as indented, so a line of just two spaces
		// is justified like any other.
		return line.length() > 3
				&& line.charAt(0) == ' ' && line.charAt(1) == ' ';
	}

	private boolean needsJustify(String line) {
		if (line == null || line.length() == 0)
			return false;

		// A line ending in '\n' closes a paragraph and is drawn without stretching.
		if (line.charAt(line.length() - 1) == '\n')
			return false;

		return true;
	}

	private int baseY;
	private int viewWidth;
}
