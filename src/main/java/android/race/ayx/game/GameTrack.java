/*
 * Projects a looping pseudo-3D road onto a 1280-wide screen. changeTrack advances playerZ and sets
 * the camera's lateral position. build integrates the per-segment curve values into a cached table
 * of road-centre offsets ahead of the player. offsetAt reads that table, and project maps a world
 * (z, x) to a screen position and scale for paint and drawSprite. The table is rebuilt only when
 * playerZ changes or setMapLength invalidates it.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.race.ayx.car.Cars;
import android.race.ayx.data.TreeData;

import javax.microedition.lcdui.Graphics;

/**
 * 伪3D赛道。z 为沿赛道的距离（跨圈递增），x 为横向位置（0 为路中央，±ROAD_W 为路边）。
 * 摄像机位于玩家身后 CAM_BACK，横向跟随玩家的 offy。每 100 一段，弯度取自 MainGame.map_t。
 */
public class GameTrack {
	public static final int ROAD_W = 400;
	// 一段的长度、摄像机到玩家的距离、近裁剪面、可视距离
	static final int SEG = 100, CAM_BACK = 300, NEAR = 150, DRAW = 4000;
	// 地平线与玩家所在深度的屏幕 y
	static final int HORIZON = 401, PLAYER_Y = 650;
	// 弯度值 1 对应的横向二阶增量（只影响画面上的弯曲）
	static final float CURVE_K = 1f / 10800;

	public int mapLength;
	public int playerZ;
	public int cu;
	public int temp2;
	public int ve;
	MainGame mg;
	int level;
	int camX;

	// 从玩家处开始，各段起点处路中心的横向偏移及其斜率
	private int builtZ = Integer.MIN_VALUE;
	/**
	 * bz[0] is playerZ and each later entry is the next segment boundary. ox[0] and odx[0] are
	 * never written, so the curve always starts centred and flat at the player.
	 */
	private final int[] bz = new int[DRAW / SEG + 3];
	private final float[] ox = new float[bz.length], odx = new float[bz.length];
	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final Rect dst = new Rect();

	public GameTrack(MainGame mg, int level) {
		this.mg = mg;
		this.level = level;
		paint.setAntiAlias(false);
	}

	public void setMapLength(int len) {
		mapLength = len;
		// Forces a rebuild, because the lap wrap inside curveAt depends on the new length.
		builtZ = Integer.MIN_VALUE;
	}

	/** z 所在的 100 段的弯度，按圈循环 */
	public int curveAt(int z) {
		// floorMod keeps the index valid for negative z behind the start: with mapLength 1000, z =
		// -50 maps to 950, which is segment 9.
		return MainGame.map_t[Math.floorMod(z, mapLength) / SEG];
	}

	/** 每帧：与玩家的位置对齐，刷新计时 */
	public void logic(Cars player) {
		playerZ = player.z;
		mg.time.update();
	}

	/** 玩家前进 speed，摄像机横向跟到 offy；cu、ve 给 trackTurn，temp2 给背景卷动 */
	public void changeTrack(int offy, int speed) {
		playerZ += speed;
		camX = offy;
		ve = speed;
		cu = curveAt(playerZ);
		// 右弯时背景向左移
		temp2 = -cu * ve / 128;
	}

	private void build() {
		if (builtZ == playerZ) {
			return;
		}
		builtZ = playerZ;
		int z = playerZ;
		float x = 0, dx = 0;
		bz[0] = z;
		for (int k = 1; k < bz.length; k++) {
			// nb is the next boundary strictly above z. For z = 250 it is 300 and t = 50, so with
			// curve c the step adds 1250c to x and 50c to the slope.
			int nb = Math.floorDiv(z, SEG) * SEG + SEG;
			int t = nb - z;
			float c = curveAt(z) * CURVE_K;
			x += dx * t + c * t * t / 2;
			dx += c * t;
			z = nb;
			bz[k] = z;
			ox[k] = x;
			odx[k] = dx;
		}
	}

	/** z 处路中心的横向偏移（玩家所在深度为 0） */
	private float offsetAt(int z) {
		if (z <= playerZ) {
			return 0;
		}
		build();
		// Picks the entry at or below z. With bz[1] = 300, z = 450 gives k = 2 (start 400) and t =
		// 50. Beyond the table, k clamps to the last entry.
		int k = z < bz[1] ? 0 : Math.min(1 + (z - bz[1]) / SEG, bz.length - 1);
		int t = z - bz[k];
		float c = curveAt(bz[k]) * CURVE_K;
		return ox[k] + odx[k] * t + c * t * t / 2;
	}

