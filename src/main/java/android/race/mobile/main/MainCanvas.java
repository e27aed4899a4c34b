/*
 * Runs the game's screens on a SurfaceView. A background thread, started from the surface
 * callbacks, ticks and paints roughly every 50 ms. Each frame's logic, drawing, key input and
 * touch input are routed by screen_index to per-screen init/run/draw/key/free methods, most of
 * which delegate to a screen object. process_set switches screens by freeing the old one and
 * initialising the new one, and process_lock holds back ticking, drawing and input meanwhile.
 * Player progress lives in static arrays that createData seeds, readData overwrites from one
 * comma-separated preference string, and saveData writes back in the same field order.
 */
package android.race.mobile.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.race.ayx.UI.About;
import android.race.ayx.UI.Game;
import android.race.ayx.UI.GameSet;
import android.race.ayx.UI.Help;
import android.race.ayx.UI.Pay;
import android.race.ayx.UI.RankList;
import android.race.ayx.UI.Shop;
import android.race.ayx.UI.UpGrade;
import android.race.ayx.UI.ViewEffectGroup;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.car.Equip;
import android.race.ayx.data.MainData;
import android.race.ayx.game.MainGame;
import android.race.ayx.music.Music;
import android.race.ayx.music.Sound;
import android.race.ayx.save.SaveData;
import android.race.ayx.save.ShangChengData;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.test.debug.Systemm;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import mm.sms.purchasesdk.SMSPurchase;

import mobile.mm.pay.MMpay;

