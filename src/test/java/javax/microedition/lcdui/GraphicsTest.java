/*
 * Checks how Graphics draws onto a 200x100 ARGB bitmap through an Android Canvas by reading pixels
 * back after fills and region draws. setUp runs before each test and gives it a fresh bitmap, so
 * pixels that nothing drew on read 0.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import android.race.mobile.main.GameRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private Bitmap b;
	private Graphics g;

	@Before
	public void setUp() {
		b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		g = new Graphics(new Canvas(b), new Paint());
	}

	@Test
	public void setColorIsOpaqueFromRgb() {
		g.setColor(0x00ff00);
		g.fillRect(0, 0, 10, 10);
		// The colour 0x00ff00 has no alpha byte, yet the pixel reads 0xff00ff00, so setColor must
		// force full alpha.
		assertEquals(0xff00ff00, b.getPixel(5, 5));
	}

	@Test
	public void setClipReplacesTheClip() {
		g.setClip(0, 0, 50, 50);
		g.setColor(0xff0000);
		g.fillRect(0, 0, 200, 100);
		// The point (100,70) lies outside the 50x50 clip, so it stays 0.
		assertEquals(0, b.getPixel(100, 70));
		g.setClip(0, 0, 200, 100);
		g.setColor(0x0000ff);
		g.fillRect(80, 60, 40, 20);
		// The wider second clip lets this point be drawn, so setClip replaces the old clip rather
		// than intersecting with it.
		assertEquals(0xff0000ff, b.getPixel(100, 70));
		assertEquals(0xffff0000, b.getPixel(10, 10));
	}

	@Test
	public void drawRegionTransform2MirrorsHorizontally() {
		// 左红右蓝的 20x10 图，镜像后左蓝右红
		Bitmap img = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		img.eraseColor(0xffff0000);
		for (int x = 10; x < 20; x++)
			for (int y = 0; y < 10; y++)
				img.setPixel(x, y, 0xff0000ff);
		g.drawRegion(img, 0, 0, 20, 10, 2, 100, 50, 20);
		// The image is drawn over x 100 to 119, so x 102 now shows the blue of the image's right
		// half.
		assertEquals(0xff0000ff, b.getPixel(102, 55));
		assertEquals(0xffff0000, b.getPixel(117, 55));
		// Pixels just outside that span stay 0.
		assertEquals(0, b.getPixel(98, 55));
		assertEquals(0, b.getPixel(121, 55));
	}
}
