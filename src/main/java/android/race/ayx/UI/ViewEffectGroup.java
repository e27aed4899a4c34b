/*
 * Keeps a list of Circle effects and spawns one per addXx() call, either below the bottom edge at
 * a random x or left of the screen at a random y. run() advances every circle and frees and drops
 * those that report being out of screen, and draw() paints whatever is left.
 */
package android.race.ayx.UI;

import android.race.ayx.tools.Circle;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 主菜单背景上飞舞的效果。每个效果是一个Circle，从屏幕下边或左边出现，向右上方飞，飞出屏幕后释放。
 */
public class ViewEffectGroup {

	public Vector<Circle> effects = new Vector<Circle>();
	private Random random = new Random();

	public ViewEffectGroup() {
	}

	public void addXx() {
		if (random.nextBoolean()) {
			effects.addElement(new Circle(0, random.nextInt(1280) - 400, 720));
		} else {
			effects.addElement(new Circle(0, -100, random.nextInt(620) + 100));
		}
	}

	public void run() {
		// Walks backwards so that removeElementAt(i) only shifts elements that have already been
		// visited.
		for (int i = effects.size() - 1; i >= 0; i--) {
			Circle circle = effects.elementAt(i);
			circle.logic();
			if (circle.outOfScreen()) {
				circle.free();
				effects.removeElementAt(i);
			}
		}
	}

	public void draw(Graphics g) {
		for (int i = 0; i < effects.size(); i++) {
			effects.elementAt(i).draw(g);
		}
	}
}