/**
 * Implements Runnable to serve as the frame loop itself, and SurfaceHolder.Callback so that the
 * loop starts and stops with the drawing surface.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * The single frame-loop thread. It is created in surfaceCreated (or in surfaceChanged if still
	 * null), and cleared in surfaceDestroyed once the loop has been joined.
	 */
	private Thread mThread = null;
	/*----------------场景切换相关----------------*/
	/*场景状态*/
	// 读取数据界面
	public static final int	SCREEN_LOADDATA	= -1;
	// 公告界面
	public static final int	SCREEN_NOTICE	= -2;
	// 登陆界面
	public static final int	SCREEN_LOGIN	= -3;
	// 未赋值之前为-4（未知界面）
	public int				screen_index	= -4;

	// Logo界面
	public static final int	SCREEN_LOGO			= -100;
	// 主菜单界面
	public static final int	SCREEN_MENU			= 0;
	// 游戏界面
	public static final int	SCREEN_GAME			= 1;
	// 商店界面
	public static final int	SCREEN_SHOP			= 2;
	// 装备界面
	public static final int	SCREEN_UPGRADE		= 3;
	// 充值界面
	public static final int	SCREEN_PAY			= 4;
	// 关于我们
	public static final int	SCREEN_ABOUT		= 5;
	// 帮助
	public static final int	SCREEN_HELP			= 6;
	// 敬请期待
	public static final int	SCREEN_MOREGAMES	= 7;
	// 剧情
	public static final int	SCREEN_STORY		= 8;

	public boolean			readyService;

	/*----------------缓冲刷新相关----------------*/
	private boolean			process_lock		= false;

	/*----------------公用图片----------------*/
	public Bitmap			voice;
	/**
	 * Written only by setGameMoney. getGameMoney reads the balance from PROP_NUM[7] instead of
	 * from this field.
	 */
	public static double	huanbi;

	/*----------------其它----------------*/
	public static boolean	AYX_LOCAL			= true;
	// 是否需要登陆
	public static boolean	LOGIN_ZET			= true;
	public static Vector<String>	saveVector	= new Vector<>();

	/* 数值相关 */
	// 道具数据存储
	public static int[]		PROP_NUM	= new int[8];
	public static int[][]	PROP_DATA;
	public int[]			PROP_DATA_SIZE	= new int[0];
	/**
	 * These key values equal the Android KeyEvent codes: 7 to 16 for digits 0 to 9, 19 to 22 for
	 * the D-pad up, down, left and right, 23 for the D-pad centre, and 67 for delete. Raw key
	 * codes can therefore be compared with them directly.
	 */
	public final static int KEY_CODE0 = 7;
	public final static int KEY_CODE1 = 8;
	public final static int KEY_CODE2 = 9;
	public final static int KEY_CODE3 = 10;
	public final static int KEY_CODE4 = 11;
	public final static int KEY_CODE5 = 12;
	public final static int KEY_CODE6 = 13;
	public final static int KEY_CODE7 = 14;
	public final static int KEY_CODE8 = 15;
	public final static int KEY_CODE9 = 16;
	public final static int KEY_DOWN = 20;
	public final static int KEY_ENTER = 23;
	public final static int KEY_UP = 19;
	public final static int KEY_LEFT = 21;
	public final static int KEY_RIGHT =22;
	public final static int KEY_DEL = 67;
	/*------------------------指定座驾数量----------------------------*/
	public static String[]	CAR_NAME		= {"关羽", "张飞", "赵云", "马超", "黄忠", "诸葛亮", "孙尚香", "张角",
			"吕布", "曹操", "孙权", "孟获", "司马懿", "貂蝉"
	};

	public static String[]	CAR_REASON		= {
			"购买后可以使用关羽战车进行游戏?",
			"购买后可以使用张飞战车进行游戏?",
			"购买后可以使用张角战车进行游戏?",
			"购买后可以使用吕布战车进行游戏?",
			"购买后可以使用诸葛亮战车进行游戏?",
			"购买后可以使用曹操战车进行游戏?",
			"购买后可以使用黄忠战车进行游戏\ufffd?",
			"购买后可以使用孙权战车进行游戏\ufffd?",
			"购买后可以使用马超战车进行游戏\ufffd?",
			"购买后可以使用孟获战车进行游戏\ufffd?",
			"购买后可以使用赵云战车进行游戏\ufffd?",
			"购买后可以使用司马懿战车进行游戏\ufffd?",
			"购买后可以使用孙尚香战车进行游戏\ufffd?",
			"购买后可以使用貂蝉战车进行游戏\ufffd?"
	};

	// 车的数量
	public static int[]		CAR_NUM			= new int[14];
	public final int CAR_ID_02_NUM = 14;
	public final int CAR_ID_03_NUM = 68;
	public final int CAR_ID_04_NUM = 8;
	public final int CAR_ID_05_NUM = 15;
	// 车数据存储
	public static int[][]	CAR_VALUE		= new int[0][0];
	// 解锁地图
	public static int[]		MAP_NUM			= {0, 1, 1, 1, 1, 1, 1, 1};
	// 武器的数量
	public static int[]		WEAPONRY_NUM	= new int[15];
	// 第一次进入游戏
	public static int[]		FIRST_PLAY		= new int[1];
	// 是否第一次花钱
	public static int[]		HAS_SPEND		= new int[1];

	// 读取界面字体坐标
	public int				strX;

	/**
	 * Draws one frame of a scrolling notice. The text is drawn at strX inside a 350 by 100 clip
	 * starting at (160, 440), and the speaker icon is drawn after the clip is widened again. strX
	 * then moves 3 px left per call. Once the text's start passes 155 minus 13 px per character,
	 * strX wraps back to 560. For example, a 20-character string wraps when strX drops below -105.
	 * With a null string only the clip and colour change, and the narrow clip stays set.
	 */
	public void drawGongGao(Graphics c, String s) {
		c.setClip(160, 440, 350, 100);
		c.setColor(0xffff00);
		if (s != null) {
			// 画滚屏文字
			c.drawString(s, strX, 445, 0);
			c.setClip(0, 0, 1000, 1000);
			// 画喇叭图标
			if (voice == null)
				voice = BitmapFactory.decodeStream(ResManager.openFileStream("/voice.png"));
			c.drawImage(voice, 156, 445);
			strX -= 3;
			if (strX < 155 - s.length() * 13)
				strX = 560;
		}
	}

	/**
	 * Seeds the defaults that readData may later overwrite. Every car count becomes 1, and props
	 * 1, 3 and 5 get 3, 2 and 1. PROP_NUM is not reallocated, so its other slots keep whatever
	 * they held before.
	 */
	public void createData() {
		CAR_NUM = new int[14];
		for (int i = 0; i < CAR_NUM.length; i++) {
			CAR_NUM[i] = 1;

		}
		// 初始道具赠送
		PROP_NUM[1] = 3;
		PROP_NUM[3] = 2;
		PROP_NUM[5] = 1;
		// Slot 7 holds the money balance, which is what getGameMoney returns.
		PROP_NUM[7] = 300000;
		// Creates 17 rows of 4 stats each. readData relies on exactly this shape through its 45 +
		// 4 * 17 offsets, and without this allocation readData's CAR_VALUE writes would go out of
		// bounds.
		CAR_VALUE = new int[17][4];
		for (int i = 0; i < CAR_VALUE.length; i++) {
			CAR_VALUE[i][0] = 100;
			CAR_VALUE[i][1] = 0;
			CAR_VALUE[i][2] = 0;
			CAR_VALUE[i][3] = 0;
		}

		WEAPONRY_NUM = new int[15];
		FIRST_PLAY = new int[1];
	}

	/**
	 * The order matters here. createData must allocate the arrays before readData fills them. init
	 * builds CarShopAndSelect, which needs this view. Music must exist before the first tick,
	 * because process_tick attaches a listener to its player.
	 */
	public MainCanvas(Context context) {
		super(context);
		this.context = context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		p = new Paint();
		createData();
		init();
		saveData = new SaveData(this);
		music = new Music();
		sound = new Sound();
		tishi = new TiShiKuang();
		readData();
		// FIRST_PLAY[0] is 0 after createData and stays 0 unless the loaded save holds another
		// value. In that case game_init builds the Game through its first-play constructor.
		if (FIRST_PLAY[0] == 0) {
			isFirst = true;
		}
		// screen_index is still -4 at this point, so no free branch in process_set matches and
		// only logo_init runs.
		process_set(SCREEN_LOGO);

		// 移动支付初始化
		mmPay = new MMpay(this);
		purchase = SMSPurchase.getInstance();
		// Each payment SDK setup step has its own try block, so a failure in either one is printed
		// and construction still finishes.
		try {
			purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.smsInit(SGSC_MobileActivity.DEFAULT_ACTIVITY, mmPay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlocks the map after map i, but only up to index 7, the last slot of MAP_NUM. For example,
	 * i = 6 unlocks map 7, while i = 7 changes nothing.
	 */
	public void unLockMap(int i) {
		if (i + 1 <= 7) {
			saveData.sendOther("", i + 1, MAP_NUM, 0);
			saveData.changeMap(i + 1, 0);
			carShopAndSelect.mission_start_unLock(i + 1);
		}
	}

	/**
	 * Records the next mission, capped at 7: i = 6 gives 7, and i = 7 would give 8, which is
	 * clamped to 7. It then runs the car shop's end-of-mission unlock before unlocking the next
	 * map.
	 */
	public void passGuan(int i) {
		mission = i + 1;
		// 关数最多为7
		if (mission >= 7) {
			mission = 7;
		}
		carShopAndSelect.mission_end_unlock(i);
		unLockMap(i);
	}

	/**
	 * Hands a web page to whatever activity handles ACTION_VIEW, which leaves the game screen
	 * running underneath.
	 */
	private void moreGames() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com"));
		getContext().startActivity(intent);
	}

	/*---------------------------游戏联系----------------------------*/
	public int[]				speedScore;
	public int[]				warScore;
	public boolean				isBuying;

	public static final int		KEY_BACK	= 4;
	int							speed;

	/**
	 * While true, keys go to chargingKey, touches are dropped, and chargingDraw runs after the
	 * screen is drawn.
	 */
	public boolean				isCharging;
	public static final int		BUY_OVER	= 0;
	public static final int		QUERY_OVER	= 1;
	/**
	 * payState chooses the branch in chargingKey and chargingDraw: BUY_OVER or QUERY_OVER.
	 */
	public static int			buyState;
	public static int			payState;
	public static boolean		saveNeedWait;
	public static boolean		isBuyGuanZhang;

	public boolean				tishiExit	= false;

	public static final int		FIRST		= 0;
	public static final int		AGAIN		= 1;
	public static boolean		isFirst		= false;
	public static Equip			equip;

	public CarShopAndSelect		carShopAndSelect;

	public ShangChengData		shangChengData;
	public static final int		CAR_ID_01_NUM	= 8;

	public boolean				canSave		= false;

	public static void saveData(boolean waitHttp) {
	}

	/**
	 * Joins the values with commas and adds no trailing comma. For example, {1, 2, 3} becomes
	 * "1,2,3", and an empty array gives "".
	 */
	public static String getStr(int[] str) {
		String temp = "";
		for (int i = 0; i < str.length; i++) {
			if (i != str.length - 1) {
				temp += str[i] + ",";
			}else
				temp += str[i];
		}
		return temp;
	}

	// 存储数据方法
	public static void saveData() {
		String s = "";
		for (int i = 0; i < PROP_NUM.length; i++) {
			s += PROP_NUM[i] + ",";
		}
		for (int i = 0; i < CAR_NUM.length; i++) {
			s += CAR_NUM[i] + ",";
		}
		for (int i = 0; i < MAP_NUM.length; i++) {
			s += MAP_NUM[i] + ",";
		}
		for (int i = 0; i < WEAPONRY_NUM.length; i++) {
			s += WEAPONRY_NUM[i] + ",";
		}
		for (int i = 0; i < CAR_VALUE.length; i++) {
			for (int j = 0; j < 4; j++) {
				s += CAR_VALUE[i][j] + ",";
			}
		}
		for (int i = 0; i < FIRST_PLAY.length; i++) {
			s += FIRST_PLAY[i] + ",";
		}
		// No comma is appended in this loop. With HAS_SPEND holding one element, the string ends
		// without a trailing separator and splits into exactly 115 parts.
		for (int i = 0; i < HAS_SPEND.length; i++) {
			s += HAS_SPEND[i];
		}

		Systemm.print(s.length() + "");
		// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the data is on disk before the
		// exit path kills the process.
		SharedPreferences sp = SGSC_MobileActivity.DEFAULT_ACTIVITY.getSharedPreferences("SGSC_SAVE", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("SAVE_STRING", s);
		editor.commit();
	}

	public static void readData() {
		// "none" is the default for a missing key, so a first run returns early and keeps the
		// createData defaults.
		String saveString = SGSC_MobileActivity.DEFAULT_ACTIVITY.getSharedPreferences("SGSC_SAVE", 0).getString("SAVE_STRING", "none");
		if (saveString.equals("none")) {
			return;
		}else
		{
			String[] s = saveString.split("\\,");
			// Only a string with exactly 115 fields is applied; any other count is silently
			// ignored. A field that is not an integer makes parseInt throw out of this method, and
			// the fields before it have already been assigned by then.
			if (s.length == 115) {
				Log.e("MainCanvas", s.length + "");
				for (int i = 0; i < s.length; i++) {
					if (i < PROP_NUM.length) {
						PROP_NUM[i] = Integer.parseInt(s[i].trim());
					}else if (i < PROP_NUM.length + CAR_NUM.length) {
						CAR_NUM[i - PROP_NUM.length] = Integer.parseInt(s[i].trim());
					}else if (i < PROP_NUM.length + CAR_NUM.length + MAP_NUM.length) {
						MAP_NUM[i - (PROP_NUM.length + CAR_NUM.length)] = Integer.parseInt(s[i].trim());
					}else if (i < PROP_NUM.length + CAR_NUM.length + MAP_NUM.length + WEAPONRY_NUM.length) {
						WEAPONRY_NUM[i - (PROP_NUM.length + CAR_NUM.length + MAP_NUM.length)] = Integer.parseInt(s[i].trim());

					}else if (i < 45 + 4 * 17) {
						// 每辆车4个数值，按行依次存储
						CAR_VALUE[(i - 45) / 4][(i - 45) % 4] = Integer.parseInt(s[i].trim());
					}else if (i == 45 + 4 * 17) {
						FIRST_PLAY[0] = Integer.parseInt(s[i].trim());
					}else {
						HAS_SPEND[0] = Integer.parseInt(s[i].trim());
					}

				}

			}
		}
	}

	/*----------------分屏画图相关----------------*/
	public Paint		p;
	/* 主线程 */
	public boolean		isRun	= true;						// 主线程运行标志

	// 添加计时器相关数据
	int					count	= 0;
	/**
	 * Time of the last drawn frame. run compares the current time against this value plus cureTime
	 * to pace frames.
	 */
	long				start	= System.currentTimeMillis();
	long				sTime;

	// 读取图片组
	public Bitmap[]		load;

	/**
	 * Builds the objects that outlive any single screen: the two loading-spinner frames,
	 * equipment, car shop and shop data. Called once from the constructor, before saveData and
	 * readData.
	 */
	public void init() {
		// 添加loading logo
		load = new Bitmap[2];
		for (int i = 0; i < load.length; i++) {
			load[i] = Tools.readImage("load" + i);
		}

		equip = new Equip();
		/* 程序运行时，初始化要用到的资源 */

		carShopAndSelect = new CarShopAndSelect(this);
		shangChengData = new ShangChengData();

		// Assigns the MainData array itself, not a copy, so changes through either name are
		// visible through the other.
		mapState = MainData.mapLock;

		speedScore = new int[8];
		warScore = new int[8];

	}

	public void onFinish(String result) {// 异步调用返回的参数处理
	}

	public void onFinish(Image image) {// 异步调用返回的参数处理
	}

	/*
	 * 循环渲染前的逻辑处理
	 */
	public long				cureTime	= 50;												// 每两帧间的间隔毫秒数
	/**
	 * Time at the start of the current loop pass. run uses it with start and cureTime (50 ms)
	 * either to draw a frame or to sleep off the remainder.
	 */
	public long				tempStamp	= 0;												// 当前时间
	long					span;															// 上帧消耗的时间

	/**
	 * Skipped while process_lock is set, so a screen is never run while it is half freed or half
	 * built.
	 */
	public final void process_tick() {

		if (process_lock) {
			return;
		}
		// Replaces the completion listener on every tick. When a track finishes, track 0 or 1 is
		// chosen at random and started.
		music.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				music.music_start(new Random().nextInt(2), false);

			}
		});

		try {
			// SCREEN_MOREGAMES runs the rank list object. The load, notice, login and story
			// indexes have no branch, so nothing is ticked on them.
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_run();
				break;

			case SCREEN_MENU:
				menu_run();
				break;

			case SCREEN_GAME:
				game_run();
				break;

			case SCREEN_SHOP:
				shop_run();
				break;

			case SCREEN_UPGRADE:
				upgrade_run();
				break;

			case SCREEN_PAY:
				pay_run();
				break;

			case SCREEN_ABOUT:
				about_run();
				break;

			case SCREEN_HELP:
				help_run();
				break;

			case SCREEN_MOREGAMES:
				ranklist_run();
				break;

			}
		} catch (Exception e) {
			// Exceptions from a screen are printed and swallowed so that the frame loop keeps
			// running.
			e.printStackTrace();
		}

	}

	/**
	 * In process_set, tempGo and fromWhere both receive the screen being left, and tempState
	 * receives the one entered. otherFrom instead stores the screen being left in tempState.
	 */
	public int	tempGo;
	public int	tempState;
	public int	fromWhere;

	/**
	 * Switches screens in this order: record the old index, free the old screen, set the new
	 * index, then init the new screen. It holds the same monitor as a frame of run, so it waits for
	 * a frame being drawn and the next frame waits for it; process_lock stays true the whole time
	 * so input skips the screen while resources are half built. Exceptions are only printed, so
	 * the lock is always released.
	 */
	public final synchronized void process_set(int state) {
		// 记录切换场景传过来的状态
		fromWhere = screen_index;
		// 记录是否在场景转换
		process_lock = true;
		// 释放缓存
		try {
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_free();
				break;

			case SCREEN_MENU:
				menu_free();
				break;

			case SCREEN_GAME:
				// Leaving a race for the upgrade screen keeps the Game alive. Together with the
				// check in the init switch, this means GAME → UPGRADE → GAME skips both game_free
				// and game_init, so the race resumes where it was.
				if (state != SCREEN_UPGRADE) {
					game_free();
				}
				break;

			case SCREEN_SHOP:
				shop_free();
				break;

			case SCREEN_UPGRADE:
				upgrade_free();
				break;

			case SCREEN_PAY:
				pay_free();
				break;

			case SCREEN_ABOUT:
				activity_free();
				break;

			case SCREEN_HELP:
				help_free();
				break;

			case SCREEN_MOREGAMES:
				ranklist_free();
				break;

			}

			tempGo = screen_index;
			screen_index = state;
			tempState = state;
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_init();
				break;

			case SCREEN_MENU:
				// Entering the menu starts a random background track, loads the menu art,
				// refreshes equipment and car data, and makes sure map 0 is unlocked.
				music.music_start(new Random().nextInt(2), false);
				menu_init();
				equip.update();
				carShopAndSelect.update();
				// 地图的初始解锁

				carShopAndSelect.mission_start_unLock(0);
				break;

			case SCREEN_GAME:
				if (fromWhere != SCREEN_UPGRADE) {
					game_init();
				}
				break;

			case SCREEN_SHOP:
				// Shop, pay and help are handed the previous screen index, which they can use to
				// return.
				shop_init(tempGo);
				break;

			case SCREEN_UPGRADE:
				upgrade_init();
				break;

			case SCREEN_PAY:
				pay_init(tempGo);
				break;

			case SCREEN_ABOUT:
				about_init();
				break;

			case SCREEN_HELP:
				help_init(tempGo);
				break;

			case SCREEN_MOREGAMES:
				ranklist_init();
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		process_lock = false;
	}

	/*
	 * 绘制方法, 需要在子类中进行针对性Override
	 */
	public void process_draw(Graphics g) {
		// Nothing is drawn during a screen switch; paint has already cleared the frame to black.
		if (process_lock) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_LOGO:
				logo_draw(g);
				break;

			case SCREEN_MENU:
				menu_draw(g);
				break;

			case SCREEN_GAME:
				game_draw(g);
				break;

			case SCREEN_SHOP:
				shop_draw(g);
				break;

			case SCREEN_UPGRADE:
				upgrade_draw(g);
				break;

			case SCREEN_PAY:
				pay_draw(g);
				break;

			case SCREEN_ABOUT:
				about_draw(g);
				break;

			case SCREEN_HELP:
				help_draw(g);
				break;

			case SCREEN_MOREGAMES:
				ranklist_draw(g);
				break;

			}

			// Overlays are drawn after the screen in a fixed order: settings, then charging, then
			// the loading spinner, so the spinner ends up on top.
			if (set != null && set.onDraw)
				set.paint(g);

			if (isCharging)
				chargingDraw(g);
			if (sendLoading)
				drawLoading(g);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void drawLoading(Graphics g) {
		// Places the spinner in the bottom-right corner of the 1280 by 720 design space, at (1109,
		// 593). run's canvas scale maps this onto the real surface.
		Tools.drawLoad(g, load, 1280 - 171, 720 - 127);
	}

	/**
	 * While true, key and touch input are dropped and the spinner is drawn over every frame.
	 */
	public static boolean	sendLoading	= false;

