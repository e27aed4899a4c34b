/*
 * frame and tick are the only playback state. logicAnimation stores the anchor and advances the
 * animation, while drawAnimation only reads.
 */
package android.race.ayx.scene;

import javax.microedition.lcdui.Graphics;

/**
 * 播放一个 DAnimat：logicAnimation 推进帧并定位，drawAnimation 画当前帧。
 * 方向 1 时水平镜像（偏移也镜像），方向 0 按原样。
 */
public class DCharacter {
	private DAnimat animat;
	private int frame, tick;
	private int x, y;
	private byte dire;

	public DCharacter(DAnimat a) {
		animat = a;
	}

	public void setDire(byte d) {
		dire = d;
	}

	public void logicAnimation(int x, int y) {
		this.x = x;
		this.y = y;
		// 加载失败时 ResManager 返回 null
		if (animat == null)
			return;
		// A frame lasts its ticks value in calls, so 0 or 1 advances on every call. frame wraps to
		// 0 after the last frame.
		if (++tick >= animat.frames[frame][6]) {
			tick = 0;
			frame = (frame + 1) % animat.frames.length;
		}
	}

	public void drawAnimation(Graphics g) {
		if (animat == null)
			return;
		short[] f = animat.frames[frame];
		if (dire == 1) {
			// When mirrored, a frame with ox 10 and w 40 at x 100 covers 50 to 90 instead of 110
			// to 150.
			g.drawRegion(animat.image, f[0], f[1], f[2], f[3], 2, x - f[4] - f[2], y + f[5], 20);
		} else {
			g.drawRegion(animat.image, f[0], f[1], f[2], f[3], 0, x + f[4], y + f[5], 20);
		}
	}
}
