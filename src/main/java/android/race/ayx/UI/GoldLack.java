/*
 * Runs the not-enough-beans popup, drawing two buttons and reporting the chosen one to the caller,
 * which decides what 0 or 1 does. It holds no link to any screen, so closing it is up to the
 * caller.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * 金豆不足的提示框：按钮0去充值，按钮1关闭。keyDown和touchEvent返回选中按钮，-1表示提示框还开着。
 */
public class GoldLack {

	// 当前高亮的按钮
	public int index;
	// 商城的其它提示也借用这个框
	public TiShiKuang tiShi;
	// 0 选中底图，1 未选中底图
	public Bitmap[] button = new Bitmap[2];
	// 0 充值，1 返回
	public Bitmap[] text = new Bitmap[2];

	public GoldLack() {
		tiShi = new TiShiKuang();
		button[0] = Tools.readImage("ui/xuanzhong");
		button[1] = Tools.readImage("ui/nn4");
		text[0] = Tools.readImage("tishi/chongzhi");
		text[1] = Tools.readImage("tishi/fh");
	}

	public void draw(Graphics g) {
		tiShi.draw(g, 380, 230, 500, 270, 0x2D4A68, 0);
		Tools.drawString(g, "提示:金豆不足，请充值", 430, 290, 0xffff00, 24, false, 0);
		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, button[i == index ? 0 : 1], i * 260 + 400, 410);
			Tools.drawImage(g, text[i], i * 260 + 460, 412);
		}
	}

	public int keyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			index = 0;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			index = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Only confirm returns a button; moving the highlight returns -1.
			return index;
		}
		return -1;
	}

	/**
	 * x、y已换算到1280x720。两个按钮各占260像素宽，从x 400起，y 410..464。
	 */
	public int touchEvent(MotionEvent e, float x, float y) {
		if (x >= 400 && x <= 860 && y >= 410 && y <= 464) {
			// A width of 460 over 260-pixel cells always gives 0 or 1; for example, x 700 gives
			// 300 / 260 = 1. Any touch inside the area returns the button, not only a release.
			index = (int) (x - 400) / 260 > 1 ? 1 : (int) (x - 400) / 260;
			return index;
		}
		return -1;
	}
}
