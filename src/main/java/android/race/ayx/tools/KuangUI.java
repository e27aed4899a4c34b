/*
 * Draws a full-screen 1280×720 framed panel: a dark background, a grey inner area, tiled edge
 * strips, four corner pieces, a centred title image and two copies of the /q.role animation facing
 * opposite ways near the top corners. The constructor loads every bitmap and both characters. draw
 * advances the animations each time before drawing them, and free recycles the bitmaps.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;

import javax.microedition.lcdui.Graphics;

public class KuangUI {
	public Bitmap[] kuang = new Bitmap[4];
	/**
	 * Judging by where draw places them, index 0 is a top corner, 1 a bottom corner, 2 a
	 * horizontal strip and 3 a vertical strip.
	 */
	public String[] kuang_name = { "bk2", "by5", "bian_1", "bian_2", };
	public DCharacter dCharacter_piaoL, dCharacter_piaoR;
	public Bitmap titleBack;
	public CircleFactory circleFactory;

	public KuangUI() {
		for (int i = 0; i < kuang.length; i++) {
			kuang[i] = Tools.readImage("kuang/" + kuang_name[i]);
		}
		
		titleBack = Tools.readImage("ui/an2");
		
		// Both characters come from the same cached getDAnimat path, so they share one DAnimat and
		// differ only in direction.
		dCharacter_piaoL = new DCharacter(ResManager.getDAnimat(
				"/q.role", 0));
		dCharacter_piaoL.setDire((byte) 0);
		dCharacter_piaoR = new DCharacter(ResManager.getDAnimat(
				"/q.role", 0));
		dCharacter_piaoR.setDire((byte) 1);
		
		circleFactory = new CircleFactory();
	}

	public void draw(Graphics g) {
		g.setColor(0x0E1524);
		g.fillRect(0, 0, 1280, 720);
		circleFactory.logic();
		circleFactory.draw(g);
		g.setColor(0x585661);
		g.fillRect(71, 76, 1139, 584);
		for (int i = 0; i < 4; i++) {
			// Tiles overlap by 20 px: each step is width - 20, starting at x 315 on the top edge.
			Tools.drawImage(g, kuang[2], (kuang[2].getWidth() - 20) * i
					+ 315, 61);
		}

		// Centred on x 640. The y term works out to 2, because for a positive height h>>1 equals
		// h/2.
		g.drawImage(titleBack, 640 - titleBack.getWidth()
				/ 2, (titleBack.getHeight() >> 1) + 2 - titleBack.getHeight()
				/ 2);
		for (int i = 0; i < 6; i++) {
			// The clip keeps the six bottom tiles inside x 106 to 1206, cutting off the overhang
			// of the last tile. It is reset to the full screen after each tile.
			g.setClip(106, 650, 1100, kuang[2].getWidth());
			Tools.drawImage(g, kuang[2], (kuang[2].getWidth() - 20) * i
					+ 106, 650);
			g.setClip(0, 0, 1280, 720);
		}

		for (int i = 0; i < 2; i++) {
			Tools.drawImage(g, kuang[3], 61, kuang[3].getHeight() * i + 300);
		}

		for (int i = 0; i < 2; i++) {
			// Right-side pieces differ from the left ones only by transform 2 and by a position
			// measured back from the 1280 edge.
			g.setClip(1198, 300, kuang[3].getHeight(), 304);
			Tools.drawRegion(g, kuang[3], 0, 0, kuang[3].getWidth(), kuang[3]
					.getHeight(), 2, 1198, kuang[3].getHeight() * i + 300, 20);
			g.setClip(0, 0, 1280, 720);
		}

		Tools.drawRegion(g, kuang[0], 0, 0, kuang[0].getWidth(), kuang[0]
				.getHeight(), 0, 44, 0, 20);
		// Corners sit 44 px in from each side at the top. x = 1280 - width - 44 places the right
		// corner symmetrically to the left one.
		Tools.drawRegion(g, kuang[0], 0, 0, kuang[0].getWidth(), kuang[0]
				.getHeight(), 2, 1280 - (kuang[0].getWidth()) - 44, 0, 20);

		// Bottom corners sit 58 px in from the sides and 46 px above the bottom edge.
		Tools.drawRegion(g, kuang[1], 0, 0, kuang[1].getWidth(), kuang[1]
				.getHeight(), 0, 58, 720 - (kuang[1].getHeight()) - 46, 20);
		Tools.drawRegion(g, kuang[1], 0, 0, kuang[1].getWidth(), kuang[1]
				.getHeight(), 2, 1280 - (kuang[1].getWidth()) - 58,
				720 - (kuang[1].getHeight()) - 46, 20);

		// The animations sit at x 70 and 1210, y 72. They are advanced on every draw call, so
		// their speed follows the frame rate.
		dCharacter_piaoL.logicAnimation(70, 72);
		dCharacter_piaoL.drawAnimation(g);
		dCharacter_piaoR.logicAnimation(1210, 72);
		dCharacter_piaoR.drawAnimation(g);
	}

	public void free() {
		if (kuang != null) {
			for (int i = 0; i < kuang.length; i++) {
				re(kuang[i]);
			}
		}
		re(titleBack);
	}

	/**
	 * Null entries are skipped, so one image that failed to load does not stop the others from
	 * being recycled.
	 */
	void re(Bitmap bmp) {
		if (bmp != null) {
			bmp.recycle();
		}
	}

}
