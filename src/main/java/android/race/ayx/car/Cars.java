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

public class Cars {
    public int z, x;
    public boolean bChong;
    public boolean bHunluan;
    public int baoXiangLoop;
    public boolean breaking;
    public int daoJiLoop;
    public int drawX;
    public int drawY;
    public String icon_name;
    public int nPropIndex;
    public int offy;
    public int[] propsBuffer;
    public boolean shache;
    public int speed;
    public int type;
    public void diaoXie(MainCanvas mc, Cars target, int dmg, int a, Cars from) {
    }
    public int getATK() {
        return 0;
    }
    public int getCarX() {
        return 0;
    }
    public int getGold() {
        return 0;
    }
    public int getHP() {
        return 0;
    }
    public int getId() {
        return 0;
    }
    public int getMAXHP() {
        return 0;
    }
    public Propertys get_nearBy(Facilities f) {
        return null;
    }
    public void goLeft() {
    }
    public void goLeftAndRight(int dx, GameTrack t) {
    }
    public void goRight() {
    }
    public void go_center(Propertys p) {
    }
    public void go_to_pro(Propertys p) {
    }
    public void huiXie(int hp) {
    }
    public void middle() {
    }
    public void setATK(int atk) {
    }
    public void setBombing(Cars target) {
    }
    public void setHP(int hp) {
    }
    public void setHuixie() {
    }
    public void setJiaSu() {
    }
    public void setLeft(boolean b) {
    }
    public void setMAXHP(int hp) {
    }
    public void setRight(boolean b) {
    }
    public void setWudi() {
    }
    public void useProp(MainCanvas mc, Cars self, Cars target) {
    }
}
