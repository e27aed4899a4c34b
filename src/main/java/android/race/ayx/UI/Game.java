/*
 * Drives the screens between the main menu and a race: choosing the race type, choosing an
 * unlocked map, playing its story, choosing generals and then running MainGame. game_index selects
 * the current screen, and process_init is the single entry point for switching screens; it
 * releases the Story or MainGame being left. On the three grid screens, GRID, count(), cellX,
 * cellY and hit() share one layout so that keys, taps and drawing agree. STORY and RACE forward
 * every call to story or game.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarState;
import android.race.ayx.data.MainData;
import android.race.ayx.game.MainGame;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 主菜单与比赛之间的流程：选择模式、选择地图、剧情、选择武将、比赛。game_index 为当前子界面。
 */
public class Game {
	/**
	 * These values index GRID and TITLE directly, so STORY and RACE must never reach code that
	 * reads them. draw, keyDown and touchEvent return early for those two screens.
	 */
	static final int MODE = 0, MAP = 1, STORY = 2, CHOOSE = 3, RACE = 5;
	/**
	 * 每个子界面的格子：列数、左上角 x、y、宽、高、横向间距、纵向间距（STORY 与 RACE 没有格子）。
	 */
	private static final int[][] GRID = { { 2, 200, 200, 360, 220, 520, 0 },
			{ 4, 110, 150, 240, 150, 270, 210 }, null, { 6, 115, 110, 160, 140, 175, 160 } };
	private static final String[] TITLE = { "选择模式", "选择地图", "", "选择武将" };
	private static final String[] MODE_TEXT = { "竞速：一名武将，率先跑完规定圈数", "战役：主将与两名队友，击败所有敌将" };

	public MainCanvas mc;
	public MainGame game;
	public Story story;
	public int game_index;
	/**
	 * This is static, so the last chosen map survives new Game instances and is the first
	 * selection on the map screen.
	 */
	public static int mapstate;
	int raceType = MainGame.BATTLE;
	int choose;
	Vector<CarState> cars;
	Vector<Integer> chosen = new Vector<Integer>();
	private String tip;
	int tipLoop;
	private KuangUI kuangUI;
	private QueRenJiXu jiXu;
	private TiShiKuang tiShi;
	private Bitmap[] modeImg, mapName;
	private Bitmap lock;
	private float touchX, touchY;

	public Game(MainCanvas mc) {
		this.mc = mc;
		load();
		Story.TN = 0;
		story = new Story(mc, this, mapstate);
		// game_index starts at MODE and game is null, so this process_init call frees nothing.
		process_init(MODE);
	}

	/**
	 * 第一次游戏：直接播放第一张地图的剧情，之后以固定阵容开始战役。
	 */
	public Game(MainCanvas mc, boolean first) {
		this.mc = mc;
		load();
		mapstate = 0;
		Story.TN = 0;
		story = new Story(first, mc, this, mapstate);
		// The screen is set directly rather than through process_init, which would build a second
		// Story.
		game_index = STORY;
	}

	private void load() {
		kuangUI = new KuangUI();
		jiXu = new QueRenJiXu();
		tiShi = new TiShiKuang();
		modeImg = new Bitmap[2];
		for (int i = 0; i < modeImg.length; i++) {
			modeImg[i] = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/mode" + i + ".png"));
		}
		mapName = new Bitmap[8];
		for (int i = 0; i < mapName.length; i++) {
			mapName[i] = BitmapFactory.decodeStream(ResManager.openFileStream(MainData.map_name[i]));
		}
		lock = BitmapFactory.decodeStream(ResManager.openFileStream("/map/lock.png"));
	}

	/**
	 * 1 地图选择，2 当前 TN 的剧情，3 武将选择（第一次游戏时直接以固定阵容开始战役），5 比赛。离开比赛时释放 MainGame。
	 */
	public void process_init(int index) {
		// Freeing happens before game_index changes, because the test reads the screen being left.
		if (game_index == STORY && index != STORY) {
			story.free();
		}
		// Leaving RACE for any other screen releases the race; entering RACE keeps it.
		if (game != null && index != RACE) {
			game.free();
			game = null;
		}
		game_index = index;
		tipLoop = 0;
		switch (index) {
		case MODE:
			// choose holds a cell index. Reusing raceType here relies on mode cell i meaning race
			// type i, because confirming in keyDown stores choose straight into raceType.
			choose = raceType;
			break;
		case MAP:
			choose = mapstate;
			break;
		case STORY:
			story = new Story(mc, this, mapstate);
			break;
		case CHOOSE:
			if (MainCanvas.isFirst) {
				Vector<Integer> ids = new Vector<Integer>();
				// The first-game line-up skips general selection, and its ids depend on
				// isBuyGuanZhang.
				int[] first = MainCanvas.isBuyGuanZhang ? new int[] { 0, 1, 2 } : new int[] { 0, 15, 16 };
				for (int i = 0; i < first.length; i++) {
					ids.addElement(first[i]);
				}
				raceType = MainGame.BATTLE;
				startRace(ids);
				// This returns before choose and cars are set, because startRace has already
				// switched the screen to RACE.
				return;
			}
			choose = 0;
			cars = mc.carShopAndSelect.getAllCanShow();
			mc.carShopAndSelect.setAllChoseFalse();
			// Clearing the previous picks makes the counter and highlighting start from zero each
			// time the screen opens.
			chosen.removeAllElements();
			break;
		}
	}

