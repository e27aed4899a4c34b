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

public class CarData {
    public static int[][][] BIAOQING;
    public static String[][][] DIAG;
    public static int[][] PLAYER_VALUE;
    public static String[][][] SAY;
    public static int[][][] TOUXIANG;
    public static String[] biaoqingtu;
    public static String[][] car_touxiang;
    public static String[][] car_touxiang_story;
    public static String[] mission_end_unLock;
    public static String[] mission_start_unLock_1;
    public static String[] playe_use_name;
    public static int[] price;
    public static int[] speedMax;
    public static int[] start_canUse;
}
