/*
 * A single pickup or obstacle at track position (z, x); types 6 and above count as harmful.
 */
package android.race.ayx.game;

/**
 * 赛道上的道具/障碍。type: 0 宝箱, 1 加速, 2 火箭, 3 落雷, 4 回血, 5 护盾, 6 路障, 7 油污。
 */
public class Propertys {
	public int z, x;
	public boolean alive = true;
	public int type;

	/** 0 有益，1 有害 */
	public int get_is_useful() {
		return type >= 6 ? 1 : 0;
	}
}
