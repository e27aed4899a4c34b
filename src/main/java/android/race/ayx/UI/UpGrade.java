/*
 * Lets the player spend one shop item to raise a chosen general: strengthen, cultivate, refill
 * qili or unlock the weapon. The left list scrolls through a copy of the owned generals, and the
 * right panel shows the selected one and the four actions. upgrade() first checks why it might
 * fail, then takes the item from MainCanvas.PROP_NUM, applies the change and writes it into
 * MainCanvas.CAR_VALUE before saving. When the item is missing, a shop prompt (lack) takes all
 * input until it is closed, and msgTime counts down in logic to hide the last message.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.car.CarState;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 武将升级：列出拥有的武将和属性，强化、修炼、补充气力、解封武器各消耗一个对应道具。
 * 左右选武将，上下选项目，确定升级；道具不足时提示去商城。从比赛中来时返回暂停的比赛。
 */
public class UpGrade {

	public MainCanvas mc;
	public KuangUI kuangUI;
	public QueRenJiXu jiXu;
	public TiShiKuang tiShi;
	public Bitmap title, jiao;
	// 0 选中底图，1 未选中底图
	public Bitmap[] button = new Bitmap[2];
	// 0 购买，1 返回
	public Bitmap[] text = new Bitmap[2];

	// 拥有的武将；first是列表第一行
	public Vector<CarState> cars = new Vector<CarState>();
	/**
	 * carIndex is the selected index in cars. first is the top visible row, kept so that carIndex
	 * lies within first..first + VIEW_COUNT - 1.
	 */
	public int carIndex, first;
	public final int VIEW_COUNT = 8;
	// 0 强化，1 修炼，2 补充气力，3 解封武器
	public int action;
	public final String[] ACTION = { "强化", "修炼", "补充气力", "解封武器" };
	// 每项消耗的道具在PROP_NUM中的位置
	public final int[] PROP_ID = { 0, 4, 3, 2 };
	public final String[] PROP_NAME = { "强化宝石", "易筋丹", "行军丹", "神兵图谱" };
	public boolean fromGame;
	// 道具不足提示框，lackIndex 0 去商城，1 返回
	public boolean lack;
	public int lackIndex;
	public String msg = "";
	int msgTime;
	private float touchX, touchY;

	public UpGrade(MainCanvas mc) {
		this.mc = mc;
		// This is true when the screen was opened from the game screen or while a race is still
		// held in mc.game, so back() returns to the game screen.
		fromGame = mc.fromWhere == MainCanvas.SCREEN_GAME || (mc.game != null && mc.game.game != null);
		// getAllOldCar每次都复用同一个Vector，所以复制一份
		cars.addAll(mc.carShopAndSelect.getAllOldCar());
		kuangUI = new KuangUI();
		jiXu = new QueRenJiXu();
		tiShi = new TiShiKuang();
		title = Tools.readImage("menu/wjsj");
		jiao = Tools.readImage("game_ui/by");
		button[0] = Tools.readImage("ui/xuanzhong");
		button[1] = Tools.readImage("ui/nn4");
		text[0] = Tools.readImage("tishi/goumai");
		text[1] = Tools.readImage("tishi/fh");
	}

