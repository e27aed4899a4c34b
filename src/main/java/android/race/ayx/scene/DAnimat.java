/*
 * Reads one animation from the stream: the first block is decoded as the frame bitmap, and the
 * second is parsed into a table of source rectangles, offsets and durations. The constructor
 * closes dis when done, so callers must not read from that stream afterwards.
 */
package android.race.ayx.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * .role 动画数据，两个长度前缀块（ResManager.openStream 格式）：
 * 1. 帧图 PNG；
 * 2. 帧表：short 帧数，每帧 7 个 short：源矩形 x, y, w, h，相对定位点的偏移 ox, oy，停留的逻辑帧数。
 */
public class DAnimat {
	public Bitmap image;
	// frames[i] = {sx, sy, w, h, ox, oy, ticks}
	public short[][] frames;

	public DAnimat(DataInputStream dis, String path, int checkTime) throws IOException {
		byte[] png = ResManager.openStream(dis);
		image = BitmapFactory.decodeByteArray(png, 0, png.length);
		DataInputStream fs = ResManager.loadSubStream(dis);
		frames = new short[fs.readShort()][7];
		for (int i = 0; i < frames.length; i++) {
			for (int j = 0; j < 7; j++) {
				frames[i][j] = fs.readShort();
			}
		}
		dis.close();
	}
}
