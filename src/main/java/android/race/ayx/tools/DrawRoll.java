/*
 * A scrollable list of texts or numbers. index is the first visible entry, and next and prev move
 * it between 0 and max_count - view_count. Each paint overload draws view_count consecutive
 * entries starting at index, one row every sizeh pixels, through Tools.drawString.
 */
package android.race.ayx.tools;

import android.race.ayx.car.CarShopAndSelect;

import javax.microedition.lcdui.Graphics;

public class DrawRoll {
	public int	view_count;
	private int	index;
	public int	max_count;

	/**
	 * 这是一个可以滚动的控件
	 * 
	 * @param max_count
	 *            最大值
	 * @param view_count
	 *            显示最大值
	 */
	public DrawRoll(int view_count, int max_count) {
		this.view_count = view_count;
		this.max_count = max_count;
	}

	/**
	 * 下一个滚动
	 */
	public void next() {
		// Clamps at the last full window, e.g. with view_count 5 and max_count 12 index stops at
		// 7, so entries 7 to 11 are shown.
		index = ++index > max_count - view_count ? max_count - view_count
				: index;
	}

	/**
	 * 上一个滚动
	 */
	public void prev() {
		// Stops at 0, so the first entry stays in the top row.
		index = --index < 0 ? 0 : index;
	}

	public void paint(Graphics g, CarShopAndSelect car, int[] carID,
			String[] texts, int startX, int startY, int sizeh, int color,
			int bigsmall, boolean isSlim, int isFirst) {
		// The arrays passed in must hold at least index + view_count entries. The color argument
		// is not used here, and every row is drawn in 16776960, which is 0xFFFF00.
		for (int i = index, len = index + view_count; i < len; i++) {
			if (i > 10) {
				if (car.carState[carID[i - 11]].buyAndUnlockState == 2
						|| car.carState[carID[i - 11]].buyAndUnlockState == 0) {
					;
				} else {

				}
			}
			Tools.drawString(
					g,
					texts[i],
					startX,
					startY + (i - index) * sizeh,
					16776960,
					bigsmall, isSlim, isFirst);
		}
	}

	public void paint(int isTwo, Graphics g, CarShopAndSelect car, int[] carID,
			String[] texts, int startX, int startY, int sizeh, int color,
			int bigsmall, boolean isSlim, int isFirst) {
		for (int i = index, len = index + view_count; i < len; i++) {
			// isTwo 0 forces yellow. isTwo 2 picks a color from the car's buyAndUnlockState: 2
			// gives red, 0 gives green, anything else gives yellow. Any other value draws every
			// row in the color passed in.
			if (isTwo == 0) {
				color = 0xffff00;
			} else if (isTwo == 2) {

				// carID is indexed by the row index itself, so it must cover index + view_count
				// entries.
				if (car.carState[carID[i]].buyAndUnlockState == 2) {
					color = 0xff0000;
				} else if (car.carState[carID[i]].buyAndUnlockState == 0) {
					color = 0x00ff00;
				} else {
					color = 0xffff00;
				}
			}

			Tools.drawString(g, texts[i], startX, startY + (i - index) * sizeh,
					color, bigsmall, isSlim, isFirst);
		}
	}

	public void paint(Graphics g, int[] numbs, int startX, int startY,
			int sizeh, int color, int bigsmall, boolean isSlim, int isFirst) {
		for (int i = index, len = index + view_count; i < len; i++) {
			Tools.drawString(g, "" + numbs[i], startX, startY + (i - index)
					* sizeh, color, bigsmall, isSlim, isFirst);
		}
	}

	public void paint(boolean isTwo, Graphics g, int[] numbs, int startX,
			int startY, int sizeh, int color, int bigsmall, boolean isSlim,
			int isFirst) {
		for (int i = index, len = index + view_count; i < len; i++) {
			// Values are shown multiplied by 1000, e.g. 25 is drawn as 25000. The boolean only
			// selects this overload.
			Tools.drawString(g, "" + numbs[i] * 1000, startX, startY
					+ (i - index) * sizeh, color, bigsmall, isSlim, isFirst);
		}
	}

}
