/*
 * Plays races end to end through GameHost. The cases are the first-play story and battle, a speed
 * race with steering, braking, a skill and a payout, a battle win that opens the next map, every
 * pause-menu row, the activation prompt on map two, and the limit on paid skills per race. Before
 * each test the static progress arrays are saved and swapped for those of a fresh player;
 * afterwards every static flag the games change is reset. start and speedRace share the path from
 * the menu into a race, and drive steers a running race to its end.
 */
package android.race.mobile.main;

import static org.junit.Assert.*;

import android.race.ayx.UI.Game;
import android.race.ayx.UI.Pay;
import android.race.ayx.UI.Story;
import android.race.ayx.car.CarFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.game.MainGame;
import android.race.ayx.game.Propertys;
import android.race.ayx.music.Music;
import android.race.ayx.music.Sound;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** One job per race path, from the menu's 开始游戏 through keys and taps. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RaceJobsTest {
	private GameHost host;
	private int[] map, prop, spend;

	/** A fresh player: only map 0 open, nothing paid. */
	@Before
	public void save() {
		map = MainCanvas.MAP_NUM.clone();
		prop = MainCanvas.PROP_NUM.clone();
		spend = MainCanvas.HAS_SPEND.clone();
		// 0 marks an open map and 1 a locked one, so only map 0 is open.
		MainCanvas.MAP_NUM = new int[] { 0, 1, 1, 1, 1, 1, 1, 1 };
		MainCanvas.HAS_SPEND = new int[1];
		Story.TN = 0;
		Game.mapstate = 0;
	}

	@After
	public void restore() {
		MainCanvas.MAP_NUM = map;
		MainCanvas.PROP_NUM = prop;
		MainCanvas.HAS_SPEND = spend;
		MainCanvas.FIRST_PLAY = new int[1];
		MainCanvas.isFirst = false;
		MainCanvas.isBuyGuanZhang = false;
		Story.TN = 0;
		Game.mapstate = 0;
		Music.musicOn = true;
		Sound.soundOn = true;
		CarFactory.bZhaoyun = false;
		Pay.state = 0;
	}

	/** Starts at the menu; a player who has played before has FIRST_PLAY[0] = 1. */
	private Game start(boolean played) throws Exception {
		host = new GameHost();
		host.step(40);
		// The flag is set only after the host has loaded the saved progress, so the loaded save
		// cannot replace it; isFirst is cleared along with it.
		if (played) {
			MainCanvas.FIRST_PLAY[0] = 1;
			MainCanvas.isFirst = false;
		}
		// One more frame lets the menu see the changed flag before ok is pressed.
		host.step(1);
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
		host.run("ok");
		assertEquals(MainCanvas.SCREEN_GAME, host.mc.screen_index);
		return host.mc.game;
	}

	/** Speed mode, map 0, 刘备; returns the race once the countdown is over. */
	private MainGame speedRace() throws Exception {
		Game g = start(true);
		// left and two oks lead to the story screen, game_index 2. back and ok then reach
		// game_index 5 with a speed race set up.
		host.run("left ok ok");
		assertEquals(2, g.game_index);
		host.run("back ok");
		assertEquals(5, g.game_index);
		MainGame mg = g.game;
		assertEquals(MainGame.SPEED, mg.raceType);
		// w55 outlasts the countdown. With the extra frame per token, 57 frames (2.85 s of clock)
		// pass after ok.
		host.run("ok w55");
		assertEquals(MainGame.START_RUN, mg.state);
		return mg;
	}

	/** Plays like a player: steers to the next chest (else the middle), taps 加速 every 60 and 无敌 every 100 frames. */
	private void drive(MainGame mg) {
		Cars p = mg.carFactory.getPlayerCar();
		// The loop is capped at 1500 frames, 75 s of clock, so a race that never ends fails on the
		// END assert instead of running forever.
		for (int f = 1; mg.state == MainGame.START_RUN && f < 1500; f++) {
			// The 无敌 button is tapped on frames 1, 101, 201 and so on, and 加速 on other multiples
			// of 60. The two never fall on the same frame, because f % 100 == 1 makes f odd while
			// every multiple of 60 is even.
			if (f % 100 == 1) host.tap(1140, 420); else if (f % 60 == 0) host.tap(1140, 320);
			int tx = 0;
			// The target x is that of the first live chest (type 0) within 1500 ahead of the
			// player. With none in range, it stays 0, the middle of the road.
			for (Propertys q : mg.facilities.props) {
				if (q.alive && q.type == 0 && q.z > p.z && q.z < p.z + 1500) { tx = q.x; break; }
			}
			// Steering is pressed only when the car is more than 40 off the target. While bHunluan
			// is set, the left and right codes are swapped.
			if (p.x < tx - 40) host.key(p.bHunluan ? 21 : 22); else if (p.x > tx + 40) host.key(p.bHunluan ? 22 : 21);
			host.step(1);
		}
		assertEquals(MainGame.END, mg.state);
	}

	@Test
	public void firstPlayRunsTheStoryThenABattleToTheChestScreen() throws Exception {
		Game g = start(false);
		assertTrue(MainCanvas.isFirst);
		assertEquals(2, g.game_index);
		assertEquals(0, Game.mapstate);
		assertEquals(0, Story.TN);
		assertNotNull(g.story);
		host.run("shot:first-story right");
		// Up to 30 oks page through the story; the loop stops as soon as game_index leaves 2.
		for (int i = 0; i < 30 && g.game_index == 2; i++) host.run("ok");
		assertEquals(5, g.game_index);
		MainGame mg = g.game;
		assertEquals(MainGame.BATTLE, mg.raceType);
		assertEquals(1, MainCanvas.FIRST_PLAY[0]);
		assertFalse(MainCanvas.isFirst);
		host.run("ok w55");
		// No input is given, yet this battle must still reach END within 1500 frames.
		for (int f = 0; mg.state == MainGame.START_RUN && f < 1500; f++) host.step(1);
		assertEquals(MainGame.END, mg.state);
		// OK opens the chest screen only for a race that picked a chest up
		Cars p = mg.carFactory.getPlayerCar();
		if (p.baoXiangLoop == 0) p.baoXiangLoop = 1;
		host.run("shot:first-end ok");
		assertEquals(MainGame.TONGJI, mg.state);
		assertNotNull(mg.baoXiang);
		host.run("shot:first-chests");
		assertEquals(1, MainCanvas.FIRST_PLAY[0]);
	}

	@Test
	public void speedRaceSteersBrakesUsesASkillFinishesAndPays() throws Exception {
		MainGame mg = speedRace();
		Cars p = mg.carFactory.getPlayerCar();
		// With 12 crystals, the skill used by the ok below costs one and leaves 11.
		MainCanvas.PROP_NUM[1] = 12;
		int x = p.x;
		host.key(21);
		assertTrue(p.x < x);
		host.run("right w30");
		int speed = p.speed;
		// 20 is DPAD down, the brake: shache is set, and ten frames later the speed is lower.
		host.key(20);
		assertTrue(p.shache);
		host.step(10);
		assertTrue(p.speed < speed);
		host.run("ok");
		assertEquals(11, MainCanvas.PROP_NUM[1]);
		assertEquals(MainGame.START_RUN, mg.state);
		drive(mg);
		assertTrue(mg.isVictory);
		assertEquals(mg.zongfen, host.mc.speedScore[0]);
		// picking a chest up is RaceRulesTest's; a race whose driving missed every chest still opens one here
		if (p.baoXiangLoop == 0) p.baoXiangLoop = 1;
		host.run("shot:speed-end t640:360");
		// a won weapon's award box, when shown, takes one more tap
		for (int i = 0; i < 3 && mg.state != MainGame.TONGJI; i++) host.run("shot:speed-score t640:360");
		assertEquals(MainGame.TONGJI, mg.state);
		int keys = MainCanvas.PROP_NUM[5];
		// Opening a chest uses one key from PROP_NUM[5].
		host.run("ok shot:speed-chest");
		assertEquals(1, mg.baoXiang.baoxiang_index);
		assertEquals(keys - 1, MainCanvas.PROP_NUM[5]);
		// The expected payout is the gold the player earned in the race plus 50.
		int gold = MainCanvas.PROP_NUM[6], pay = p.getGold() + 50;
		host.run("ok");
		// If the race screen is still up, right and ok leave it. Either way the player ends at
		// game_index 1 with the race dropped.
		if (host.mc.game.game_index == 5) host.run("right ok");
		assertEquals(gold + pay, MainCanvas.PROP_NUM[6]);
		assertEquals(1, host.mc.game.game_index);
		assertNull(host.mc.game.game);
	}

	@Test
	public void battleWinPlaysTheSecondStoryAndUnlocksTheNextMap() throws Exception {
		Game g = start(true);
		assertEquals(1, MainCanvas.MAP_NUM[1]);
		host.run("ok ok back");
		assertEquals(3, g.game_index);
		host.run("ok right ok right ok");
		MainGame mg = g.game;
		assertEquals(MainGame.BATTLE, mg.raceType);
		host.run("ok w55");
		Cars me = mg.carFactory.getPlayerCar();
		Cars e = mg.carFactory.getNotTeamCars(me);
		int hp = e.getHP(), crystals = MainCanvas.PROP_NUM[1];
		// The tap at 1140,520 uses a paid skill on the enemy: its HP drops and one crystal from
		// PROP_NUM[1] is spent.
		host.run("t1140:520");
		assertTrue(e.getHP() < hp);
		assertEquals(crystals - 1, MainCanvas.PROP_NUM[1]);
		// diaoXie is called with 100000 against every enemy, so the next frame ends the battle as
		// a victory.
		for (Object o : mg.carFactory.getEnemyCars()) me.diaoXie(host.mc, (Cars) o, 100000, -1, me);
		host.run("w1");
		assertEquals(MainGame.END, mg.state);
		assertTrue(mg.isVictory);
		int gold = MainCanvas.PROP_NUM[6], pay = me.getGold() + 50;
		host.run("shot:battle-win ok ok");
		// Winning map 0's battle moves the story on to TN 1, opens map 1 (MAP_NUM[1] becomes 0)
		// and pays the race gold plus 50.
		assertEquals(1, Story.TN);
		assertEquals(2, g.game_index);
		assertEquals(0, MainCanvas.MAP_NUM[1]);
		assertEquals(gold + pay, MainCanvas.PROP_NUM[6]);
		host.run("shot:battle-story right");
		for (int i = 0; i < 30 && g.game_index == 2; i++) host.run("ok");
		assertEquals(1, g.game_index);
	}

	@Test
	public void pauseMenuRowsResumeShopHelpSettingsAndLeave() throws Exception {
		MainGame mg = speedRace();
		host.run("w10 back");
		assertEquals(MainGame.PAUSE, mg.state);
		// While paused, 20 frames move neither the race time nor the player's z; ok resumes, and z
		// grows again.
		long t = mg.time.timePause;
		int z = mg.carFactory.getPlayerCar().z;
		host.run("w20 shot:pause");
		assertEquals(t, mg.time.timePause);
		assertEquals(z, mg.carFactory.getPlayerCar().z);
		host.run("ok w5");
		assertEquals(MainGame.START_RUN, mg.state);
		assertTrue(mg.carFactory.getPlayerCar().z > z);
		// The pause cursor keeps its row between pauses, so each single down reaches the next row:
		// shop, then help (pauseChose 2), settings and leave. Coming back from the shop resumes
		// the race, while coming back from help leaves it paused.
		host.run("back down ok");
		assertEquals(MainCanvas.SCREEN_SHOP, host.mc.screen_index);
		host.run("back");
		assertEquals(MainCanvas.SCREEN_GAME, host.mc.screen_index);
		assertEquals(MainGame.START_RUN, mg.state);
		host.run("back down ok");
		assertEquals(2, mg.pauseChose);
		assertEquals(MainCanvas.SCREEN_HELP, host.mc.screen_index);
		host.run("back");
		assertEquals(MainCanvas.SCREEN_GAME, host.mc.screen_index);
		assertSame(mg, host.mc.game.game);
		assertEquals(MainGame.PAUSE, mg.state);
		host.run("down ok");
		assertTrue(host.mc.set.onDraw);
		host.run("shot:pause-settings back");
		assertFalse(host.mc.set.onDraw);
		host.run("down ok");
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
	}

	@Test
	public void mapTwoStoryAsksForActivationInBothModesAndUnpaidStaysShut() throws Exception {
		// Map 2 is opened so its story can be reached.
		MainCanvas.MAP_NUM[2] = 0;
		start(true);
		// battle, then speed: the map cursor opens on the map chosen last
		for (String keys : new String[] { "ok right right ok", "left ok ok" }) {
			Game g = host.mc.game;
			// Pay.state is reset on each pass, so the second mode's unpaid answer is checked on
			// its own.
			Pay.state = 0;
			host.run(keys);
			assertEquals(2, Game.mapstate);
			assertEquals(2, g.game_index);
			host.run("right");
			for (int i = 0; i < 30 && !g.story.askJiHuo; i++) host.run("ok");
			assertTrue(g.story.askJiHuo);
			// The tap at 410,475 answers the activation prompt. Unpaid, nothing is spent and
			// Pay.state is 2; the prompt stays and no race is created.
			host.run("shot:activation t410:475 w5 ok w5");
			assertEquals(0, MainCanvas.HAS_SPEND[0]);
			assertEquals(2, Pay.state);
			assertTrue(g.story.askJiHuo);
			assertEquals(2, g.game_index);
			assertNull(g.game);
			host.run("back");
			assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
			// ok reopens the game from the menu for the speed-mode pass.
			host.run("ok");
		}
	}

	@Test
	public void theThirteenthPaidSkillInARaceIsRefused() throws Exception {
		MainGame mg = speedRace();
		MainCanvas.PROP_NUM[1] = 20;
		// Twelve skills spend twelve crystals, taking 20 down to 8.
		for (int i = 0; i < 12; i++) host.run("ok");
		assertEquals(8, MainCanvas.PROP_NUM[1]);
		// isShowFull is private and is read by reflection. It turns true when the thirteenth use
		// is refused; after that, neither ok nor the button at 1140,320 spends a crystal.
		Field full = MainGame.class.getDeclaredField("isShowFull");
		full.setAccessible(true);
		assertFalse(full.getBoolean(mg));
		host.run("ok shot:crystal-limit");
		assertEquals(8, MainCanvas.PROP_NUM[1]);
		assertTrue(full.getBoolean(mg));
		host.run("t1140:320");
		assertEquals(8, MainCanvas.PROP_NUM[1]);
		assertEquals(MainGame.START_RUN, mg.state);
	}
}
