/*
 * Fills a SoundPool of four streams once from the asset listing. start then plays the sample
 * loaded for a sound number, unless sound is switched off.
 */
package android.race.ayx.music;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.race.mobile.main.SGSC_MobileActivity;

/**
 * 音效：assets/music/s<N>.ogg（N 为音效号 0~20，只有用到的才有文件），构造时全部载入 SoundPool。
 */
public class Sound {
	public static boolean soundOn = true;
	private SoundPool pool;
	/**
	 * Holds the sample ids returned by load, indexed by sound number; slots with no file stay 0.
	 */
	private int[] ids = new int[21];

	public Sound() {
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		try {
			AssetManager am = SGSC_MobileActivity.DEFAULT_ACTIVITY.getAssets();
			for (String name : am.list("music")) {
				if (name.startsWith("s")) {
					try (AssetFileDescriptor afd = am.openFd("music/" + name)) {
						// The digits between the leading s and the first dot choose the slot, so
						// s12.ogg goes into ids[12].
						ids[Integer.parseInt(name.substring(1, name.indexOf('.')))] = pool.load(afd, 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// a: 重复次数，0 只播一次
	public void start(int id, int a) {
		if (!soundOn)
			return;
		pool.play(ids[id], 1f, 1f, 1, a, 1f);
	}
}
