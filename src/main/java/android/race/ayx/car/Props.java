/*
 * Handles the player's in-race HUD. castProps fires the selected slot's item through Cars.useItem
 * and logs it. set_Record keeps a small newest-first message list that logic() ages once per
 * frame. draw() paints the general's portrait, name, HP or rank and laps, the live messages, and
 * the three item slots, loading car icons lazily into a cache.
 */
package android.race.ayx.car;

import android.graphics.Bitmap;
import android.race.ayx.data.CarData;
import android.race.ayx.game.MainGame;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;

import java.util.HashMap;

import javax.microedition.lcdui.Graphics;

/**
 * 玩家的道具栏（x 70..350，y 630..710 三格）、左上角的武将信息，以及比赛中的短消息。
 */
public class Props {
	public SelectKuang selectKuang = new SelectKuang();
	MainCanvas mc;
	Bitmap bar, slot;
	Bitmap[] item = new Bitmap[6];
	HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();
	// 消息：最多 4 条，新的在上，每条显示 40 帧（约 2 秒）
	static final int REC_MAX = 4, REC_TIME = 40;
	/**
	 * Parallel arrays describe one message per index, with index 0 newest. A null recText marks a
	 * free or expired row.
	 */
	String[] recText = new String[REC_MAX], recIcon = new String[REC_MAX];
	int[] recTime = new int[REC_MAX], recColor = new int[REC_MAX], recSide = new int[REC_MAX];
	/**
	 * Indexed by item type, so a type is used directly as the index.
	 */
	static final String[] ITEM = { "宝箱", "加速", "火箭", "落雷", "回血", "护盾" };

	public Props(MainCanvas mc) {
		this.mc = mc;
		bar = CarFactory.load("/props/bar.png");
		slot = CarFactory.load("/props/slot.png");
		for (int i = 1; i < item.length; i++) {
			item[i] = CarFactory.load("/props/item" + i + ".png");
		}
	}

	MainGame mg() {
		return mc.game.game;
	}

	public void logic() {
		for (int i = 0; i < REC_MAX; i++) {
			if (recTime[i] > 0 && --recTime[i] == 0) {
				recText[i] = null;
			}
		}
	}

	/** 键盘 1、2、3 用对应格子里的道具 */
	public void keyDown(int keyCode) {
		// Key codes 8..10 map to slots 0..2.
		if (keyCode < 8 || keyCode > 10) {
			return;
		}
		Cars p = mg().carFactory.getPlayerCar();
		if (p.propsBuffer[keyCode - 8] != 0) {
			p.nPropIndex = keyCode - 8;
			castProps();
		}
	}

	/** 用掉玩家 nPropIndex 格里的道具，格子清空；武器打向身前或身边最近的对手 */
	public void castProps() {
		CarFactory cf = mg().carFactory;
		Cars p = cf.getPlayerCar();
		int i = p.nPropIndex;
		if (i < 0 || i > 2 || p.propsBuffer[i] == 0 || p.destroyed) {
			return;
		}
		int t = p.propsBuffer[i];
		p.propsBuffer[i] = 0;
		p.nPropIndex = 8;
		Cars target = null;
		// Weapons first look for the nearest opponent from just behind to far ahead, then fall
		// back to the nearest within NEAR either way. The target can still be null.
		if (t == 2 || t == 3) {
			target = cf.getNotTeamCars(p);
			if (target == null) {
				target = cf.getNotTeamCars_nearBy(p);
			}
			mc.sound.start(15, 0);
		}
		p.useItem(t, target);
		set_Record(2, -1, p.icon_name, 1, t);
	}

