/*
 * Loads and caches DAnimat animations from the app's assets. getDAnimat keys a static table by
 * path, and on a miss it opens the asset through openDataFileStream, which wraps the AssetManager
 * stream of the default activity. openStream reads an int length prefix and then exactly that many
 * bytes. loadSubStream wraps such a block as its own stream, so nested data can be parsed on its
 * own.
 */
package android.race.ayx.scene;

import android.content.res.AssetManager;
import android.race.mobile.main.SGSC_MobileActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 动画管理
 * 
 */


public class ResManager {
	public static Hashtable animatContain = new Hashtable();

	
	
	
	
	/******************************角色动画**********************************/
	// 取缓存中的动画，没有则从资源读取并缓存
	public static DAnimat getDAnimat(String path, int checkTime) {

		DAnimat animat = null;
		try {
			if (animatContain.get(path) != null) {
				animat = (DAnimat) animatContain.get(path);
			} else {
				animat = new DAnimat(openDataFileStream(path), path, checkTime);
				animatContain.put(path, animat);
			}
		} catch (Exception e) {
			// Any failure, including the RuntimeException thrown for a missing asset, yields null
			// and caches nothing, so a later call with the same path tries again.
			e.printStackTrace();
			animat = null;
		}
		return animat;
	}

	public static InputStream openFileStream(String name) {
		return getInputStreamFromRes(name);
	}

	public static DataInputStream openDataFileStream(String name) {
		return new DataInputStream(openFileStream(name));
	}

	// 获得数据
	public static byte[] openStream(DataInputStream dis)
			throws IOException {
		return openStream(dis, 0);
	}

	// 获得数据
	public static byte[] openStream(DataInputStream dis, int SKIP_LEN)
			throws IOException {
		// Skipped bytes are dropped first. readInt then reads a big-endian 4-byte size, e.g. bytes
		// 00 00 00 0A give a 10-byte array, and readFully throws EOFException if fewer bytes
		// remain.
		dis.skip(SKIP_LEN);
		int size = dis.readInt();
		byte[] data = new byte[size];
		dis.readFully(data);
		return data;
	}

	public static DataInputStream loadSubStream(DataInputStream dis)
			throws IOException {
		return new DataInputStream(new ByteArrayInputStream(openStream(dis)));
	}

	private static InputStream getInputStreamFromRes(String fileName) {
		try {
			AssetManager amgr = SGSC_MobileActivity.DEFAULT_ACTIVITY.getAssets();
			// 去掉开头的 "/"，assets 路径为相对路径
			fileName = fileName.substring(1);
			InputStream in = amgr.open(fileName);
			return in;
		} catch (Exception e) {
			// The message shows the name after its first character was removed, and the failure is
			// rethrown unchecked.
			throw new RuntimeException("error loading file " + fileName, e);
		}
	}

}
