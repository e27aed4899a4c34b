/*
 * A single state field links the calls. Every send* sets it to 0 whatever its arguments, and the
 * next saveData turns 0 into 1 or 2. saveData keeps returning that value until another send.
 */
package android.race.ayx.save;

import android.race.mobile.main.MainCanvas;

/**
 * 存档通道。send* 发起一次发送（只记下待完成，不改数组），saveData() 轮询结果：
 * 1 完成（空闲时也是 1），2 失败，其它为等待中。发送成功后由调用者用对应的 change* 改本地数组，
 * change* 改完即写入 SharedPreferences（MainCanvas.saveData()）。
 * AYX_LOCAL 为真时没有服务器，发送在下一次轮询时本地完成；否则无处可发，记为失败。
 */
public class SaveData {
	/**
	 * Starts at 1, so polling before any send reports done.
	 */
	private int state = 1;

	public SaveData(MainCanvas mc) {
	}

	public int saveData() {
		if (state == 0) {
			state = MainCanvas.AYX_LOCAL ? 1 : 2;
		}
		return state;
	}

	private void send() {
		state = 0;
	}

	public void sendCoinNum(String s, int index, int[] arr, int value) {
		send();
	}

	public void sendOther(String s, int index, int[] arr, int value) {
		send();
	}

	public void sendProp(String s, int index, int[] arr, int value) {
		send();
	}

	public void sendValueState(String s, int id, int field, int[][] arr, int delta) {
		send();
	}

	// 车辆状态：0 已购买，1 已解锁，2 未解锁
	public void changeCar(int index, int[] arr, int value) {
		arr[index] = value;
		MainCanvas.saveData();
	}

	// 金豆在确认购买时已由商店扣除（PROP_NUM[7] -= prices[index]），这里只存档
	public void changeGoldNum(int index, int[] prices) {
		MainCanvas.saveData();
	}

	// 地图：0 已解锁
	public void changeMap(int index, int value) {
		MainCanvas.MAP_NUM[index] = value;
		MainCanvas.saveData();
	}

	// 按消耗计：减去 delta（奖励以负数传入）
	public void changePropNum(int index, int delta) {
		// With delta 1 the count drops by one; with -3 it rises by three.
		MainCanvas.PROP_NUM[index] -= delta;
		MainCanvas.saveData();
	}

	public void changeValueState(int id, int field, int delta) {
		// Adds delta, whereas changePropNum subtracts it.
		MainCanvas.CAR_VALUE[id][field] += delta;
		MainCanvas.saveData();
	}

	// 武器：2 已获得
	public void changeWeaponry(int id, int value) {
		MainCanvas.WEAPONRY_NUM[id] = value;
		MainCanvas.saveData();
	}
}
