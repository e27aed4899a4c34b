/*
 * Tracks each car's shop state in allCar_data and mirrors it into a CarState array used by the
 * select screens. init and update rebuild the states from MainCanvas.CAR_NUM, shifted by one slot,
 * then create or refresh carState. unLock_Car moves an id from 2 to 1 and persists it through
 * saveData, while buyCar moves it from 1 to 0. mission_start_unLock and mission_end_unlock map
 * mission numbers to those unlocks. getAllCanShow lists every car whose state is not 2, with
 * non-new cars first.
 */
package android.race.ayx.car;

import android.race.ayx.data.CarData;
import android.race.ayx.save.SaveData;
import android.race.mobile.main.MainCanvas;
import android.util.Log;

import java.util.Vector;

/**
 * 
 * 车辆商店
 *
 */
public class CarShopAndSelect {
	public int[] allCar_data;
	public boolean[] isNew;
	public Vector<Integer> newCar;
	public Vector<CarState> oldCar;
	public CarState[] carState;
	public MainCanvas mc;
	public SaveData saveData;
	public CarShopAndSelect(MainCanvas mc) {
		this.mc=mc;
		saveData=new SaveData(mc);
		init();
	}

	
	
	/**
	 * 初始化
	 */
	public void init() {
		// The length comes from CarData.start_canUse, while CAR_NUM fills indexes
		// 1..CAR_NUM.length, so CAR_NUM must be at least one entry shorter. If it has 14 entries,
		// slots 1..14 are filled and 0, 15 and 16 stay 0.
		allCar_data=new int[CarData.start_canUse.length];
		allCar_data[0]=0;
		allCar_data[15]=0;
		allCar_data[16]=0;
		for(int i=0;i<MainCanvas.CAR_NUM.length;i++){
			allCar_data[i+1]=MainCanvas.CAR_NUM[i];
		}
		// Any nonzero state counts as new, so locked cars (state 2) are flagged new as well as
		// unlocked ones.
		isNew=new boolean[allCar_data.length];
		for(int j=0;j<isNew.length;j++){
			if(allCar_data[j]==0){
				isNew[j]=false;
			}else{
				isNew[j]=true;
			}
		}
		initCarState();
	}

	public void initCarState() {
		carState=new CarState[allCar_data.length];
		for(int i=0;i<carState.length;i++){
			// MainCanvas.CAR_VALUE needs an entry for every slot; CarState reads qili, qinghua and
			// xiulian from it.
			carState[i]=new CarState(i,allCar_data[i],isNew[i],MainCanvas.CAR_VALUE[i]);
			Log.v("xtx", carState[i].getName());
		}
	}

	public void jianQiLi(int id,int index){
		// Clamped at 0, so draining more than is left just empties it.
		carState[id].qili-=index;
		if(carState[id].qili<0){
			carState[id].qili=0;
		}
	}
	
	public void  setAllChoseFalse(){
		for(int i=0;i<carState.length;i++){
			
			carState[i].isChose=0;
			carState[i].isMain=false;
		}
	}
	
	/**
	 * setChose toggles, so a car already chosen becomes unchosen; callers clear the choices with
	 * setAllChoseFalse before this to get exactly the three named cars.
	 */
	public void setFirst(){
		if(MainCanvas.isBuyGuanZhang){
			for(int i=0;i<carState.length;i++){
				if(carState[i].getName().equals("刘备")||carState[i].getName().equals("张飞")||carState[i].getName().equals("关羽")){
					carState[i].setChose();
				}
			}

		}else{
			for(int i=0;i<carState.length;i++){
				if(carState[i].getName().equals("刘备")||carState[i].getName().equals("酱油")||carState[i].getName().equals("饭盒")){
					carState[i].setChose();
				}
			}
		}
		
	}
	
	/**
	 * 获得所有旧车
	 */
	public Vector<CarState> getAllOldCar(){
		// The same Vector is reused and refilled, so a list returned earlier changes under its
		// holder.
		if(oldCar==null){
			oldCar=new Vector<CarState>();
		}else{
			oldCar.removeAllElements();
		}
		for(int i=0;i<allCar_data.length;i++){
			if(allCar_data[i]==0){
				oldCar.addElement(carState[i]);
			}
		}
		return oldCar;
	}

	/**
	 * 获取所有新车Id
	 */
	public void getAllNewCar(){
		if(newCar==null){
			newCar=new Vector<Integer>();
		}else{
			newCar.removeAllElements();
		}
		for(int i=0;i<allCar_data.length;i++){
			// Only state 1 is collected here, so locked cars are excluded even though isNew marks
			// them as new.
			if(allCar_data[i]==1){
				newCar.addElement(new Integer(i));
			}
		}
	}

	/**
	 * 去除new
	 */
	public void setNotNew(int id){
		carState[id].isNew=false;
	}
	
	/**
	 * Unlike init, this reuses the existing isNew and carState arrays, so the number of cars must
	 * not change between init and update.
	 */
	public void update(){
		allCar_data=new int[CarData.start_canUse.length];
		allCar_data[0]=0;
		allCar_data[15]=0;
		allCar_data[16]=0;
		for(int i=0;i<MainCanvas.CAR_NUM.length;i++){
			allCar_data[i+1]=MainCanvas.CAR_NUM[i];
		}
		
		for(int j=0;j<isNew.length;j++){
			if(allCar_data[j]==0){
				isNew[j]=false;
			}else{
				isNew[j]=true;
			}
		}
		
		for(int i=0;i<carState.length;i++){
			carState[i].update(allCar_data[i],isNew[i],MainCanvas.CAR_VALUE[i]);
			
		}
	}
	/**
	 * 是否解锁
	 */
	public boolean isLock(int id){
		// This is true for state 1, the state unLock_Car produces.
		return carState[id].buyAndUnlockState==1;
	}
	
