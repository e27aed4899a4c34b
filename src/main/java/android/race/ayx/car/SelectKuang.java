/*
 * Draws a four-pixel-thick rectangular frame. Each call advances loop, so the colour swaps between
 * yellow and orange every four draws.
 */
package android.race.ayx.car;

import javax.microedition.lcdui.Graphics;

/**
 * 选中框：围住选中的付费技能，黄橙两色闪烁。
 */
public class SelectKuang {
	int loop;

	public void draw(Graphics g, int x, int y, int w, int h) {
		loop++;
		g.setColor(loop / 4 % 2 == 0 ? 0xffff00 : 0xff8000);
		g.fillRect(x, y, w, 4);
		g.fillRect(x, y + h - 4, w, 4);
		g.fillRect(x, y, 4, h);
		g.fillRect(x + w - 4, y, 4, h);
	}
}
