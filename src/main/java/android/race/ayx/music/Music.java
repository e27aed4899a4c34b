/*
 * Reuses one MediaPlayer for every track. music_start resets it, loads the numbered asset,
 * prepares synchronously and starts playback. Any failure is printed and leaves the player silent.
 */
package android.race.ayx.music;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.race.mobile.main.SGSC_MobileActivity;

/**
 * 背景音乐：assets/music/m<N>.ogg，0、1 菜单与剧情，3~8 比赛。
 */
public class Music {
	public static boolean musicOn = true;
	public MediaPlayer player;

	public Music() {
		player = new MediaPlayer();
	}

	public void music_start(int id, boolean loop) {
		if (!musicOn)
			return;
		try {
			// Returns the player to the idle state that setDataSource requires when a track is
			// already loaded.
			player.reset();
			try (AssetFileDescriptor afd = SGSC_MobileActivity.DEFAULT_ACTIVITY.getAssets().openFd("music/m" + id + ".ogg")) {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			}
			player.setLooping(loop);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void music_stop() {
		// reset 在任何状态下都可调用，停止播放
		player.reset();
	}
}
