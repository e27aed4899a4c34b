package android.race.ayx.music;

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

public class Music {
    public static boolean musicOn = true;
    public void music_stop() {
    }
    public Music() {
    }
    public MediaPlayer player;
    public void music_start(int id, boolean loop) {
    }
}
