package android.race.ayx.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.race.ayx.scene.ResManager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * 图片与文字的静态工具。文字参数约定：
 * color 0xRRGGBB（带不带 alpha 都按不透明画），size 字号(像素)，y 为文字顶部；
 * b 为 true 时加粗；c2 为描边颜色，0 表示不描边；
 * 9 参数形式的 e 为 1 时加 2 像素黑色阴影；
 * 换行形式的 w 为折行宽度，调用处按半尺寸给出，实际在 x 起 2*w 像素处折行；lh 为行高；"\n" 强制换行；
 * 11 参数形式开头的 n 为每段首行缩进(像素)。
 * 文字画完后 g 的当前颜色为 color。
 */
public class Tools {
	/**
	 * Both Paints and the RectF are shared statics, so each call first sets the size, boldness,
	 * style and colour it needs.
	 */
	private static Paint	tp		= new Paint(Paint.ANTI_ALIAS_FLAG);
	private static Paint	rp		= new Paint(Paint.ANTI_ALIAS_FLAG);
	private static RectF	rf		= new RectF();
	// drawLoad 的帧计数，每 4 帧换一张
	private static int		loadLoop;

	public static Bitmap readImage(String name) {
		return read("/" + name + ".png");
	}

	public static Bitmap readImageJpg(String name) {
		return read("/" + name + ".jpg");
	}

	/**
	 * Closes the stream even when decoding throws.
	 */
	private static Bitmap read(String path) {
		InputStream in = ResManager.openFileStream(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void drawImage(Graphics g, Bitmap img, int x, int y) {
		g.drawImage(img, x, y);
	}

	public static void drawRegion(Graphics g, Bitmap img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
	}

	// 数字条：0-9 横向排列，每个宽 getWidth()/10；a 为数字间距
	public static void draw(Graphics g, Bitmap digits, int num, int x, int y, int a) {
		String s = String.valueOf(num);
		int dw = digits.getWidth() / 10;
		for (int i = 0; i < s.length(); i++) {
			// Each character picks its cell: num 305 with dw 20 and a 2 takes source x 60, 0 and
			// 100 and draws them at x, x + 22 and x + 44.
			g.drawRegion(digits, (s.charAt(i) - '0') * dw, 0, dw, digits.getHeight(), 0, x + i * (dw + a), y, 0);
		}
	}

	// 两张 loading 图轮流显示
	public static void drawLoad(Graphics g, Bitmap[] imgs, int x, int y) {
		loadLoop++;
		// Each image stays for four calls, so with two images the cycle is eight calls long.
		g.drawImage(imgs[loadLoop / 4 % imgs.length], x, y);
	}

	public static void drawString(Graphics g, String s, int x, int y, int color, int size, boolean b, int c2) {
		drawString(g, s, x, y, color, size, b, c2, 0);
	}

	public static void drawString(Graphics g, String s, int x, int y, int color, int size, boolean b, int c2, int e) {
		tp.setTextSize(size);
		tp.setFakeBoldText(b);
		text(g, s, x, y, color, c2, e);
	}

	public static void drawString(Graphics g, String s, int x, int y, int w, int lh, int color, int size, boolean b, int c2) {
		drawString(0, g, s, x, y, w, lh, color, size, b, c2);
	}

	public static void drawString(int n, Graphics g, String s, int x, int y, int w, int lh, int color, int size, boolean b, int c2) {
		tp.setTextSize(size);
		tp.setFakeBoldText(b);
		// The -1 limit keeps trailing empty pieces, so a final newline still produces a blank
		// line.
		for (String line : s.split("\n", -1)) {
			int i = 0, len = line.length(), ind = n;
			do {
				// breakText counts the characters that fit in 2 * w minus the indent, so w 100 and
				// n 24 give the first row 176 pixels. The max of 1 forces progress when a single
				// character is wider than that. An empty line still draws once and advances y by
				// lh.
				int k = len == 0 ? 0 : Math.max(1, tp.breakText(line, i, len, true, w * 2 - ind, null));
				text(g, line.substring(i, i + k), x + ind, y, color, c2, 0);
				i += k;
				y += lh;
				ind = 0;
			} while (i < len);
		}
	}

	// 以 x 为中心画文字，y 为顶部；a、b 为附加的 x、y 偏移
	public static void drawStringMiddle(Graphics g, String s, int x, int y, int a, int b, int color, int size) {
		tp.setTextSize(size);
		tp.setFakeBoldText(false);
		// Half the measured width is subtracted so the text centres on x + a.
		text(g, s, x + a - tp.measureText(s) / 2, y + b, color, 0, 0);
	}

	private static void text(Graphics g, String s, float x, int y, int color, int c2, int e) {
		Canvas c = g.getCanvas();
		// ascent is negative, so subtracting it puts the baseline below y and makes y the top of
		// the text.
		float base = y - tp.ascent();
		// The shadow is drawn first, then the outline, then the fill, so the fill stays on top of
		// both.
		if (e == 1) {
			tp.setColor(0xff000000);
			c.drawText(s, x + 2, base + 2, tp);
		}
		if (c2 != 0) {
			tp.setStyle(Paint.Style.STROKE);
			tp.setStrokeWidth(3);
			tp.setColor(0xff000000 | c2);
			c.drawText(s, x, base, tp);
			// Restores FILL because the text setup above never resets the style.
			tp.setStyle(Paint.Style.FILL);
		}
		tp.setColor(0xff000000 | color);
		c.drawText(s, x, base, tp);
		g.setColor(color);
	}

	// 填充 color，并用 c2 画 2 像素边框
	public static void drawAndFillRect(Graphics g, int color, int c2, int x, int y, int w, int h) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
		rect(g, x, y, w, h, 0, 0, c2, false, 2);
	}

	// fill 为 true 填充、否则只画 color 的边；c2 为另加的边框颜色，0 表示没有
	public static void drawRect(Graphics g, int x, int y, int w, int h, int color, boolean fill, int c2) {
		drawRoundRect(g, x, y, w, h, 0, 0, color, fill, c2);
	}

	public static void drawRoundRect(Graphics g, int x, int y, int w, int h, int aw, int ah, int color, boolean fill, int c2) {
		rect(g, x, y, w, h, aw, ah, color, fill, 2);
		// The extra border is 3 pixels wide and is drawn over the main shape.
		if (c2 != 0)
			rect(g, x, y, w, h, aw, ah, c2, false, 3);
	}

	private static void rect(Graphics g, int x, int y, int w, int h, int aw, int ah, int color, boolean fill, int sw) {
		rp.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		rp.setStrokeWidth(sw);
		rp.setColor(0xff000000 | color);
		rf.set(x, y, x + w, y + h);
		// A stroke is centred on its path, so insetting by half its width keeps the outline inside
		// x to x + w.
		if (!fill)
			rf.inset(sw / 2f, sw / 2f);
		// aw and ah are diameters, so they are halved into radii.
		g.getCanvas().drawRoundRect(rf, aw / 2f, ah / 2f, rp);
	}
}
