/*
 * Holds a grid of Circle sprites in a shared Vector. init fills it with hang × lie circles, and
 * free releases each circle's bitmap and drops the vector, which the next init creates again.
 */
package android.race.ayx.tools;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CircleFactory {

	public Vector vector = new Vector();
	public int hang = 4, lie = 4;
	int state;
	

	public void init() {
		if (vector == null) {
			vector = new Vector();
		}
		// With the default 4 × 4, a vector that already holds 16 circles is left as is, so
		// repeated init calls add no duplicates.
		if (vector.size() == hang * lie) {
			return;
		}
		for(int i=0;i<hang;i++)
		{
			for(int j=0;j<lie;j++)
			{
				// Row i starts at y = 350 + 350i, and the columns start at x = -500, 0, 500 and
				// 1000.
				addCircle(i, j*500-500, i*350+350);
			}
		}
	}

	public void addCircle(int state,int x,int y) {
		vector.addElement(new Circle(state,x,y));
	}

	public void free() {
		for (int i = 0; i < vector.size(); i++) {
			Circle circle = (Circle) vector.elementAt(i);
			circle.free();
		}
		vector = null;
	}

	public void changeState(int state) {
		
	}

	public void draw(Graphics g) {

	}

	public void logic() {

	}

}
