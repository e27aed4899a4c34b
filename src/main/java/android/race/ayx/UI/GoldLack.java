package android.race.ayx.UI;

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

public class GoldLack {
    public GoldLack() {
    }
    public int index;
    public TiShiKuang tiShi;
    public void draw(Graphics g) {
    }
    public int keyDown(int keyCode) {
        return 0;
    }
    public int touchEvent(MotionEvent e, float x, float y) {
        return 0;
    }
}
