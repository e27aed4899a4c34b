/*
 * Draws a two-row settings popup over the current screen that switches background music and sound
 * effects on and off, changing Music.musicOn and Sound.soundOn directly. init() must be called to
 * open it, and setKey and setTouchEvent clear onDraw to close it. change() starts or stops music
 * at once.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.music.Music;
import android.race.ayx.music.Sound;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏设置：画在当前界面之上，开关背景音乐和游戏音效。onDraw为true时MainCanvas把按键和触屏都交给它。
 */
public class GameSet {

	public MainCanvas mc;
	public boolean onDraw;
	// 0 背景音乐，1 游戏音效
	public int index;
	public TiShiKuang tiShi;
	public Bitmap title, back, backText;
	public final String[] names = { "背景音乐", "游戏音效" };
	private float touchX, touchY;

	public GameSet(MainCanvas mc) {
		this.mc = mc;
		tiShi = new TiShiKuang();
		title = Tools.readImage("menu/yxszz");
		back = Tools.readImage("ui/an8");
		backText = Tools.readImage("ziti/text3");
	}

	public void init() {
		index = 0;
		onDraw = true;
	}

	public void paint(Graphics g) {
		tiShi.draw(g, 390, 190, 500, 340, 0x2d4a68, 0);
		Tools.drawImage(g, title, 640 - title.getWidth() / 2, 210);
		for (int i = 0; i < names.length; i++) {
			// Row 0 reads the music flag and row 1 the sound flag, matching the order of names.
			boolean on = i == 0 ? Music.musicOn : Sound.soundOn;
			if (i == index) {
				Tools.drawRect(g, 430, 280 + i * 80, 420, 60, 0x128179, true, 0xffff00);
			}
			Tools.drawString(g, names[i], 460, 296 + i * 80, 0xffffff, 26, false, 0);
			Tools.drawRoundRect(g, 700, 288 + i * 80, 110, 44, 20, 20, on ? 0x2e9a4a : 0x6a6a6a, true, 0);
			Tools.drawStringMiddle(g, on ? "开" : "关", 755, 297 + i * 80, 0, 0, 0xffffff, 26);
		}
		Tools.drawImage(g, back, 540, 450);
		Tools.drawImage(g, backText, 540 + 31, 452);
	}

	// 切换一项开关，音乐和音效立即生效
	void change(int i) {
		if (i == 0) {
			Music.musicOn = !Music.musicOn;
			if (Music.musicOn) {
				// 比赛中放比赛音乐3..8，其它时候放菜单音乐0..1
				if (mc.screen_index == MainCanvas.SCREEN_GAME && mc.game != null && mc.game.game != null) {
					mc.music.music_start(new Random().nextInt(6) + 3, false);
				} else {
					mc.music.music_start(new Random().nextInt(2), false);
				}
			} else {
				mc.music.music_stop();
			}
		} else {
			Sound.soundOn = !Sound.soundOn;
		}
		// The confirm sound is requested for both rows, after the flag has already changed.
		mc.sound.start(1, 0);
	}

	public void setKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onDraw = false;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			mc.sound.start(0, 0);
			// The index stops at 0 and at the last row instead of wrapping.
			index = index > 0 ? index - 1 : 0;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mc.sound.start(0, 0);
			index = index < names.length - 1 ? index + 1 : names.length - 1;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		// Left, right and confirm all toggle the highlighted row, since each row has only two
		// states.
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			change(index);
			break;
		}
	}

	public void setTouchEvent(MotionEvent e) {
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		int row = whichRow();
		if (row != -1) {
			index = row;
		}
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (row != -1) {
				change(row);
			} else if (touchX >= 540 && touchX <= 740 && touchY >= 450 && touchY <= 504) {
				onDraw = false;
			}
		}
	}

	// 每行80像素高，从y 280起
	int whichRow() {
		if (touchX >= 430 && touchX <= 850 && touchY >= 280 && touchY < 280 + names.length * 80) {
			// The cast truncates to the row; for example, touchY 375 gives (375 - 280) / 80 = 1,
			// the sound row. The strict upper bound keeps results below names.length.
			return (int) (touchY - 280) / 80;
		}
		return -1;
	}
}