	public Vector<CarState> getAllCanShow(){
		Vector<CarState> tempInt=new Vector<CarState>();
		for(int i=0;i<carState.length;i++){
			Log.v("xtx", carState[i].getName());
			// The first loop adds the non-new cars and the second appends the new ones, so owned
			// cars lead the list.
			if(!carState[i].isNew)
			if(carState[i].buyAndUnlockState!=2){
				tempInt.addElement(carState[i]);
			}
		}
		
		for(int i=0;i<carState.length;i++){
			
			if(carState[i].isNew)
			if(carState[i].buyAndUnlockState!=2){
				Log.v("xtx", carState[i].getName());
				tempInt.addElement(carState[i]);
			}
		}
		
		for(int i=0;i<tempInt.size();i++){
			CarState carState=tempInt.elementAt(i);
			// The list is reordered only when exactly five cars are shown. Each named car is
			// swapped into a fixed slot from 0 to 4: if 关羽 is found at i=0, it moves to slot 3 and
			// the car from slot 3 moves to slot 0.
			if(tempInt.size()==5)
			{
				if(carState.getName().equals("刘备")){
					CarState temp=tempInt.elementAt(0);
					tempInt.setElementAt(carState, 0);
					tempInt.setElementAt(temp, i);
				}			
				if(carState.getName().equals("酱油")){
					CarState temp=tempInt.elementAt(1);
					tempInt.setElementAt(carState, 1);
					tempInt.setElementAt(temp, i);
				}
				if(carState.getName().equals("饭盒")){
					CarState temp=tempInt.elementAt(2);
					tempInt.setElementAt(carState, 2);
					tempInt.setElementAt(temp, i);
				}
				if(carState.getName().equals("关羽")){
					CarState temp=tempInt.elementAt(3);
					tempInt.setElementAt(carState, 3);
					tempInt.setElementAt(temp, i);
				}
				if(carState.getName().equals("张飞")){
					CarState temp=tempInt.elementAt(4);
					tempInt.setElementAt(carState, 4);
					tempInt.setElementAt(temp, i);
				}
			}
		}
		
		for(int i=0;i<tempInt.size();i++){
			CarState carState=tempInt.elementAt(i);
			Log.v("xtx", i+","+carState.id+","+carState.getName());
		}
		return tempInt;
	}
	
	public void read(){
		// This assigns the same array reference, so later unLock_Car or buyCar writes change
		// CarData.start_canUse itself.
		allCar_data=CarData.start_canUse;
	}
	
	public int[] getAllCarData(){
		return allCar_data;
	}
	
	
	/**
	 * 解锁对应车辆
	 * @param CarId
	 */
	public boolean unLock_Car(int CarId){
		boolean b=true;
		if(allCar_data[CarId]==2){
			allCar_data[CarId]=1;
			isNew[CarId] = true;
			if(carState!=null){
				carState[CarId].buyAndUnlockState=1;
				carState[CarId].isNew=true;
				// CarId-1 is used because CAR_NUM is shifted one slot against allCar_data, as set
				// up in init; it is saved only when carState exists.
				saveData.sendOther("", CarId-1, MainCanvas.CAR_NUM, 1);
				saveData.changeCar(CarId-1, MainCanvas.CAR_NUM, 1);
			}
		}else{
			b=false;
		}
		return b;
	}
	
	/**
	 * 购买车辆
	 * @param CarId
	 */
	public boolean buyCar(int CarId){
		boolean b=true;
		// A car can be bought only from state 1; price is zeroed, so CarState.getPrice then
		// returns 0.
		if(allCar_data[CarId]==1){
			allCar_data[CarId]=0;
			if(carState!=null){
				carState[CarId].buyAndUnlockState=0;
				carState[CarId].price=0;
			}
		}else{
			b=false;
		}
		return b;
	}
	
	/**
	 * 任务开始解锁的车
	 * @param mission
	 */
	public void mission_start_unLock(int mission){
		// Missions without a case unlock nothing, and unLock_Car returns false for cars that are
		// not in state 2, so repeated calls leave the state unchanged.
		switch(mission){
		case 0:
			unLock_Car(1);
			unLock_Car(2);
			break;
		case 2:
			unLock_Car(6);
			break;
		case 3:
			unLock_Car(5);
			break;
		case 4:
			unLock_Car(4);
			break;
		case 5:
			unLock_Car(3);
			break;
		case 6:
			unLock_Car(7);
			break;
			
			
		}
	}
	
	/**
	 * 任务结束解锁的车
	 * @param mission
	 */
	public void mission_end_unlock(int mission){
		switch(mission){
		case 0:
			unLock_Car(8);
			break;
		case 1: 
			unLock_Car(9);
			break;
		case 2:
			unLock_Car(10);
			break;
		case 3:
			unLock_Car(11);
			break;
		case 4:
			unLock_Car(12);
			break;
		case 5:
			unLock_Car(13);
			break;
		case 7:
			unLock_Car(14);
			break;
		
		}
	}
}