	public void draw(Graphics g) {
		kuangUI.draw(g);
		g.drawImage(title, 640 - title.getWidth() / 2, 60 - title.getHeight() / 2);
		About.drawPanel(g, jiao, 110, 120, 280, 490);
		About.drawPanel(g, jiao, 420, 120, 750, 490);
		// Draws at most VIEW_COUNT rows, 58 pixels apart, starting at first.
		for (int i = first; i < cars.size() && i < first + VIEW_COUNT; i++) {
			int y = 135 + (i - first) * 58;
			if (i == carIndex) {
				Tools.drawRect(g, 125, y, 250, 48, 0x128179, true, 0xffff00);
			}
			Tools.drawString(g, cars.elementAt(i).getName(), 150, y + 10, 0xffff00, 26, false, 0);
		}
		CarState cs = cars.elementAt(carIndex);
		Tools.drawString(g, "武将：" + cs.getName(), 450, 140, 0xf9e173, 26, true, 0x362418);
		Tools.drawString(g, "攻击：" + cs.getATK(), 450, 185, 0xffffff, 24, false, 0);
		Tools.drawString(g, "生命：" + cs.getHP(), 780, 185, 0xffffff, 24, false, 0);
		Tools.drawString(g, "速度：" + cs.getSpeed(), 450, 225, 0xffffff, 24, false, 0);
		Tools.drawString(g, "气力：" + (cs.getQiLi() < 0 ? "无需" : cs.getQiLi() + "/100"), 780, 225, 0xffffff, 24, false, 0);
		Tools.drawString(g, "强化：" + cs.qinghua + "/5", 450, 265, 0xffffff, 24, false, 0);
		Tools.drawString(g, "修炼：" + cs.xiulian + "/100", 780, 265, 0xffffff, 24, false, 0);
		Tools.drawString(g, "武器：" + wuQi(cs), 450, 305, 0xffffff, 24, false, 0);
		for (int i = 0; i < ACTION.length; i++) {
			int y = 350 + i * 50;
			if (i == action) {
				Tools.drawRect(g, 435, y - 6, 720, 44, 0x128179, true, 0xffff00);
			}
			Tools.drawString(g, ACTION[i], 455, y, 0xffff00, 24, false, 0);
			Tools.drawString(g, PROP_NAME[i] + "×1（拥有" + MainCanvas.PROP_NUM[PROP_ID[i]] + "）  " + effect(cs, i), 600, y + 3, 0xffffff, 20, false, 0);
		}
		if (msgTime > 0) {
			Tools.drawString(g, msg, 450, 560, 0xffff00, 24, false, 0);
		}
		jiXu.drawDown(g);
		if (lack) {
			tiShi.draw(g, 380, 230, 500, 270, 0x2D4A68, 0);
			Tools.drawString(g, PROP_NAME[action] + "不足，", 430, 280, 0xffff00, 24, false, 0);
			Tools.drawString(g, "是否前往商城购买？", 430, 320, 0xffff00, 24, false, 0);
			for (int i = 0; i < 2; i++) {
				Tools.drawImage(g, button[i == lackIndex ? 0 : 1], i * 260 + 400, 410);
				Tools.drawImage(g, text[i], i * 260 + 460, 412);
			}
		}
	}

	String wuQi(CarState cs) {
		// wuqi 1 returns cs.getWuQi(). Otherwise, generals with id above 14 show none, and the
		// rest show whether Equip still locks the weapon.
		if (cs.wuqi == 1) {
			return cs.getWuQi();
		}
		if (cs.id > 14) {
			return "无";
		}
		return MainCanvas.equip.isLockEquip(cs.id) ? "未解封" : "已解封，可在比赛中获得";
	}

	// 升级效果说明
	String effect(CarState cs, int i) {
		switch (i) {
		case 0:
			return "攻击+" + cs.getQingHuaAddAtk(1) + " 生命+" + cs.getQingHuaAddHP(1) + " 速度+" + cs.getQiangHuaAddSpeed(1);
		case 1:
			return "修炼值随机+1~5";
		case 2:
			return "气力恢复到100";
		default:
			return "解开武器封印";
		}
	}

	// 不能升级的原因，可以升级时为null
	String cannot(CarState cs) {
		// upgrade() calls this before checking the item count, so a general who cannot take the
		// action never opens the shop prompt or spends an item.
		switch (action) {
		case 0:
			return cs.canQiangHua() ? null : "强化次数已满";
		case 1:
			return cs.canXiuLian() ? null : "修炼值已满";
		case 2:
			// A negative qili is shown as "no qili needed" elsewhere, so it gets its own message
			// instead of "full".
			return cs.canQiLi() ? null : (cs.getQiLi() < 0 ? "该武将出战不消耗气力" : "气力已满");
		default:
			if (cs.id > 14) {
				return "该武将没有专属武器";
			}
			return MainCanvas.equip.isLockEquip(cs.id) ? null : "武器已经解封";
		}
	}

	void show(String s) {
		msg = s;
		// The message stays for 60 calls of logic() before it disappears.
		msgTime = 60;
	}

	/**
	 * 对选中的武将做选中的升级：先扣一个道具，再调用CarState/Equip的方法，把新值写回CAR_VALUE并存档。
	 * CarState的方法只改自身字段，Equip的状态数组就是WEAPONRY_NUM。
	 */
	public void upgrade() {
		CarState cs = cars.elementAt(carIndex);
		String no = cannot(cs);
		if (no != null) {
			show(no);
			return;
		}
		if (MainCanvas.PROP_NUM[PROP_ID[action]] <= 0) {
			lack = true;
			lackIndex = 0;
			return;
		}
		// The item is taken before the change is applied. Each case then copies the new value into
		// its own CAR_VALUE column: 2 for qinghua, 3 for xiulian and 0 for qili.
		MainCanvas.PROP_NUM[PROP_ID[action]]--;
		switch (action) {
		case 0:
			cs.qiangHua();
			MainCanvas.CAR_VALUE[cs.id][2] = cs.qinghua;
			show("强化成功！攻击+" + cs.getQingHuaAddAtk(1) + " 生命+" + cs.getQingHuaAddHP(1) + " 速度+" + cs.getQiangHuaAddSpeed(1));
			break;
		case 1:
			cs.xiuLian();
			MainCanvas.CAR_VALUE[cs.id][3] = cs.xiulian;
			show("修炼成功！修炼值+" + cs.addXiuLian + " 攻击+" + cs.getXiuLianAddAtk(cs.addXiuLian) + " 生命+" + cs.getXiuLianAddHp(cs.addXiuLian));
			break;
		case 2:
			cs.addQili();
			MainCanvas.CAR_VALUE[cs.id][0] = cs.qili;
			show("气力+" + cs.addQili + "，已恢复到100");
			break;
		case 3:
			MainCanvas.equip.unLock_Equip(cs.id);
			show("武器封印已解开，可在比赛中获得");
			break;
		}
		// Data is saved once after any successful upgrade, covering both the item count and the
		// new value.
		MainCanvas.saveData();
	}

