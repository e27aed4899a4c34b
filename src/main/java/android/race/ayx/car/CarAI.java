/*
 * Decides how an AI racer reacts to a nearby item, using per-item-type probabilities. getProp
 * looks for an item near car among the game's facilities and stores it in prop. randomRun then
 * rolls r against the entry for that item type and, on success, steers to the item or toward the
 * centre depending on the item's get_is_useful value.
 */
package android.race.ayx.car;

import android.race.ayx.game.GameTrack;
import android.race.ayx.game.Propertys;
import android.race.mobile.main.MainCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 
 * 车辆选手的AI
 *
 */
public class CarAI {
	//几种AI的概率，按道具类型取值
	public final float[][] AI_CONFIG={
			{0.3f,0.7f,0.5f,0.3f,0.7f,0.0f,0.5f,0.5f}
	};
	public Random r;

	public Vector<Propertys> vectorProp;
	
	public Cars car;
	public MainCanvas mc;
	
	public Propertys prop;
	
	public CarAI(GameTrack gameTrack){
		
	}

	public void setMc(MainCanvas mc){
		this.mc=mc;
	}
	
	public void paint(Graphics g){
		
	}
	
	public void logic(){
		
	}
	
	public void runLeft(){
		
	}
	
	public void runRight(){
		
	}
	
	public void run(){
		
	}

	/**
	 * 获得道具
	 */
	public void getProp(){
		// r, car and mc must all be assigned before this runs, and only mc has a setter here.
		if(car.get_nearBy(mc.game.game.facilities) != null){
			prop=car.get_nearBy(mc.game.game.facilities);
			randomRun();
		}
		
	}
	
	/**
	 * 随即跑法
	 */
	public void randomRun(){
		float temp=r.nextFloat();
		
		// The roll succeeds when it is below the item type's probability. For example, type 1 has
		// 0.7, so a roll of 0.5 acts while 0.8 does nothing; type 5 has 0.0, so it never acts.
		if(temp<AI_CONFIG[0][prop.type]){
			if(prop.get_is_useful() == 0){
				car.go_to_pro(prop);
			}
			else if(prop.get_is_useful() == 1){
				car.go_center(prop);
			}
			
		}
		
	}
	
	/**
	 * 拾取方式
	 */
	public void eatProp(){
		
	}
	
	/**
	 * 使用道具方式
	 */
	public void useProp(){
		
	}
}
