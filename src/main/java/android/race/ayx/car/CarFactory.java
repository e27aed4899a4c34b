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

public class CarFactory {
    public CarFactory(MainCanvas mc, GameTrack t, int racktype, int id) {
    }
    public CarFactory(MainCanvas mc, GameTrack t, int racktype, int[] ids) {
    }
    public boolean bHuangzhong;
    public static boolean bZhaoyun;
    public Cars[] cars;
    public void endTrack(int length, long time) {
    }
    public Vector getEnemyCars() {
        return null;
    }
    public Vector getFriendlyCars() {
        return null;
    }
    public Vector getFriendlyCars_butMe(Cars me) {
        return null;
    }
    public Cars getNotTeamCars(Cars c) {
        return null;
    }
    public Cars getNotTeamCars_nearBy(Cars c) {
        return null;
    }
    public Cars getPlayerCar() {
        return null;
    }
    public void hitPro(Facilities f, int racktype) {
    }
    public boolean isEnemyAheadAndInSight() {
        return false;
    }
    public boolean isGetEquip() {
        return false;
    }
    public boolean isVictory(int racktype) {
        return false;
    }
    public void logic() {
    }
    public void moveCar(GameTrack t) {
    }
    public void paint(Graphics g, GameTrack t) {
    }
    public void setMC(MainCanvas mc) {
    }
    public void stopAll() {
    }
}
