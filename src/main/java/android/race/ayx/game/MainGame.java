/*
 * Runs one race level as a state machine that the canvas drives through logic, paint, onKeyDown,
 * onKeyUP and touchEvent. The constructor calls init, which loads the level's map arrays and
 * builds the track, scenery, facilities, cars, props and timer, then enters the countdown. Before
 * the race runs, sendAll and logicAll send and apply a -20 value change for each friendly car
 * whose id is not 0, 15 or 16, and logic does nothing else while send is true. The shared state
 * field picks what every handler does, and changeState recycles the bitmaps of the old state and
 * loads those of the new one, so paint may only draw the images of the current state. Paid skills
 * are limited to 12 uses per level, and jiSuanFenShu and passMission settle scores and rewards
 * when the race ends.
 */
package android.race.ayx.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.race.ayx.UI.BaoXiang;
import android.race.ayx.UI.Game;
import android.race.ayx.UI.GameSet;
import android.race.ayx.UI.Story;
import android.race.ayx.car.CarFactory;
import android.race.ayx.car.Cars;
import android.race.ayx.car.Props;
import android.race.ayx.data.EquipData;
import android.race.ayx.data.MainData;
import android.race.ayx.data.Map_M_Data;
import android.race.ayx.data.TreeData;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Father;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.test.debug.Systemm;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MainGame implements Father {
	/**
	 * shacheX and shacheY hold the touch-down point of the brake gesture on the player car;
	 * shacheTicks counts frames of braking while isOver is set.
	 */
	int shacheX, shacheY, shacheTicks;
	/**
	 * Static, so every MainGame shares the last level loaded by init. The length of map_t sets the
	 * track length: (map_t.length - 1) * 100.
	 */
	public static int[][] map_m;
	public static int[] map_t;
	public MainCanvas mc;
	public int[][] map_p;
	public SaveData saveData;
	public Map_M_Data mapMData;
	/**
	 * Indexes MainData.guankafeng, TreeData's per-level arrays and the canvas score arrays, so it
	 * must be a valid level for all of them.
	 */
	public int level;
	public boolean countDown;
	/**
	 * time_321 is the countdown step (0 to 5) and time_321_loop counts frames inside a step;
	 * t_3_2_1 advances the step every 10 frames.
	 */
	public int time_321, time_321_loop;
	public boolean game_isKeyDown;
	public int gameKeyCode;
	public int state, raceType;
	public CarFactory carFactory;
	public GameTrack gameTrack;
	public TreeFactory treeFactory;
	public Facilities facilities;
	public Props prop;
	public Time time;
	public Vector player;
	public boolean isVictory;
	private boolean isOver;
	/**
	 * left and right remember the last steering side; steering to the other side first stops all
	 * cars and skips the turn for that event or frame.
	 */
	public boolean left, right, draw, endTrack;
	public int pauseChose;
	public Vector carid;
	/**
	 * Paid-skill row 0 to 2; paint draws the selection frame at y = 285 + skillIndex * 100, so the
	 * default 1 frames the middle icon.
	 */
	public int skillIndex = 1;
	public int timeFen = 0, daojuFen = 0, guankafen, HP_fen;
	public int zongfen = 0;
	/**
	 * Milliseconds the last full running frame of logic took; frames that return early leave it
	 * unchanged.
	 */
	public long tempTime = 1;
	/**
	 * State and race-type constants share values: COUNT_DOWN equals SPEED and START_RUN equals
	 * BATTLE, so "state == BATTLE" tests for the running state, not for battle mode. state is
	 * compared with the first pair, raceType with SPEED and BATTLE.
	 */
	public static final int SPEED = 0, BATTLE = 1, PAUSE = 2, END = 3,
			TONGJI = 4, GOTOSHOP = 5, COUNT_DOWN = 0, START_RUN = 1;
	/**
	 * bangZhuTiShi shows the rule panel and freezes logic until it is dismissed; huodewuqi shows
	 * the weapon panel and swallows input until dismissed.
	 */
	public boolean bangZhuTiShi, huodewuqi;
	public TiShiKuang tiShiKuang;
	public Cars tempCars;
	int loop;

	/**
	 * Takes the level, the race type (SPEED or BATTLE) and the ids of the chosen cars; battle
	 * reads up to three ids from carid, speed only the first.
	 */
	public MainGame(MainCanvas mc, int level, int type, Vector carid) {
		this.carid = carid;
		this.raceType = type;
		if (level == 0) {
			bangZhuTiShi = true;
		} else {
			bangZhuTiShi = false;
		}
		this.mc = mc;
		this.tiShiKuang = new TiShiKuang();
		saveData = new SaveData(mc);
		// nextInt(6) + 3 picks a music track number from 3 to 8.
		mc.music.music_start(new Random().nextInt(6) + 3, false);
		mapMData = new Map_M_Data();
		this.level = level;
		numGe = BitmapFactory
				.decodeStream(ResManager.openFileStream("/number/jinbushuzi1.png"));
		numGeNew = BitmapFactory
				.decodeStream(ResManager.openFileStream("/number/jinbushuzi11.png"));
		numGe2 = BitmapFactory
				.decodeStream(ResManager.openFileStream("/number/jinbushuzi2.png"));
		XX = BitmapFactory
				.decodeStream(ResManager.openFileStream("/number/cheng.png"));
		// init has to run before sendAll, because it fills player, which sendAll reads.
		init();
		shuijing = BitmapFactory.decodeStream(ResManager
				.openFileStream("/number/shujing0.png"));
		nameBack = BitmapFactory
				.decodeStream(ResManager.openFileStream("/touxiang/ui_02.png"));
		// Only battle loads xueBack; paint checks it for null, so in speed races it is never
		// drawn.
		if (raceType == BATTLE) {
			xueBack = BitmapFactory
					.decodeStream(ResManager.openFileStream("/touxiang/ui_03.png"));
		}
		yxts = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/yxts.png"));
		qiangHuaBack = BitmapFactory.decodeStream(ResManager
				.openFileStream("/zcqh0.png"));
		qiangHua = BitmapFactory.decodeStream(ResManager
				.openFileStream("/zcqh1.png"));
		shangSheng = BitmapFactory.decodeStream(ResManager
				.openFileStream("/djsc.png"));
		// Charging starts with the first friendly car.
		index = 0;
		sendAll();
		MainCanvas.FIRST_PLAY[0] = 1;
		// Cleared after init, so the first-play team choice in init still sees the earlier value
		// of isFirst.
		MainCanvas.isFirst = false;
		MainCanvas.isBuyGuanZhang = false;
		iconback2 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/xuanzhong.png"));
		jixu = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/quedingjianjixu.png"));
		fanhui = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ziti/text3.png"));
	}

	/**
	 * Returns true and queues a -20 value change for the car through saveData when the car id is
	 * not 0, 15 or 16; returns false when that car has nothing to send.
	 */
	public boolean sendA(Cars cars) {
		boolean b = false;
		if (cars.getId() != 0 && cars.getId() != 15 && cars.getId() != 16) {
			saveData.sendValueState("", cars.getId(), 0, MainCanvas.CAR_VALUE,
					-20);
			b = true;
		}
		return b;
	}

	/**
	 * Finds the first friendly car that needs charging and leaves index on it, so logicAll can
	 * wait for its result; send ends false when none needs it.
	 */
	public void sendAll() {
		send = true;
		// With one car, index is still 0 from the constructor. With more, send2 and send3 read
		// elements 1 and 2, so these branches expect at least three friendly cars.
		if (player.size() == 1) {
			tempCars = (Cars) player.elementAt(index);
			if (!sendA(tempCars)) {
				send = false;
			}
		} else {
			tempCars = (Cars) player.elementAt(index);
			if (sendA(tempCars)) {
				index = 0;
			} else {
				send2();
			}
		}
	}

	/**
	 * Tries the second car; on success index is 1 and logicAll waits for it, otherwise the third
	 * car is tried.
	 */
	public void send2() {
		tempCars = (Cars) player.elementAt(1);
		if (sendA(tempCars)) {
			index = 1;
		} else {
			send3();
		}
	}

	/**
	 * Last candidate: if the third car has nothing to send, charging ends.
	 */
	public void send3() {
		tempCars = (Cars) player.elementAt(2);
		if (sendA(tempCars)) {
			index = 2;
		} else {
			send = false;
		}
	}

	/**
	 * Called by logic each frame while send is true. index names the car whose change is pending;
	 * once saveData.saveData() returns 1, the change is applied locally (jianQili on the car state
	 * and changeValueState with -20) and the next candidate is sought, otherwise saveData() is
	 * called once more and the same car is retried next frame.
	 */
	public void logicAll() {
		switch (index) {
		case 0:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(), 0, -20);
				// A single friendly car ends charging here, before send2 could read an element
				// that does not exist.
				if (player.size() == 1) {
					send = false;
					return;
				}
				// send2 sets index itself when it charges car 1; if it falls through to send3,
				// that sets index to 2 or ends charging.
				index++;
				send2();
			} else {
				saveData.saveData();
			}
			break;
		case 1:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(), 0, -20);
				index++;
				send3();
			} else {
				saveData.saveData();
			}
			break;
		case 2:
			if (saveData.saveData() == 1) {
				mc.carShopAndSelect.carState[tempCars.getId()].jianQili();
				saveData.changeValueState(tempCars.getId(), 0, -20);
				// Third car done, so the next logic frame starts the countdown handling.
				send = false;
			} else {
				saveData.saveData();
			}
			break;
		}
	}

	/**
	 * Rebuilds the whole race for the new level through init, including a new car factory and a
	 * fresh countdown; the charging steps are not run again.
	 */
	public void changeLevel(int level) {
		this.level = level;
		init();
	}

	/**
	 * Every race state draws the same base scene: two ground colours split at y 401 on the
	 * 1280x720 layout, two copies of the background strip, track, trees, facilities, HUD, cars and
	 * props, then the overlay for the state. TONGJI draws only the chest screen, and the help and
	 * weapon panels are drawn last, on top of everything.
	 */
	public void paint(Graphics g) {
		switch (state) {
		case COUNT_DOWN:
		case START_RUN:
		case PAUSE:
		case END:
		case GOTOSHOP:
			// trackColor[level][0] fills rows 0 to 400 and [1] fills rows 401 to 719; the
			// background strips sit with their bottom edge on row 401.
			g.setColor(TreeData.trackColor[level][0]);
			g.fillRect(0, 0, 1280, 401);
			g.setColor(TreeData.trackColor[level][1]);
			g.fillRect(0, 401, 1280, 319);
			g.drawImage(back, back_x1, 401 - back.getHeight());
			g.drawImage(back, back_x2, 401 - back.getHeight());
			g.drawImage(back_feng, back_x1 - 20, 401 - back_feng.getHeight());
			g.drawImage(back_feng, back_x2 - 20, 401 - back_feng.getHeight());
			drawMap(g);
			treeFactory.paint(g);
			g.setColor(0xff0000);
			facilities.paint(g);
			g.setColor(0xff0000);
			g.drawImage(nameBack, 105, 10);
			if (xueBack != null) {
				g.drawImage(xueBack, 105, 36);
			}
			carFactory.paint(g, gameTrack);
			prop.draw(g);
			g.setColor(0x000000);
			// The counter of MainCanvas.PROP_NUM[1] shifts left as it gains digits: up to 99 its
			// icon is at x 1060, from 100 to 998 at 1020, from 999 up at 990. For example 150 puts
			// the icon at 1020, the sign at 1086 and the number at 1160.
			if (MainCanvas.PROP_NUM[1] > 99
					&& MainCanvas.PROP_NUM[1] < 999) {
				g.drawImage(shuijing, 1020, 580);
				g.drawImage(XX, 1086, 595);
				Tools.draw(g, numGeNew, MainCanvas.PROP_NUM[1], 1160,
						592, 1);
			} else if (MainCanvas.PROP_NUM[1] <= 99) {
				g.drawImage(shuijing, 1060, 580);
				g.drawImage(XX, 1136, 595);
				Tools.draw(g, numGeNew, MainCanvas.PROP_NUM[1], 1190,
						592, 1);
			} else {
				g.drawImage(shuijing, 990, 580);
				g.drawImage(XX, 1056, 595);
				Tools.draw(g, numGeNew, MainCanvas.PROP_NUM[1], 1160,
						592, 1);
			}
			// 技能图标
			for (int i = 0; i < teshujineng_img.length; i++) {
				// Icons are centred on x 1140 and y 320, 420 and 520, which matches the rows that
				// whichFuFeiSkill reads from touches.
				g.drawImage(teshujineng_img[i], 1180
						- teshujineng_img[i].getWidth() / 2 - 40,
						320 + i * 100
								- teshujineng_img[i].getHeight() / 2);
			}
			prop.selectKuang.draw(g, 1105, 285 + skillIndex * 100, 70, 70);

			// BATTLE equals START_RUN, so these warnings show while the race runs in either mode.
			// The no-target warning takes precedence over the use-limit warning, and each blinks
			// white for two frames and red for two.
			if (state == BATTLE) {
				if (isNoCarInSight) {
					if (isNoCarInSightLoop % 4 <= 1) {
						Tools.drawStringMiddle(g, "只能攻击自己周围和身前的敌人",
								640, 120, 0, 0, 0xffffffff, 40);
					} else {
						Tools.drawStringMiddle(g, "只能攻击自己周围和身前的敌人",
								640, 120, 0, 0, 0xffff0000, 40);
					}
				} else if (isShowFull) {
					if (showFullLoop % 4 <= 1) {
						Tools.drawStringMiddle(g, "付费技能每关最多使用12次",
								640, 120, 0, 0, 0xffffffff, 40);
						Tools.drawStringMiddle(g, "您已达到使用上限",
								640, 165, 0, 0, 0xffffffff, 40);
					} else {
						Tools.drawStringMiddle(g, "付费技能每关最多使用12次",
								640, 120, 0, 0, 0xffff0000, 40);
						Tools.drawStringMiddle(g, "您已达到使用上限",
								640, 165, 0, 0, 0xffff0000, 40);
					}
				}
			}
			// Steps 0 to 3 draw an image; step 4 draws nothing for its 10 frames before t_3_2_1
			// switches to START_RUN.
			if (state == COUNT_DOWN) {
				if (time_321 < 4)
					g.drawImage(countDown_img[time_321], 640
							- countDown_img[time_321].getWidth() / 2,
							360
									- countDown_img[time_321].getHeight() / 2);

			}
			if (state == END) {
				// shengliState 0 shows the victory banner and 1 the score panel; a touch in END
				// moves from 0 to 1.
				switch (shengliState) {
				case 0:
					// the victory banner only exists after a win
					if (victoryNew == null) {
						break;
					}
					Tools.drawImage(g, victoryNew[0],
							1280 - victoryNew[0].getWidth(), 720
									- victoryNew[0].getHeight());
					// Map state 7 draws only the second banner image, raised 40 px; other maps
					// draw the second image 80 px above centre and the third 80 px below.
					if (Game.mapstate == 7) {
						Tools.drawImage(g, victoryNew[1],
								(1280 - victoryNew[1].getWidth()) / 2,
								(720 - victoryNew[1].getHeight()) / 2 - 40);
					} else {
						Tools.drawImage(g, victoryNew[1],
								(1280 - victoryNew[1].getWidth()) / 2,
								(720 - victoryNew[1].getHeight()) / 2 - 80);
						Tools.drawImage(g, victoryNew[2],
								(1280 - victoryNew[2].getWidth()) / 2,
								(720 - victoryNew[2].getHeight()) / 2 + 80);
					}
					break;
				case 1:
					Tools.drawAndFillRect(g, 0x2d4a68, 0, 420, 121, 450, 483);
					this.drawSiJiao(g, 416, 115, 870 - jiao.getWidth() + 4,
							574 + 5 - jiao.getHeight() + 30);
					// ct is loaded again here if it is null, so this panel can draw even when
					// entering END did not leave ct loaded.
					if (ct == null) {
						ct = BitmapFactory.decodeStream(ResManager
								.openFileStream("/ui/ct.png"));
					}
					g.drawImage(ct, 640 - ct.getWidth() / 2,
							302 - ct.getHeight() / 2);
					g.drawImage(victory, 640 - victory.getWidth() / 2, 198
							- victory.getHeight() / 2);
					Tools.drawString(g, "评分:", 447, 269, 0xffff00, 20, true,
							255);
					Tools.drawString(g, "关卡     " + guankafen, 576, 279, 0xffff00, 20,
							true, 255);
					Tools.drawString(g, "时间     " + timeFen, 576, 316, 0xffff00, 20,
							true, 255);
					// Battle adds the life row, which pushes the prop row down from 353 to 390;
					// the total stays at y 491.
					if (raceType == BATTLE) {
						Tools.drawString(g, "生命     " + HP_fen, 576, 353, 0xffff00, 20,
								true, 255);
						Tools.drawString(g, "道具     " + daojuFen, 576, 390,
								0xffff00, 20, true, 255);
						Tools.drawString(g, "总分：     " + zongfen, 447, 491,
								0xffff00, 20, true, 255);
					} else {
						Tools.drawString(g, "道具     " + daojuFen, 576, 353, 0xffff00, 20,
								true, 255);
						Tools.drawString(g, "总分:    " + zongfen, 447, 491, 0xffff00, 20,
								true, 255);
					}
					if (isVictory) {
						Tools.drawString(g, "金币:    +50", 447, 434, 0xffff00, 20,
								true, 255);
					}
					Tools.drawString(g, "按任意键继续", 540, 530, 0xffff00,
							20, true, 255, 1);
					break;
				default:
					break;
				}
			}
			if (state == PAUSE) {
				// Five buttons centred at x 663, 90 px apart starting at y 180; the lit button is
				// drawn over the row in pauseChose, the same rows that whichPauseChose reads from
				// touches.
				Tools.drawAndFillRect(g, 0x2d4a68, 0, 450, 100, 420, 500);
				if (jiao == null) {
					jiao = BitmapFactory.decodeStream(ResManager
							.openFileStream("/game_ui/by.png"));
				}
				this.drawSiJiao(g, 446, 94, 870 - jiao.getWidth() + 4, 574 + 5
						- jiao.getHeight() + 20 + 8);
				for (int k = 0; k < 5; k++) {
					g.drawImage(buttonOff, 663 - buttonOff.getWidth() / 2, 180
							+ k * 90 - buttonOff.getHeight() / 2);
				}
				g.drawImage(buttonOn, 663 - buttonOn.getWidth() / 2, 180
						+ pauseChose * 90 - buttonOn.getHeight() / 2);
				for (int km = 0; km < 5; km++) {
					g.drawImage(pauseImg[km], 663 - pauseImg[km].getWidth() / 2,
							180 + km * 90 - pauseImg[km].getHeight() / 2);
				}
			}
			// The two top buttons show only while running; touchQiangHua and touchShangCheng test
			// the boxes x 385 to 613 and 665 to 893, y 20 to 86.
			if (state == BATTLE) {
				Tools.drawImage(g, qiangHuaBack, 380, 20);
				Tools.drawImage(g, qiangHua, 390, 25);
				Tools.drawImage(g, qiangHuaBack, 660, 20);
				Tools.drawImage(g, shangSheng, 670, 25);
			}
			if (state == GOTOSHOP) {
				this.isGoToShopDraw(g);
			}
			break;
		case TONGJI:
			baoXiang.draw(g);
			break;
		}

		// raceType picks which rule text the help panel shows; it is drawn in every state while
		// bangZhuTiShi is set.
		if (bangZhuTiShi) {
			switch (raceType) {
			case SPEED:
				tiShiKuang.draw(g, 340, 160, 600, 340, 0x2d4a68, 0);
				g.drawImage(yxts, 640 - yxts.getWidth() / 2, 134
						- yxts.getHeight() / 2);
				Tools.drawString(g, "胜利条件:", 357, 185, 0xffff00, 22, true,
						0x000000);
				Tools.drawString(
						g,
						"竞速模式胜利条件为规定圈数后第一名到达终点。",
						437, 225, 140, 40, 0xffff00, 22, false, 0x000000);
				Tools.drawString(g, "", 556, 310, 0xffff00, 22, true, 0x000000);
				Tools.drawString(g, "失败条件:", 357, 312, 0xffff00, 22, true,
						0x000000);
				Tools.drawString(
						g,
						"竞速模式胜利条件为规定圈数后第一名到达终点。",
						437, 365, 140, 40, 0xffff00, 22, false, 0x000000);
				Tools.drawStringMiddle(g, "任意键继续", 600, 445, 0, 0, 0xffff00,
						24);
				break;
			case BATTLE:
				tiShiKuang.draw(g, 290, 160, 700, 500, 0x2d4a68, 0);
				g.drawImage(yxts, 640 - yxts.getWidth() / 2, 134
						- yxts.getHeight() / 2);
				Tools.drawString(g, "胜利条件:", 327, 165, 0xffff00, 24, true,
						0x000000);
				Tools.drawString(
						40,
						g,
						"战役模式取胜条件为规定圈数击败所有敌方车辆。（敌将有生命值属性，受到撞击或被道具攻击后会降低，降为0后敌将死亡！在规定圈数内，只有击杀掉所有敌将才能取得比赛胜利）",
						407, 205, 160, 40, 0xffff00, 24, false, 0x000000);
				Tools.drawString(g, "失败条件:", 327, 485, 0xffff00, 24, true,
						0x000000);
				Tools.drawString(40, g, "玩家车辆被摧毁或敌方完成规定圈数。",
						407, 525, 160, 40, 0xffff00, 24, false, 0x000000);
				Tools.drawStringMiddle(g, "任意键继续", 600, 604, 0, 0, 0xffff00,
						24);
				break;
			}

		}
		if (huodewuqi) {
			tiShiKuang.draw(g, 440, 230, 400, 260, 0x2d4a68, 0);
			Tools.drawString(g, "恭喜获得武器", 580, 194, 0xffff00, 24, true,
					0x000000);
			// Loaded once from the player car's entry in EquipData.equip_icon and kept for later
			// frames.
			if (wuqi == null) {
				wuqi = BitmapFactory.decodeStream(ResManager
						.openFileStream(EquipData.equip_icon[carFactory
								.getPlayerCar().getId()]));
			}
			g.drawImage(wuqi, 640 - wuqi.getWidth() / 2, 269);
			Tools.drawString(g,
					EquipData.equip_string2[carFactory.getPlayerCar().getId()],
					580, 409, 0xffff00, 24, true, 0x000000);
			Tools.drawString(g, "任意键继续", 578, 439, 0xffff00, 24, true,
					0x000000);
		}
	}

	/**
	 * Total = level score + time score + HP (battle only) + daoJiLoop * 100, and the best total
	 * per level is kept in the canvas score arrays. Time score is 5000 - timePause / 100, floored
	 * at 0; for example timePause 120000 gives 3800, and 600000 gives -1000, which becomes 0.
	 */
	public void jiSuanFenShu() {
		HP_fen = 0;
		timeFen = 0;
		daojuFen = 0;
		guankafen = MainData.guankafeng[level];
		timeFen = (int) (5000 - (time.timePause / 100));
		if (timeFen <= 0) {
			timeFen = 0;
		}
		if (raceType == BATTLE) {
			HP_fen = carFactory.getPlayerCar().getHP();
		}
		daojuFen = carFactory.getPlayerCar().daoJiLoop * 100;
		zongfen = guankafen + daojuFen + HP_fen + timeFen;
		switch (raceType) {
		case SPEED:
			if (zongfen > mc.speedScore[level]) {
				mc.speedScore[level] = zongfen;
			}
			break;
		case BATTLE:
			if (zongfen > mc.warScore[level]) {
				mc.warScore[level] = zongfen;
			}
			break;
		}
		// Only a battle win on level 7 calls shangChuanChengji.
		if (isVictory && raceType == BATTLE && level == 7) {
			shangChuanChengji();
		}
	}

	/**
	 * Draws the whole image with the given transform code at x, y with the given anchor.
	 */
	public void drawRegion(Graphics g, Bitmap image, int x, int y, int angle,
			int anchor) {
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), angle, x,
				y, anchor);
	}

	public void endGameSend() {

	}

	boolean isTouchingLeft, isTouchingRight, isTouchingMySelf;

	/**
	 * loop climbs to 11 and then alternates between 10 and 11 every frame; touchEvent only
	 * dismisses the help panel on frames where it equals 10.
	 */
	public void logic() {
		if (loop <= 10) {
			loop++;
		} else {
			loop = 10;
		}
		// While charging runs, nothing else is processed, not even the help panel or the
		// countdown.
		if (send) {
			logicAll();
		} else {
			// While the help panel is up, every state is frozen.
			if (!bangZhuTiShi) {
				switch (state) {
				case TONGJI:
					if (baoXiang != null)
						baoXiang.logic();
					break;
				case COUNT_DOWN:
					t_3_2_1();
					break;
				// Same value as START_RUN: the running race frame.
				case BATTLE:
					// Each warning counter runs from 0 to 31 and then clears its flag, so a
					// warning stays up for about 32 frames.
					if (isShowFull) {
						if (showFullLoop <= 30) {
							showFullLoop++;
						} else {
							showFullLoop = 0;
							isShowFull = false;
						}
					}
					if (isNoCarInSight) {
						if (isNoCarInSightLoop <= 30) {
							isNoCarInSightLoop++;
						} else {
							isNoCarInSightLoop = 0;
							isNoCarInSight = false;
						}
					}
					// Re-registered every running frame; when a track ends, another one from 3 to
					// 8 starts.
					mc.music.player
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mc.music.music_start(new Random().nextInt(6) + 3, false);
								}
							});
					long temp1 = System.currentTimeMillis();
					// Order matters: track and player logic run before collisions and movement,
					// changeTrack uses the player's offy and speed, moveBack scrolls by the
					// gameTrack.temp2 that changeTrack leaves, and trackTurn then pushes the car
					// from the updated values.
					treeFactory.logic(gameTrack);
					carFactory.logic();
					prop.logic();
					gameTrack.logic(carFactory.getPlayerCar());
					carFactory.hitPro(facilities, raceType);
					carFactory.moveCar(gameTrack);
					endTrack();
					gameTrack.changeTrack(carFactory.getPlayerCar().offy,
							carFactory.getPlayerCar().speed);
					moveBack(gameTrack.temp2);
					trackTurn();
					facilities.logic(gameTrack, carFactory.getPlayerCar());

					// After 21 frames of braking with isOver set, all cars stop and isOver is
					// cleared, so the next brake plays its sound again.
					if (carFactory.getPlayerCar().shache && isOver) {
						shacheTicks++;
						if (shacheTicks > 20) {
							shacheTicks = 0;
							isOver = false;
							carFactory.stopAll();
						}
					}

					// Tilt beyond -1.0 or 1.0 on SGSC_MobileActivity.y, or a held touch on one
					// side, steers. bHunluan swaps the direction, and breaking, bChong or a touch
					// on an item slot blocks steering.
					if (isLeft()) {
						left = true;
						// Returning here skips the rest of the frame, including weapon effects and
						// the tempTime measure.
						if (right) {
							right = false;
							carFactory.stopAll();
							return;
						}
						if (!carFactory.getPlayerCar().breaking
								&& !carFactory.getPlayerCar().bChong
								&& !touchSkill) {
							if (carFactory.getPlayerCar().bHunluan) {
								carFactory.getPlayerCar().goRight();
							} else {
								carFactory.getPlayerCar().goLeft();
							}
						}
					} else if (isRight()) {
						right = true;
						if (left) {
							left = false;
							carFactory.stopAll();
							return;
						}
						if (!carFactory.getPlayerCar().breaking
								&& !carFactory.getPlayerCar().bChong
								&& !touchSkill) {
							if (carFactory.getPlayerCar().bHunluan) {
								carFactory.getPlayerCar().goLeft();
							} else {
								carFactory.getPlayerCar().goRight();
							}
						}
					}
					// No tilt and no touch steering recentres the car every frame.
					if (isNormal()) {
						carFactory.getPlayerCar().setLeft(false);
						carFactory.getPlayerCar().setRight(false);
						carFactory.getPlayerCar().middle();
					}
					/** 以下 武器效果 */
					Vector enemys = carFactory.getEnemyCars();
					for (int i = 0; i < enemys.size(); i++) {
						Cars enemy = (Cars) enemys.elementAt(i);
						if (carFactory.getNotTeamCars_nearBy(enemy) == carFactory
								.getPlayerCar()) {
							if (enemy.propsBuffer[0] == 2
									|| enemy.propsBuffer[1] == 2
									|| enemy.propsBuffer[2] == 2) {
								mc.game.game.prop.set_Record(3, 2,
										enemy.icon_name, 3, -1);
							}
							if (enemy.propsBuffer[0] == 3
									|| enemy.propsBuffer[1] == 3
									|| enemy.propsBuffer[2] == 3) {
								mc.game.game.prop.set_Record(3, 2,
										enemy.icon_name, 3, -1);
							}
						}
						enemy.useProp(mc, enemy,
								carFactory.getNotTeamCars_nearBy(enemy));
					}
					Vector friends = carFactory
							.getFriendlyCars_butMe(carFactory.getPlayerCar());
					for (int i = 0; i < friends.size(); i++) {
						Cars friend = (Cars) friends.elementAt(i);
						friend.useProp(mc, friend,
								carFactory.getNotTeamCars_nearBy(friend));
					}
					tempTime = System.currentTimeMillis() - temp1;
					break;
				}
			}
		}
	}

	/**
	 * useShuiJing counts paid-skill uses this level, capped at 12 by every caller; the other two
	 * are the blink timers of the warnings.
	 */
	int useShuiJing;
	int showFullLoop;
	int isNoCarInSightLoop;

	/**
	 * Passes slot 1 of MainCanvas.PROP_NUM to saveData.sendProp; changeState(END) calls it after
	 * scoring, and pause row 4 calls it before leaving to the menu.
	 */
	public void jianShuiJing() {
		int temp = 0;
		if (temp >= 0) {
			saveData.sendProp("", 1, MainCanvas.PROP_NUM, temp);
		}
	}

	int temp;

	/**
	 * send is true while charging runs; index is the position in player of the car being charged.
	 */
	public boolean send;
	public int sendType, index;

	/**
	 * Scrolls both background copies by temp * 2 and wraps each by 2560 when it reaches 1280 or
	 * -1280, so the pair stays 1280 apart and covers the screen. For example back_x1 1270 with
	 * temp 6 becomes 1282 and then -1278.
	 */
	public void moveBack(int temp) {
		back_x1 += temp * 2;
		back_x2 += temp * 2;
		if (back_x2 >= 1280) {
			back_x2 -= 2560;
		} else if (back_x2 <= -1280) {
			back_x2 += 2560;
		}
		if (back_x1 >= 1280) {
			back_x1 -= 2560;
		} else if (back_x1 <= -1280) {
			back_x1 += 2560;
		}
	}

	public void drawMap(Graphics g) {
		gameTrack.paint(g);
	}

	/**
	 * The push is sign(cu * ve) times (|cu * ve| >> 8), applied as -push * 3 sideways. Splitting
	 * off the sign makes negatives round toward zero: -1000 gives -3 and a move of 9, where -1000
	 * >> 8 would give -4.
	 */
	public void trackTurn() {
		int temp1 = gameTrack.cu * gameTrack.ve;
		int temp2;
		if (temp1 < 0) {
			temp2 = -1;
		} else {
			temp2 = 1;
		}
		int temp = temp2 * (Math.abs(temp1) >> 8);
		carFactory.getPlayerCar().goLeftAndRight(-temp * 3, gameTrack);
	}

	public int tempGameTrackMove;

	/**
	 * Uses the same length given to gameTrack.setMapLength in init; for example a map_t of 41
	 * entries gives 4000. The car factory gets it each running frame with the elapsed timePause.
	 */
	public void endTrack() {
		tempGameTrackMove = (map_t.length - 1) * 100;
		carFactory.endTrack(tempGameTrackMove, time.timePause);
	}

	public void shangChuanChengji() {

	}

	public void makeImg() {
		back = BitmapFactory.decodeStream(ResManager
				.openFileStream(TreeData.title_name_level[level]));
		back_feng = BitmapFactory.decodeStream(ResManager
				.openFileStream(TreeData.title_name_feng[level]));
	}

	/**
	 * The first switch releases the bitmaps owned by the old state, then state is set, then the
	 * second switch loads what the new state draws. Leaving PAUSE recycles its images without null
	 * checks, which relies on entering PAUSE having loaded them all.
	 */
	public void changeState(int newState) {
		switch (state) {
		case COUNT_DOWN:
			if (countDown_img != null) {
				for (int i = 0; i < countDown_img.length; i++) {
					if (countDown_img[i] != null) {
						countDown_img[i].recycle();
						countDown_img[i] = null;
					}
				}
			}
			break;
		case PAUSE:
			// Resumes the timer only if it is paused.
			if (time.pause) {
				time.restart();
			}
			jz.recycle();
			jz = null;
			sg.recycle();
			sg = null;
			ct.recycle();
			ct = null;
			buttonOn.recycle();
			buttonOn = null;
			buttonOff.recycle();
			buttonOff = null;
			for (int i = 0; i < pauseImg.length; i++) {
				pauseImg[i].recycle();
				pauseImg[i] = null;
			}
			jiao.recycle();
			jiao = null;
			break;
		case END:
			jiao.recycle();
			jiao = null;
			if (victoryNew != null) {
				for (int i = 0; i < victoryNew.length; i++) {
					victoryNew[i].recycle();
					victoryNew[i] = null;
				}
				victoryNew = null;
			}
			if (jz != null) {
				jz.recycle();
				jz = null;
			}
			if (sg != null) {
				sg.recycle();
				sg = null;
			}
			if (ct != null) {
				ct.recycle();
				ct = null;
			}
			break;
		}
		// Set between the two switches, so the first one works on the old state and the second on
		// the new one.
		state = newState;
		switch (state) {
		case COUNT_DOWN:
			countDown_img = new Bitmap[4];
			for (int i = 0; i < countDown_img.length; i++) {
				countDown_img[i] = BitmapFactory.decodeStream(ResManager
						.openFileStream(MainData.t_321[i]));
			}
			break;
		case PAUSE:
			jz = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/jz.png"));
			sg = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/sg.png"));
			ct = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/ct.png"));
			buttonOn = BitmapFactory.decodeStream(ResManager
					.openFileStream("/menu/button11.png"));
			buttonOff = BitmapFactory.decodeStream(ResManager
					.openFileStream("/menu/button00.png"));
			pauseImg = new Bitmap[5];
			for (int i = 0; i < pauseImg.length; i++) {
				pauseImg[i] = BitmapFactory.decodeStream(ResManager
						.openFileStream(MainData.pause[i]));
			}
			if (jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager
						.openFileStream("/game_ui/by.png"));
			}
			break;
		case END:
			if (jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager
						.openFileStream("/game_ui/by.png"));
			}
			// The timer is frozen before scoring, so timePause in jiSuanFenShu is the final race
			// time.
			time.pause = true;
			// The car factory decides the result; a win loads the three banner images and sets
			// isVictory, which jiSuanFenShu, paint and passMission read.
			if (carFactory.isVictory(raceType)) {
				victoryNew = new Bitmap[3];
				for (int i = 0; i < victoryNew.length; i++) {
					victoryNew[i] = BitmapFactory
							.decodeStream(ResManager
									.openFileStream("/ui/shengli"
											+ (i + 1) + ".png"));
				}
				victory = BitmapFactory.decodeStream(ResManager
						.openFileStream("/ui/sl.png"));
				isVictory = true;
			} else {
				victory = BitmapFactory.decodeStream(ResManager
						.openFileStream("/ui/sb.png"));
				isVictory = false;
			}
			jiSuanFenShu();
			jianShuiJing();// 先计算分数，再减少水晶！！！
			// A weapon gained is granted through MainCanvas.equip, marked in the car state, sent
			// and applied with the value 2, and the weapon panel is shown until dismissed.
			if (carFactory.isGetEquip()) {// 获得武器
				MainCanvas.equip.get_Equip(carFactory.getPlayerCar().getId());
				mc.carShopAndSelect.carState[carFactory.getPlayerCar()
						.getId()].wuqi = 1;
				saveData.sendOther("", carFactory.getPlayerCar().getId(),
						MainCanvas.WEAPONRY_NUM, 2);
				saveData.changeWeaponry(carFactory.getPlayerCar().getId(), 2);
				huodewuqi = true;

			}

			jz = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/jz.png"));
			sg = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/sg.png"));
			ct = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/ct.png"));
			break;
		case TONGJI:
			// A new chest screen is built on each entry, including re-entry from returnB and
			// returnC.
			baoXiang = new BaoXiang(this);
			break;
		}
	}

	public void sendLogic() {

	}

	public void free() {
		switch (state) {
		case COUNT_DOWN:

			break;
		case BATTLE:

			break;
		}
	}

	/**
	 * Loads the level's map arrays, scenery and track, then builds the cars: battle gets three
	 * ids, speed only the first id in carid. Then facilities, props, timer, player and skill icons
	 * are set up, the countdown starts, and the balancing for Game.mapstate adjusts car stats.
	 */
	public void init() {
		map_m = mapMData.getLevelMap_m(level);
		map_t = mapMData.getLevelMap_t(level);
		map_p = mapMData.getLevelMap_Pro(level);
		makeImg();
		treeFactory = new TreeFactory(this, level);
		gameTrack = new GameTrack(this, level);
		gameTrack.setMapLength((map_t.length - 1) * 100);

		if (raceType == BATTLE) {
			int[] temp = new int[3];
			// On first play the team is ids 0, 15 and 16, or 0, 1 and 2 when isBuyGuanZhang is
			// set; otherwise ids come from carid.
			if (MainCanvas.isFirst) {
				if (!MainCanvas.isBuyGuanZhang) {
					temp[0] = 0;
					temp[1] = 15;
					temp[2] = 16;
				} else {
					temp[0] = 0;
					temp[1] = 1;
					temp[2] = 2;
				}
			} else {
				// temp holds three ids, so carid may have at most three entries; missing entries
				// leave id 0.
				for (int i = 0; i < carid.size(); i++) {
					temp[i] = (Integer) carid.elementAt(i);
				}
			}
			carFactory = new CarFactory(mc, gameTrack, raceType, temp);
		} else {
			carFactory = new CarFactory(mc, gameTrack, raceType, (Integer) carid.elementAt(0));
		}
		carFactory.setMC(mc);
		facilities = new Facilities(map_p);
		prop = new Props(mc);
		time = new Time();
		player = carFactory.getFriendlyCars();

		if (raceType == SPEED) {
			// Speed uses the MainData.teshu2 icons and battle the teshu icons; both sets hold
			// three.
			teshujineng_img = new Bitmap[3];
			for (int i = 0; i < teshujineng_img.length; i++) {
				teshujineng_img[i] = BitmapFactory
						.decodeStream(ResManager
								.openFileStream(MainData.teshu2[i]));
			}
		} else {
			teshujineng_img = new Bitmap[3];
			for (int i = 0; i < teshujineng_img.length; i++) {
				teshujineng_img[i] = BitmapFactory
						.decodeStream(ResManager
								.openFileStream(MainData.teshu[i]));
			}
		}

		// The countdown starts before balancing, and the early returns in cases 2 and 4 skip only
		// the rest of the balancing.
		changeState(COUNT_DOWN);
		/**
		 * 数值平衡
		 */
		switch (Game.mapstate) {
		// Counts type-1 cars with id 0 to 2 in suPlayer, then scales every type-1 car's ATK by
		// (100 - (2 - min(suPlayer, 2)) * 15) / 100: 70% with none, 85% with one, 100% with two or
		// more. For example ATK 200 with one such car gives 170.
		case 1:
			suPlayer = 0;
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].type == 1
						&& carFactory.cars[i].getId() > -1
						&& carFactory.cars[i].getId() < 3) {
					suPlayer++;
				}
			}

			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].type == 1) {
					carFactory.cars[i].setATK(((100 - (2 - (suPlayer > 2 ? 2
							: suPlayer)) * 15) * carFactory.cars[i].getATK())
							/ 100);
				}
			}
			break;
		case 2:
			// If any car has id 6, nothing changes; otherwise every type-2 car gets double max HP
			// and is refilled to it.
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].getId() == 6) {
					return;
				}
			}
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].type == 2) {
					carFactory.cars[i].setMAXHP(carFactory.cars[i].getMAXHP() * 2);
					carFactory.cars[i].setHP(carFactory.cars[i].getMAXHP());
				}
			}
			break;
		case 3:
			// bHuangzhong is true only when a car with id 5 is in the race.
			carFactory.bHuangzhong = false;
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].getId() == 5) {
					carFactory.bHuangzhong = true;
					break;
				}
			}
			break;
		case 4:
			// If any car has id 4, nothing changes; otherwise type-1 cars with ATK under 200 have
			// max HP halved and are refilled, for example 301 becomes 150.
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].getId() == 4) {
					return;
				}
			}
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].type == 1 && carFactory.cars[i].getATK() < 200) {
					carFactory.cars[i].setMAXHP(carFactory.cars[i].getMAXHP() / 2);
					carFactory.cars[i].setHP(carFactory.cars[i].getMAXHP());
				}
			}
			break;
		case 5:
			// A static flag, so it keeps its value on the class until the next map with this state
			// sets it again.
			CarFactory.bZhaoyun = false;
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].getId() == 3) {
					CarFactory.bZhaoyun = true;
					break;
				}
			}
			break;
		case 6:
			// Type-1 cars without equipment from MainCanvas.equip have their ATK halved, rounding
			// down.
			for (int i = 0; i < carFactory.cars.length; i++) {
				if (carFactory.cars[i].type==1&& !MainCanvas.equip.isHaveEquip(carFactory.cars[i].getId())) {
					carFactory.cars[i].setATK(carFactory.cars[i].getATK()/2);
				}
			}
			break;
		}
	}

	/**
	 * Set only by map state 1; other maps leave the previous value.
	 */
	public int suPlayer;
	int shengliState;

	/**
	 * Level 7 counts as the last level. Its reward is paid whether or not the player won, and the
	 * game returns to the menu instead of the next screen. Other wins pay the car's gold plus 50
	 * (gold 30 pays 80), then go to process_init(2) in battle or process_init(1) in speed. Other
	 * losses pay nothing.
	 */
	public void passMission() {
		if (isVictory && level != 7) {
			mc.music.music_start(new Random().nextInt(2), false);
			if (raceType == BATTLE) {
				// Only battle marks the level passed through mc.passGuan and sets Story.TN; speed
				// wins skip both.
				Story.TN = 1;
				mc.passGuan(level);
				mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar().getId());
				mc.saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,
						carFactory.getPlayerCar().getGold() + 50);
				mc.saveData.changePropNum(6, -(carFactory.getPlayerCar().getGold() + 50));
				mc.game.process_init(2);
			} else {
				mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar().getId());
				mc.saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,
						carFactory.getPlayerCar().getGold() + 50);
				mc.saveData.changePropNum(6, -(carFactory.getPlayerCar().getGold() + 50));
				mc.game.process_init(1);
			}
		} else {
			if (level == 7) {
				if (raceType == BATTLE) {
					Story.TN = 1;
					mc.passGuan(level);
					mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar().getId());
					mc.saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,
							carFactory.getPlayerCar().getGold() + 50);
					mc.saveData.changePropNum(6, -(carFactory.getPlayerCar().getGold() + 50));
				} else {
					mc.carShopAndSelect.setNotNew(carFactory.getPlayerCar().getId());
					mc.saveData.sendCoinNum("", 6, MainCanvas.PROP_NUM,
							carFactory.getPlayerCar().getGold() + 50);
					mc.saveData.changePropNum(6, -(carFactory.getPlayerCar().getGold() + 50));
				}
			}
			mc.process_set(MainCanvas.SCREEN_MENU);
		}
	}

	/**
	 * The weapon panel, then the help panel, take every key first and close only on centre or
	 * Enter; after that, state picks the handling.
	 */
	public void onKeyDown(int keyCode) {
		if (huodewuqi) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				huodewuqi = false;
			}
			return;
		}
		if (bangZhuTiShi) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				bangZhuTiShi = false;
			}
			return;
		}
		switch (state) {
		case COUNT_DOWN:
			break;
		case START_RUN:
			game_isKeyDown = false;
			switch (keyCode) {
			default:
				gameKeyCode = keyCode;
				carFactory.stopAll();
				game_keyDown(keyCode);
				this.prop.keyDown(keyCode);
				break;
			// KEYCODE_0 and up are ignored while racing. Every other unlisted key stops all cars and
			// goes through game_keyDown and prop.keyDown.
			case KeyEvent.KEYCODE_0:
			case KeyEvent.KEYCODE_DPAD_UP:
				break;
			// Same side-switch rule as logic, except that a touch on an item slot does not block
			// the turn here.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				left = true;
				if (right) {
					right = false;
					carFactory.stopAll();
					return;
				}
				if (!carFactory.getPlayerCar().breaking
						&& !carFactory.getPlayerCar().bChong) {
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goRight();
					} else {
						carFactory.getPlayerCar().goLeft();
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				right = true;
				if (left) {
					left = false;
					carFactory.stopAll();
					return;
				}
				if (!carFactory.getPlayerCar().breaking
						&& !carFactory.getPlayerCar().bChong) {
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goLeft();
					} else {
						carFactory.getPlayerCar().goRight();
					}
				}
				break;
			// Down brakes and plays sound 5 once; logic clears isOver after 21 braking frames.
			case KeyEvent.KEYCODE_DPAD_DOWN:
				carFactory.getPlayerCar().shache = true;
				if (!isOver) {
					mc.sound.start(5, 0);
					isOver = true;
				}
				break;
			}
			break;
		case PAUSE:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				changeState(START_RUN);
				time.restart();
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// pauseChose stays within 0 to 4, the five pause rows.
				pauseChose--;
				if (pauseChose <= 0) {
					pauseChose = 0;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				pauseChose++;
				if (pauseChose >= 4) {
					pauseChose = 4;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Rows: 0 resumes, 1 and 2 change screen through otherFrom, 3 opens settings
				// (created once), 4 leaves to the menu.
				switch (pauseChose) {
				case 0:
					changeState(START_RUN);
					time.restart();
					break;
				case 1:
					mc.music.music_start(new Random().nextInt(2), false);
					mc.otherFrom(MainCanvas.SCREEN_SHOP);
					break;
				case 2:
					mc.music.music_start(new Random().nextInt(2), false);
					mc.otherFrom(MainCanvas.SCREEN_HELP);
					break;
				case 3:
					if (mc.set == null) {
						mc.set = new GameSet(mc);
					}
					mc.set.init();
					break;
				case 4:
					this.jianShuiJing();
					mc.music.music_start(new Random().nextInt(2), false);
					mc.process_set(MainCanvas.SCREEN_MENU);
					break;
				}
				break;
			}
			break;
		case END:
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Opens the chest screen when baoXiangLoop is positive; otherwise finishes the
				// mission.
				if (carFactory.getPlayerCar().baoXiangLoop > 0) {
					mc.music.music_start(new Random().nextInt(2), false);
					changeState(TONGJI);
				} else {
					passMission();
				}
				break;
			}
			break;
		case TONGJI:
			baoXiang.keyDown(keyCode);
			break;
		}
	}

	private float touchX, touchY;

	/**
	 * Divides raw coordinates by SGSC_MobileActivity.sx and sy to get the 1280x720 layout that
	 * paint and the hit tests use; for example getX 1920 with sx 1.5 gives 1280.
	 */
	public void touchEvent(MotionEvent event) {
		touchX = event.getX() / SGSC_MobileActivity.sx;
		touchY = event.getY() / SGSC_MobileActivity.sy;

		if (huodewuqi) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				huodewuqi = false;
				Systemm.print("武器?");
			}
			return;
		}

		// Only frames where loop is 10 let a lift close the help panel.
		if (bangZhuTiShi && loop == 10
				&& event.getAction() == MotionEvent.ACTION_UP) {
			Systemm.print("啊你下了");
			bangZhuTiShi = false;
			return;
		}
		switch (state) {
		case COUNT_DOWN:
			break;
		case START_RUN:
			// The upgrade button pauses the race and its timer as it opens the upgrade screen; the
			// shop button opens the shop without pausing.
			if (event.getAction() == MotionEvent.ACTION_UP && touchQiangHua()) {
				mc.process_set(MainCanvas.SCREEN_UPGRADE);
				changeState(PAUSE);
				time.pause();
				isTouchingLeft = false;
				isTouchingRight = false;
				break;
			} else if (event.getAction() == MotionEvent.ACTION_UP
					&& touchShangCheng()) {
				mc.otherFrom(MainCanvas.SCREEN_SHOP);
				isTouchingLeft = false;
				isTouchingRight = false;
				break;
			} else {
				// whichSkill also sets nPropIndex, and 8 means the touched slot is empty;
				// touchSkill blocks steering in logic while an item slot is held.
				if (whichSkill() != -1
						&& carFactory.getPlayerCar().nPropIndex != 8) {
					touchSkill = true;
				} else {
					touchSkill = false;
					isTouchingLeft = false;
					isTouchingRight = false;
				}
			}

			// On lift in the paid column, the row becomes skillIndex. A skill needs PROP_NUM[1]
			// above 0 and fewer than 12 uses; at 12 the limit warning shows, otherwise a lack of
			// count opens the GOTOSHOP prompt.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& whichFuFeiSkill() != -1) {
				{
					isTouchingLeft = false;
					isTouchingRight = false;
					isTouchingMySelf = false;
					skillIndex = whichFuFeiSkill();
					switch (whichFuFeiSkill()) {
					case 0:
						if (MainCanvas.PROP_NUM[1] > 0
								&& useShuiJing < 12) {
							MainCanvas.PROP_NUM[1]--;
							useShuiJing++;
							carFactory.getPlayerCar().setJiaSu();
							mc.game.game.prop.set_Record(2, -1, null, 2,
									4);
						} else {
							if (useShuiJing == 12) {
								isShowFull = true;
							} else {
								changeState(GOTOSHOP);
							}
						}
						break;
					case 1:
						switch (raceType) {
						case SPEED:
							if (MainCanvas.PROP_NUM[1] > 0
									&& useShuiJing < 12) {
								// Cars 14 and 7 play sound 12 instead of 11.
								if (mc.game.game.carFactory.getPlayerCar()
										.getId() != 14
										&& mc.game.game.carFactory
												.getPlayerCar().getId() != 7) {
									mc.sound.start(11, 0);
								} else {
									mc.sound.start(12, 0);
								}
								MainCanvas.PROP_NUM[1]--;
								useShuiJing++;
								carFactory.getPlayerCar().setWudi();
								mc.game.game.prop.set_Record(2, -1, null,
										2, 9);
							} else {
								if (useShuiJing == 12) {
									isShowFull = true;
								} else {
									changeState(GOTOSHOP);
								}
							}
							break;
						case BATTLE:
							if (MainCanvas.PROP_NUM[1] > 0
									&& useShuiJing < 12) {
								if (mc.game.game.carFactory.getPlayerCar()
										.getId() != 14
										&& mc.game.game.carFactory
												.getPlayerCar().getId() != 7) {
									mc.sound.start(11, 0);
								} else {
									mc.sound.start(12, 0);
								}
								useShuiJing++;
								MainCanvas.PROP_NUM[1]--;
								carFactory.getPlayerCar().setHuixie();
								carFactory
										.getPlayerCar()
										.huiXie(
												carFactory.getPlayerCar()
														.getATK() * 3);
								mc.game.game.prop.set_Record(2, -1, null,
										2, 8);
							} else {
								if (useShuiJing == 12) {
									isShowFull = true;
								} else {
									changeState(GOTOSHOP);
								}
							}
							break;
						}
						break;
					case 2:
						if (MainCanvas.PROP_NUM[1] > 0
								&& useShuiJing < 12) {
							// Fires only when an enemy is ahead and in sight, dealing ATK * 3
							// through diaoXie; otherwise nothing is spent and the no-target
							// warning shows.
							if (carFactory.isEnemyAheadAndInSight()) {
								if (mc.game.game.carFactory.getPlayerCar()
										.getId() != 14
										&& mc.game.game.carFactory
												.getPlayerCar().getId() != 7) {
									mc.sound.start(19, 0);
								} else {
									mc.sound.start(20, 0);
								}
								mc.sound.start(15, 0);
								useShuiJing++;
								MainCanvas.PROP_NUM[1]--;
								carFactory.getPlayerCar().setBombing(
										carFactory
												.getNotTeamCars(carFactory
														.getPlayerCar()));

								carFactory.getPlayerCar().diaoXie(
										mc,
										carFactory
												.getNotTeamCars(carFactory
														.getPlayerCar()),
										carFactory.getPlayerCar()
												.getATK() * 3,
										-1,
										carFactory.getPlayerCar());

								mc.game.game.prop.set_Record(2, -1, null,
										2, 10);
							} else {
								isNoCarInSight = true;
							}
						} else {
							if (useShuiJing == 12) {
								isShowFull = true;
							} else {
								changeState(GOTOSHOP);
							}
						}
						break;
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP
					&& whichFuFeiSkill() == -1 && whichSkill() != -1) {
				prop.castProps();
				isTouchingMySelf = false;
				isTouchingLeft = false;
				isTouchingRight = false;
			}

			// Touching down inside the player car's box starts the brake gesture; a drag of 10 px
			// or more downward from that point brakes.
			if (touchMySelf() && event.getAction() == MotionEvent.ACTION_DOWN) {
				isTouchingMySelf = true;
				shacheX = (int) touchX;
				shacheY = (int) touchY;
				isTouchingLeft = false;
				isTouchingRight = false;
			} else if (touchLeft() && whichFuFeiSkill() == -1
					&& !isTouchingMySelf) {
				isTouchingLeft = true;
				isTouchingRight = false;
				left = true;
				if (right) {
					right = false;
					carFactory.stopAll();
					return;
				}
			} else if (touchRight() && whichFuFeiSkill() == -1
					&& !isTouchingMySelf) {
				isTouchingRight = true;
				isTouchingLeft = false;
				right = true;
				if (left) {
					left = false;
					carFactory.stopAll();
					return;
				}
			}
			if (isTouchingMySelf
					&& event.getAction() == MotionEvent.ACTION_MOVE) {
				if (touchY - shacheY >= 10) {
					carFactory.getPlayerCar().shache = true;
					if (!isOver) {
						mc.sound.start(5, 0);
						isOver = true;
					}
				}
			}
			// Any lift outside the paid column ends steering and the brake gesture and recentres
			// the car.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& whichFuFeiSkill() == -1) {
				carFactory.getPlayerCar().setLeft(false);
				carFactory.getPlayerCar().setRight(false);
				isTouchingMySelf = false;
				carFactory.getPlayerCar().middle();
				isTouchingLeft = false;
				isTouchingRight = false;
			}
			break;
		case PAUSE:
			// The touched row lights up while the finger moves; the lift performs the same row
			// actions as the keys.
			if (whichPauseChose() != -1) {
				pauseChose = whichPauseChose();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (whichPauseChose()) {
				case 0:
					changeState(START_RUN);
					time.restart();
					break;
				case 1:
					mc.music.music_start(new Random().nextInt(2), false);
					mc.otherFrom(MainCanvas.SCREEN_SHOP);
					break;
				case 2:
					mc.music.music_start(new Random().nextInt(2), false);
					mc.otherFrom(MainCanvas.SCREEN_HELP);
					break;
				case 3:
					if (mc.set == null) {
						mc.set = new GameSet(mc);
					}
					mc.set.init();
					break;
				case 4:
					this.jianShuiJing();
					mc.music.music_start(new Random().nextInt(2), false);
					mc.process_set(MainCanvas.SCREEN_MENU);
					break;
				}
			}
			break;
		case END:
			// The first lift leaves the banner for the score panel; the next opens the chest
			// screen or finishes the mission.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (shengliState == 0) {
					shengliState = 1;
				} else {
					if (carFactory.getPlayerCar().baoXiangLoop > 0) {
						mc.music.music_start(new Random().nextInt(2), false);
						changeState(TONGJI);
					} else {
						passMission();
					}
				}
			}
			break;
		case TONGJI:
			baoXiang.touchEvent(event);
			break;
		case GOTOSHOP:
			isGoToShopTouch(event);
			break;
		}
	}

	boolean touchSkill;

	/**
	 * Rows are 90 px tall from y 148 inside x 538 to 788; y 300 gives (300 - 148) / 90 = 1 and y
	 * 572 gives 4, so within the box the result is always 0 to 4, and outside it is -1.
	 */
	int whichPauseChose() {
		int i = 4;
		if (touchX >= 538 && touchX <= 788 && touchY >= 148
				&& touchY <= 572) {
			if ((int) (touchY - 148) / 90 <= 4) {
				i = (int) (touchY - 148) / 90;
			}
		} else {
			i = -1;
		}
		return i;
	}

	public void goBack() {
		mc.game.process_init(1);
	}

	/**
	 * Back pauses the race and its timer, centre or Enter uses the paid skill in skillIndex, and
	 * Up cycles the selection.
	 */
	public void game_keyDown(int keyCode) {
		switch (keyCode) {
		default:
			break;
		case KeyEvent.KEYCODE_BACK:
			changeState(PAUSE);
			time.pause();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			switch (skillIndex) {
			case 0:
				// Unlike touch, running out of count never opens the shop prompt: skill 0 does
				// nothing, and the others record a set_Record message instead.
				if (MainCanvas.PROP_NUM[1] > 0
						&& useShuiJing < 12) {
					useShuiJing++;
					MainCanvas.PROP_NUM[1]--;
					carFactory.getPlayerCar().setJiaSu();
					mc.game.game.prop.set_Record(2, -1, null, 2, 4);
				}
				// Checked after the use, so the twelfth use also raises the limit warning.
				if (useShuiJing == 12) {
					isShowFull = true;
				}
				break;
			case 1:
				switch (raceType) {
				case SPEED:
					if (MainCanvas.PROP_NUM[1] > 0
							&& useShuiJing < 12) {
						if (mc.game.game.carFactory.getPlayerCar().getId() != 14
								&& mc.game.game.carFactory.getPlayerCar()
										.getId() != 7) {
							mc.sound.start(11, 0);
						} else {
							mc.sound.start(12, 0);
						}
						useShuiJing++;
						MainCanvas.PROP_NUM[1]--;
						carFactory.getPlayerCar().setWudi();
						mc.game.game.prop.set_Record(2, -1, null, 2,
								9);
					} else {
						if (useShuiJing == 12) {
							isShowFull = true;
						} else {
							prop.set_Record(1, -1, null, 5, -1);
						}
					}
					break;
				case BATTLE:
					if (MainCanvas.PROP_NUM[1] > 0
							&& useShuiJing < 12) {
						if (mc.game.game.carFactory.getPlayerCar().getId() != 14
								&& mc.game.game.carFactory.getPlayerCar()
										.getId() != 7) {
							mc.sound.start(11, 0);
						} else {
							mc.sound.start(12, 0);
						}
						useShuiJing++;
						MainCanvas.PROP_NUM[1]--;
						carFactory.getPlayerCar().setHuixie();
						carFactory.getPlayerCar().huiXie(
								carFactory.getPlayerCar().getATK() * 3);
						mc.game.game.prop.set_Record(2, -1, null, 2,
								8);
					} else {
						if (useShuiJing == 12) {
							isShowFull = true;
						} else {
							prop.set_Record(1, -1, null, 5, -1);
						}
					}
					break;
				}
				break;
			case 2:
				if (MainCanvas.PROP_NUM[1] > 0
						&& useShuiJing < 12) {
					if (carFactory.isEnemyAheadAndInSight()) {
						if (mc.game.game.carFactory.getPlayerCar().getId() != 14
								&& mc.game.game.carFactory.getPlayerCar()
										.getId() != 7) {
							mc.sound.start(19, 0);
						} else {
							mc.sound.start(20, 0);
						}
						mc.sound.start(15, 0);
						useShuiJing++;
						MainCanvas.PROP_NUM[1]--;
						carFactory.getPlayerCar().setBombing(
								carFactory.getNotTeamCars(carFactory
										.getPlayerCar()));
						carFactory.getPlayerCar().diaoXie(
								mc,
								carFactory.getNotTeamCars(carFactory
										.getPlayerCar()),
								carFactory.getPlayerCar().getATK() * 3, -1,
								carFactory.getPlayerCar());
						mc.game.game.prop.set_Record(2, -1, null, 2,
								10);
					} else {
						isNoCarInSight = true;
					}
				} else {
					if (useShuiJing == 12) {
						isShowFull = true;
					} else {
						prop.set_Record(1, -1, null, 5, -1);
					}
				}
				break;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// Cycles 2, 1, 0 and wraps from -1 back to 2.
			skillIndex = --skillIndex >= 0 ? skillIndex : 2;
			break;
		}
	}

	/**
	 * Repeats the brake or steering of gameKeyCode while game_isKeyDown is set, with the same
	 * checks as onKeyDown.
	 */
	public void game_keyDown_keep() {
		if (game_isKeyDown) {
			switch (gameKeyCode) {
			default:
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				carFactory.getPlayerCar().shache = true;
				if (!isOver) {
					mc.sound.start(5, 0);
					isOver = true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (!carFactory.getPlayerCar().breaking
						&& !carFactory.getPlayerCar().bChong) {
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goRight();
					} else {
						carFactory.getPlayerCar().goLeft();
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (!carFactory.getPlayerCar().breaking
						&& !carFactory.getPlayerCar().bChong) {
					if (carFactory.getPlayerCar().bHunluan) {
						carFactory.getPlayerCar().goLeft();
					} else {
						carFactory.getPlayerCar().goRight();
					}
				}
				break;
			}

		}
	}

	public void onKeyUP(int keyCode) {
		switch (state) {
		case START_RUN:
			switch (keyCode) {
			default:
				gameKeyCode = 0;
				break;
			}
		}
	}

	/**
	 * Every 10 frames the step advances, with sound 2 for steps 0 to 2 and sound 3 at step 3. Once
	 * the step passes 4 the race starts and the timer begins, about 50 frames after the countdown
	 * begins.
	 */
	public void t_3_2_1() {
		if (time_321 > 4) {
			changeState(START_RUN);
			time.start();
			time_321 = 0;
			time_321_loop = 0;
		}
		time_321_loop++;
		if (time_321_loop >= 10) {
			if (time_321 < 3) {
				mc.sound.start(2, 0);
			} else if (time_321 == 3) {
				mc.sound.start(3, 0);
			}
			time_321++;
			time_321_loop = 0;
		}
	}

	/**
	 * Draws jiao at the four corners of a box, each corner with its own transform code, so jiao
	 * must be loaded first.
	 */
	public void drawSiJiao(Graphics g, int x1, int y1, int x2, int y2) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
				1, x2, y2, 0);
	}

	/**
	 * When returning from another screen, the race resumes with its timer, except that the chest
	 * screen is re-entered and so rebuilt.
	 */
	public void returnB() {
		if (state != TONGJI) {
			changeState(START_RUN);
			time.restart();
		} else {
			changeState(TONGJI);
		}
	}

	/**
	 * When returning from another screen, the pause menu is rebuilt, or the chest screen if it was
	 * showing.
	 */
	public void returnC() {
		if (state != TONGJI) {
			changeState(PAUSE);
		} else {
			changeState(TONGJI);
		}
	}

	boolean isLeft() {
		return SGSC_MobileActivity.y < -1.0 || this.isTouchingLeft;
	}

	boolean isRight() {
		return SGSC_MobileActivity.y > 1.0 || this.isTouchingRight;
	}

	boolean isNormal() {
		return SGSC_MobileActivity.y <= 1.0
				&& SGSC_MobileActivity.y >= -1.0
				&& !this.isTouchingLeft && !this.isTouchingRight;
	}

	/**
	 * A 200 by 200 box from drawX - 100 and drawY - 160 around the player car.
	 */
	boolean touchMySelf() {
		return touchX >= carFactory.getPlayerCar().drawX - 100
				&& touchX <= carFactory.getPlayerCar().drawX - 100 + 200
				&& touchY >= carFactory.getPlayerCar().drawY - 160
				&& touchY <= carFactory.getPlayerCar().drawY - 160 + 200;
	}

	/**
	 * Compared with the car's x, so a touch exactly on it steers neither way.
	 */
	boolean touchLeft() {
		return touchX < carFactory.getPlayerCar().getCarX();
	}

	boolean touchRight() {
		return touchX > carFactory.getPlayerCar().getCarX();
	}

	boolean touchShangCheng() {
		return touchX >= 665 && touchX <= 893 && touchY >= 20
				&& touchY <= 86;
	}

	boolean touchQiangHua() {
		return touchX >= 385 && touchX <= 613 && touchY >= 20
				&& touchY <= 86;
	}

	/**
	 * Rows are 100 px tall from y 287 inside x 1020 to 1200; y 400 gives row 1 and y 557 gives row
	 * 2, so inside the box the result is 0 to 2, and outside it is -1.
	 */
	int whichFuFeiSkill() {
		int i = 2;
		if (touchX >= 1020 && touchX <= 1200
				&& touchY >= 287 && touchY <= 557) {
			if ((int) (touchY - 287) / 100 <= 2) {
				i = (int) (touchY - 287) / 100;
			}
		} else {
			i = -1;
		}
		return i;
	}

	/**
	 * Slots are 100 px wide from x 70 inside y 630 to 710; x 250 gives slot 1 and x 350 gives slot
	 * 2. A slot with a prop sets nPropIndex to it; an empty slot sets 8 but still returns its
	 * number, so callers test nPropIndex as well as the result.
	 */
	public int whichSkill() {
		int i = 2;
		if (touchX >= 70 && touchX <= 350 && touchY >= 630
				&& touchY <= 710) {
			temp = (int) (touchX - 70) / 100 > 2 ? 2
					: (int) (touchX - 70) / 100;
			if (temp == 0 && carFactory.getPlayerCar().propsBuffer[0] != 0) {
				i = 0;
				carFactory.getPlayerCar().nPropIndex = 0;
			} else if (temp == 1 && carFactory.getPlayerCar().propsBuffer[1] != 0) {
				i = 1;
				carFactory.getPlayerCar().nPropIndex = 1;
			} else {
				if (temp == 2 && carFactory.getPlayerCar().propsBuffer[2] != 0) {
					i = 2;
					carFactory.getPlayerCar().nPropIndex = 2;
				} else {
					carFactory.getPlayerCar().nPropIndex = 8;
					if ((int) (touchX - 70) / 100 <= 2) {
						i = (int) (touchX - 70) / 100;
					}
				}
			}
		} else {
			i = -1;
		}
		return i;
	}

	private boolean isShowFull;
	public boolean isNoCarInSight;

	public BaoXiang baoXiang;
	public Bitmap ct;
	public Bitmap jz;
	public Bitmap sg;
	public Bitmap victory;
	public Bitmap[] victoryNew;
	public Bitmap[] countDown_img;
	public Bitmap[] teshujineng_img;
	public Bitmap[] pauseImg;
	public Bitmap jiao;
	public Bitmap wuqi;
	public Bitmap buttonOn;
	public Bitmap buttonOff;
	public Bitmap numGe, numGe2;
	public Bitmap numGeNew;
	public Bitmap XX;
	public Bitmap shuijing;
	public Bitmap nameBack;
	public Bitmap xueBack;
	public Bitmap yxts;
	Bitmap qiangHuaBack;
	Bitmap qiangHua;
	Bitmap shangSheng;
	public Bitmap back;
	public Bitmap back_feng;
	/**
	 * Starts 1280 apart, the spacing moveBack keeps.
	 */
	public int back_x1 = 641, back_x2 = -639;

	/**
	 * The left button opens the shop; the right one returns to the race without touching the
	 * timer.
	 */
	void isGoToShopTouch(MotionEvent event) {
		if (touchY >= 440 && touchY <= 506) {
			if (touchX >= 350 && touchX <= 550) {
				mc.otherFrom(MainCanvas.SCREEN_SHOP); // 商城
			} else if (touchX >= 680 && touchX <= 880) {
				changeState(START_RUN); // 返回关卡！
			}
		}
	}

	void isGoToShopDraw(Graphics g) {
		tiShiKuang.draw(g, 300, 190, 678, 354, 0x1c2c3c, 0);
		Tools.drawStringMiddle(g, "用付费技能需要消耗水晶", 640, 250, 0, 0,
				0xffffffff, 40);
		Tools.drawStringMiddle(g, "当前水晶不足,是否去商城购买？", 640, 300,
				0, 0, 0xffffffff, 40);
		Tools.drawImage(g, iconback2, 350, 440);
		Tools.drawImage(g, jixu, 350 + 20, 440);
		Tools.drawImage(g, iconback2, 680, 440);
		Tools.drawImage(g, fanhui, 680 + 20, 440);
	}

	Bitmap iconback2, jixu, fanhui;
}