	void selectCar(int i) {
		// Clamps the index to the list and scrolls the window. For example, with first 0, moving
		// to index 9 sets first to 9 - 8 + 1 = 2, so rows 2..9 show.
		carIndex = i < 0 ? 0 : (i > cars.size() - 1 ? cars.size() - 1 : i);
		if (carIndex < first) {
			first = carIndex;
		} else if (carIndex > first + VIEW_COUNT - 1) {
			first = carIndex - VIEW_COUNT + 1;
		}
	}

	// 从菜单来时商城用otherBack(SCREEN_SHOP, SCREEN_UPGRADE)回到这里，所以用otherFrom保留本界面；比赛中商城直接回到比赛
	void goShop() {
		// lack is cleared first so the prompt is already closed when this screen comes back.
		lack = false;
		mc.otherFrom(MainCanvas.SCREEN_SHOP);
	}

	void back() {
		if (fromGame) {
			mc.process_set(MainCanvas.SCREEN_GAME);
		} else {
			mc.process_set(MainCanvas.SCREEN_MENU);
		}
	}

	public void logic() {
		if (msgTime > 0) {
			msgTime--;
		}
	}

	public void keyDown(int keyCode) {
		// While the prompt is open it takes every key, so the list and actions cannot change
		// underneath it.
		if (lack) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				lack = false;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				lackIndex = 0;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				lackIndex = 1;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if (lackIndex == 0) {
					goShop();
				} else {
					lack = false;
				}
				break;
			}
			return;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			action = action > 0 ? action - 1 : 0;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			action = action < ACTION.length - 1 ? action + 1 : ACTION.length - 1;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			selectCar(carIndex - 1);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			selectCar(carIndex + 1);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			mc.sound.start(1, 0);
			upgrade();
			break;
		}
	}

	public void touchEvent(MotionEvent e) {
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		boolean up = e.getAction() == MotionEvent.ACTION_UP;
		if (lack) {
			// 与金豆不足框相同的两个按钮
			if (touchX >= 400 && touchX <= 860 && touchY >= 410 && touchY <= 464) {
				// This uses the same split as GoldLack: x 700 gives (700 - 400) / 260 = 1, the
				// back button.
				lackIndex = (int) (touchX - 400) / 260 > 1 ? 1 : (int) (touchX - 400) / 260;
				if (up) {
					keyDown(23);
				}
			}
			return;
		}
		if (touchX >= 125 && touchX <= 375 && touchY >= 135 && touchY < 135 + VIEW_COUNT * 58) {
			// Finds the row under the finger in the visible window; for example, touchY 300 gives
			// first + 165 / 58 = first + 2. Rows past the end of cars are ignored, and no
			// scrolling is needed because only visible rows can be hit.
			int i = first + (int) (touchY - 135) / 58;
			if (i < cars.size()) {
				carIndex = i;
			}
		} else if (touchX >= 435 && touchX <= 1155 && touchY >= 344 && touchY < 344 + ACTION.length * 50) {
			// Action rows start at 344, 6 pixels above the text at 350, matching the highlight
			// drawn at y - 6. For example, touchY 420 gives 76 / 50 = 1, which is action 1.
			action = (int) (touchY - 344) / 50;
		} else if (up && jiXu.touchLeftBottomDown(touchX, touchY)) {
			keyDown(23);
		} else if (up && jiXu.touchRightBottomDown(touchX, touchY)) {
			back();
		}
	}

	public void free() {
		// Frees every bitmap this screen loaded, including jiXu's through About.freeJiXu.
		kuangUI.free();
		title.recycle();
		jiao.recycle();
		About.freeJiXu(jiXu);
		for (int i = 0; i < 2; i++) {
			button[i].recycle();
			text[i].recycle();
		}
	}
}