	/**
	 * 记一条消息。a 类别（1 系统，2 自己，3 对手/警告，决定颜色），b 图标那辆车的一方（1 我方，2 敌方，-1 玩家自己或无），
	 * icon 车的小图标（可为 null），c 文字（1 使用道具，2 使用技能，3 敌将持有武器，4 对你使用道具，5 水晶不足，6 获得道具，7 被击败），
	 * d 道具种类 1..5 或技能（4 加速，8 回血，9 无敌，10 轰炸）。同样的消息再来时只刷新时间。
	 */
	public void set_Record(int a, int b, String icon, int c, int d) {
		String s;
		switch (c) {
		case 1:
			s = "使用道具：" + ITEM[d];
			break;
		case 2:
			s = "使用技能：" + (d == 4 ? "加速冲刺" : d == 8 ? "回血" : d == 9 ? "无敌" : "轰炸");
			break;
		case 3:
			s = "敌将持有武器，小心！";
			break;
		case 4:
			s = "对你使用了" + ITEM[d] + "！";
			break;
		case 5:
			s = "水晶不足，无法使用技能";
			break;
		case 6:
			s = "获得道具：" + ITEM[d];
			break;
		default:
			s = b == 2 ? "敌将已被击败！" : "我方武将被击败！";
			break;
		}
		// 同样的消息从原位置移到最上面，否则挤掉最旧的一条
		int k = 0;
		// k stops at a matching entry or at the last, oldest row. The shift below then overwrites
		// that row, so a repeated message moves to the top instead of appearing twice.
		while (k < REC_MAX - 1 && !(s.equals(recText[k]) && (icon == null ? recIcon[k] == null : icon.equals(recIcon[k])))) {
			k++;
		}
		for (; k > 0; k--) {
			recText[k] = recText[k - 1];
			recIcon[k] = recIcon[k - 1];
			recTime[k] = recTime[k - 1];
			recColor[k] = recColor[k - 1];
			recSide[k] = recSide[k - 1];
		}
		recText[0] = s;
		recIcon[0] = icon;
		recTime[0] = REC_TIME;
		// Message colours: a = 1 is white, 2 is yellow, and anything else is red.
		recColor[0] = a == 1 ? 0xffffff : a == 2 ? 0xffff00 : 0xff5050;
		recSide[0] = b;
	}

	public void draw(Graphics g) {
		CarFactory cf = mg().carFactory;
		Cars p = cf.getPlayerCar();
		// 左上：头像、名字、血量（战役）、名次与圈数
		g.drawImage(icon(p.icon_name), 40, 14);
		Tools.drawString(g, p.destroyed ? "已被击毁" : CarData.playe_use_name[p.id], 120, 12,
				0xffffff, 22, true, 0x000000);
		if (mg().raceType == MainGame.BATTLE) {
			g.setColor(0x202020);
			g.fillRect(115, 42, 200, 14);
			g.setColor(0xe03030);
			// The bar is 200 wide and scaled by hp/maxHp, with the divisor at least 1.
			g.fillRect(115, 42, 200 * p.hp / Math.max(1, p.maxHp), 14);
			Tools.drawString(g, "剩余敌将 " + cf.getEnemyCars().size(), 115, 66, 0xffff00, 20, true, 0x000000);
		} else {
			Tools.drawString(g, "第" + p.place + "名", 115, 44, 0xffff00, 22, true, 0x000000);
		}
		int laps = CarFactory.LAPS[mg().raceType], len = cf.track.mapLength;
		// The lap number is z/len + 1, capped at the lap count so a finished car does not read
		// past it.
		int lap = len > 0 ? Math.min(laps, p.z / len + 1) : 1;
		Tools.drawString(g, "圈数 " + lap + "/" + laps, 230, mg().raceType == MainGame.BATTLE ? 66 : 44, 0xffffff,
				20, true, 0x000000);
		// 消息（只在比赛进行时）
		int y = 100;
		for (int i = 0; i < REC_MAX && mg().state == MainGame.START_RUN; i++) {
			if (recText[i] == null) {
				continue;
			}
			Tools.drawAndFillRect(g, 0x1c2c3c, recSide[i] == 2 ? 0xe03030 : recSide[i] == 1 ? 0x3070d8 : 0xc0a040,
					20, y, 420, 46);
			int tx = 30;
			if (recIcon[i] != null) {
				g.drawImage(icon(recIcon[i]), 24, y - 1);
				tx = 80;
			}
			Tools.drawString(g, recText[i], tx, y + 11, recColor[i], 22, false, 0x000000);
			y += 52;
		}
		// 道具栏
		g.drawImage(bar, 60, 620);
		for (int i = 0; i < 3; i++) {
			// Slots start at x = 78, 178 and 278.
			int sx = 70 + i * 100 + 8, sy = 632;
			g.drawImage(slot, sx, sy);
			int t = p.propsBuffer[i];
			if (t > 0 && t < item.length) {
				g.drawImage(item[t], sx + (slot.getWidth() - item[t].getWidth()) / 2,
						sy + (slot.getHeight() - item[t].getHeight()) / 2);
			}
			Tools.drawString(g, "" + (i + 1), sx + 4, sy + 2, 0xffffff, 16, false, 0x000000);
		}
	}

	private Bitmap icon(String path) {
		// Loads each icon path once, and reuses it afterwards.
		Bitmap b = icons.get(path);
		if (b == null) {
			b = CarFactory.load(path);
			icons.put(path, b);
		}
		return b;
	}
}
