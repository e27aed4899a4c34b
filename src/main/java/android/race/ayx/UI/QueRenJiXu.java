/*
 * Loads one button background and two label bitmaps and draws them as a left and right button
 * pair. draw, drawShop and drawDown place the pair at y 620, 640 and 670. Each touch test checks a
 * 200 by 54 rectangle whose top-left corner is where the draw variant with the same offset puts
 * its background, so callers must pick the test that matches the variant they drew.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;

import javax.microedition.lcdui.Graphics;

public class QueRenJiXu {

	public Bitmap[] image = new Bitmap[2];
	public Bitmap back = BitmapFactory.decodeStream(ResManager
			.openFileStream("/menu/an8.png"));

	public QueRenJiXu() {
		image[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/quedingjianjixu.png"));
		image[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/text3.png"));
	}

	public QueRenJiXu(int otherwise) {
		image[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/quedingjianjixu.png"));
		image[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/text3.png"));
	}

	public void draw(Graphics g) {
		for (int i = 0; i < 2; i++) {
			// i = 0 puts the left background at x 118, and i = 1 puts the right one at 118 + 860 =
			// 978.
			Tools.drawImage(g, back, 118 + i * 860, 620);
		}
		// Labels sit 27 and 31 px in from their backgrounds and 2 px lower.
		Tools.drawImage(g, image[0], 118 + 27, 622);
		Tools.drawImage(g, image[1], 978 + 31, 622);
	}

	public void drawShop(Graphics g) {
		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, back, 118 + i * 860, 620 + 20);
		}
		Tools.drawImage(g, image[0], 118 + 27, 622 + 20);
		Tools.drawImage(g, image[1], 978 + 31, 622 + 20);
	}

	public void drawDown(Graphics g) {
		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, back, 118 + i * 860, 620 + 50);
		}
		Tools.drawImage(g, image[0], 118 + 27, 622 + 50);
		Tools.drawImage(g, image[1], 978 + 31, 622 + 50);
	}

	boolean touchRightBottomDown(float x, float y) {
		return x >= 978 && x <= 1178 && y >= 620 + 50 && y <= 674 + 50;
	}

	boolean touchRightBottom(float x, float y) {
		return x >= 978 && x <= 1178 && y >= 620 && y <= 674;
	}

	boolean touchLeftBottom(float x, float y) {
		return x >= 118 && x <= 318 && y >= 620 && y <= 674;
	}

	boolean touchLeftBottomDown(float x, float y) {
		return x >= 118 && x <= 318 && y >= 620 + 50 && y <= 674 + 50;
	}

	boolean touchLeftShop(float x, float y) {
		return x >= 118 && x <= 318 && y >= 620 + 20 && y <= 674 + 20;
	}

	boolean touchRightShop(float x, float y) {
		return x >= 978 && x <= 1178 && y >= 620 + 20 && y <= 674 + 20;
	}

}
