package javax.microedition.lcdui;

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

public class Graphics {
    public Graphics(Canvas c, Paint p) {
    }
    public void drawImage(Bitmap img, int x, int y) {
    }
    public void drawImage(Bitmap img, int x, int y, int anchor) {
    }
    public void drawRegion(Bitmap img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
    }
    public void drawString(String s, int x, int y, int anchor) {
    }
    public void fillRect(int x, int y, int w, int h) {
    }
    public Canvas getCanvas() {
        return null;
    }
    public void setClip(int x, int y, int w, int h) {
    }
    public void setColor(int rgb) {
    }
}
