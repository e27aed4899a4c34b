/*
 * Checks startup and the activity lifecycle. The cases are: logo then menu actually drawn, the
 * menu cursor moved by arrows and a tap opening the shop, exit saving progress that a new host
 * reads back, and pause saving while resume feeds accelerometer values to SGSC_MobileActivity.y.
 */
package android.race.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {

	@Test
	public void logoThenMenuIsDrawn() throws Exception {
		GameHost host = new GameHost();
		host.step(1);
		assertEquals(MainCanvas.SCREEN_LOGO, host.mc.screen_index);
		// Opaque black at the centre would mean nothing was painted there.
		assertNotEquals(0xff000000, host.frame.getPixel(640, 360));
		host.step(40);
		assertEquals(MainCanvas.SCREEN_MENU, host.mc.screen_index);
		assertEquals(1280, SGSC_MobileActivity.width);
		assertNotEquals(0xff000000, host.frame.getPixel(900, 380));
	}

	@Test
	public void arrowKeysMoveTheHighlightAndTapsSelect() throws Exception {
		GameHost host = new GameHost();
		host.step(40);
		host.run("down right down");
		// down, right, down lands on index 3; up and left bring the cursor back to 0.
		assertEquals(3, host.mc.menu_index);
		host.run("up left");
		assertEquals(0, host.mc.menu_index);
		host.tap(1090, 390);
		// A frame is stepped after the tap before the screen is checked.
		host.step(1);
		assertEquals(MainCanvas.SCREEN_SHOP, host.mc.screen_index);
	}

	@Test
	public void exitSavesProgressAndANewStartReadsItBack() throws Exception {
		GameHost host = new GameHost();
		host.step(40);
		MainCanvas.PROP_NUM[0] = 7;
		// The exit item saves and then kills the process. Robolectric's ShadowProcess only records
		// the kill, so the test JVM keeps running.
		host.run("down down down down right ok");
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		String saved = host.activity.getSharedPreferences("SGSC_SAVE", 0).getString("SAVE_STRING", "");
		assertEquals(115, saved.split(",").length);

		// PROP_NUM[0] is cleared, so the 7 can only come from the save that the new host loads.
		MainCanvas.PROP_NUM[0] = 0;
		new GameHost();
		assertEquals(7, MainCanvas.PROP_NUM[0]);
	}

	@Test
	public void pauseStopsAndSavesAndResumeFeedsTheTilt() throws Exception {
		GameHost host = new GameHost();
		host.step(40);
		SensorManager sm = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(acc);
		// 9 marks field 4, so the save written on pause can be recognised.
		MainCanvas.PROP_NUM[4] = 9;
		host.controller.pause();
		assertTrue(host.mc.pause);
		String saved = host.activity.getSharedPreferences("SGSC_SAVE", 0).getString("SAVE_STRING", "");
		assertEquals("9", saved.split(",")[4]);
		host.controller.resume();
		// Of the values 0, 3 and 9.8, the second, 3, ends up in y.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {0, 3f, 9.8f}).build());
		assertEquals(3f, SGSC_MobileActivity.y, 0);
		// The static tilt and prop values are put back so that later tests start clean.
		SGSC_MobileActivity.y = 0;
		MainCanvas.PROP_NUM[4] = 0;
	}
}
