/*
 * Static tables for the race screen and map selection. The four countdown images, the five pause
 * entries and the three skill icons per mode are looked up by index, so reordering an array
 * changes which image each slot shows.
 */
package android.race.ayx.data;

/**
 * 比赛界面图片路径、关卡分与地图初始解锁状态。
 */
public class MainData {
	// 倒计时 3、2、1、开始
	public static String[] t_321 = { "/game_ui/djs3.png", "/game_ui/djs2.png", "/game_ui/djs1.png",
			"/game_ui/djs0.png" };
	// 暂停菜单：继续、商城、帮助、设置、退出
	public static String[] pause = { "/game_ui/zt0.png", "/game_ui/zt1.png", "/game_ui/zt2.png",
			"/game_ui/zt3.png", "/game_ui/zt4.png" };
	// 战役付费技能：加速、回血、炸弹
	public static String[] teshu = { "/game_ui/jn_js.png", "/game_ui/jn_hx.png", "/game_ui/jn_zd.png" };
	// 竞速付费技能：加速、无敌、炸弹
	public static String[] teshu2 = { "/game_ui/jn_js.png", "/game_ui/jn_wd.png", "/game_ui/jn_zd.png" };
	public static String[] map_name = { "/map/name0.png", "/map/name1.png", "/map/name2.png",
			"/map/name3.png", "/map/name4.png", "/map/name5.png", "/map/name6.png", "/map/name7.png" };
	/**
	 * One value per map, indexed like map_name and mapLock, all eight long.
	 */
	public static int[] guankafeng = { 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2500 };
	// 0 已解锁
	public static int[] mapLock = { 0, 1, 1, 1, 1, 1, 1, 1 };
}