	private void startRace(Vector<Integer> ids) {
		game = new MainGame(mc, mapstate, raceType, ids);
		game_index = RACE;
	}

	private void showTip(String s) {
		tip = s;
		tipLoop = 30;
	}

	private void selectMap() {
		// A non-zero MAP_NUM entry marks the map as locked, and in that case the choice is not
		// stored.
		if (MainCanvas.MAP_NUM[choose] != 0) {
			showTip("该地图尚未解锁");
			return;
		}
		mapstate = choose;
		Story.TN = 0;
		process_init(STORY);
	}

	/**
	 * 选中或取消一名武将；第一名为主将。选满（竞速 1 名，战役 3 名）即开始比赛。
	 */
	private void chooseCar() {
		CarState cs = cars.elementAt(choose);
		Integer id = cs.id;
		// Confirming an already chosen general removes it, so the same key both picks and unpicks.
		if (chosen.contains(id)) {
			chosen.removeElement(id);
			cs.setChose();
			return;
		}
		if (cs.buyAndUnlockState != 0) {
			showTip("尚未购买该武将");
			return;
		}
		if (!cs.canChuZhan()) {
			showTip("气力不足，无法出战");
			return;
		}
		chosen.addElement(id);
		cs.setChose();
		if (chosen.size() == (raceType == MainGame.BATTLE ? 3 : 1)) {
			// A copy is passed, so clearing chosen on a later return to CHOOSE leaves the race's
			// list unchanged.
			startRace(new Vector<Integer>(chosen));
		}
	}

	private int count() {
		switch (game_index) {
		case MODE:
			return 2;
		case MAP:
			return 8;
		case CHOOSE:
			return cars.size();
		}
		return 0;
	}

	private int cellX(int i) {
		int[] d = GRID[game_index];
		// Cells are placed row by row. On the map grid (4 columns, x 110, spacing 270), cell 5
		// lands at 110 + 1 * 270 = 380, and cellY gives 150 + 1 * 210 = 360.
		return d[1] + i % d[0] * d[5];
	}

	private int cellY(int i) {
		int[] d = GRID[game_index];
		return d[2] + i / d[0] * d[6];
	}

