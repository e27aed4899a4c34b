/*
 * Shows help text one page at a time on the shared panel from About. Pages step with the up and
 * down keys or by tapping the arrows. TITLE and TEXT are parallel by page, and every page limit
 * uses TITLE.length, so a new page needs entries in both. Taps are mapped onto keyDown with
 * Android key codes, and leaving goes through back(), which picks the target screen from the value
 * of from.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏帮助：分页显示，上下键或点击箭头翻页。from是打开它的界面：从比赛暂停菜单来时返回比赛，否则返回主菜单。
 */
public class Help {

	public MainCanvas mc;
	/**
	 * This is the screen that opened help; only MainCanvas.SCREEN_GAME changes where back() goes.
	 */
	public int from;
	public int page;
	public KuangUI kuangUI;
	public QueRenJiXu jiXu;
	public Bitmap title, jiao, arrow;
	private float touchX, touchY;

	public final String[] TITLE = { "基本操作", "比赛模式", "赛道道具", "特殊技能", "商城道具" };

	public final String[][] TEXT = {
			{ "方向键左、右：战车向左、右转向，也可以左右倾斜手机转向。",
					"方向键下：刹车减速。",
					"确定键：使用选中的特殊技能。",
					"返回键：暂停比赛，可以继续、进入商城、查看帮助、设置或退出。",
					"触屏：按住战车左侧或右侧转向，松开后战车回正。",
					"点击左下角道具栏使用拾取的道具，点击右侧图标使用特殊技能。",
					"点击上方的强化、商城按钮，可进入武将升级或商城。" },
			{ "竞速模式：驾驶一名武将的战车与对手比拼速度，率先跑完赛程获胜。",
					"用时越短、拾取道具越多，得分越高。",
					"战役模式：最多带领三名武将出战，与敌方武将车队对决，剩余生命也计入得分。",
					"通关后解锁新的地图，并可购买新的武将。",
					"武将每次出战消耗20点气力（刘备、酱油、饭盒除外），",
					"气力不足20点时不能出战，使用行军丹可以恢复。",
					"比赛胜利可以获得金币，收集到的宝箱用金钥匙开启。" },
			{ "宝箱：比赛结束后用金钥匙开启，可获得奖励。",
					"加速：短时间内提升速度。",
					"火箭：攻击前方的对手，使其受伤减速。",
					"落雷：攻击对手，使其受伤并陷入混乱。",
					"回血：恢复生命。    护盾：短时间内不受伤害。",
					"路障、油污：撞上会减速或陷入混乱，尽量避开。",
					"拾取的道具放入左下角道具栏，最多三个，点击即可使用。" },
			{ "每次使用特殊技能消耗一枚能量水晶，每局比赛最多使用12次。",
					"加速：战车瞬间加速冲刺。",
					"无敌：竞速模式专用，短时间内不受任何伤害。",
					"回血：战役模式专用，恢复大量生命。",
					"轰炸：对敌方武将造成大量伤害。",
					"能量水晶可以在商城购买，充值时也会赠送。" },
			{ "强化宝石：武将强化一次，提升攻击、生命和速度，最多强化5次。",
					"易筋丹：武将修炼一次，随机提升修炼值，修炼值越高越强。",
					"行军丹：武将的气力恢复到100点。",
					"神兵图谱：解开武将专属武器的封印，之后可在比赛中获得。",
					"金钥匙：开启比赛中收集到的宝箱。",
					"能量水晶：使用特殊技能时消耗。",
					"道具在商城用金豆购买，在武将升级中使用。" } };

	public Help(MainCanvas mc, int from) {
		this.mc = mc;
		this.from = from;
		kuangUI = new KuangUI();
		jiXu = new QueRenJiXu();
		title = Tools.readImage("menu/yxbz");
		jiao = Tools.readImage("game_ui/by");
		arrow = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/button1.png"));
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		g.drawImage(title, 640 - title.getWidth() / 2, 60 - title.getHeight() / 2);
		About.drawPanel(g, jiao, 160, 130, 960, 470);
		Tools.drawString(g, TITLE[page], 195, 150, 0xf9e173, 28, true, 0x362418);
		for (int i = 0; i < TEXT[page].length; i++) {
			// Lines are 50 pixels apart from y 210, so seven lines end at y 510, above the page
			// hint at 560.
			Tools.drawString(g, TEXT[page][i], 195, 210 + i * 50, 0xffffff, 22, false, 0);
		}
		Tools.drawString(g, "按上下键翻页  " + (page + 1) + "/" + TITLE.length, 195, 560, 0xC5E8E4, 20, false, 0);
		// 上下箭头，第一页不画上箭头，最后一页不画下箭头
		if (page > 0) {
			// The arrow art is drawn at x 1030, and the tap areas in touchEvent cover x 1000..1120
			// around it.
			Tools.drawRegion(g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, 1030, 150, 20);
		}
		if (page < TITLE.length - 1) {
			Tools.drawRegion(g, arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 1, 1030, 490, 20);
		}
		About.drawBack(g, jiXu);
	}

	public void logic() {
	}

	public void keyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// Paging stops at the first and last page rather than wrapping.
			page = page > 0 ? page - 1 : 0;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			page = page < TITLE.length - 1 ? page + 1 : TITLE.length - 1;
			break;
		}
	}

	public void touchEvent(MotionEvent e) {
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		// Everything acts on release only, so a press alone changes nothing.
		if (e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		if (jiXu.touchRightBottomDown(touchX, touchY)) {
			back();
		} else if (touchX >= 1000 && touchX <= 1120 && touchY >= 130 && touchY <= 240) {
			// 19 and 20 are KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN. Tapping where a hidden arrow
			// would be changes nothing, because keyDown clamps the page.
			keyDown(19);
		} else if (touchX >= 1000 && touchX <= 1120 && touchY >= 460 && touchY <= 570) {
			keyDown(20);
		}
	}

	// 从比赛暂停菜单来的回到暂停的比赛（otherBack不重建比赛），否则回主菜单
	void back() {
		if (from == MainCanvas.SCREEN_GAME) {
			mc.otherBack(MainCanvas.SCREEN_HELP, from);
		} else {
			mc.process_set(MainCanvas.SCREEN_MENU);
		}
	}

	public void free() {
		// Recycles every bitmap this screen loaded, including those in jiXu, so draw must not run
		// afterwards.
		kuangUI.free();
		title.recycle();
		jiao.recycle();
		arrow.recycle();
		About.freeJiXu(jiXu);
	}
}
