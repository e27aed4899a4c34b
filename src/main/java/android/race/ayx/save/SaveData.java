package android.race.ayx.save;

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

public class SaveData {
    public SaveData(MainCanvas mc) {
    }
    public void changeCar(int index, int[] arr, int value) {
    }
    public void changeGoldNum(int index, int[] prices) {
    }
    public void changeMap(int index, int value) {
    }
    public void changePropNum(int index, int delta) {
    }
    public void changeValueState(int id, int field, int delta) {
    }
    public void changeWeaponry(int id, int value) {
    }
    public int saveData() {
        return 0;
    }
    public void sendCoinNum(String s, int index, int[] arr, int value) {
    }
    public void sendOther(String s, int index, int[] arr, int value) {
    }
    public void sendProp(String s, int index, int[] arr, int value) {
    }
    public void sendValueState(String s, int id, int field, int[][] arr, int delta) {
    }
}
