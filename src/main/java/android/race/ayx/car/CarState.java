/*
 * Holds one car's stats. Base attack, HP, speed and price are read from CarData by id, while the
 * upgrade count, qili and xiulian come from the sac array. getATK, getHP and getSpeed derive the
 * current values from these. Ids 0, 15 and 16 are exempt from qili: they can always go out, and
 * getQiLi reports -1 for them.
 */
package android.race.ayx.car;

import android.race.ayx.data.CarData;
import android.race.ayx.data.EquipData;
import android.race.mobile.main.MainCanvas;

import java.util.Random;

/**
 * 
 * 车的状态以及数据教。
 *
 */
public class CarState {
	/**
	 * 唯一的id
	 */
	public int id;
	
	/**
	 * 强化次数
	 */
	public int qinghua;
	
	/**
	 * 气力
	 */
	public int qili;
	
	/**
	 * 是否拥有装备，拥有为1，否则为0
	 */
	public int wuqi;
	
	/**
	 * 修炼值
	 */
	public int xiulian;
	
	
	/**
	 * 原生基础攻击力
	 */
	public int jichuAtk;
	
	/**
	 * 原生基础hp
	 */
	public int jichuhp;
	
	/**
	 * 基础速度
	 */
	public int jichuSpeed;
	
	/**
	 * 血量
	 */
	public int hp;
	
	/**
	 * 攻击力
	 */
	public int atk;
	
	/**
	 * 速度
	 */
	public int speed;
	
	/**
	 * 价格
	 */
	public int price;
	/**
	 * 是否解锁或者购买
	 */
	public int buyAndUnlockState;
	
	/**
	 * 是否被选择
	 */
	public  int isChose;
	
	public boolean isMain;
	
	/**
	 * 是否是新车
	 */
	public boolean isNew;
	
	public int addXiuLian;
	
	public int addQili;
	
	
	
	
	/**
	 * Only positions 0 (qili), 2 (qinghua) and 3 (xiulian) of sac are read. Equipment is checked
	 * only for ids up to 14.
	 */
	public CarState(int id,int buyAndUnlockState,boolean isNew,int[] sac){
		this.id=id;
		this.buyAndUnlockState=buyAndUnlockState;
		this.isNew=isNew;
		isChose=0;
		this.price=CarData.price[id];
		this.jichuAtk=CarData.PLAYER_VALUE[id][0];
		this.jichuhp=CarData.PLAYER_VALUE[id][1];
		this.jichuSpeed=CarData.speedMax[id];
		if(id<=14&&MainCanvas.equip.isHaveEquip(id)){
			wuqi=1;
		}else{
			wuqi=0;
		}
		this.qinghua=sac[2];
		this.qili=sac[0];
		this.xiulian=sac[3];
	}
	
	/**
	 * 更新
	 */
	public void update(int buyAndUnlockState,boolean isNew,int[] sac){
		this.buyAndUnlockState=buyAndUnlockState;
		if(id<=14&&MainCanvas.equip.isHaveEquip(id)){
			wuqi=1;
		}else{
			wuqi=0;
		}
		this.isNew=isNew;
		this.qinghua=sac[2];
		this.qili=sac[0];
		this.xiulian=sac[3];
	}

	public boolean canQiangHua(){
		// Caps upgrades at five.
		return qinghua<5;
	}
	
	public void qiangHua(){
		qinghua++;
	}
	
	public boolean canXiuLian(){
		return xiulian<100;
	}
	
	public void xiuLian(){
		// Gains 1 to 5 points, capped so xiulian ends at most 100. For example, at 97 a roll of 5
		// becomes a gain of 3, leaving 100.
		addXiuLian=new Random().nextInt(5)+1;
		if(xiulian+addXiuLian>=100){
			addXiuLian=100-xiulian;
		}
		xiulian+=addXiuLian;
		if(xiulian>=100){
			xiulian=100;
		}
	}
	
	public boolean canQiLi(){
		return id==0||id==15||id==16?false:qili<100;
	}
	
	public void addQili(){
		// Always refills to 100, and addQili records how much was gained.
		addQili=100-qili;
		qili+=addQili;
		if(qili>=100){
			qili=100;
		}
	}
	
	public void jianQili(){
		// Each use costs 20, matching the 20-point check in zuGouQili and canChuZhan.
		qili-=20;
		if(qili<=0){
			qili=0;
		}
	}
	
	public boolean zuGouQili(){
		return qili>=20;
	}

	public int getATK(){
		// The upgrade and xiulian terms use integer division, while the equipment term is a
		// double. With base 100, qinghua 3, wuqi 1 and xiulian 50: 100+30+50.0+50 = 230.
		atk=(int) (jichuAtk+jichuAtk*qinghua/10+wuqi*jichuAtk*0.5+xiulian*jichuAtk/100);
		return atk;
	}
	
	public int getQingHuaAddAtk(int num){
		int temp=jichuAtk*num/10;
		return temp;
	}
	
	public int getXiuLianAddAtk(int num){
		int temp=jichuAtk*num/100;
		return temp;
	}
	
	public int getQingHuaAddHP(int num){
		int temp=jichuhp*num/10;
		return temp;
	}
	
	public int getXiuLianAddHp(int num){
		int temp=jichuhp*num/100;
		return temp;
	}
	
	public int getQiangHuaAddSpeed(int num){
		int temp=jichuSpeed*num/25;
		return temp;
	}
	
	public String getWuQi(){
		return wuqi==0?"无":EquipData.equip_string[id];
	}
	public int getHP(){
		hp=(int) (jichuhp+jichuhp*qinghua/10+wuqi*jichuhp*0.5+xiulian*jichuhp/100);
		return hp;
	}
	
	public int getSpeed(){
		// Each upgrade adds 4% of base speed, so a base of 200 with 5 upgrades gives 240.
		speed=jichuSpeed+jichuSpeed*qinghua/25;
		return speed;
	}
	
	public int getQiLi(){
		return id==0||id==15||id==16?-1:qili;
	}
	
	public boolean canChuZhan(){
		return id==0||id==15||id==16?true:qili>=20;
	}
	public int getPrice(){
		// Maps the price to a code: 150 gives 1, 200 gives 2, and anything else, including a
		// bought car's 0, gives 0.
		return price==150?1:(price==200?2:0);
	}
	
	public void setChose(){
		// XOR flips between 0 and 1.
		isChose^=1;
	}
	
	public void setMain(){
		isMain=!isMain;
		isChose^=1;
	}
	
	public boolean getMain(){
		return isMain;
	}
	
	public boolean isChose(){
		
		return isChose==0?false:true;
	}
	
	public String getName(){
		return CarData.playe_use_name[id];
	}
	
	public int getShopId(){
		// The shop id is offset by one, matching the CarId-1 used when saving in CarShopAndSelect.
		return id-1;
	}
}
