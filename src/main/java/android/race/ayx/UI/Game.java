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

public class Game {
    public Game(MainCanvas mc) {
    }
    public Game(MainCanvas mc, boolean first) {
    }
    public MainGame game;
    public int game_index;
    public static int mapstate;
    public Story story;
    public void draw(Graphics g) {
    }
    public void keyDown(int keyCode) {
    }
    public void keyUp(int keyCode) {
    }
    public void logic() {
    }
    public void process_init(int index) {
    }
    public void touchEvent(MotionEvent e) {
    }
}
