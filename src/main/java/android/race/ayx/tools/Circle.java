/*
 * A sprite that drifts up and to the right. Each logic call moves it 12 px right and 5 px up, and
 * outOfScreen reports once it is past x 1280 or its bitmap's bottom has risen above the top edge.
 */
package android.race.ayx.tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

public class Circle {
	
	public int state,x,y;
	public Bitmap img_circle;
	
	public Circle(int state,int x,int y)
	{
		this.state = state;
		this.x = x;
		this.y = y;
		init();
	}
	
	public void init()
	{
		img_circle = Tools.readImage("ui/yunyun");
	}
	
	public void free()
	{
		if(img_circle != null)
		{
			img_circle.recycle();
			img_circle = null;
		}
	}
	
	public void draw(Graphics g)
	{
		g.getCanvas().drawBitmap(img_circle,x,y,null);
	}
	
	public void logic()
	{
		this.x += 12;
		this.y -= 5;
	}
	
	public boolean outOfScreen()
	{
		return x > 1280 || y+img_circle.getHeight() < 0 ;
	}
	
	
	

}
