/*
 * Shows a fixed list of announcement lines inside a framed panel and returns to the main menu on
 * the back key or when a touch is released over the back button. Its static helpers drawPanel,
 * drawBack and freeJiXu are also used by Help and UpGrade, so changing their layout or what they
 * free changes those screens too.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * 活动公告：框内几行公告文字，返回键或返回按钮回到主菜单。
 */
public class About {

	public MainCanvas mc;
	public KuangUI kuangUI;
	public QueRenJiXu jiXu;
	public Bitmap title, jiao;
	private float touchX, touchY;

	/**
	 * Six lines are drawn 68 pixels apart from y 165, so the last one sits at y 505, inside the
	 * panel that spans y 130..600. More lines would need a smaller spacing.
	 */
	public final String[] GONGGAO = {
			"1. 战役模式八张地图全部开放，每通关一张地图即可解锁新的武将。",
			"2. 新玩家进入游戏即送能量水晶3枚、行军丹2颗、金钥匙1把。",
			"3. 充值50万金豆，额外赠送能量水晶、行军丹、易筋丹、金钥匙礼包各一个。",
			"4. 战役模式第八关的积分上传排行榜，积分前三十名的玩家将登上榜单。",
			"5. 武将强化、修炼可以大幅提升攻击和生命，快去武将升级看看吧！",
			"6. 祝各位主公游戏愉快，驰骋沙场，一统天下！"
	};

	public About(MainCanvas mc) {
		this.mc = mc;
		kuangUI = new KuangUI();
		jiXu = new QueRenJiXu();
		title = Tools.readImage("menu/hdgg");
		jiao = Tools.readImage("game_ui/by");
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		g.drawImage(title, 640 - title.getWidth() / 2, 60 - title.getHeight() / 2);
		drawPanel(g, jiao, 160, 130, 960, 470);
		for (int i = 0; i < GONGGAO.length; i++) {
			Tools.drawString(g, GONGGAO[i], 195, 165 + i * 68, 0xffff00, 24, false, 0);
		}
		drawBack(g, jiXu);
	}

	/**
	 * 深蓝底板，四角画同一张角图（与排行榜一样的四种变换）。
	 */
	static void drawPanel(Graphics g, Bitmap jiao, int x, int y, int w, int h) {
		Tools.drawAndFillRect(g, 0x2d4a68, 0, x, y, w, h);
		// x2 and y2 place each right or bottom corner image so that its far edge lands 4 pixels
		// right of and 8 pixels below the panel. This matches the -4 and -6 offsets used for the
		// left and top corners.
		int x2 = x + w + 4 - jiao.getWidth(), y2 = y + h + 8 - jiao.getHeight();
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x - 4, y - 6, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y - 6, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x - 4, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);
	}

	/**
	 * 只画QueRenJiXu右下的返回按钮，位置与drawDown相同，点击用touchRightBottomDown判断。
	 */
	static void drawBack(Graphics g, QueRenJiXu jiXu) {
		Tools.drawImage(g, jiXu.back, 978, 620 + 50);
		Tools.drawImage(g, jiXu.image[1], 978 + 31, 622 + 50);
	}

	static void freeJiXu(QueRenJiXu jiXu) {
		// Recycles back and both image bitmaps, so the QueRenJiXu passed in must not be drawn
		// after this call.
		jiXu.back.recycle();
		jiXu.image[0].recycle();
		jiXu.image[1].recycle();
	}

	public void logic() {
	}

	public void keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mc.process_set(MainCanvas.SCREEN_MENU);
		}
	}

	public void touchEvent(MotionEvent e) {
		// Touch coordinates are divided by the activity scale factors so they can be compared
		// against the same layout numbers used in draw.
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		if (e.getAction() == MotionEvent.ACTION_UP && jiXu.touchRightBottomDown(touchX, touchY)) {
			mc.process_set(MainCanvas.SCREEN_MENU);
		}
	}

	public void free() {
		kuangUI.free();
		title.recycle();
		jiao.recycle();
		freeJiXu(jiXu);
	}
}
