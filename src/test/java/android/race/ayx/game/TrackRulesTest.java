/*
 * Checks the track rules on their own. It covers how advancing the player sets z and takes the
 * curve from the map per segment and per lap, and how project turns a world point into a screen
 * position and scale. It also checks that Time stops counting while paused and that Facilities
 * moves passed items one lap ahead. Every track is made by the track helper, which sets the shared
 * static map before building the GameTrack.
 */
package android.race.ayx.game;

import static org.junit.Assert.*;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackRulesTest {

	/**
	 * The static MainGame.map_t must be set before the GameTrack is constructed. The map length is
	 * 100 per step between map entries, so four curves give a lap 300 long.
	 */
	private GameTrack track(int... curves) {
		MainGame.map_t = curves;
		GameTrack t = new GameTrack(null, 0);
		t.setMapLength((curves.length - 1) * 100);
		return t;
	}

	@Test
	public void changeTrackAdvancesAndCurveFollowsMapPerLap() {
		GameTrack t = track(0, 2, -3, 0);
		// z 150 lies in segment 1 (150 / 100), so cu takes map entry 1, which is 2; after 100
		// more, z 250 is in segment 2, curve -3.
		t.changeTrack(0, 150);
		assertEquals(150, t.playerZ);
		assertEquals(2, t.cu);
		assertEquals(150, t.ve);
		t.changeTrack(0, 100);
		assertEquals(-3, t.cu);
		t.changeTrack(0, 100); // 350: next lap, segment 0
		assertEquals(350, t.playerZ);
		assertEquals(0, t.cu);
		// A negative z wraps as well: -200 plus the 300-long lap gives 100, which is segment 1,
		// curve 2.
		assertEquals(2, t.curveAt(-200));
	}

	@Test
	public void projectPutsRoadCentreAtBottomCentreAndShrinksWithDistance() {
		GameTrack t = track(0, 0, 0, 0, 0, 0);
		t.changeTrack(0, 120);
		int[] p = t.project(120, 0);
		// A point at the player's own z and x 0 lands at x 640, half the 1280-wide screen, on row
		// PLAYER_Y with scale 256.
		assertArrayEquals(new int[] { 640, GameTrack.PLAYER_Y, 256 }, p);
		int[] far = t.project(1120, 0);
		assertEquals(640, far[0]);
		assertTrue(far[1] > GameTrack.HORIZON && far[1] < p[1]);
		assertTrue(far[2] < 256);
		assertTrue(t.project(1120, GameTrack.ROAD_W)[0] - 640 < GameTrack.ROAD_W);
		// Both ends of the visible range are excluded: exactly CAM_BACK behind the player and
		// exactly DRAW ahead both give null.
		assertNull(t.project(120 - GameTrack.CAM_BACK, 0));
		assertNull(t.project(120 + GameTrack.DRAW, 0));
		// The first argument moves the player sideways by 200. At the player's depth one world
		// unit is one pixel, so x 200 is now centred and x 0 sits at 640 - 200 = 440.
		t.changeTrack(200, 0); // camera follows the player sideways
		assertEquals(640, t.project(120, 200)[0]);
		assertEquals(440, t.project(120, 0)[0]);
		// on a right-hand curve the road ahead bends right
		t = track(3, 3, 3, 3, 3, 3);
		assertTrue(t.project(1000, 0)[0] > 640);
	}

	@Test
	public void timeDoesNotAdvanceWhilePaused() {
		Time time = new Time();
		time.start();
		// Under Robolectric the clock moves only on SystemClock.sleep, so the counts are exact: 30
		// counted, 40 paused and skipped, then 20 more for 50.
		SystemClock.sleep(30); // Robolectric's clock
		time.update();
		assertEquals(30, time.timePause);
		time.pause();
		SystemClock.sleep(40);
		time.update();
		assertEquals(30, time.timePause);
		time.restart();
		SystemClock.sleep(20);
		time.update();
		assertEquals(50, time.timePause);
		time.pause = true; // what MainGame does on END
		SystemClock.sleep(20);
		time.update();
		assertEquals(50, time.timePause);
	}

	@Test
	public void passedItemsComeBackOnTheNextLap() {
		GameTrack t = track(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// The items come back sorted by z: the one at 500 is first although it is given second.
		Facilities f = new Facilities(new int[][] { { 800, 250, 6 }, { 500, 0, 1 } });
		Propertys first = f.props.elementAt(0);
		assertEquals(500, first.z);
		first.alive = false; // picked up
		// At player z 700 the item at 500 is still in front of the camera and stays put. At 900 it
		// is recycled one lap ahead, 500 + 1000 (ten segments of 100) = 1500. It is revived and
		// moved to the end of the list.
		t.changeTrack(0, 700);
		f.logic(t, null);
		assertEquals(500, first.z); // still in front of the camera
		t.changeTrack(0, 200);
		f.logic(t, null);
		assertEquals(1500, first.z);
		assertTrue(first.alive);
		assertSame(first, f.props.lastElement());
		assertEquals(800, f.props.elementAt(0).z);
		assertEquals(0, first.get_is_useful());
		assertEquals(1, f.props.elementAt(0).get_is_useful());
	}
}
