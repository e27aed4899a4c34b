/*
 * Keeps the track's pickups and obstacles in a Vector sorted by ascending z, so index 0 is always
 * the nearest. Each frame, logic moves any item that has fallen behind the camera one lap ahead
 * and makes it alive again. paint walks the Vector backwards so nearer items are drawn over
 * farther ones, and it draws nothing until logic has supplied a GameTrack.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.scene.ResManager;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 赛道上的道具与障碍，由 map_p 的行 {z, x, type} 生成，按 z 由近到远排列。
 * 落到摄像机后方的道具移到下一圈的同一位置并重新出现，所以每一圈都有道具。
 * 碰撞由 CarFactory.hitPro 按 HIT_Z/HIT_X 判断。
 */
public class Facilities {
	public static final int HIT_Z = 60, HIT_X = 80;
	public Vector<Propertys> props = new Vector<Propertys>();
	GameTrack track;
	Bitmap[] img;

	public Facilities(int[][] map_p) {
		for (int i = 0; i < map_p.length; i++) {
			Propertys p = new Propertys();
			p.z = map_p[i][0];
			p.x = map_p[i][1];
			p.type = map_p[i][2];
			int j = props.size();
			// Because the test is strict >, rows with equal z keep their input order.
			while (j > 0 && props.elementAt(j - 1).z > p.z) {
				j--;
			}
			props.insertElementAt(p, j);
		}
	}

	public void logic(GameTrack t, Cars player) {
		track = t;
		// Only the front needs checking, because the Vector is sorted and the items that have
		// passed are therefore at the start.
		while (!props.isEmpty() && props.elementAt(0).z < t.playerZ - GameTrack.CAM_BACK) {
			Propertys p = props.remove(0);
			p.z += t.mapLength;
			p.alive = true;
			props.add(p);
		}
	}

	/** 由远到近画出摄像机前方仍在的道具 */
	public void paint(Graphics g) {
		if (track == null) {
			return;
		}
		if (img == null) {
			img = new Bitmap[8];
			for (int i = 0; i < img.length; i++) {
				img[i] = BitmapFactory.decodeStream(ResManager.openFileStream("/track/pro" + i + ".png"));
			}
		}
		for (int i = props.size() - 1; i >= 0; i--) {
			Propertys p = props.elementAt(i);
			if (p.alive) {
				track.drawSprite(g, img[p.type], p.z, p.x);
			}
		}
	}
}
