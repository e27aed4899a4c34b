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

public class GameTrack {
    public static final int ROAD_W = 400;
    public int mapLength;
    public int playerZ;
    public int[] project(int z, int x) {
        return null;
    }
    public int curveAt(int z) {
        return 0;
    }
    public GameTrack(MainGame mg, int level) {
    }
    public int cu;
    public int temp2;
    public int ve;
    public void changeTrack(int offy, int speed) {
    }
    public void logic(Cars player) {
    }
    public void paint(Graphics g) {
    }
    public void setMapLength(int len) {
    }
}
