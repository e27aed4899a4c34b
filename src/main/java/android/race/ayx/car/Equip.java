/*
 * Tracks each character's equipment state in an array shared with MainCanvas.WEAPONRY_NUM.
 * unLock_Equip moves an id from 0 to 1 and get_Equip moves it from 1 to 2. isHaveEquip is true
 * only for state 2 and ids up to 14, and getSaveString serializes the array.
 */
package android.race.ayx.car;

import android.race.mobile.main.MainCanvas;

/**
 * 
 * 装备
 *
 */
public class Equip {
	/**
	 * 装备状态 0代表未解锁，1代表解锁未获得，2代表解锁并获得，并提升属性。
	 */
	public int[] equip_state;
	
	/**
	 * 任务
	 */
	public int mission;
	
	/**
	 * 角色id
	 */
	public int playerId;
	
	/**
	 * 车factory
	 */
	public CarFactory carFactory;
	
	public Equip(){
		init();
	}

	
	/**
	 * 初始化
	 */
	public void init(){
		// This keeps the same array reference, so state changes made here write straight into
		// MainCanvas.WEAPONRY_NUM.
		equip_state=MainCanvas.WEAPONRY_NUM;
	}
	
	/**
	 * 更新
	 */
	public void update(){
		equip_state=MainCanvas.WEAPONRY_NUM;
	}
	/**
	 * 读档
	 * @param data
	 */
	public void load(String data){
		
	}
	
	/**
	 * 获得装备
	 */
	public void get_Equip(int id){
		if(equip_state[id]==1){
			equip_state[id]=2;
		}
	}
	
	/**
	 * 解锁装备
	 * @param id
	 */
	public void unLock_Equip(int id){
		if(equip_state[id]==0){
			equip_state[id]=1;
		}
	}
	
	public boolean isHaveEquip(int id){
		if(id>14){
			return false;
		}
		return equip_state[id]==2;
	}
	
	public boolean isLockEquip(int id){
		return equip_state[id]==0;
	}
	
	/**
	 * 设置当前关卡
	 */
	public void setInformation(int mission,int playerId,CarFactory carFactory){
		this.mission=mission;
		this.carFactory=carFactory;
		this.playerId=playerId;
	}
	
	public String getSaveString(){
		StringBuffer stt=new StringBuffer();
		for(int i=0;i<equip_state.length;i++){
			// Every value gets a trailing comma, so {2,0,1} becomes "2,0,1,".
			stt.append(equip_state[i]+",");
		}
		return stt.toString();
	}
	
}
