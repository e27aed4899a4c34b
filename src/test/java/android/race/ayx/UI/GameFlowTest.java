/*
 * Robolectric tests that drive the menu Game with Android key codes (21 left, 22 right, 23 centre,
 * 4 back). They check screen indices, map locks, general selection and the chest screen shown
 * after a race.
 */
package android.race.ayx.UI;

import static org.junit.Assert.*;

import android.race.ayx.car.CarState;
import android.race.ayx.car.Cars;
import android.race.ayx.game.MainGame;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
	MainCanvas mc;
	Game g;

	@Before
	public void setUp() {
		// Every data source reports a 1000 ms duration, so the shadow MediaPlayer can prepare the
		// music that the game loads.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mc = Robolectric.buildActivity(SGSC_MobileActivity.class).setup().get().mainCanvas;
		MainCanvas.isFirst = false;
		// Only map 0 is unlocked; a value of 0 means unlocked.
		MainCanvas.MAP_NUM = new int[] { 0, 1, 1, 1, 1, 1, 1, 1 };
		Game.mapstate = 0;
		g = mc.game = new Game(mc);
	}

	/**
	 * Selects the listed car whose id matches, then confirms. An id that is not in the list leaves
	 * choose unchanged.
	 */
	private void pick(int id) {
		for (int i = 0; i < g.cars.size(); i++) {
			if (g.cars.elementAt(i).id == id) {
				g.choose = i;
			}
		}
		g.keyDown(23);
	}

	@Test
	public void lockedMapIsRefusedAndAnUnlockedOneStartsItsStory() {
		g.keyDown(23); // 战役
		assertEquals(1, g.game_index);
		g.keyDown(22);
		g.keyDown(23);
		// Map 1 is still locked, so confirming leaves both the screen and mapstate unchanged.
		assertEquals(1, g.game_index);
		assertEquals(0, Game.mapstate);
		MainCanvas.MAP_NUM[1] = 0;
		Story.TN = 1;
		g.keyDown(23);
		assertEquals(2, g.game_index);
		assertEquals(1, Game.mapstate);
		// Starting the story resets Story.TN from 1 to 0.
		assertEquals(0, Story.TN);
	}

	@Test
	public void generalWithLessThanTwentyQiliCannotStart() {
		CarState guanYu = mc.carShopAndSelect.carState[1];
		guanYu.buyAndUnlockState = 0;
		guanYu.qili = 19;
		g.process_init(3);
		// A bought general with 19 qili is refused, and 20 is the lowest value accepted.
		pick(1);
		assertTrue(g.chosen.isEmpty());
		guanYu.qili = 20;
		pick(1);
		assertEquals(1, (int) g.chosen.elementAt(0));
		assertEquals(3, g.game_index);
		// The selection moves to screen 3, but no race object exists yet.
		assertNull(g.game);
	}

	@Test
	public void processInitSwitchesSubScreensAndFirstPlayStartsTheFixedBattle() {
		g.process_init(2);
		assertEquals(2, g.game_index);
		g.process_init(3);
		assertEquals(3, g.game_index);
		g.process_init(1);
		assertEquals(1, g.game_index);
		MainCanvas.isFirst = true;
		// isFirst makes the new Game open at the story on screen 2. The next process_init(3) goes
		// straight to a battle with car 0 and clears the flag.
		g = mc.game = new Game(mc, true);
		assertEquals(2, g.game_index);
		assertNotNull(g.story);
		g.process_init(3);
		assertEquals(5, g.game_index);
		assertEquals(MainGame.BATTLE, g.game.raceType);
		assertEquals(0, g.game.carFactory.getPlayerCar().getId());
		assertFalse(MainCanvas.isFirst);
	}

	@Test
	public void chestOpensOnlyWithAKeyAndLeavingFinishesTheMission() {
		g.keyDown(21); // 竞速
		g.keyDown(23);
		g.keyDown(23); // 地图 0 的剧情
		g.keyDown(4);
		pick(0);
		assertEquals(5, g.game_index);
		MainGame mg = g.game;
		Cars me = mg.carFactory.getPlayerCar();
		mg.bangZhuTiShi = false;
		mg.isVictory = true;
		// Setting victory with two chests leads to the statistics screen without racing.
		me.baoXiangLoop = 2;
		mg.changeState(MainGame.TONGJI);
		MainCanvas.PROP_NUM[5] = 0;
		mg.onKeyDown(23);
		// With no key in PROP_NUM[5], the chest screen shows index 2 and no chest is used.
		assertEquals(2, mg.baoXiang.baoxiang_index);
		assertEquals(2, me.baoXiangLoop);
		mg.onKeyDown(4);
		MainCanvas.PROP_NUM[5] = 1;
		int before = MainCanvas.PROP_NUM[0] + MainCanvas.PROP_NUM[1] + MainCanvas.PROP_NUM[2]
				+ MainCanvas.PROP_NUM[3] + MainCanvas.PROP_NUM[4] + MainCanvas.PROP_NUM[6];
		// With one key the chest opens: the key is spent, one chest remains and some other prop
		// count rises.
		mg.onKeyDown(23);
		assertEquals(1, mg.baoXiang.baoxiang_index);
		assertEquals(0, MainCanvas.PROP_NUM[5]);
		assertEquals(1, me.baoXiangLoop);
		assertTrue(MainCanvas.PROP_NUM[0] + MainCanvas.PROP_NUM[1] + MainCanvas.PROP_NUM[2]
				+ MainCanvas.PROP_NUM[3] + MainCanvas.PROP_NUM[4] + MainCanvas.PROP_NUM[6] > before);
		mg.onKeyDown(23);
		assertEquals(0, mg.baoXiang.baoxiang_index);
		assertEquals(5, g.game_index);
		mg.onKeyDown(22); // 离开
		mg.onKeyDown(23);
		assertEquals(1, g.game_index);
		assertNull(g.game);
	}
}
