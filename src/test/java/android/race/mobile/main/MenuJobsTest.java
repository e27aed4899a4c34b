/*
 * Runs each main-menu item end to end through GameHost: settings, the shop by keys and by taps,
 * the general upgrade, recharge, announcements, help and ranking. It also checks that a tap made
 * while the canvas thread is drawing does not free the bitmaps being drawn. Each test starts at
 * the menu after the logo. Afterwards the static map, sound and pay state are restored so that
 * tests do not leak into one another.
 */
package android.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.race.ayx.UI.Pay;
import android.race.ayx.UI.ZetPay_01;
import android.race.ayx.music.Music;
import android.race.ayx.music.Sound;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/** One job per main-menu item, driven by keys and taps through the activity. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MenuJobsTest {
	private GameHost host;
	private int[] map;

	@Before
	public void start() {
		// MAP_NUM is static and shared by the whole JVM, so a copy is kept for restore.
		map = MainCanvas.MAP_NUM.clone();
		host = new GameHost();
		// 40 frames, two seconds of clock, carry the game past the logo to the menu.
		host.step(40);
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@After
	public void restore() {
		MainCanvas.MAP_NUM = map;
		Music.musicOn = true;
		Sound.soundOn = true;
		Pay.state = 0;
		ZetPay_01.tiShiLock = false;
		ZetPay_01.indexState = 0;
	}

	@Test
	public void settingsSwitchMusicAndEffectsOffThenBack() throws Exception {
		// Music plays on the menu. The first settings row switches music off and stops the player;
		// the row below it switches effects off.
		assertTrue(host.mc.music.player.isPlaying());
		host.run("down ok");
		assertTrue(host.mc.set.onDraw);
		host.run("ok");
		assertFalse(Music.musicOn);
		assertFalse(host.mc.music.player.isPlaying());
		host.run("down ok");
		assertFalse(Sound.soundOn);
		host.run("back");
		assertFalse(host.mc.set.onDraw);
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void shopWorksByKeysAndBackReturnsToTheMenu() throws Exception {
		int gems = MainCanvas.PROP_NUM[0], beans = MainCanvas.PROP_NUM[7];
		// The keys open the shop and move four rows down to the gem that costs 20000 beans. The
		// two oks buy it and confirm.
		host.run("down right ok down down down down ok ok");
		assertEquals(gems + 1, MainCanvas.PROP_NUM[0]);
		assertEquals(beans - 20000, MainCanvas.PROP_NUM[7]);
		host.run("ok back");
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void shopBuysAPropAndSendsAShortBuyerToRecharge() throws Exception {
		host.run("t1090:390");
		assertEquals(MainCanvas.SCREEN_SHOP, host.mc.screen_index);
		// scrolled to the list's end, a tap on the 道具 tab shows the list from its top as a fresh shop does
		Bitmap top = Bitmap.createBitmap(host.frame, 146, 205, 590, 400);
		// Ten taps on the down arrow scroll to the end of the list; the last tap, at 300,180, is
		// on the tab.
		host.run("t460:630 t460:630 t460:630 t460:630 t460:630 t460:630 t460:630 t460:630 t460:630 t460:630 t300:180");
		assertEquals(0, host.mc.shop.state);
		assertTrue(top.sameAs(Bitmap.createBitmap(host.frame, 146, 205, 590, 400)));
		int gems = MainCanvas.PROP_NUM[0], beans = MainCanvas.PROP_NUM[7];
		// four taps on the down arrow reach 强化宝石 (20000 金豆), then buy and confirm
		host.run("t460:630 t460:630 t460:630 t460:630 t218:667");
		assertEquals(4, host.mc.shop.state);
		assertEquals(beans, MainCanvas.PROP_NUM[7]);
		host.run("t500:437");
		assertEquals(gems + 1, MainCanvas.PROP_NUM[0]);
		assertEquals(beans - 20000, MainCanvas.PROP_NUM[7]);
		// dismiss "购买成功", back up to 能量水晶包 (1000000 金豆) and try to buy it
		host.run("t640:100 t460:170 t460:170 t460:170 t460:170 t218:667");
		// With too few beans for the 1000000 pack, nothing is spent and shop.state stays 0.
		// Confirming then opens the pay screen, which records the shop in whoGo as the screen to
		// return to.
		assertEquals(0, host.mc.shop.state);
		assertEquals(0, host.mc.shop.goldState);
		assertEquals(beans - 20000, MainCanvas.PROP_NUM[7]);
		host.run("t480:437");
		assertEquals(MainCanvas.SCREEN_PAY, host.mc.screen_index);
		assertEquals(MainCanvas.SCREEN_SHOP, host.mc.pay.whoGo);
	}

	@Test
	public void generalUpgradeUsesAGemThenBack() throws Exception {
		// Two gems are given so the upgrade can spend one: slot 2 of the first listed car rises by
		// 1 and the gems drop to 1.
		MainCanvas.PROP_NUM[0] = 2;
		host.run("down down ok");
		assertEquals(MainCanvas.SCREEN_UPGRADE, host.mc.screen_index);
		int id = host.mc.upGrade.cars.elementAt(0).id;
		int level = MainCanvas.CAR_VALUE[id][2];
		host.run("ok");
		assertEquals(level + 1, MainCanvas.CAR_VALUE[id][2]);
		assertEquals(1, MainCanvas.PROP_NUM[0]);
		host.run("back");
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void rechargeIsAnsweredUnpaidAndCreditsNothing() throws Exception {
		int beans = MainCanvas.PROP_NUM[7];
		host.run("down right down ok");
		assertEquals(MainCanvas.SCREEN_PAY, host.mc.screen_index);
		// the 500000 pack, then 确认购买
		host.run("t400:345 t350:572");
		// The 500000 pack is index 2. Unpaid, Pay.state becomes 2 and a result box locks further
		// input until ok closes it.
		assertEquals(2, ZetPay_01.indexState);
		assertEquals(2, Pay.state);
		assertTrue(ZetPay_01.tiShiLock);
		assertEquals(beans, MainCanvas.PROP_NUM[7]);
		host.run("ok");
		assertFalse(ZetPay_01.tiShiLock);
		assertEquals(beans, MainCanvas.PROP_NUM[7]);
		// a tap, even on 返回, or Back only closes the result box
		host.run("t350:572 t930:572");
		assertFalse(ZetPay_01.tiShiLock);
		assertEquals(MainCanvas.SCREEN_PAY, host.mc.screen_index);
		host.run("t350:572 back");
		assertFalse(ZetPay_01.tiShiLock);
		assertEquals(MainCanvas.SCREEN_PAY, host.mc.screen_index);
	}

	/** The canvas thread draws the menu slowly; a tap on SHOP meanwhile must not free the bitmaps it is drawing. */
	@Test
	public void aMenuTapWaitsForTheFrameBeingDrawn() throws Exception {
		// The latch opens once the canvas thread is inside its first drawBitmap, and that draw
		// then sleeps 300 ms so the tap lands mid-frame. recycled records whether any bitmap drawn
		// in that frame was already recycled.
		CountDownLatch drawing = new CountDownLatch(1);
		boolean[] recycled = new boolean[1];
		Canvas slow = new Canvas(host.frame) {
			@Override
			public void drawBitmap(Bitmap b, float x, float y, Paint p) {
				if (drawing.getCount() > 0) {
					drawing.countDown();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
				}
				recycled[0] |= b.isRecycled();
				super.drawBitmap(b, x, y, p);
			}
		};
		// The fake holder hands out the slow canvas. Posting the frame sets the flag, so the run
		// loop stops after exactly one frame and join returns.
		host.mc.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return slow;
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
				host.mc.setFlag(true);
			}
		};
		// Clearing the flag lets run loop on the thread started below.
		host.mc.setFlag(false);
		Thread loop = new Thread(host.mc);
		loop.start();
		assertTrue(drawing.await(5, TimeUnit.SECONDS));
		host.tap(1090, 390);
		// join waits at most 5 s, so a loop that never stops fails the asserts instead of hanging
		// the test.
		loop.join(5000);
		assertFalse(recycled[0]);
		// The tap is not lost: the shop opens once the frame has been drawn.
		assertEquals(MainCanvas.SCREEN_SHOP, host.mc.screen_index);
	}

	@Test
	public void announcementsOpenAndBackReturns() throws Exception {
		host.run("down down down ok");
		assertEquals(MainCanvas.SCREEN_ABOUT, host.mc.screen_index);
		// Back is sent as its raw key code, 4.
		host.run("k4");
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void helpTurnsAPageAndBackReturns() throws Exception {
		host.run("down right down down ok");
		assertEquals(MainCanvas.SCREEN_HELP, host.mc.screen_index);
		assertEquals(0, host.mc.help.page);
		host.run("down");
		assertEquals(1, host.mc.help.page);
		host.run("back");
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void rankingOpensTheBrowser() throws Exception {
		host.run("down down down down ok");
		// The ranking item starts an ACTION_VIEW intent on an http address and leaves the game on
		// the menu.
		Intent i = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http", i.getData().getScheme());
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}
}
