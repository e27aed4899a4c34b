package android.race.ayx.car;

import javax.microedition.lcdui.Graphics;

public class SelectKuang {
    public void draw(Graphics g, int x, int y, int w, int h) {
    }
}
