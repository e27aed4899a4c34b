package android.race.ayx.game;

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

public class Facilities {
    public static final int HIT_Z = 60, HIT_X = 80;
    public Vector<Propertys> props = new Vector<Propertys>();
    public Facilities(int[][] map_p) {
    }
    public void logic(GameTrack t, Cars player) {
    }
    public void paint(Graphics g) {
    }
}
