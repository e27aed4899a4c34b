/*
 * Every call draws on one Canvas and shares one Paint, so setColor fixes the colour that fillRect
 * and drawString use next.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * lcdui 风格的绘图适配器：在 android Canvas/Paint 上画。锚点 0 与 20 (TOP|LEFT) 都按左上角处理。
 */
public class Graphics {
	private Canvas	canvas;
	private Paint	paint;
	// setClip 自己的 save() 之前的层数，-1 表示还没有设过裁剪区
	private int		clipSave	= -1;
	private Rect	src			= new Rect();
	private Rect	dst			= new Rect();

	public Graphics(Canvas c, Paint p) {
		canvas = c;
		paint = p;
		paint.setAntiAlias(true);
		// 默认字号，Graphics.drawString 用
		paint.setTextSize(22);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	// 颜色为 0xRRGGBB，强制不透明
	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	// 替换(而不是求交)裁剪区：回到自己上次 save 之前的状态再重新 save，外面的 scale 保留
	public void setClip(int x, int y, int w, int h) {
		// save returns the count from before it was called, so restoring to that count removes
		// only the clip set here. The check skips the restore on the first call, while clipSave is
		// still -1.
		if (clipSave > 0)
			canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void drawImage(Bitmap img, int x, int y) {
		canvas.drawBitmap(img, x, y, null);
	}

	/**
	 * anchor is ignored, and the image's top-left corner always goes at (x, y).
	 */
	public void drawImage(Bitmap img, int x, int y, int anchor) {
		drawImage(img, x, y);
	}

	// transform: 0 不变，1 上下翻转(MIRROR_ROT180)，2 左右镜像(MIRROR)，3 旋转180度
	public void drawRegion(Bitmap img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		src.set(sx, sy, sx + w, sy + h);
		dst.set(x, y, x + w, y + h);
		canvas.save();
		switch (transform) {
		case 1:
			// Scaling about the destination centre flips the image in place, so the drawn area
			// stays x to x + w and y to y + h.
			canvas.scale(1, -1, x + w / 2f, y + h / 2f);
			break;
		case 2:
			canvas.scale(-1, 1, x + w / 2f, y + h / 2f);
			break;
		case 3:
			canvas.scale(-1, -1, x + w / 2f, y + h / 2f);
			break;
		}
		canvas.drawBitmap(img, src, dst, null);
		canvas.restore();
	}

	// 当前颜色画文字，y 为文字顶部
	public void drawString(String s, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		// Subtracting the negative ascent turns the top y into a baseline.
		canvas.drawText(s, x, y - paint.ascent(), paint);
	}
}