	/**
	 * 世界坐标 (z, x) 投影到屏幕：{屏幕x, 屏幕y, 缩放(玩家深度处为256)}；在摄像机后方或超出可视距离时为 null。
	 */
	public int[] project(int z, int x) {
		int dz = z - playerZ + CAM_BACK;
		if (dz < NEAR || dz > DRAW) {
			return null;
		}
		// k is 1 at the player's depth (dz 300), giving y 650 and scale 256. At 300 units further
		// ahead k is 0.5, giving y 525 and scale 128.
		float k = (float) CAM_BACK / dz;
		return new int[] { (int) (640 + (x + offsetAt(z) - camX) * k),
				(int) (HORIZON + (PLAYER_Y - HORIZON) * k), (int) (256 * k) };
	}

	/** 由远到近画路面：草地、路肩、路面、中线，每段颜色交替 */
	public void paint(Graphics g) {
		Canvas c = g.getCanvas();
		int camZ = playerZ - CAM_BACK;
		int ground = TreeData.trackColor[level][1];
		int first = Math.floorDiv(camZ + NEAR, SEG);
		for (int i = Math.floorDiv(camZ + DRAW, SEG) - 1; i >= first; i--) {
			int z1 = Math.max(i * SEG, camZ + NEAR), z2 = i * SEG + SEG;
			float k1 = (float) CAM_BACK / (z1 - camZ), k2 = (float) CAM_BACK / (z2 - camZ);
			float y1 = HORIZON + (PLAYER_Y - HORIZON) * k1, y2 = HORIZON + (PLAYER_Y - HORIZON) * k2;
			float x1 = 640 + (offsetAt(z1) - camX) * k1, x2 = 640 + (offsetAt(z2) - camX) * k2;
			boolean odd = (i & 1) != 0;
			// Even segments use about three quarters of each channel; the masks stop shifted bits
			// from crossing into the next channel, so 0x808080 becomes 0x404040 + 0x202020 =
			// 0x606060.
			paint.setColor(odd ? 0xff000000 | ground : 0xff000000 | (ground >> 1 & 0x7f7f7f) + (ground >> 2 & 0x3f3f3f));
			// The band extends one pixel past y1 so that adjacent segments overlap instead of
			// leaving rounding gaps.
			c.drawRect(0, y2, 1280, y1 + 1, paint);
			quad(c, odd ? 0xffd02020 : 0xfff0f0f0, x1, y1, x2, y2, ROAD_W * 1.15f * k1, ROAD_W * 1.15f * k2);
			quad(c, odd ? 0xff606064 : 0xff6c6c70, x1, y1, x2, y2, ROAD_W * k1, ROAD_W * k2);
			if (odd) {
				quad(c, 0xfff0f0f0, x1, y1, x2, y2, 10 * k1, 10 * k2);
			}
		}
	}

	/** 按深度缩放画一张图，底边中点落在 (z, x) */
	void drawSprite(Graphics g, Bitmap b, int z, int x) {
		int[] p = project(z, x);
		if (p == null) {
			return;
		}
		// Scale is in 1/256 units, so a 100-pixel-wide image at scale 128 is drawn 50 wide.
		int w = b.getWidth() * p[2] >> 8, h = b.getHeight() * p[2] >> 8;
		if (p[0] + w / 2 < 0 || p[0] - w / 2 > 1280) {
			return;
		}
		// The right edge uses w - w / 2, so an odd width keeps its full pixel count.
		dst.set(p[0] - w / 2, p[1] - h, p[0] + w - w / 2, p[1]);
		g.getCanvas().drawBitmap(b, null, dst, null);
	}

	private void quad(Canvas c, int color, float x1, float y1, float x2, float y2, float w1, float w2) {
		paint.setColor(color);
		path.reset();
		path.moveTo(x1 - w1, y1 + 1);
		path.lineTo(x1 + w1, y1 + 1);
		path.lineTo(x2 + w2, y2);
		path.lineTo(x2 - w2, y2);
		path.close();
		c.drawPath(path, paint);
	}
}