/*******************************************************************************
* 场景切换返回来处理的方法
*/
public synchronized void otherFrom(int state) {
	process_lock = true;
	// 记录切换场景传过来的状态
	tempState = screen_index;
	screen_index = state;
	switch (screen_index) {
	case SCREEN_MENU:
		menu_init();
		break;

	case SCREEN_GAME:
		game_init();
		break;

	case SCREEN_SHOP:
		shop_init(tempState);
		break;

	case SCREEN_UPGRADE:
		upgrade_init();
		break;

	case SCREEN_PAY:
		pay_init(tempState);
		break;

	case SCREEN_ABOUT:
		about_init();
		break;

	case SCREEN_HELP:
		help_init(tempState);
		break;

	case SCREEN_MOREGAMES:
		ranklist_init();
		break;
	}
	process_lock = false;
}


	/*******************************************************************************
	* 场景切换返回时要执行的方法,需子类中进行针对性Override
	*/
	public synchronized void otherBack(int come, int into) {
		process_lock = true;
		// 释放自身资源
		switch (come) {
		case SCREEN_MENU:
			menu_free();
			break;

		 case SCREEN_SHOP:
			shop_free();
			break;

		case SCREEN_UPGRADE:
			upgrade_free();
			break;

		case SCREEN_PAY:
			pay_free();
			break;

		case SCREEN_ABOUT:
			activity_free();
			break;

		case SCREEN_HELP:
			help_free();
			break;

		case SCREEN_MOREGAMES:
			ranklist_free();
			break;

		}

		// 判断是否从游戏中转移过来的
			if (into == SCREEN_GAME && game != null && game.game != null && game.game.baoXiang != null &&
					game.game.state == MainGame.TONGJI) {
				// 重置宝箱状态
				if (game.game.baoXiang.baoxiang_index == 3) {
					game.game.baoXiang.baoxiang_index = 0;

				}
			}
		screen_index = into;
		// 恢复刷新
		process_lock = false;
	}



	/**
	 * After process_set, tempState equals the new index, so this returns false. After otherFrom it
	 * holds the screen left behind, so this returns true unless both are the same screen.
	 */
	public boolean isBack() {
		return tempState != screen_index;
	}

	/*******************************************************************************
	* 按下键处理的方法,需在子类中进行针对性Override
	*
	*/
	public final void process_key(int keyCode) {
		if (process_lock || sendLoading) {
			return;
		}
		if (isCharging) {
			chargingKey(keyCode);
			return;
		}
		if (isBuying) {
			buyKey(keyCode);
			return;
		}
		if (set != null && set.onDraw) {
			set.setKey(keyCode);
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_MENU:
				menu_key(keyCode);
				break;

			case SCREEN_GAME:
				game_key_down(keyCode);
				break;

			case SCREEN_SHOP:
				shop_key(keyCode);
				break;

			case SCREEN_UPGRADE:
				upgrade_key(keyCode);
				break;

			case SCREEN_PAY:
				pay_key(keyCode);
				break;

			case SCREEN_ABOUT:
				about_key(keyCode);
				break;

			case SCREEN_HELP:
				help_key(keyCode);
				break;

			case SCREEN_MOREGAMES:
				ranklist_key(keyCode);
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void process_touchEvent(MotionEvent event) {

		// Unlike keys, touches are dropped entirely while charging or buying. The rank list screen
		// has no touch branch.
		if (process_lock || sendLoading || isCharging || isBuying) {
			return;
		}
		if (set != null && set.onDraw) {
			set.setTouchEvent(event);
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_MENU:
				menu_touch(event);
				break;

			case SCREEN_GAME:
				game_touchEvent(event);
				break;

			case SCREEN_SHOP:
				shop_touchEvent(event);
				break;
			case SCREEN_UPGRADE:
				upgrade_touchEvent(event);
				break;

			case SCREEN_PAY:
				pay_touchEvent(event);
				break;

			case SCREEN_ABOUT:
				about_touchEvent(event);
				break;

			case SCREEN_HELP:
				help_touch(event);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the game screen receives key releases, which its keyUp uses.
	 */
	public final void released_key(int keyCode) {
		if (process_lock || sendLoading) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_GAME:
				game_key_released(keyCode);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*----------------
	 * 界面逻辑相关方法
	 * ----------------*/

	public void paint(Graphics g) {
		// The frame is cleared to black in the 1280 by 720 design space before anything else is
		// drawn. During a switch the frame is left black.
		g.setColor(0x000000);
		g.fillRect(0, 0, 1280, 720);
		if (process_lock) {
			return;
		}
		process_draw(g);
	}

	public void keyPressed(int keycode) {
		process_key(keycode);
	}
	
	public void touchEvent(MotionEvent event) {
			process_touchEvent(event);
	}

	public void keyRepeated(int keycode) {

	}

	public void keyReleased(int keycode) {
		released_key(keycode);
	}

	/*
	 * Logo界面逻辑实现
	 */

	/* 图片相关 */
	public Bitmap		logo1;

	/* 状态 */
	public int			logo_loop;

	public void logo_init() {
		if (logo1 == null) {
			logo1 = Tools.readImageJpg("logo/logo1");
		}
	}

	public void logo_draw(Graphics g) {
		drawLogo(g);

	}

	public boolean	logo	= true;

	/**
	 * Counts ticks and moves to the menu on the 36th. At the 50 ms pacing in run, that is about
	 * 1.8 seconds of logo. The logo flag also clears at that point.
	 */
	public void logo_run() {
		logo_loop++;
		// 显示35帧后跳转到menu
		if (logo_loop > 30 + 5) {
			logo = false;
			process_set(SCREEN_MENU);
		}
	}

	/**
	 * Recycles the logo bitmap. It is reloaded only if logo_init runs again.
	 */
	public void logo_free() {

		logo1.recycle();
		logo1 = null;

	}

	/**
	 * -1 selects the start button. 0 to 7 select the 2 by 4 grid, with even indexes in the left
	 * column and odd ones in the right, and row index / 2.
	 */
	public int				menu_index		= -1;
	public int				mission;
	public int[]			mapState;

	public GameSet			set;
	// 主菜单按钮的图片
	private Bitmap			image_back[];
	private Bitmap			image_button[];
	// 向下和向上
	private Bitmap			img_down[];
	private Bitmap			img_up[];
	private Bitmap			img_down_game;
	private Bitmap			img_up_game;

	/**
	 * The values follow the grid order used by menu_index. The ranklist entry, 6, opens a web page
	 * rather than the rank list screen.
	 */
	private final int		MENU_SET		= 0;
	private final int		MENU_SHOP		= 1;
	private final int		MENU_UPGRADE	= 2;
	private final int		MENU_ABOUT		= 4;
	private final int		MENU_HELP		= 5;
	private final int		MENU_RANKLIST	= 6;
	private final int		MENU_EXIT		= 7;
	private final int		MENU_PAY		= 3;
	/**
	 * Label image names indexed like menu_index: nameDown is drawn normally and nameUp for the
	 * selected entry.
	 */
	public String[]			nameDown		= new String[] {
			"yxszz", "djsc", "wjsj", "ybcz", "hdgg", "yxbz", "yxph",
			"tcyx"
	};

	public String[]			nameUp		= new String[] {
			"yxszz2", "djsc0", "wjsj0", "ybcz0", "hdgg0",
			"yxbz0", "yxph0", "tcyx0"
	};

	/**
	 * Slot 0 of image_back is never loaded; only slots 1 and 2 are read from files. menu_free
	 * skips slot 0 to match this.
	 */
	public void menu_init() {
		menu_index = -1;
		/* 按钮 */
		viewEffectGroup = new ViewEffectGroup();

		// 初始化主界面素材
		// 背景height:720 width:1280
		image_back = new Bitmap[3];
		for (int i = 0; i < image_back.length; i++) {
			if (i != 0) {
				image_back[i] = Tools.readImage("f" + (i + 1)); // f:front
			}
		}

		// 按钮
		image_button = new Bitmap[2];
		for (int i = 0; i < image_button.length; i++) {
			image_button[i] = Tools.readImage("menu/nn" + (i + 1));
		}
		img_down = new Bitmap[8];
		for (int i = 0; i < img_down.length; i++) {
			img_down[i] = Tools.readImage("menu/" + nameDown[i]);
		}
		img_up = new Bitmap[8];
		for (int i = 0; i < img_up.length; i++) {
			img_up[i] = Tools.readImage("menu/" + nameUp[i]);
		}
		img_down_game = Tools.readImage("menu/ksyx");
		img_up_game = Tools.readImage("menu/ksyx0");
	}

	public void menu_protocols(String result) {
	}

	/* 贴图需要 */
	public ViewEffectGroup	viewEffectGroup;	// 做一些动画
	int						menu_loop;
	int						up_downSpeed;
	int						up_downSpeedDir;

	/**
	 * Adds one particle effect every 10th tick, then advances all existing effects.
	 */
	public void menu_run() {
		// 每10帧创建一个特效
		menu_loop++;
		if (menu_loop % 10 == 0) {
			viewEffectGroup.addXx();
		}
		// 运行所有的效果
		viewEffectGroup.run();
	}

	public void menu_draw(Graphics g) {
		// 画背景层
		Tools.drawImage(g, image_back[2], 0, 0);
		// 画飞舞的效果
		viewEffectGroup.draw(g);
		// 上下浮动的偏移量
		switch (up_downSpeedDir) {
		// up_downSpeed bounces between -10 and 10, changing by one step per drawn frame.
		case 0:

			up_downSpeed--;
			if (up_downSpeed <= -10) {
				up_downSpeedDir = 1;
			}
			break;
		case 1:
			up_downSpeed++;
			if (up_downSpeed >= 10) {
				up_downSpeedDir = 0;
			}
			break;
		default:
			break;
		}
		Tools.drawImage(g, image_back[1], 695, 16);
		if (menu_index == -1) {
			drawMenuKuangDong(g, image_button[0], image_button[1], 849, 255);
		} else {
			drawMenuKuang(g, image_button[0], image_button[1], 849, 255);
		}
		// 菜单按钮
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 4; i++) {
				if (menu_index == i * 2 + j) {

					// 当鼠标放在某一个菜单上时，对应的这个菜单出现画图特效
					drawMenuKuangDong(g, image_button[0], image_button[1], 704 + j * 288, i * 80 + 245 + 110);

				} else {
					// 画菜单选项的文字的按钮
					drawMenuKuang(g, image_button[0], image_button[1], 704 + j * 288, i * 80 + 245 + 110);
				}
			}
		}

		Tools.drawImage(g, img_down_game, 868, 275);
		for (int i = 0; i < 8; i++) {
			// The label offsets put both labels of a row on the same y. Index 2 gives 2 × 40 + 375
			// = 455 on the left, and index 3 gives 3 × 40 + 335 = 455 on the right.
			if (i % 2 == 0) {
				Tools.drawImage(g, img_down[i], 723, i * 40 + 265 + 110);
			}else {
				Tools.drawImage(g, img_down[i], 1012, i * 40 + 225 + 110);
			}
		}

	// Draws the highlighted label over the plain one for the current selection only.
	if (menu_index == -1) {
						Tools.drawImage(g, img_up_game, 868, 275);
		} else {
			if (menu_index % 2 == 0) {
				Tools.drawImage(g, img_up[menu_index], 723, menu_index * 40 + 265 + 110);
			}else {
				Tools.drawImage(g, img_up[menu_index], 1012, menu_index * 40 + 225 + 110);
			}
		}

		// Moves the offset 5 per frame. Once speed + 200 exceeds 1280, it wraps to -560.
		if (speed + 200 > 1280) {
			speed = -1280 + 720;
		}else {
			speed += 5;
		}
	}

	float	x_menu;
	float	y_menu;

	/**
	 * Hit-tests the touch point, already in 1280 by 720 coordinates, and returns -2 when it misses
	 * every button. The left column covers x 704 to 948 and y 355 to 657, and the row is (y - 355)
	 * / 80. For example, y = 600 gives row 3 and index 6. The right column covers x 992 to 1192
	 * and gives row × 2 + 1, capped at 7. The start button area returns -1.
	 */
	int				whichMenuIndex() {
		int index = -2;
		// 左列菜单
		if (x_menu >= 704 && x_menu <= 704 + 244 && y_menu >= 355 && y_menu <= 355 + 302) {
			if ((int) (y_menu - 355) / 80 * 2 <= 6) {
				index = (int) (y_menu - 355) / 80 * 2;

			}

		}else if (x_menu >= 992 && x_menu <= 992 + 200 && y_menu >= 355 && y_menu <= 355 + 302) {
			if ((int) (y_menu - 355) / 80 * 2 + 1 > 7) {
				index = 7;
			}else {
				index = (int) (y_menu - 355) / 80 * 2 + 1;

			}
		}else if (x_menu >= 849 && x_menu <= 849 + 200 && y_menu >= 255 && y_menu <= 255 + 62) {
			index = -1;
		}

		return index;
	}

	int	loop;
	int	dir;

	/**
	 * Draws the selected button frame with its side pieces breathing outward. loop moves 2 px per
	 * call between 0 and 20. The left piece shifts left by loop and the mirrored right piece
	 * shifts right by the same amount. Case 1 falls through to an empty default, so the
	 * fall-through has no effect.
	 */
	public void drawMenuKuangDong(Graphics g, Bitmap img_left, Bitmap img_middle, int x, int y) {
		switch (dir) {
		case 0:
			loop += 2;
			if (loop >= 20) {
				dir = 1;
			}
			break;

		case 1:
			loop -= 2;
			if (loop <= 0) {
				dir = 0;
			}
		default:
			break;
		}
		Tools.drawImage(g, img_left, x - loop, y);
		Tools.drawImage(g, img_middle, img_left.getWidth() + x - 20, y + 9);

		// 右侧为左侧图片的水平镜像
		g.drawRegion(img_left, 0, 0, img_left.getWidth(), img_left.getHeight(), 2,
				img_left.getWidth() + img_middle.getWidth() + x - 40 + loop, y, 20);
	}

	/**
	 * The same three-piece frame without the animation. The middle piece starts flush against the
	 * left piece, 20 px further right than in the animated version.
	 */
	public void drawMenuKuang(Graphics g, Bitmap img_left, Bitmap img_middle, int x, int y) {

		Tools.drawImage(g, img_left, x, y);
		Tools.drawImage(g, img_middle, img_left.getWidth() + x, y + 9);

		g.drawRegion(img_left, 0, 0, img_left.getWidth(), img_left.getHeight(), 2,
				img_left.getWidth() + img_middle.getWidth() + x - 40, y, 20);
	}

	public void menu_key(int keyCode) {

		switch (keyCode) {

		// Moves within the 2 by 4 grid. UP from row 0 goes to the start button. DOWN from the
		// start button goes to 0, and otherwise moves only while the result stays below 8, so 5
		// goes to 7 but 6 stays. LEFT and RIGHT from the start button pick 0 and 1.
		case KEY_UP:
			sound.start(0, 0);
			if (menu_index == 0 || menu_index == 1) {
				menu_index = -1;
			}else if (menu_index - 2 >= 0) {
				menu_index -= 2;
			}
			break;
		case KEY_DOWN:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 0;
			}else if (menu_index + 2 < MENU_EXIT + 1) {
				menu_index += 2;
			}
			break;
		case KEY_LEFT:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 0;
			}else if (menu_index % 2 != 0) {
				menu_index -= 1;
			}
			break;
		case KEY_RIGHT:
			sound.start(0, 0);
			if (menu_index == -1) {
				menu_index = 1;
			}else if (menu_index % 2 == 0) {
				menu_index += 1;
			}
			break;
		case KEY_ENTER:
		// KEY_ENTER is the D-pad centre, so both it and KEYCODE_ENTER confirm.
		case KeyEvent.KEYCODE_ENTER: // 回车键
			sound.start(1, 0);
			switch (menu_index) {
			case -1:
				// process_set runs first, so the map unlock happens after the game screen has been
				// built.
				process_set(SCREEN_GAME);
				carShopAndSelect.mission_start_unLock(0);

				break;
			case MENU_SET:
				// The settings overlay is created on first use and reused afterwards. While its
				// onDraw is true, it takes keys and touches ahead of the screen.
				if (set == null) {
					set = new GameSet(this);
				}
				set.init();
				break;
			case MENU_SHOP:
				process_set(SCREEN_SHOP); // 商城界面
				break;
			case MENU_UPGRADE:
				process_set(SCREEN_UPGRADE);
				break;
			case MENU_PAY:
				process_set(SCREEN_PAY);
				break;
			case MENU_ABOUT:
				process_set(SCREEN_ABOUT);
				break;
			case MENU_HELP:
				process_set(SCREEN_HELP);
				break;
			case MENU_RANKLIST:
				moreGames();
				break;
			case MENU_EXIT:
				// 存储游戏数据
				saveData();
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
			break;
		}

	}

	public TiShiKuang	tishi;

	public void menu_touch(MotionEvent event) {
		// Divides by the surface scale to convert screen pixels back into the 1280 by 720 design
		// coordinates used by whichMenuIndex.
		x_menu = event.getX() / SGSC_MobileActivity.sx;
		y_menu = event.getY() / SGSC_MobileActivity.sy;

		// Any touch event over a button moves the highlight. A touch that misses keeps the old
		// selection.
		if (whichMenuIndex() != -2) {
			menu_index = whichMenuIndex();
		}
		// The action uses the position of the release, so a press that is dragged off every button
		// triggers nothing.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (whichMenuIndex()) {
			case -1:
				sound.start(1, 0);
				process_set(SCREEN_GAME);
				carShopAndSelect.mission_start_unLock(0);

				break;
			case MENU_SET:
				sound.start(1, 0);
				if (set == null) {
					set = new GameSet(this);
				}
				set.init();
				break;
			case MENU_SHOP:
				sound.start(1, 0);
				process_set(SCREEN_SHOP); // 商城界面
				break;
			case MENU_UPGRADE:
				sound.start(1, 0);
				process_set(SCREEN_UPGRADE);
				break;
			case MENU_PAY:
				sound.start(1, 0);
				process_set(SCREEN_PAY);
				break;
			case MENU_ABOUT:
				sound.start(1, 0);
				process_set(SCREEN_ABOUT);
				break;
			case MENU_HELP:
				sound.start(1, 0);
				process_set(SCREEN_HELP);
				break;
			case MENU_RANKLIST:
				sound.start(1, 0);
				 moreGames();
				break;
			case MENU_EXIT:
				sound.start(1, 0);
				// 存储游戏数据
				saveData();
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			}
		}

	}

	/**
	 * LEFT and RIGHT set the dialog choice to 0 or 1.
	 */
	public void keyMsg(int temp) {
		if (temp == KEY_LEFT) {
			tishi.chooseID = 0;
		}else if (temp == KEY_RIGHT) {
			tishi.chooseID = 1;
		}else if (temp == KEY_ENTER || temp == KeyEvent.KEYCODE_ENTER) {
			int index = tishi.chooseID;
		}
	}

	/**
	 * Slot 0 of image_back is skipped because menu_init never loads it.
	 */
	public void menu_free() {
		for (int i = 0; i < image_back.length; i++) {
			if (i != 0) {
				image_back[i].recycle();
				image_back[i] = null;
			}

		}
		for (int i = 0; i < image_button.length; i++) {
			image_button[i].recycle();
			image_button[i] = null;
		}
		for (int i = 0; i < img_down.length; i++) {
			img_down[i].recycle();
			img_down[i] = null;
		}
		for (int i = 0; i < img_up.length; i++) {
			img_up[i].recycle();
			img_up[i] = null;
		}
	}

	/*------------ 
	* 游戏界面 ------------*/
	public Game	game;

	public void game_init() {
		// isFirst picks the Game constructor that takes a flag.
		if (isFirst) {
			game = new Game(this, true);
		}else {
			game = new Game(this);
		}
	}

	public void game_protocols(String result) {
	}

	public void game_run() {
		game.logic();
	}

	public void game_draw(Graphics g) {
		game.draw(g);
	}

	public void game_key(int keyCode) {

	}

	public void game_key_down(int keyCode) {
		game.keyDown(keyCode);
	}

	public void game_touchEvent(MotionEvent event) {
		game.touchEvent(event);
	}

	public void game_key_released(int key) {
		game.keyUp(key);
	}

	/**
	 * Frees only the inner race and keeps the Game wrapper. game_init replaces the wrapper on the
	 * next entry.
	 */
	public void game_free() {
		if (game.game != null) {
			game.game.free();
			game.game = null;
		}
	}

	/*------------ 
	* 商店界面
	 ------------*/
	public Shop	shop;

	/**
	 * from is the screen being left, passed along by process_set or otherFrom.
	 */
	public void shop_init(int from) {
		shop = new Shop(this, from);
	}

	public void shop_protocols(String result) {
	}

	public void shop_run() {
		shop.logic();
	}

	public void shop_draw(Graphics g) {
		shop.draw(g);
	}

	public void shop_key(int keyCode) {
		shop.keyDown(keyCode);
	}

	public void shop_touchEvent(MotionEvent event) {
		shop.touchEvent(event);

	}

	public void shop_free() {
		shop.free();
	}

	/*------------
	* 升级界面
	* ------------*/
	public UpGrade	upGrade;

	public void upgrade_init() {
		upGrade = new UpGrade(this);
	}

	public void upgrade_protocols(String result) {
	}

	public void upgrade_run() {
		upGrade.logic();
	}

	public void upgrade_draw(Graphics g) {
		upGrade.draw(g);
	}

	public void upgrade_key(int keyCode) {
		upGrade.keyDown(keyCode);
	}

	public void upgrade_touchEvent(MotionEvent event) {
		upGrade.touchEvent(event);

	}

	public void upgrade_free() {
		upGrade.free();
	}

	/*------------
	* 充值界面
	* ------------*/
	public Pay	pay;

	public void pay_init(int state) {
		pay = new Pay(this, state);
	}

	public void pay_protocols(String result) {
	}

	public void pay_run() {
		// Unlike the other screens, each pay call checks for null first.
		if (pay != null)
			pay.logic();
	}

	public void pay_draw(Graphics g) {
		if (pay != null)
			pay.draw(g);
	}

	public void pay_key(int keyCode) {
		if (pay != null)
			pay.keyDown(keyCode);
	}

	public void pay_touchEvent(MotionEvent event) {
		if (pay != null) {
			pay.touchEvent(event);
		}
	}

	public void pay_free() {
		if (pay != null)
			pay.free();
	}

	/*------------
	* 关于我们界面
	* ------------*/
	public About	about;

	public void about_init() {
		about = new About(this);
	}

	public void activity_protocols(String result) {
	}

	public void about_run() {
		about.logic();
	}

	public void about_draw(Graphics g) {
		about.draw(g);
	}

	public void about_key(int keyCode) {
		about.keyDown(keyCode);
	}

	public void about_touchEvent(MotionEvent event) {
		about.touchEvent(event);

	}

	public void activity_free() {
		about.free();
	}

	/*------------
	* 帮助界面
	* ------------*/
	public Help	help;

	public void help_init(int from) {
		help = new Help(this, from);
	}

	public void help_protocols(String result) {
	}

	public void help_run() {
		help.logic();
	}

	public void help_draw(Graphics g) {
		help.draw(g);
	}

	public void help_key(int keyCode) {
		help.keyDown(keyCode);
	}

	public void help_touch(MotionEvent event) {
		help.touchEvent(event);

	}

	public void help_free() {
		// Clears the reference, so help input reaching this screen after a free would fail until
		// help_init runs again.
		help.free();
		help = null;
	}

	/*------------
	* 敬请期待
	* ------------*/
	public RankList	rankList;

	public void ranklist_init() {
		rankList = new RankList(this);
	}

	public void ranklist_protocols(String result) {
	}

	public void ranklist_run() {
		rankList.logic();
	}

	public void ranklist_draw(Graphics g) {
		rankList.draw(g);
	}

	public void ranklist_key(int keyCode) {
		rankList.keyDown(keyCode);
	}

	public void ranklist_free() {

	}

	/*------------
	* 购买界面
	* ------------*/
	public static double getGameMoney() {
		return PROP_NUM[7];
	}

	public static void setGameMoney(double n) {
		huanbi = n;
	}

	/**
	 * In QUERY_OVER, LEFT and RIGHT pick 0 or 1, and confirm closes the dialog whichever is
	 * picked. In BUY_OVER, only confirm closes it. Any other payState leaves isCharging set, and
	 * the dialog keeps taking every key.
	 */
	public void chargingKey(int temp) {
		switch (payState) {
		case QUERY_OVER:
			switch (temp) {
			case KEY_LEFT:
				tishi.chooseID = 0;
				break;
			case KEY_RIGHT:
				tishi.chooseID = 1;
				break;
			case KEY_ENTER:
			case KeyEvent.KEYCODE_ENTER:
				switch (tishi.chooseID) {
				case 0:
					isCharging = false;
					break;
				case 1:
					isCharging = false;
					break;
				}
				break;
			}
			break;
		case BUY_OVER:
			switch (temp) {
			case KEY_ENTER:
			case KeyEvent.KEYCODE_ENTER:
				isCharging = false;
				break;
			}
			break;

		}
	}

	public void chargingDraw(Graphics g) {
		switch (payState) {

		case QUERY_OVER:

			break;
		case BUY_OVER:

			break;

		}
	}

	/*------------
	* 购买界面
	* ------------*/
	public void buyKey(int temp) {


	}

	/**
	 * Draws the logo only through tick 35, and only while the bitmap is loaded.
	 */
	public void drawLogo(Graphics g) {
		if (logo_loop <= 35) {
			if (logo1 != null)
				g.drawImage(logo1, 0, 0, 0);
		}

	}

	public boolean	pause;
	public Music	music;
	public Sound	sound;

	/**
	 * Setting true ends run's loop after its current pass; setting false does not restart it.
	 */
	public void setFlag(boolean b) {
		this.pause = b;
	}

	@Override
	public void run() {
		Canvas c = null;

		// Draws a frame only when more than cureTime ms have passed since the last one; otherwise
		// it sleeps off the rest. For example, with start = 1000 and now = 1030 it sleeps 20 ms,
		// while now = 1051 draws and sets start to 1051.
		while (!pause) {
			tempStamp = System.currentTimeMillis();
			if (tempStamp > cureTime + start) {
				span = tempStamp - start;
				start = tempStamp;
				try {
					c = surfaceHolder.lockCanvas();
					Graphics g = new Graphics(c, p);
					// Holds the same monitor as process_set, otherFrom and otherBack. A screen
					// switch therefore never runs halfway through a tick and paint.
					synchronized (this) {
						// Scales the canvas so that every draw call can use 1280 by 720 design
						// coordinates whatever the real surface size.
						c.scale(SGSC_MobileActivity.sx, SGSC_MobileActivity.sy);
						c.save();

						// pause is checked again, so a pass that began just before pausing paints
						// once more but does not tick.
						if (!pause) {
							process_tick();
						}
						paint(g);
						saveVector.isEmpty();
					}

				}catch (Exception ex) {
					ex.printStackTrace();
				}finally {
					// lockCanvas returns null when the surface is unavailable, so the canvas is
					// posted only when one was actually obtained.
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}else {
				try {
					Thread.sleep(cureTime - (tempStamp - start));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		// Recomputes the scale factors from the new view size, then starts a loop only if none is
		// running, and unpauses it.
		SGSC_MobileActivity.width = getWidth();
		SGSC_MobileActivity.height = getHeight();
		SGSC_MobileActivity.sx = SGSC_MobileActivity.width / 1280.0F;
		SGSC_MobileActivity.sy = SGSC_MobileActivity.height / 720.0F;
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
		if (pause)
			pause = false;
		Log.i("[dpc]", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {

		// Android follows surfaceCreated with at least one surfaceChanged. Since mThread is
		// already set by then, surfaceChanged does not start a second loop.
		SGSC_MobileActivity.width = getWidth();
		SGSC_MobileActivity.height = getHeight();
		SGSC_MobileActivity.sx = SGSC_MobileActivity.width / 1280.0F;
		SGSC_MobileActivity.sy = SGSC_MobileActivity.height / 720.0F;
		mThread = new Thread(this);// 创建
		mThread.start();// 执行
		pause = false;

		Log.i("[dpc]", "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Setting pause ends the run loop after the frame it is currently drawing; waiting for it
		// keeps a quickly recreated surface from running a second loop beside it.
		pause = true;
		try {
			if (mThread != null)
				mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Clearing the thread lets the next surfaceCreated or surfaceChanged start a fresh loop.
		mThread = null;
		Log.i("[dpc]", "surfaceDestroyed");

	}

	/**
	 * The context given to the constructor.
	 */
	Context					context;
	public SurfaceHolder	surfaceHolder;


	/**
	 * Built in the constructor after init. unLockMap uses it to record map unlocks.
	 */
	public SaveData			saveData;

	/* 组件 */

	public SMSPurchase		purchase;
	public MMpay			mmPay;
}
