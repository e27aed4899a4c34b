package android.race.ayx.car;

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

public class Props {
    public Props(MainCanvas mc) {
    }
    public SelectKuang selectKuang;
    public void castProps() {
    }
    public void draw(Graphics g) {
    }
    public void keyDown(int keyCode) {
    }
    public void logic() {
    }
    public void set_Record(int a, int b, String icon, int c, int d) {
    }
}
