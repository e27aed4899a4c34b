/*
 * Plays an input script taken from the keys system property. An empty value, or one that starts
 * with "$", falls back to shooting the logo and then the menu 40 frames later.
 */
package android.race.mobile.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the game and plays the input given with -Dkeys (see README); screenshots go to target/play/. */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		String keys = System.getProperty("keys", "");
		if (keys.isEmpty() || keys.startsWith("$")) keys = "w1 shot:logo w40 shot:menu";
		new GameHost().run(keys);
	}
}