	/**
	 * Returns the first cell whose rectangle, edges included, holds the last scaled touch, or -1
	 * if none does. touchX and touchY must be set before the call.
	 */
	private int hit() {
		int[] d = GRID[game_index];
		for (int i = 0; i < count(); i++) {
			if (touchX >= cellX(i) && touchX <= cellX(i) + d[3] && touchY >= cellY(i)
					&& touchY <= cellY(i) + d[4]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * On MODE every cell is usable.
	 */
	private boolean usable(int i) {
		switch (game_index) {
		case MAP:
			return MainCanvas.MAP_NUM[i] == 0;
		case CHOOSE:
			CarState cs = cars.elementAt(i);
			return cs.buyAndUnlockState == 0 && cs.canChuZhan();
		}
		return true;
	}

	public void logic() {
		if (tipLoop > 0) {
			tipLoop--;
		}
		switch (game_index) {
		case STORY:
			story.logic();
			break;
		case RACE:
			game.logic();
			// This is called every frame after logic, so held keys keep acting during the race.
			game.game_keyDown_keep();
			break;
		}
	}

	public void draw(Graphics g) {
		switch (game_index) {
		case STORY:
			story.draw(g);
			return;
		case RACE:
			game.paint(g);
			return;
		}
		kuangUI.draw(g);
		Tools.drawStringMiddle(g, TITLE[game_index], 640, 30, 0, 0, 0xffff00, 30);
		int[] d = GRID[game_index];
		for (int i = 0; i < count(); i++) {
			int x = cellX(i), y = cellY(i), w = d[3], h = d[4];
			if (i == choose) {
				Tools.drawAndFillRect(g, 0xffcc00, 0, x - 6, y - 6, w + 12, h + 12);
			}
			// Unusable cells are grey, picked generals brown and the rest blue. The selection
			// frame drawn just before is 6 pixels larger on each side.
			Tools.drawAndFillRect(g, !usable(i) ? 0x404040
					: game_index == CHOOSE && cars.elementAt(i).isChose() ? 0x8a5a20 : 0x2d4a68, 0, x, y, w, h);
			switch (game_index) {
			case MODE:
				g.drawImage(modeImg[i], x, y);
				Tools.drawStringMiddle(g, MODE_TEXT[i], x + w / 2, y + h + 40, 0, 0, 0xffffff, 22);
				break;
			case MAP:
				g.drawImage(mapName[i], x + (w - mapName[i].getWidth()) / 2, y + 10);
				Tools.drawStringMiddle(g, "第" + (i + 1) + "关", x + w / 2, y + 90, 0, 0, 0xffffff, 24);
				if (usable(i)) {
					int[] score = raceType == MainGame.BATTLE ? mc.warScore : mc.speedScore;
					Tools.drawStringMiddle(g, "最高分 " + score[i], x + w / 2, y + 125, 0, 0, 0xffff00, 20);
				} else {
					g.drawImage(lock, x + w - lock.getWidth() - 6, y + h - lock.getHeight() - 6);
					Tools.drawStringMiddle(g, "未解锁", x + w / 2, y + 125, 0, 0, 0xaaaaaa, 20);
				}
				break;
			case CHOOSE:
				CarState cs = cars.elementAt(i);
				Tools.drawStringMiddle(g, cs.getName(), x + w / 2, y + 30, 0, 0, 0xffffff, 26);
				Tools.drawStringMiddle(g, cs.buyAndUnlockState != 0 ? "未购买" : cs.getQiLi() < 0 ? "无需气力"
						: "气力 " + cs.getQiLi(), x + w / 2, y + 75, 0, 0, 0xffff00, 20);
				if (chosen.contains(cs.id)) {
					Tools.drawStringMiddle(g, chosen.elementAt(0) == cs.id ? "主将" : "出战", x + w / 2, y + 115,
							0, 0, 0x00ff00, 22);
				}
				break;
			}
		}
		if (game_index == MAP) {
			Tools.drawStringMiddle(g, raceType == MainGame.BATTLE ? "战役模式" : "竞速模式", 640, 128, 0, 0,
					0xffffff, 24);
		} else if (game_index == CHOOSE) {
			Tools.drawStringMiddle(g, "已选 " + chosen.size() + "/" + (raceType == MainGame.BATTLE ? 3 : 1)
					+ "（气力不足20的武将不能出战）", 640, 595, 0, 0, 0xffffff, 22);
		}
		jiXu.draw(g);
		if (tipLoop > 0) {
			tiShi.defaultDraws(g, tip);
		}
	}

	public void keyDown(int keyCode) {
		switch (game_index) {
		case STORY:
			story.keyDown(keyCode);
			return;
		case RACE:
			game.onKeyDown(keyCode);
			return;
		}
		// Left and right step one cell through the whole list, crossing rows. Up and down step a
		// full row and stop at the edges rather than wrapping.
		int cols = GRID[game_index][0];
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (choose > 0) {
				choose--;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (choose < count() - 1) {
				choose++;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (choose - cols >= 0) {
				choose -= cols;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (choose + cols < count()) {
				choose += cols;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			switch (game_index) {
			case MODE:
				raceType = choose;
				process_init(MAP);
				break;
			case MAP:
				selectMap();
				break;
			case CHOOSE:
				chooseCar();
				break;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			switch (game_index) {
			case MODE:
				mc.process_set(MainCanvas.SCREEN_MENU);
				break;
			case MAP:
				process_init(MODE);
				break;
			case CHOOSE:
				process_init(MAP);
				break;
			}
			break;
		}
	}

	public void keyUp(int keyCode) {
		if (game_index == RACE) {
			game.onKeyUP(keyCode);
		}
	}

	/**
	 * 按下时移动选择框，抬起时确认；底部左按钮为确定，右按钮为返回。
	 */
	public void touchEvent(MotionEvent e) {
		switch (game_index) {
		case STORY:
			story.touchEvent(e);
			return;
		case RACE:
			game.touchEvent(e);
			return;
		}
		touchX = e.getX() / SGSC_MobileActivity.sx;
		touchY = e.getY() / SGSC_MobileActivity.sy;
		int i = hit();
		if (i != -1) {
			choose = i;
		}
		// Pressing or moving only moves the highlight. A release on a cell or on the bottom-left
		// button confirms through keyDown(23), KEYCODE_DPAD_CENTER; a release on the bottom-right
		// button goes back through keyDown(4), KEYCODE_BACK.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (i != -1 || jiXu.touchLeftBottom(touchX, touchY)) {
				keyDown(23);
			} else if (jiXu.touchRightBottom(touchX, touchY)) {
				keyDown(4);
			}
		}
	}
}
