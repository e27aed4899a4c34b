/*
 * Expands each scenery row into every lap copy inside the camera's visible range. The copies are
 * kept far-to-near in near and drawn through GameTrack.drawSprite.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;

import javax.microedition.lcdui.Graphics;

/**
 * 路边景物。MainGame.map_m 的行 {z, x, 种类} 在每一圈重复出现，随赛道移动，按距离缩放，由远到近画出。
 */
public class TreeFactory {
	MainGame mg;
	Bitmap[] img = new Bitmap[4];
	// 可见景物实例 {z, x, 种类}，由远到近
	int[][] near = new int[0][];

	public TreeFactory(MainGame mg, int level) {
		this.mg = mg;
		for (int i = 0; i < img.length; i++) {
			img[i] = BitmapFactory.decodeStream(ResManager.openFileStream("/tree/tree" + i + ".png"));
		}
	}

	/** 找出摄像机前可视距离内的景物实例（一圈短于可视距离时同一景物可出现多次） */
	public void logic(GameTrack t) {
		int from = t.playerZ - GameTrack.CAM_BACK + GameTrack.NEAR, to = t.playerZ - GameTrack.CAM_BACK + GameTrack.DRAW;
		int[][] m = MainGame.map_m;
		int n = 0;
		int[][] list = new int[m.length * (GameTrack.DRAW / t.mapLength + 2)][];
		for (int i = 0; i < m.length; i++) {
			// Starts at the first lap copy at or past from, found by ceiling division: row z 100,
			// from 2150 and lap 1000 give 100 + 3 * 1000 = 3100.
			for (int z = m[i][0] + Math.floorDiv(from - m[i][0] + t.mapLength - 1, t.mapLength) * t.mapLength; z <= to; z += t.mapLength) {
				int j = n++;
				// Insertion step that keeps list in descending z, so paint draws the farthest copy
				// first.
				while (j > 0 && list[j - 1][0] < z) {
					list[j] = list[j - 1];
					j--;
				}
				list[j] = new int[] { z, m[i][1], m[i][2] };
			}
		}
		int[][] r = new int[n][];
		System.arraycopy(list, 0, r, 0, n);
		near = r;
	}

	public void paint(Graphics g) {
		if (near.length == 0) {
			logic(mg.gameTrack);
		}
		for (int i = 0; i < near.length; i++) {
			mg.gameTrack.drawSprite(g, img[near[i][2]], near[i][0], near[i][1]);
		}
	}
}
