/*
 * Runs races under GameRunner with a MainGame built directly. The tests check the lap-based
 * finish, battle elimination, and how item pickups and the item key change the player's state.
 */
package android.race.ayx.car;

import static org.junit.Assert.*;

import android.race.ayx.UI.Game;
import android.race.ayx.game.MainGame;
import android.race.ayx.game.Propertys;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.GameRunner;
import android.race.mobile.main.SGSC_MobileActivity;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(GameRunner.class)
public class RaceRulesTest {
	MainCanvas mc;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		mc = Robolectric.buildActivity(SGSC_MobileActivity.class).setup().get().mainCanvas;
		MainCanvas.isFirst = false;
		Game.mapstate = 0;
	}

	private MainGame race(int type, int... ids) {
		mc.game = new Game(mc);
		Vector<Integer> v = new Vector<Integer>();
		for (int id : ids) {
			v.addElement(id);
		}
		// Level 0 with the given type and car ids, attached to a fresh Game so that MainCanvas can
		// reach it.
		MainGame mg = new MainGame(mc, 0, type, v);
		mc.game.game = mg;
		// Turns off the help prompt and goes straight to START_RUN.
		mg.bangZhuTiShi = false;
		mg.changeState(MainGame.START_RUN);
		return mg;
	}

	@Test
	public void speedRaceEndsOnlyAfterTheLastLapAndTheFirstFinisherWins() {
		MainGame mg = race(MainGame.SPEED, 0);
		CarFactory cf = mg.carFactory;
		// The finish line is LAPS[SPEED] whole laps away, and every car starts 500 units short of
		// it.
		int len = mg.gameTrack.mapLength, goal = CarFactory.LAPS[MainGame.SPEED] * len;
		for (Cars c : cf.cars) {
			c.z = goal - 500;
		}
		cf.getPlayerCar().z = goal - 1;
		cf.endTrack(len, 0);
		// One unit short keeps the race running; crossing the goal ends it with the player in
		// first place.
		assertEquals(MainGame.START_RUN, mg.state);
		cf.getPlayerCar().z = goal + 10;
		cf.endTrack(len, 0);
		assertEquals(MainGame.END, mg.state);
		assertTrue(mg.isVictory);
		assertEquals(1, cf.getPlayerCar().place);
	}

	@Test
	public void battleIsWonWhenEveryEnemyIsDestroyedAndDamageKillsAtZeroHp() {
		MainGame mg = race(MainGame.BATTLE, 0, 15, 16);
		CarFactory cf = mg.carFactory;
		Cars me = cf.getPlayerCar();
		Vector enemies = cf.getEnemyCars();
		assertEquals(3, enemies.size());
		Cars e = (Cars) enemies.elementAt(0);
		// Damage of hp - 1 leaves the enemy alive. One more point destroys it, and it then drops
		// out of the enemy list and the nearest-opponent lookup.
		me.diaoXie(mc, e, e.getHP() - 1, -1, me);
		assertFalse(e.destroyed);
		me.diaoXie(mc, e, 1, -1, me);
		assertTrue(e.destroyed);
		assertEquals(2, cf.getEnemyCars().size());
		assertNotSame(e, cf.getNotTeamCars_nearBy(me));
		cf.endTrack(mg.gameTrack.mapLength, 0);
		assertEquals(MainGame.START_RUN, mg.state);
		for (Object o : cf.getEnemyCars()) {
			// Overkill damage on every remaining enemy ends the battle with a win.
			me.diaoXie(mc, (Cars) o, 100000, -1, me);
		}
		cf.endTrack(mg.gameTrack.mapLength, 0);
		assertEquals(MainGame.END, mg.state);
		assertTrue(cf.isVictory(MainGame.BATTLE));
	}

	@Test
	public void picksFillTheFirstEmptySlotChestsCountAndKeysUseTheSlot() {
		MainGame mg = race(MainGame.BATTLE, 0, 15, 16);
		CarFactory cf = mg.carFactory;
		Cars me = cf.getPlayerCar();
		// Slot 0 is already taken, so the picked-up type 2 must land in slot 1.
		me.propsBuffer[0] = 4;
		mg.facilities.props.clear();
		mg.facilities.props.add(prop(me, 0));
		mg.facilities.props.add(prop(me, 2));
		mg.facilities.props.add(prop(me, 6));
		int hp = me.getHP();
		// Type 0 counts a chest, type 2 fills the first empty slot, and type 6 costs hp and sets
		// breaking. All three items are then dead.
		cf.hitPro(mg.facilities, MainGame.BATTLE);
		assertArrayEquals(new int[] { 4, 2, 0 }, me.propsBuffer);
		assertEquals(1, me.baoXiangLoop);
		assertTrue(me.getHP() < hp && me.breaking);
		for (Propertys p : mg.facilities.props) {
			assertFalse(p.alive);
		}
		Cars e = (Cars) cf.getEnemyCars().elementAt(0);
		e.z = me.z + 300;
		int ehp = e.getHP();
		// Key 9 uses slot 1 against the enemy placed 300 ahead, which clears the slot and sets
		// nPropIndex to 8.
		mg.onKeyDown(9);
		assertArrayEquals(new int[] { 4, 0, 0 }, me.propsBuffer);
		assertEquals(8, me.nPropIndex);
		assertTrue(e.getHP() < ehp);
	}

	/**
	 * Placed exactly on the car, so hitPro's HIT_Z/HIT_X window always includes it.
	 */
	private Propertys prop(Cars c, int type) {
		Propertys p = new Propertys();
		p.z = c.z;
		p.x = c.x;
		p.type = type;
		return p;
	}
}
