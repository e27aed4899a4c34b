/*
 * Writes a message to the Android debug log under the tag Systemm.
 */
package android.test.debug;

import android.util.Log;

public class Systemm {
	public static void print(String s) {
		Log.d("Systemm", s);
	}
}
