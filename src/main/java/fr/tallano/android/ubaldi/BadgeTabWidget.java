/*
 * Draws a numeric badge over the top-right corner of tabs. Counts live in a map keyed by tab
 * index. setBadgeAtIndex stores a count and makes that tab redraw. drawChild draws each child
 * normally, then overlays the badge bitmap with the count centred on it.
 */
package fr.tallano.android.ubaldi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import java.util.HashMap;

public class BadgeTabWidget extends TabWidget {
	public BadgeTabWidget(Context context) {
		super(context);
	}

	public BadgeTabWidget(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * Maps tab index to badge; an index with no entry reads as a count of zero.
	 */
	HashMap<Integer, Badge> map = new HashMap<Integer, Badge>();

	public int getBadgeNumAtIndex(int index) {
		Badge badge = map.get(index);
		if (badge == null)
			return 0;
		return badge.getNum();
	}

	/**
	 * The first call for an index creates its Badge, and later calls update that same Badge. index
	 * must name an existing child, because the result of getChildAt is used without a null check.
	 * Switching visibility away and back makes the tab redraw, so drawChild shows the new count.
	 */
	public void setBadgeAtIndex(int num, int index) {
		Badge badge = map.get(index);

		if (badge == null) {
			badge = new Badge();
			map.put(index, badge);
		}
		badge.setNum(num);

		this.getChildAt(index).setVisibility(View.INVISIBLE);
		this.getChildAt(index).setVisibility(View.VISIBLE);
	}

	/**
	 * Only the first five children are searched when matching a drawn child to its tab.
	 */
	public static final int m_nbTab = 5;

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean b = super.drawChild(canvas, child, drawingTime);

		// Find the tab index of the child; fall back to the first tab
		int index = 0;
		for (index = 0; index < m_nbTab; index++) {
			if (getChildAt(index) == child) {
				break;
			}
		}
		if (index >= m_nbTab)
			index = 0;
		int num = getBadgeNumAtIndex(index);
		// A count of zero or less draws nothing, so setting 0 clears the badge.
		if (num > 0) {
			Bitmap badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.badge);
			badgeBitmap =Bitmap.createScaledBitmap(badgeBitmap, getContext().getResources().getDimensionPixelSize(R.dimen.DIP30),getContext().getResources().getDimensionPixelSize(R.dimen.DIP24), true);
			// The badge sits 5 px in from the child's right edge and 5 px below the canvas top.
			int x = child.getRight() - badgeBitmap.getWidth() - 5;
			canvas.drawBitmap(badgeBitmap, x, 5, new Paint());

			Typeface font = Typeface.create("Verdana", Typeface.BOLD);
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setTypeface(font);
			p.setTextSize(12);
			p.setARGB(255, 255, 255, 255);
			String str = "" + num;
			Rect r = new Rect();
			p.setTextSize(getContext().getResources().getDimension(R.dimen.SizeBadge));
			p.getTextBounds(str, 0, str.length(), r);
			// With a badge 60 wide and text 14 wide, the text starts at x+23; with a badge 48 high
			// and text 16 high, the baseline is 24+8+3=35.
			canvas.drawText(str, x + badgeBitmap.getWidth() / 2 - r.width() / 2, badgeBitmap.getHeight() / 2 + r.height() / 2 + 3, p);
		}
		return b;
	}

	private class Badge {
		int num;

		public Badge() {
			num = 0;
		}

		public void setNum(int n) {
			num = n;
		}

		public int getNum() {
			return num;
		}
	}

}
