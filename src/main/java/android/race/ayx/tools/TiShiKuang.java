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

public class TiShiKuang {
    public TiShiKuang() {
    }
    public int chooseID;
    public void defauletDrawNet(Graphics g) {
    }
    public void defaultDraw(Graphics g) {
    }
    public void defaultDraws(Graphics g, String s) {
    }
    public void draw(Graphics g, int x, int y, int w, int h, int color, int a) {
    }
}
