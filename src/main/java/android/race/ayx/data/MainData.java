package android.race.ayx.data;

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

public class MainData {
    public static int[] guankafeng;
    public static int[] mapLock;
    public static String[] map_name;
    public static String[] pause;
    public static String[] t_321;
    public static String[] teshu;
    public static String[] teshu2;
}
