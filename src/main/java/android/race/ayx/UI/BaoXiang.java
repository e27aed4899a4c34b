/*
 * Runs the chest screen after a race. Each confirm on the first button spends one gold key and one
 * of the player's chests for a random reward, and the screen ends through MainGame.passMission()
 * when the chests run out or the player leaves. open() changes the shared counters in
 * MainCanvas.PROP_NUM and saves them at once, while keyDown drives the baoxiang_index state
 * machine. touchEvent only maps taps onto keyDown(23), the KEYCODE_DPAD_CENTER value, and loop
 * counts frames for the button blink.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.game.MainGame;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * 比赛结算后的宝箱界面：每个宝箱消耗一把金钥匙（PROP_NUM[5]）开启。baoxiang_index：0 宝箱一览，1 显示奖励，2 金钥匙不足，
 * 3 已去商城（MainCanvas.otherBack 回来时重置为 0）。结束时由 MainGame.passMission() 发放奖励并解锁。
 */
public class BaoXiang {
	/**
	 * The order matches PROP_NUM slots 0..4, because open() adds the reward at the same index it
	 * names.
	 */
	private static final String[] PROP_NAME = { "强化宝石", "能量水晶", "神兵图谱", "行军丹", "易筋丹" };
	public int baoxiang_index;
	private MainGame mg;
	private Cars player;
	private int choose;
	private String award;
	private Bitmap[] box = new Bitmap[2];
	private int loop;

	public BaoXiang(MainGame mg) {
		this.mg = mg;
		player = mg.carFactory.getPlayerCar();
		for (int i = 0; i < box.length; i++) {
			box[i] = BitmapFactory.decodeStream(ResManager.openFileStream("/baoxiang/box" + i + ".png"));
		}
	}

	public void logic() {
		loop++;
	}

	/**
	 * 有金钥匙时开启一个宝箱：随机得到一种道具或金币并存档；没有金钥匙时询问是否去商城。
	 */
	private void open() {
		// This is checked before the key count, so a player with no chests left finishes even when
		// holding no keys.
		if (player.baoXiangLoop <= 0) {
			mg.passMission();
			return;
		}
		if (MainCanvas.PROP_NUM[5] <= 0) {
			baoxiang_index = 2;
			choose = 0;
			return;
		}
		MainCanvas.PROP_NUM[5]--;
		player.baoXiangLoop--;
		Random r = new Random();
		// There are six outcomes: 0..4 give one item of that slot, and 5 gives coins in slot 6.
		// For example, i = 5 with nextInt(3) = 1 gives 200 coins.
		int i = r.nextInt(PROP_NAME.length + 1);
		if (i < PROP_NAME.length) {
			MainCanvas.PROP_NUM[i]++;
			award = PROP_NAME[i] + " x1";
		} else {
			int gold = 100 * (r.nextInt(3) + 1);
			MainCanvas.PROP_NUM[6] += gold;
			award = "金币 x" + gold;
		}
		MainCanvas.saveData();
		baoxiang_index = 1;
	}

	public void keyDown(int keyCode) {
		switch (baoxiang_index) {
		case 0:
		case 2:
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				choose = 0;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				choose = 1;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if (baoxiang_index == 2) {
					if (choose == 0) {
						// keyDown has no case for state 3, so keys and taps do nothing until
						// otherBack sets the index back to 0.
						baoxiang_index = 3;
						mg.mc.otherFrom(MainCanvas.SCREEN_SHOP);
					} else {
						baoxiang_index = 0;
					}
				} else if (choose == 0) {
					open();
				} else {
					mg.passMission();
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				if (baoxiang_index == 2) {
					baoxiang_index = 0;
				} else {
					mg.passMission();
				}
				break;
			}
			break;
		case 1:
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
				baoxiang_index = 0;
				choose = 0;
				// After the last chest has been shown, continuing ends the screen instead of going
				// back to an empty overview.
				if (player.baoXiangLoop <= 0) {
					mg.passMission();
				}
			}
			break;
		}
	}

	/**
	 * 两个按钮在 y 500..564，x 400..600 与 680..880；抬起时确认。奖励界面点任意处继续。
	 */
	public void touchEvent(MotionEvent e) {
		float x = e.getX() / SGSC_MobileActivity.sx;
		float y = e.getY() / SGSC_MobileActivity.sy;
		boolean up = e.getAction() == MotionEvent.ACTION_UP;
		if (baoxiang_index == 1) {
			if (up) {
				keyDown(23);
			}
			return;
		}
		int i = -1;
		if (y >= 500 && y <= 564) {
			if (x >= 400 && x <= 600) {
				i = 0;
			} else if (x >= 680 && x <= 880) {
				i = 1;
			}
		}
		if (i != -1) {
			choose = i;
			if (up) {
				keyDown(23);
			}
		}
	}

	private void button(Graphics g, int i, String s) {
		// The selected button alternates between two colours every 5 frames of loop. For example,
		// loop 12 gives 12 % 10 = 2, which is the first colour.
		Tools.drawAndFillRect(g, choose == i ? (loop % 10 < 5 ? 0xc08020 : 0xd89830) : 0x1c2c3c, 0,
				400 + i * 280, 500, 200, 64);
		Tools.drawStringMiddle(g, s, 500 + i * 280, 532, 0, 0, 0xffffff, 26);
	}

	public void draw(Graphics g) {
		g.setColor(0x0E1524);
		g.fillRect(0, 0, 1280, 720);
		Tools.drawAndFillRect(g, 0x2d4a68, 0, 240, 100, 800, 520);
		Tools.drawStringMiddle(g, "宝箱", 640, 140, 0, 0, 0xffff00, 36);
		switch (baoxiang_index) {
		case 1:
			g.drawImage(box[1], 640 - box[1].getWidth() / 2, 220);
			Tools.drawStringMiddle(g, "获得 " + award, 640, 400, 0, 0, 0xffff00, 30);
			Tools.drawStringMiddle(g, "按确定键继续", 640, 530, 0, 0, 0xffffff, 24);
			break;
		case 2:
			Tools.drawStringMiddle(g, "金钥匙不足，是否前往商城购买？", 640, 320, 0, 0, 0xffff00, 28);
			button(g, 0, "商城");
			button(g, 1, "返回");
			break;
		default:
			// At most five chests are drawn. x0 centres a row treated as n * 140 - 20 wide; for
			// example, n = 3 gives 640 - 400 / 2 = 440, so the boxes start at 440, 580 and 720.
			int n = Math.min(player.baoXiangLoop, 5);
			int x0 = 640 - (n * 140 - 20) / 2;
			for (int i = 0; i < n; i++) {
				g.drawImage(box[0], x0 + i * 140, 210);
			}
			if (n == 0) {
				Tools.drawStringMiddle(g, "本关没有获得宝箱", 640, 260, 0, 0, 0xffffff, 28);
			}
			Tools.drawStringMiddle(g, "宝箱 " + player.baoXiangLoop + "    金钥匙 " + MainCanvas.PROP_NUM[5], 640,
					380, 0, 0, 0xffff00, 28);
			Tools.drawStringMiddle(g, "每开启一个宝箱消耗一把金钥匙", 640, 430, 0, 0, 0xffffff, 22);
			button(g, 0, player.baoXiangLoop > 0 ? "开启宝箱" : "继续");
			button(g, 1, "离开");
			break;
		}
	}
}
