/*
 * Hosts one payment sub-screen at a time, chosen by pay_index, and forwards draw, logic, key and
 * touch calls to it. process_init frees the current ZetPay_01 or ZetPay_02 before building the one
 * for the new index. The constructor starts on screen 0 and stores whoGo, the screen that
 * ZetPay_01 returns to on back.
 */
package android.race.ayx.UI;

import android.race.mobile.main.MainCanvas;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

public class Pay {
	public static final int PAY_SCREEN_01 = 0;
	public static final int PAY_SCREEN_02 = 1;
	public static final int PAY_SCREEN_03 = 2;
	public static final int PAY_SCREEN_04 = 3;
	public static int INDEX_STATE = 0;
	public static int state;

	public ZetPay_01 zet_01;
	public ZetPay_02 zet_02;

	public int whoGo;
	public MainCanvas mc;

	public Pay(MainCanvas mc, int w) {
		this.whoGo = w;
		this.mc = mc;
		process_init(0);
	}

	public int pay_index = -1;

	/**
	 * Set while process_init swaps sub-screens, so logic, keyDown and touchEvent return early
	 * instead of reaching a freed or half-built one. draw does not check it.
	 */
	private boolean process_lock = false;

	public void process_init(int index) {
		process_lock = true;
		switch (pay_index) {
		case PAY_SCREEN_01:
			zet_01.free();
			zet_01 = null;
			break;
		case PAY_SCREEN_02:
			zet_02.free();
			zet_02 = null;
			break;
		}

		switch (pay_index = index) {
		case PAY_SCREEN_01:

			zet_01 = new ZetPay_01(this);
			break;
		case PAY_SCREEN_02:
			zet_02 = new ZetPay_02(this);
			break;

		}
		process_lock = false;
	}

	public void draw(Graphics g) {
		switch (pay_index) {
		case PAY_SCREEN_01:

			zet_01.draw(g);
			break;
		case PAY_SCREEN_02:

			zet_02.draw(g);
			break;
		}
	}

	public void logic() {
		if (process_lock)
			return;
		switch (pay_index) {
		case PAY_SCREEN_01:

			zet_01.logic();
			break;
		case PAY_SCREEN_02:

			zet_02.logic();
			break;
		}
	}

	public void keyDown(int keyCode) {

		if (process_lock)
			return;
		switch (pay_index) {
		case PAY_SCREEN_01:

			zet_01.keyDown(keyCode);
			break;
		case PAY_SCREEN_02:

			zet_02.keyDown(keyCode);
			break;
		}

	}

	/**
	 * Only screen 01 receives touches here.
	 */
	public void touchEvent(MotionEvent e) {
		if (process_lock)
			return;
		switch (pay_index) {
		case PAY_SCREEN_01:

			zet_01.touchEvent(e);
			break;
		}

	}

	public void free() {

	}

}
