/*
 * Draws message boxes through Tools: a filled rounded rectangle with a gold border. It also draws
 * a default box in the middle of the screen with one line of yellow text.
 */
package android.race.ayx.tools;

import javax.microedition.lcdui.Graphics;

/**
 * 提示框
 */
public class TiShiKuang {
	// 两个按钮的选择：0 左，1 右
	public int	chooseID;

	// 默认框位置：屏幕中部
	private static final int	X	= 440, Y = 260, W = 400, H = 200;

	public TiShiKuang() {
	}

	// 填充 color 的框，金色边；a 为圆角直径，0 为直角
	public void draw(Graphics g, int x, int y, int w, int h, int color, int a) {
		Tools.drawRoundRect(g, x, y, w, h, a, a, color, true, 0xefdd6d);
	}

	public void defaultDraw(Graphics g) {
		draw(g, X, Y, W, H, 0x2d4a68, 0);
	}

	public void defaultDraws(Graphics g, String s) {
		defaultDraw(g);
		// Subtracting half the 24-pixel size centres the text on the box's middle line, y 360.
		Tools.drawStringMiddle(g, s, X + W / 2, Y + H / 2 - 12, 0, 0, 0xffff00, 24);
	}

	public void defaultDrawNet(Graphics g) {
		defaultDraws(g, "网络连接失败，请稍后再试");
	}
}
