/*
 * Runs the coin top-up screen. The constructor loads its bitmaps. draw paints the frame, the five
 * price tiers with a highlight on the static indexState, a detail box and a blinking star. keyDown
 * and touchEvent move that selection. Tapping the confirm rectangle passes indexState to
 * pay.mc.mmPay.order, and toPay adds that tier's geshu amount to MainCanvas.PROP_NUM[7] and saves.
 * The static tiShiLock lays a result box over the screen until centre, enter, back or a released
 * tap clears it. Back, by key or by tap, hands control to MainCanvas using the owning Pay's whoGo.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.test.debug.Systemm;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.lcdui.Graphics;

public class ZetPay_01 {
	public final int VIEW_COUNT = 5;
	public Bitmap title;
	public Bitmap back;
	public Bitmap back_back;
	public Bitmap lanDi;
	public Bitmap qurengoumai;
	public Bitmap[] text;

	public Bitmap jiao;
	public Bitmap star1, star2;
	/**
	 * Static, so the selection carries over to later instances. The up and down clamps and
	 * whichIndexState keep it in 0..4, and it indexes both PAY_STR and geshu.
	 */
	public static int indexState;// 选择第几个
	//十万 二十五万  五十万  八十万  一百五十万
	public static int[] geshu={100000 ,250000 ,500000 ,800000 ,1500000};
	// 用于分辨点击的是哪个商品
	private float touchX, touchY;
	/**
	 * Counts draw calls from 0 to 9 to time the star blink.
	 */
	int loop;

	/**
	 * Each row holds a list label, a price and detail text, in the same tier order as geshu.
	 */
	public final String PAY_STR[][] = { { "100000金豆", "4.88元", "100000个金豆" },
			{ "250000金豆", "9.88元", "250000金豆" }, { "500000金豆", "14.88元", "500000个金豆" },
			{ "800000金豆", "19.88元","800000个金豆" }, { "1500000金豆", "29.88元","1500000个金豆" } };

	public KuangUI kuangUI;

	/**
	 * Static. While it is set, draw overlays the result box, and keyDown and touchEvent only
	 * dismiss it.
	 */
	public static boolean tiShiLock = false;
	public TiShiKuang tishi;
	public final String[] PAY_RESULT = { "充值成功", "充值失败" };

	public Pay pay;

	/**
	 * Every bitmap loaded here is recycled in free, so the two lists must stay in step.
	 */
	public ZetPay_01(Pay pay) {
		tishi = new TiShiKuang();
		this.pay = pay;
		kuangUI = new KuangUI();
		title = BitmapFactory.decodeStream(ResManager
				.openFileStream("/menu/ybcz.png"));
		back = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/zt3.png"));
		back_back = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/an8.png"));
		lanDi = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/an8.png"));
		qurengoumai = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/zt4.png"));

		text = new Bitmap[3];
		for (int i = 0; i < text.length; i++) {
			text[i] = Tools.readImage("shop/text" + (i + 1));
		}

		jiao = BitmapFactory
				.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		star1 = BitmapFactory
				.decodeStream(ResManager.openFileStream("/star0.png"));
		star2 = BitmapFactory
				.decodeStream(ResManager.openFileStream("/star1.png"));
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		Tools.drawAndFillRect(g, 2968168, 0, 168, 140, 936, 474);
		g.drawImage(title, 640 - title.getWidth() / 2, 60 - title.getHeight()
				/ 2);
		drawSiJiao(g, 164, 134, 1110 - jiao.getWidth() - 62 + 70, 527
				- jiao.getHeight() + 55 + 40);

		// Button x depends on the an8 width. For a 200 px wide image, lanDi lands at 250 and
		// back_back at 400 + 431 = 831, which line up with touchEnter (250..450) and touchBack
		// (830..1030).
		Tools.drawImage(g, lanDi, back_back.getWidth() + 50, 545);
		Tools.drawImage(g, qurengoumai, back_back.getWidth() + 68, 547);

		Tools.drawImage(g, back_back, back_back.getWidth() * 2 + 451 - 20, 545);
		Tools.drawImage(g, back, back_back.getWidth() * 2 + 469 - 10, 547);
		g.drawImage(text[0], 275, 150);
		g.drawImage(text[1], (270 + text[1].getWidth()) * 1 + 275 - 20, 150);
		g.drawImage(text[2], (260 + text[2].getWidth()) * 2 + 275 - 30, 150);

		drawPay(g);

		// The result box is drawn last so it covers the rest of the screen.
		if (tiShiLock) {
			drawTishi(g);
		}

	}

	public void drawPay(Graphics g) {

		// The highlight bar moves 70 px per tier; indexState 3 puts it at y 205 + 210 = 415.
		Tools.drawRect(g, 200, 205 + indexState * 70, 530, 45, 0x128179, true,
				0xffff00);
		Tools.drawRoundRect(g, 780, 200, 310, 320, 20, 20, 0xefdd6d, true, 0);

		for (int i = 0; i < VIEW_COUNT; i++) {
			Tools.drawString(g, PAY_STR[i][0], 200 + 25, 205 - 5 + (70) * i,
					0xffff00, 20, false, 0);
			Tools.drawString(g, PAY_STR[i][1], (260 + text[1].getWidth())
					* 1 + 200 + 25, 205 - 5 + (70) * i, 0xffff00, 20, false, 0);
		}
		// Only tier 2 lists bonus items, matching the extra PROP_NUM grants in toPay.
		if (indexState == 2) {
			Tools.drawString(g,
					"可获得",
					(260 + text[1].getWidth()) * 1 + 275 + 220 - 40, 210,
					0x35144, 24, false, 0);
			Tools.drawString(g, PAY_STR[indexState][2], (260
					+ text[1].getWidth()) * 1 + 275 + 220 - 40, 250, 0x35144, 24,
					false, 0);
			Tools.drawString(g, "并送您能量水晶", (260 + text[1].getWidth()) * 1
					+ 275 + 220 - 40, 290, 0x35144, 24, false, 0);
			Tools.drawString(g, "包行军丹礼包,易", (260 + text[1].getWidth()) * 1
					+ 275 + 220 - 40, 330, 0x35144, 24, false, 0);
			Tools.drawString(g, "金丹礼包,金钥", (260 + text[1].getWidth()) * 1
					+ 275 + 220 - 40, 370, 0x35144, 24, false, 0);
			Tools.drawString(g, "匙礼包各一个。", (260 + text[1].getWidth()) * 1
					+ 275 + 220 - 40, 410, 0x35144, 24, false, 0);

		} else {
			Tools.drawString(g,
					"可获得",
					(260 + text[1].getWidth()) * 1 + 275 + 220 - 40, 250,
					0x35144, 24, false, 0);
			Tools.drawString(g, PAY_STR[indexState][2], (260
					+ text[1].getWidth()) * 1 + 275 + 220 - 40, 290, 0x35144, 24,
					false, 0);

		}

		// PROP_NUM[7] is the coin balance that toPay adds to.
		Tools.drawString(g, "金豆：" + MainCanvas.PROP_NUM[7], (260
				+ text[2].getWidth()) * 2 + 275 - 70, 90, 0xF9E173, 22,
				true, 0x362418);

		loop++;
		if (loop >= 10)
			loop = 0;
		// loop % 4 <= 1 picks star1 for loop 0, 1, 4, 5, 8 and 9, and star2 for 2, 3, 6 and 7.
		if (loop % 4 <= 1) {
			Tools.drawImage(g, star1, 485, 200 + 60 + 80);
		} else {
			Tools.drawImage(g, star2, 485, 200 + 60 + 80);
		}
	}

	public void drawTishi(Graphics g) {
		tishi.defaultDraw(g);
		// Pay.state 1 shows the first result string and 2 the second. Any other value indexes
		// outside PAY_RESULT and throws ArrayIndexOutOfBoundsException.
		Tools.drawString(g, PAY_RESULT[Pay.state - 1], 540, 325, 0xffff00, 24,
				true, 0);
		Tools.drawString(g, "任意键继续", 590, 355, 0xffff00, 24, true, 0);
	}

	public void logic() {

	}

	public void keyDown(int keyCode) {

		// While the result box is shown, only centre, enter or back dismisses it. Every other key
		// is swallowed.
		if (tiShiLock) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_BACK:
				tiShiLock = false;
				break;
			}
			return;
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回

			// If mc.isBack() is false, process_set(whoGo) runs first. Then a whoGo of SCREEN_MENU returns
			// to the menu, and any other screen is passed to otherBack.
			if (!pay.mc.isBack()) {
				pay.mc.process_set(pay.whoGo);
			}
			if (pay.whoGo == MainCanvas.SCREEN_MENU) {
				pay.mc.process_set(MainCanvas.SCREEN_MENU);
			} else {
				pay.mc.otherBack(MainCanvas.SCREEN_PAY, pay.whoGo);
			}
			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			indexState--;
			indexState = indexState >= 0 ? indexState : 0;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			indexState++;
			indexState = indexState > 4 ? 4 : indexState;
			break;

		}

	}

	public void touchEvent(MotionEvent e) {
		// Dividing by sx and sy maps screen pixels back into the fixed layout coordinates that the
		// hit tests use.
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		// While the result box is shown, a tap only dismisses it.
		if (tiShiLock) {
			if (e.getAction() == MotionEvent.ACTION_UP)
				tiShiLock = false;
			return;
		}
		// The selection updates on every touch action, including down and move, before the
		// ACTION_UP check.
		if (whichIndexState() != -1) {
			indexState = whichIndexState();
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:

			if (touchBack()) {
				Systemm.print("按下返回");
				if (!pay.mc.isBack()) {
					pay.mc.process_set(pay.whoGo);
				}
				if (pay.whoGo == MainCanvas.SCREEN_MENU) {
					pay.mc.process_set(MainCanvas.SCREEN_MENU);
				} else {
					pay.mc.otherBack(MainCanvas.SCREEN_PAY, pay.whoGo);
				}
			} else if (touchEnter()) {
				Log.v("xtx", "按下确定了" + indexState);
				// Orders the currently selected tier; the crediting itself is done in toPay.
				pay.mc.mmPay.order(indexState);

			}

			break;

		}

	}

	public void toPay() {
		Toast.makeText(SGSC_MobileActivity.DEFAULT_ACTIVITY, "充值成功!",
				Toast.LENGTH_SHORT).show();
		// Credits whatever tier indexState holds when toPay runs. For example, indexState 4 adds
		// 1500000. Tier 2 also adds 60, 15, 10 and 10 to PROP_NUM[1], [3], [4] and [5] before
		// saveData stores the values.
		MainCanvas.PROP_NUM[7] += geshu[indexState];
		if (indexState == 2) {//第三个
			MainCanvas.PROP_NUM[1] += 60;
			MainCanvas.PROP_NUM[3] += 15;
			MainCanvas.PROP_NUM[4] += 10;
			MainCanvas.PROP_NUM[5] += 10;
		}
		MainCanvas.saveData();
	}

	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2,
				x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0,
				x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3,
				x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1,
				x2, y2, 0);

	}

	/**
	 * A touch inside x 200..700 and y 200..540 maps to the row (y - 200) / 70. For example, y 345
	 * gives 145 / 70 = 2, the third tier, and y 540 gives 4. A touch outside the area returns -1,
	 * which leaves the selection unchanged.
	 */
	int whichIndexState() {
		int i = -1;
		if (touchX >= 200 && touchX <= 700 && touchY >= 200 && touchY <= 540) {
			i = (int) (touchY - 200) / 70;
			i = i <= 4 ? i : 4;
		}
		return i;

	}

	boolean touchBack() {
		return touchX >= 830 && touchX <= 1030 && touchY >= 545
				&& touchY <= 599;
	}

	boolean touchEnter() {
		return touchX >= 250 && touchX <= 450 && touchY >= 545 && touchY <= 599;
	}

	/**
	 * Recycles every bitmap the constructor loaded, so draw must not run afterwards.
	 * Pay.process_init drops its reference right after calling this.
	 */
	public void free() {
		title.recycle();
		back.recycle();
		back_back.recycle();
		lanDi.recycle();
		qurengoumai.recycle();
		for (int i = 0; i < text.length; i++) {
			text[i].recycle();
		}
		jiao.recycle();
		star1.recycle();
		star2.recycle();
	}
}
