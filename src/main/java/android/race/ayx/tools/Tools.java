package android.race.ayx.tools;

import android.graphics.*;
import android.view.MotionEvent;
import android.content.Context;
import android.media.MediaPlayer;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import android.race.mobile.main.*;
import android.race.ayx.UI.*;
import android.race.ayx.car.*;
import android.race.ayx.game.*;
import android.race.ayx.tools.*;
import android.race.ayx.data.*;
import android.race.ayx.scene.*;

public class Tools {
    public static void draw(Graphics g, Bitmap digits, int num, int x, int y, int a) {
    }
    public static void drawAndFillRect(Graphics g, int color, int c2, int x, int y, int w, int h) {
    }
    public static void drawImage(Graphics g, Bitmap img, int x, int y) {
    }
    public static void drawLoad(Graphics g, Bitmap[] imgs, int x, int y) {
    }
    public static void drawRect(Graphics g, int x, int y, int w, int h, int color, boolean fill, int c2) {
    }
    public static void drawRegion(Graphics g, Bitmap img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
    }
    public static void drawRoundRect(Graphics g, int x, int y, int w, int h, int aw, int ah, int color, boolean fill, int c2) {
    }
    public static void drawString(int n, Graphics g, String s, int x, int y, int w, int lh, int color, int size, boolean b, int c2) {
    }
    public static void drawString(Graphics g, String s, int x, int y, int w, int lh, int color, int size, boolean b, int c2) {
    }
    public static void drawString(Graphics g, String s, int x, int y, int color, int size, boolean b, int c2) {
    }
    public static void drawString(Graphics g, String s, int x, int y, int color, int size, boolean b, int c2, int e) {
    }
    public static void drawStringMiddle(Graphics g, String s, int x, int y, int a, int b, int color, int size) {
    }
    public static Bitmap readImage(String name) {
        return null;
    }
    public static Bitmap readImageJpg(String name) {
        return null;
    }
}
