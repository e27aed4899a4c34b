/*
 * Runs the story dialogue screen around a race. init loads portraits and panel art, draw renders
 * the current dialogue row, and keyDown or touchEvent move through rows by advancing
 * character_Index. Each row's portrait, expression and text come from CarData tables indexed by
 * Game.mapstate, the static TN and character_Index; a portrait value of -2 ends the dialogue
 * through game.process_init. On most stories, reaching index 2 opens a purchase panel (bPause). A
 * paid purchase calls buyDog, and logic then drives getShopCar's two-step save through
 * mc.saveData. Each input handler tests the overlay flags askJiHuo, kickPoor, willPoor, poor and
 * bPause in its own fixed order and acts only on the first one that is set.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.data.CarData;
import android.race.ayx.data.MainData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.TiShiKuang;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Story {
	/**
	 * Second index into every CarData dialogue table. Only 0 and 1 are handled here; exits go to
	 * process_init(3) when it is 0 and to process_init(1) otherwise.
	 */
	public static int TN;
	/**
	 * Set when saveData() reports 2 during getShopCar. draw then shows tsk's network panel, and
	 * the next key or touch clears it and advances one row.
	 */
	private boolean kickPoor;
	private DCharacter shan;
	/**
	 * Save step run by getShopCar on each logic call: -1 idle, 0 send the purchase, 1 apply it
	 * locally. buyDog sets it to 0.
	 */
	private int dataState;
	private CarShopAndSelect carShop;// 车辆商城

	public Game game;
	public MainCanvas mc;
	private Bitmap xtu, LiuXuande, jiao, character, character1, title, iconback1,
			iconback2,biaoqing, mission;
	private Bitmap[] icon44, word, tishi;
	/**
	 * Indexed by Pay.INDEX_STATE - 11 to get a 1-based car number, so subtracting 1 gives the
	 * index passed to changeCar.
	 */
	public final int[] carID = { 1, 2, 8, 9, 6, 10, 5, 11, 4, 12, 3, 13, 6, 14 };
	/**
	 * Indexed by a 1-based car id minus 1 in getShopIndex. buyDog adds 11 to the result to form
	 * Pay.INDEX_STATE, for example car index 0 -> carTemp[0] = 0 -> 11.
	 */
	public final int[] carTemp = { 0, 1, 10, 8, 6, 4, 12, 2, 3, 5, 7, 9, 11,
			13 };

	/**
	 * Selected button on the askJiHuo panel: 0 left, 1 right. It only decides where the shan
	 * highlight animation is drawn.
	 */
	int jiHuoIndex;
	/**
	 * Selected purchase-panel button, clamped to 0..2. It starts at 1, the choice that the enter
	 * and touch handlers treat as buying.
	 */
	private int pause_Index = 1;

	private KuangUI kuangUi = new KuangUI();
	public TiShiKuang tiShi;

	/**
	 * Touch position in the fixed 1280-wide layout space, after dividing the raw coordinates by
	 * the activity's scale factors.
	 */
	private float touchX;
	private float touchY;

	/**
	 * One past the dialogue row being shown. draw reads row character_Index - 1, and each advance
	 * reads row character_Index to preload the next portrait before incrementing.
	 */
	private int character_Index;
	/**
	 * True while the purchase panel replaces the continue prompt. It is opened only by an advance
	 * that reaches index 2.
	 */
	private boolean bPause;
	private TiShiKuang tsk = new TiShiKuang();
	/**
	 * Continue/skip prompt: its left-bottom touch area advances the dialogue and its right-bottom
	 * area leaves it.
	 */
	QueRenJiXu jiXu;

	/**
	 * Both constructors store the canvas and game before init, because init reads
	 * mc.carShopAndSelect and mc.music.
	 */
	public Story(MainCanvas mc, Game game, int stateNow) {
		this.game = game;
		this.mc = mc;
		init(stateNow);
	}

    /**
     * poor shows the shortfall panel when the purchase price exceeds PROP_NUM[7]. poor_Index
     * selects its button: 0 opens the pay screen, 1 closes the panel.
     */
    private boolean poor;
	/**
	 * Set once getShopCar finishes step 1, to show the success message. The next key or touch
	 * clears it and advances one row.
	 */
	private boolean willPoor;
	private int poor_Index;
	
	/**
	 * The boolean argument is not read; this behaves exactly like the other constructor.
	 */
	public Story(boolean first, MainCanvas mc, Game game, int stateNow) {
		this.game = game;
		this.mc = mc;
		init(stateNow);
	}

	public String[] name = { "关羽，张飞", "", };
	/**
	 * Counts the two sendOther calls that map 0 with TN 0 needs, one per logic call. Only init
	 * resets it.
	 */
	public int gzIndex;

	/**
	 * Chooses the starting row from the car's buyAndUnlockState. A start of 3 skips the index-2
	 * step where the purchase panel opens, because the index only increases. It then loads every
	 * bitmap that draw needs.
	 */
	public void init(int stateNow) {
		jiXu = new QueRenJiXu();
		// Picks track 0 or 1 at random.
		mc.music.music_start(new Random().nextInt(2), false);
		tiShi = new TiShiKuang();
		carShop = mc.carShopAndSelect;
		// Idle until buyDog starts a save, so logic does nothing with saveData before then.
		dataState = -1;
		 gzIndex = 0;
		switch (TN) {
		case 0:
			switch (Game.mapstate) {
			case 0:
			case 2:
			case 3:
			case 4:
            case 5:
            case 6:
				for (int i = 0; i < carShop.carState.length; i++) {
				}
				// On map 0 the entry at TOUXIANG[..][1] and the one after it must both be nonzero
				// to start at row 0. Otherwise the dialogue starts at index 3, past the purchase
				// step.
				if (Game.mapstate == 0) {

					if (carShop.carState[CarData.TOUXIANG[stateNow][TN][1]].buyAndUnlockState != 0
							&& carShop.carState[CarData.TOUXIANG[stateNow][TN][1] + 1].buyAndUnlockState != 0) {
						character_Index = 1;
					} else {
						character_Index = 3;
					}
				} else {
					// On the other maps a single car decides: state 0 starts at index 3, anything
					// else at index 1.
					if (carShop.carState[CarData.TOUXIANG[stateNow][TN][1]].buyAndUnlockState == 0) {
						character_Index = 3;
					} else {
						character_Index = 1;
					}
				}
				break;
			case 1:
			// Maps 1 and 7 always start at the first row for TN 0, so the purchase panel can be
			// reached.
			case 7:
				character_Index = 1;
				break;
			}

			break;
		case 1:
			// With TN 1, map 6 always starts at the first row; other maps use the same state test
			// as above.
			if (Game.mapstate != 6) {
				if (carShop.carState[CarData.TOUXIANG[stateNow][TN][1]].buyAndUnlockState == 0) {
					character_Index = 3;
				} else {
					character_Index = 1;
				}
			} else {
				character_Index = 1;
			}

			break;
		}

		title = GetImage("/ziti/gkjq.png");
		icon44 = new Bitmap[3];
		icon44[0] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/chongzhi.png"));
		icon44[1] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/goumai.png"));
		icon44[2] = BitmapFactory.decodeStream(ResManager
				.openFileStream("/tishi/fh.png"));
		iconback2 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/nn4.png"));
		iconback1 = BitmapFactory.decodeStream(ResManager
				.openFileStream("/ui/xuanzhong.png"));
		jiao = BitmapFactory
				.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
		shan = new DCharacter(ResManager.getDAnimat("/anniu.role", 0));
        // The portrait comes from the row before character_Index, matching the row that draw shows
        // first.
        character = BitmapFactory.decodeStream(ResManager
        		.openFileStream(CarData.car_touxiang_story[CarData.TOUXIANG[stateNow][TN][character_Index - 1]][0]));
		// character1 is loaded only for stateNow 0 or 7 with TN 0, and for 6 with TN 1; draw uses
		// it only in the matching map cases.
		switch(stateNow){
		case 0:
		case 7:
            if(TN==0)
            	character1 = BitmapFactory.decodeStream(ResManager
        		.openFileStream(CarData.car_touxiang_story[2][0]));
            break;
		case 6:
			switch(TN){
			case 1:
				character1 = BitmapFactory.decodeStream(ResManager
	        		.openFileStream(CarData.car_touxiang_story[2][0]));
				break;
			}
			break;
		}
		
		System.out.println(" story  Game.mapstate = " + Game.mapstate);
		// Expression values above 19 select an overlay image at value - 20, for example 23 ->
		// biaoqingtu[3]. Smaller values leave biaoqing unset.
		if (CarData.BIAOQING[Game.mapstate][TN][character_Index - 1] > 19)
			biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[stateNow][TN][character_Index - 1] - 20]);

		tishi = new Bitmap[2];
		tishi[0] = Tools.readImage("ui/an2");
		tishi[1] = Tools.readImage("ui/an8");
		word = new Bitmap[2];
		word[0] = Tools.readImage("ziti/quedingjianjixu");
		word[1] = Tools.readImage("ziti/fanhuijiantiaochu");
		Tools.readImage("ziti/sc3");

		LiuXuande = GetImage("/touxiang/jiao11.png");
		xtu = GetImage("/touxiang/xtu.png");
		mission = GetImage(MainData.map_name[stateNow]);

		// Art for the shortfall panel: button[0] is drawn under the selected option and button[1]
		// under the others, with text[0] and text[1] as the labels.
		text = new Bitmap[2];
		for (int i = 0; i < text.length; i++) {
			text[i] = Tools.readImage(textID[i]);
		}
		button = new Bitmap[2];
		for (int i = 0; i < button.length; i++) {
			button[i] = Tools.readImage(buttonID[i]);
		}
	}

	
	/**
	 * Drops the references to the bitmaps that init loaded. The arrays themselves stay allocated,
	 * and init must run again before draw, which dereferences these fields.
	 */
	public void free() {
		icon44[0] = null;
		icon44[1] = null;
		icon44[2] = null;
		iconback1 = null;
		iconback2 = null;
		mission = null;
		xtu = null;
		LiuXuande = null;
		title = null;
		jiao = null;
		character = null;
		biaoqing = null;
		tishi[0] = null;
		tishi[1] = null;
		word[0] = null;
		word[1] = null;

	}

	/**
	 * Tests x only. The 310-510 and 730-930 bands are 100 on each side of the buttons centred at
	 * 410 and 830; for example touchX 800 gives 1, and 600 gives -1.
	 */
	int whichJiHuoIndex() {
		int index = -1;
		if (touchX >= 310 && touchX <= 510) {
			index = 0;
		} else if (touchX >= 730 && touchX <= 930) {
			index = 1;
		}

		return index;
	}

	/**
	 * The activation panel replaces the whole dialogue view. Otherwise the order is portrait,
	 * expression, text, mission title, then either the purchase panel or the continue prompt, then
	 * the overlays in order: shortfall, success, network.
	 */
	public void draw(Graphics g) {

		g.drawImage(title, 640 - title.getWidth() / 2, 13 + title.getHeight()
				- title.getHeight() / 2);

		// Dark background box; the four corner pieces sit just outside it at 263,193 and 876,498.
		Tools.drawAndFillRect(g, 0x1C2C3C, 0, 270, 200, 723, 385);
		drawSiJiao(g, 263, 193, 876, 498);

		// Transform 2 draws LiuXuande mirrored, centred in an xtu-sized slot at the left of the
		// box.
		g.drawRegion(LiuXuande, 0, 0, LiuXuande.getWidth(), LiuXuande
				.getHeight(), 2, (xtu.getWidth() - LiuXuande.getWidth() >> 1)
				+ 298 - 149, 309 - xtu.getHeight()
				+ (xtu.getHeight() - LiuXuande.getHeight() >> 1), 0);
		if (askJiHuo) {

			Tools.drawString(g,
					"继续游戏请激活正版，仅需4.88元。",
					340, 300, 0xFFFF00, 22, false, 0);

			g.drawImage(iconback1, 410 - iconback1.getWidth() / 2, 455
					- iconback1.getHeight() / 2 + 20);
			g.drawImage(iconback1, 830 - iconback1.getWidth() / 2, 455
					- iconback1.getHeight() / 2 + 20);

			shan.drawAnimation(g);
			g.drawImage(icon44[0], 410 - icon44[0].getWidth() / 2, 455
					- icon44[0].getHeight() / 2 + 20);
			g.drawImage(icon44[2], 830 - icon44[2].getWidth() / 2, 455
					- icon44[2].getHeight() / 2 + 20);

			// The highlight animation follows jiHuoIndex, so keys or touches that change it move
			// the highlight on the next frame.
			if (jiHuoIndex == 0) {
				shan.logicAnimation(410 - iconback1.getWidth() / 2, 455
						- iconback1.getHeight() / 2 + 20);
			} else {
				shan.logicAnimation(830 - iconback1.getWidth() / 2, 455
						- iconback1.getHeight() / 2 + 20);
			}

		}
		 else {
			if (character_Index == 3
					&& CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] == 0) {
				// no portrait for this line
			} else {
				if(Game.mapstate == 6){
                     switch(TN){
                     case 0:
                    	 if (character_Index > 4 && character_Index < 13 ||
                    			 character_Index > 15 && character_Index < 18)  {
                                                  
                    		 g.drawImage(character, jiao.getWidth() + 599
         							- xtu.getWidth()
         							+ (xtu.getWidth() - character.getWidth() >> 1)
         							+ 390,
         							329
         									- xtu.getHeight()
         									+ (xtu.getHeight() - LiuXuande
         											.getHeight() >> 1) - 24);
                        }else{
                        	 g.drawImage(character, jiao.getWidth() + 599
                    					- xtu.getWidth()
                    					+ (xtu.getWidth() - character.getWidth() >> 1)
                    					+ 390,
                    					329
                    							- xtu.getHeight()
                    							+ (xtu.getHeight() - LiuXuande
                    									.getHeight() >> 1) - 24);
                        }
                    	 
                    	 
                         break;
                     case 1:
                    	 if (character_Index < 7){
                    		 g.drawImage(character, jiao.getWidth() + 599
          							- xtu.getWidth()
          							+ (xtu.getWidth() - character.getWidth() >> 1)
          							+ 390,
          							329
          									- xtu.getHeight()
          									+ (xtu.getHeight() - LiuXuande
          											.getHeight() >> 1) - 24);
                       }else{
                           g.drawImage(character, jiao.getWidth() + 599
       								- xtu.getWidth()
       								+ (xtu.getWidth() - character.getWidth() >> 1)
       								+ 390,
       								329
       										- xtu.getHeight()
       										+ (xtu.getHeight() - LiuXuande
       												.getHeight() >> 1) - 24);
                       }
                         break;
                     }
				}else{
				// Centres the portrait horizontally in an xtu-wide slot whose left edge is jiao's
				// width + 989 - xtu's width. The y position is centred using LiuXuande's height
				// rather than the portrait's.
				g.drawImage(character, jiao.getWidth() + 599
						- xtu.getWidth()
						+ (xtu.getWidth() - character.getWidth() >> 1)
						+ 390,
						329
								- xtu.getHeight()
								+ (xtu.getHeight() - LiuXuande
										.getHeight() >> 1) - 24);
				}
				// The second portrait is drawn 145 pixels lower, but only on the listed map, TN
				// and row combinations.
				if (Game.mapstate == 0 && TN == 0 && character_Index - 1 == 1
						|| Game.mapstate == 7 && TN == 0 && character_Index - 1 == 12
						 || 
						 Game.mapstate == 6 && TN == 1 && character_Index - 1 > 12 && character_Index - 1 > 14
						) {
					g.drawImage(character1, jiao.getWidth() + 599
							- xtu.getWidth()
							+ (xtu.getWidth() - character.getWidth() >> 1)
							+ 390,
							474
									- xtu.getHeight()
									+ (xtu.getHeight() - LiuXuande.getHeight() >> 1) - 24);
					if (Game.mapstate == 7)
						g.drawImage(biaoqing, 189, 116);
				}
				// A portrait value of 0 puts the expression image on the left at x 189; any other
				// value puts it on the right at x 924.
				if (CarData.BIAOQING[Game.mapstate][TN][character_Index - 1] > 19)
					if (CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] == 0)
						g.drawImage(biaoqing, 189, 116);
					else
						g.drawImage(biaoqing, 924, 116);

			}
			// Speaker name and dialogue line for the current row are joined into one string and
			// wrapped inside the 205-wide text area.
			Tools.drawString(g,
					CarData.SAY[Game.mapstate][TN][character_Index - 1]
					+ CarData.DIAG[Game.mapstate][TN][character_Index - 1],
					290, 220, 205, 40, 0xFFFF00, 24, false, 0);

			// The shift binds after the subtraction, so this is (1280 - width) / 2. For example, a
			// width of 400 is drawn at x 440.
			g.drawImage(mission, 1280 - mission.getWidth() >> 1, 130);
			if (bPause) {
				drawPause(g);
			} else {
				drawTiShi(g);
			}
			
			// The two buttons sit at x 400 and 660 (i * 260 + 400), the same spacing that
			// whichPoor_Index uses for hit testing.
			if(poor){
				tiShi.draw(g, 380, 230, 500, 270, 0x2D4A68, 0);
				for (int i = 0; i < button.length; i++) {
					Tools.drawImage(g, button[1], i * 260 + 490 - 90,
							410);
				}
				Tools.drawImage(g, button[0], poor_Index * 260 + 490 - 90,
						410);
				shan.logicAnimation(poor_Index * 260 + 490 - 90, 410);
				shan.drawAnimation(g);
				for (int i = 0; i < text.length; i++) {
					Tools.drawImage(g, text[i], i * 260 + 520 - 60, 412);
				}
				Tools.drawString(g, "提示:金豆不足，请充值", 430, 290, 0xffff00, 24, false, 0);
			}
			
			if(willPoor){
				tsk.defaultDraws(g,
				"购买成功");
			}
			if(kickPoor){
				tsk.defaultDrawNet(g);
			}
		}

	}

	/**
	 * mc.canSave is consumed once and starts a save for the car on the current row. getShopCar
	 * then advances any save in progress on every call. The activation panel closes and leaves via
	 * process 3 once HAS_SPEND[0] becomes 1.
	 */
	public void logic() {
		if(mc.canSave){
			mc.canSave = false;
			buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);
		}
		getShopCar();
		if (askJiHuo && MainCanvas.HAS_SPEND[0] == 1) {

			askJiHuo = false;
			game.process_init(3);

		}
	}

	/**
	 * Advances one row like the input handlers do, but takes the next portrait from
	 * CarData.car_touxiang instead of car_touxiang_story.
	 */
	public void change() {

		bPause = false;
		// A next-row value of 0 reuses the current row's portrait id; a negative value keeps the
		// bitmap already loaded.
		if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
			character = GetImage(CarData.car_touxiang[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
						: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
		if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
			biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);

		character_Index++;
	}

	/**
	 * 0-based car index that getShopCar sends and applies. buyDog sets it from the row's portrait
	 * value minus 1.
	 */
	private int dogIndex;

	/**
	 * Two-step save driven by dataState. Step 0 waits for saveData() to return 1 and sends the
	 * purchase: map 0 with TN 0 sends dogIndex and dogIndex + 1 on two successive calls. Step 1
	 * waits again, then applies the cars, refreshes the shop and shows the success message. A
	 * result of 2 at either step raises kickPoor and leaves dataState where it was.
	 */
	public void getShopCar() {
		switch (dataState) {
		case 0:
			if (mc.saveData.saveData() == 1) {
				if (Game.mapstate == 0 && Story.TN == 0){
					switch (gzIndex) {
					case 0:
						mc.saveData.sendOther("", dogIndex, MainCanvas.CAR_NUM, 0);
						gzIndex = 1;
						break;
					case 1:
						mc.saveData.sendOther("", dogIndex + 1, MainCanvas.CAR_NUM, 0);
						dataState = 1;
						break;
					}
				}else{
		            mc.saveData.sendOther("", dogIndex, MainCanvas.CAR_NUM, 0);
		            dataState = 1;
				}

			} else {
				if (mc.saveData.saveData() == 2){
					kickPoor = true;
				}
			}
			break;
		case 1:
			if (mc.saveData.saveData() == 1) {

				mc.saveData.changeCar(dogIndex, MainCanvas.CAR_NUM, 0);
				if (Game.mapstate == 0 && Story.TN == 0)
				    mc.saveData.changeCar(dogIndex + 1, MainCanvas.CAR_NUM,
						0);
				if (TN == 0 && Game.mapstate == 0) {

				}
				carShop.update();
				willPoor = true;
				dataState = -1;
			} else {
				if (mc.saveData.saveData() == 2){
					kickPoor = true;
				}
			}
			break;
		}
	}

	/**
	 * Must run before any changeCar that reads Pay.INDEX_STATE. Map 0 with TN 0 uses the fixed
	 * state 25; otherwise, for example, index 4 -> getShopIndex(5) -> carTemp[4] = 6 -> 17.
	 */
	public void buyDog(int index) {
		
		dogIndex = index;
		dataState = 0;
		
		
		if (Game.mapstate == 0 && Story.TN == 0){
			Pay.INDEX_STATE = 25;
		}else{
    	    Pay.INDEX_STATE = getShopIndex(index + 1) + 11;
    	}
	}

	/**
	 * tempid is 1-based and must lie in 1..14 to index carTemp.
	 */
	public int getShopIndex(int tempid) {
		return carTemp[tempid - 1];
	}

	/**
	 * Branches are tried in order, so a later overlay's keys are ignored while an earlier flag is
	 * set. The kickPoor and willPoor branches react to any key.
	 */
	public void keyDown(int keyCode) {
		if (askJiHuo) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				mc.process_set(MainCanvas.SCREEN_MENU);
				askJiHuo = false;
				break;
			}
		} else if(kickPoor){
			if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
				character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
							: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
			 if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			kickPoor = false;
			poor = false;
			bPause = false;
			character_Index++;
		}	else if(willPoor){
			if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
				character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
							: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			poor = false;
			bPause = false;
			willPoor = false;
			character_Index++;
		}else if(poor){
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Pre-decrement, then clamp, keeps poor_Index within 0..1; the purchase-panel
				// branch below clamps pause_Index to 0..2 the same way.
				poor_Index = --poor_Index < 0 ? 0 : poor_Index;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				poor_Index = ++poor_Index > 1 ? 1 : poor_Index;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				switch (poor_Index) {
				case 0:
					mc.process_set(MainCanvas.SCREEN_PAY);
					break;
				case 1:
					poor = false;
					break;
				}
				break;
			}
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				pause_Index = --pause_Index < 0 ? 0 : pause_Index;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				pause_Index = ++pause_Index > 2 ? 2 : pause_Index;
				break;
			case KeyEvent.KEYCODE_BACK:
				// Back leaves the story unless the purchase panel is open. On map 2 with TN 0 and
				// HAS_SPEND[0] still 0, it opens the activation panel instead of leaving.
				if (!bPause) {
					switch (TN) {
					case 0:
					    if(Game.mapstate == 2){
					    	if (MainCanvas.HAS_SPEND[0] == 0) {
								askJiHuo = true;
							} else {
								game.process_init(3);
							}
					    }else{
						 game.process_init(3);
					    }
						break;
					default:
						game.process_init(1);
						break;
					}
				} else {
					bPause = false;
					if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
						character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
									: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);

					if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
						biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
					character_Index++;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:

				if (bPause) {
					switch (pause_Index) {
					case 0:
						mc.process_set(MainCanvas.SCREEN_PAY);
						break;
					case 1:
						if (Game.mapstate == 0) {
							switch (TN) {
							case 0:
								// Buys only when PROP_NUM[7] covers getJiaGe. For example, 300000
								// against the map 0 price of 280000 leaves 20000. A shortfall
								// opens the poor panel and leaves the row unchanged.
								if (MainCanvas.PROP_NUM[7]
										- getJiaGe(TN, Game.mapstate) < 0) {
									poor = true;
								} else {
									MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
											Game.mapstate);
									MainCanvas.CAR_NUM[0] = 0;
									MainCanvas.CAR_NUM[1] = 0;

									buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);
									if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
										character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
													: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
									if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
										biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);

									character_Index++;
									bPause = false;
									if(MainCanvas.isFirst){
										game.process_init(3);
									}
								}
								break;
							case 1:
								if (MainCanvas.PROP_NUM[7]
										- getJiaGe(TN, Game.mapstate) < 0) {
									dataState = -1;
									poor = true;
								} else {
									MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
											Game.mapstate);

									// On map 0 with TN 1, the local change always targets carID[0]
									// - 1, index 0, after CAR_NUM[7] is cleared.
									buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);

									MainCanvas.CAR_NUM[7] = 0;
									mc.saveData.changeCar(carID[0] - 1,
											MainCanvas.CAR_NUM, 0);
									if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
										character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
													: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
									if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
										biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
									character_Index++;
									bPause = false;
								}
								break;
							}
						} else {
							if (MainCanvas.PROP_NUM[7]
									- getJiaGe(TN, Game.mapstate) < 0) {
								dataState = -1;
								poor = true;
							} else {
								MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
										Game.mapstate);

								buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);
								// Pay.INDEX_STATE was just set by buyDog. For example, buyDog(4)
								// gives 17, carID[6] = 5, and changeCar receives 4.
								mc.saveData.changeCar(carID[Pay.INDEX_STATE
										- 11] - 1, MainCanvas.CAR_NUM, 0);
								if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
									character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
												: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
								character_Index++;
								bPause = false;
							}
						}

						break;
					case 2:
						bPause = false;
						if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
							character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
										: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);

						if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
							biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
						character_Index++;
						break;
					}

				} else {

					// -2 in the next row ends the dialogue, with the same exits as Back.
					if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] == -2) {
						switch (TN) {
						case 0:
							if(Game.mapstate == 2){
						    	if (MainCanvas.HAS_SPEND[0] == 0) {
									askJiHuo = true;
								} else {
									game.process_init(3);
								}
						    }else{
							 game.process_init(3);
						    }
							break;
						case 1:
							game.process_init(1);
							break;
						}
					} else if (character_Index == 2 && !(Game.mapstate == 1 && TN == 0)
							&& !(Game.mapstate == 7 && TN == 0)
							&& !(Game.mapstate == 6 && TN == 1)
							) {
						bPause = true;

					} else {
						if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
							character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
										: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);

						if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
							biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);

						// On map 6 with TN 1, moving past index 16 swaps the lower portrait to
						// story portrait 9.
						if(Game.mapstate == 6 && TN == 1 && character_Index ==16)
							 character1 = BitmapFactory.decodeStream(ResManager
				        		.openFileStream(CarData.car_touxiang_story[9][0]));
						
						
						character_Index++;
					}
				}
				break;
			}
		}
	}

	/**
	 * Hover updates the highlighted button on every event, but choices act only on action 1
	 * (MotionEvent.ACTION_UP). The overlay order differs from keyDown: here poor is checked before
	 * askJiHuo.
	 */
	public void touchEvent(MotionEvent me) {
		touchX = me.getX() / SGSC_MobileActivity.sx;
		touchY = me.getY() / SGSC_MobileActivity.sy;
		if(kickPoor){
			if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
				character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
							: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
			 if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			kickPoor = false;
			poor = false;
			bPause = false;
			character_Index++;
		}else if(willPoor){
			if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
				character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
							: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
			if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
				biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
			poor = false;
			bPause = false;
			willPoor = false;
			character_Index++;
		}else if (poor) {
			if (whichPoor_Index() != -1) {
				poor_Index = whichPoor_Index();
			}
			if (me.getAction() == 1) {
				switch (whichPoor_Index()) {
				case 0:
					mc.process_set(MainCanvas.SCREEN_PAY);
					break;
				case 1:
					poor = false;
					break;
				}
			}
		}else if (askJiHuo) {
			if (whichJiHuoIndex() != -1) {
				jiHuoIndex = whichJiHuoIndex();
			}
			if (me.getAction() == 1) {
				switch (whichJiHuoIndex()) {
				case 0:
					// Starts order 5 through mmPay. The panel stays open until logic sees
					// HAS_SPEND[0] become 1.
					mc.mmPay.order(5);
					break;
				case 1:
					askJiHuo = false;
					mc.process_set(MainCanvas.SCREEN_MENU);
					break;
				}
			}
		}else if (bPause) {
			if (whichPause_Index() != -1) {
				pause_Index = whichPause_Index();
			}
			if (me.getAction() == 1) {
				switch (whichPause_Index()) {
				case 0:
					mc.process_set(MainCanvas.SCREEN_PAY);
					break;
				case 1:
					if (Game.mapstate == 0) {
						switch (TN) {
						case 0:
							if (MainCanvas.PROP_NUM[7]
									- getJiaGe(TN, Game.mapstate) < 0) {
								poor = true;
							} else {
								MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
										Game.mapstate);
								MainCanvas.CAR_NUM[0] = 0;
								MainCanvas.CAR_NUM[1] = 0;

								buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);
								if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
									character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
												: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);

								character_Index++;
								bPause = false;
								// On the first run, a purchase also sets isBuyGuanZhang and leaves
								// through process 3.
								if(MainCanvas.isFirst){

									MainCanvas.isBuyGuanZhang = true;
									game.process_init(3);
								}
							}
							break;
						case 1:
							if (MainCanvas.PROP_NUM[7]
									- getJiaGe(TN, Game.mapstate) < 0) {
								dataState = -1;
								poor = true;
							} else {
								MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
										Game.mapstate);

								buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);

								MainCanvas.CAR_NUM[7] = 0;
								mc.saveData.changeCar(carID[0] - 1,
										MainCanvas.CAR_NUM, 0);
								if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
									character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
												: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
								if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
									biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
								character_Index++;
								bPause = false;
							}
							break;
						}
					} else {
						if (MainCanvas.PROP_NUM[7]
								- getJiaGe(TN, Game.mapstate) < 0) {
							dataState = -1;
							poor = true;
						} else {
							MainCanvas.PROP_NUM[7] -= getJiaGe(TN,
									Game.mapstate);

							buyDog(CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1] - 1);
							mc.saveData.changeCar(carID[Pay.INDEX_STATE - 11] - 1,
									MainCanvas.CAR_NUM, 0);
							if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
								character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
											: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);
							if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
								biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
							character_Index++;
							bPause = false;
						}
					}

					break;
				case 2:
					// On the first run, skipping also leaves through process 3; the row still
					// advances in the same call.
					if(MainCanvas.isFirst){
						game.process_init(3);
					}
					bPause = false;
					if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
						character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
									: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);

					if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
						biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);
					character_Index++;
					break;
				}
			}
		} else {

			if (jiXu.touchLeftBottom(touchX, touchY)) {
				if (me.getAction() == 1) {
					// On the first run, zero in both CAR_NUM[0] and CAR_NUM[1] sets isBuyGuanZhang
					// and leaves; zero in just one leaves without the flag. The advance logic
					// below still runs afterward in the same call.
					if(MainCanvas.isFirst){
						if(MainCanvas.CAR_NUM[0]==0&&MainCanvas.CAR_NUM[1]==0){
							MainCanvas.isBuyGuanZhang = true;		
							game.process_init(3);
						}else if(MainCanvas.CAR_NUM[0]==0 || MainCanvas.CAR_NUM[1]==0){
							game.process_init(3);	
						}
					}
					
					if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] == -2) {
						switch (TN) {
						case 0:
							if(Game.mapstate == 2){
						    	if (MainCanvas.HAS_SPEND[0] == 0) {
									askJiHuo = true;
								} else {
									game.process_init(3);
								}
						    }else{
							 game.process_init(3);
						    }
							break;
						case 1:
							game.process_init(1);
							break;
						}
					} else if (character_Index == 2 && !(Game.mapstate == 1 && TN == 0)
							&& !(Game.mapstate == 7 && TN == 0)
							&& !(Game.mapstate == 6 && TN == 1)
							) {
						bPause = true;

					} else {
						if (CarData.TOUXIANG[Game.mapstate][TN][character_Index] > -1)
							character = GetImage(CarData.car_touxiang_story[CarData.TOUXIANG[Game.mapstate][TN][character_Index] == 0 ? CarData.TOUXIANG[Game.mapstate][TN][character_Index - 1]
										: CarData.TOUXIANG[Game.mapstate][TN][character_Index]][0]);

						if (CarData.BIAOQING[Game.mapstate][TN][character_Index] > 19)
							biaoqing = GetImage(CarData.biaoqingtu[CarData.BIAOQING[Game.mapstate][TN][character_Index] - 20]);

						if(Game.mapstate == 6 && TN == 1 && character_Index ==16)
							 character1 = BitmapFactory.decodeStream(ResManager
				        		.openFileStream(CarData.car_touxiang_story[9][0]));
						character_Index++;
					}
				}

			} else if (jiXu.touchRightBottom(touchX, touchY)) {
				if (me.getAction() == 1) {
					// Skip area: it leaves the dialogue with the same exits as Back, including the
					// activation panel on map 2.
					if (TN == 0) {
						if(Game.mapstate == 2){
					    	if (MainCanvas.HAS_SPEND[0] == 0) {
								askJiHuo = true;
							} else {
								game.process_init(3);
							}
					    }else{
						 game.process_init(3);
					    }
					} else {
						game.process_init(1);
					}
				}
			}
		}
	}

	/**
	 * Any exception while opening or decoding is swallowed, so a missing file yields null instead
	 * of an error.
	 */
	public Bitmap GetImage(String file_name) {
		Bitmap img = null;

		try {
			img = BitmapFactory.decodeStream(ResManager
					.openFileStream(file_name));
		} catch (Exception e) {
		}
		return img;
	}

	/**
	 * One corner bitmap serves all four corners; the transform argument reorients it for each
	 * position.
	 */
	public void drawSiJiao(Graphics g, int l, int t, int r, int b) {
		// 左上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2,
				l, t, 0);
		// 右上
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0,
				r, t, 0);
		// 左下
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3,
				l, b, 0);
		// 右下
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1,
				r, b, 0);
	}

	public static final int TM = 5;

	public void drawTiShi(Graphics g) {
		jiXu.draw(g);
	}

	public Bitmap[] button;
	public Bitmap[] text;
	public String[] buttonID = { "ui/xuanzhong", "ui/nn4", };
	public String[] textID = { "tishi/chongzhi", "tishi/fh", };

	/**
	 * Buttons are centred at i * 210 + 410 (410, 620, 830). TN picks the name table:
	 * mission_start_unLock_1 for 0, mission_end_unLock for 1.
	 */
	public void drawPause(Graphics g) {

		Tools.drawAndFillRect(g, 0x1C2C3C, 0, 270, 200, 723, 385);
		drawSiJiao(g, 263, 193, 876, 498);
		g.setColor(0xFFFF00);
		Tools.drawString(g, "购买武将即可在游戏中使用其出战!", 270, 220,
				480, 23, 0xFFFF00, 20, false, 0);
			switch (TN) {
			case 0:
				Tools.drawString(g, "武将: "
								+ CarData.mission_start_unLock_1[Game.mapstate]
								+ "\n\n价格:" + getJiaGe(TN, Game.mapstate)
						+ "金豆", 270, 300, 400, 23, 0xFFFF00, 20, false, 0);
				break;
			case 1:
				Tools.drawString(g, "武将:"
						+ CarData.mission_end_unLock[Game.mapstate] + "\n\n价格:"
						+ getJiaGe(TN, Game.mapstate) + "金豆", 270, 300, 400,
						23, 0xFFFF00, 20, false, 0);
				break;

			}

		// Double.toString prints whole amounts with a trailing .0 and switches to E notation from
		// 10,000,000 upward.
		g.drawString("我的金豆:" + Double.toString(MainCanvas.PROP_NUM[7]), 610, 380, 0);
		for (int i = 0; i < icon44.length; i++) {
			if (pause_Index == i) {
				g.drawImage(iconback1, i * 210 + 100 + 310
						- iconback1.getWidth() / 2, 455 - iconback1.getHeight()
						/ 2 + 20);
				shan.logicAnimation(i * 210 + 100 + 310 - iconback1.getWidth()
						/ 2, 455 - iconback1.getHeight() / 2 + 20);
				shan.drawAnimation(g);

			} else {

				g.drawImage(iconback2, i * 210 + 100 + 310
						- iconback2.getWidth() / 2, 455 - iconback2.getHeight()
						/ 2 + 20);
			}
			g.drawImage(icon44[i], i * 210 + 100 + 310 - icon44[i].getWidth()
					/ 2, 455 - icon44[i].getHeight() / 2 + 20);

		}

	}

	/**
	 * Returns -1 outside the 310-930 by 448-502 band. Inside it, the int cast comes before the
	 * division, so touchX 700 gives 390 / 210 = 1. The right edge, 930, still gives 2.
	 */
	int whichPause_Index() {
		int tempIndex = 2;
		if (touchX >= 310 && touchX <= 930 && touchY >= 448 && touchY <= 502) {
			if ((int) (touchX - 310) / 210 <= 2) {
				tempIndex = (int) (touchX - 310) / 210;
			}
		} else {
			tempIndex = -1;
		}
		return tempIndex;
	}

	/**
	 * Returns -1 outside the 400-860 by 410-464 band. Inside it, for example, touchX 700 gives 300
	 * / 260 = 1; the right edge, 860, still gives 1.
	 */
	int whichPoor_Index() {
		int tempIndex = 1;
		if (touchX >= 400 && touchX <= 860 && touchY >= 410 && touchY <= 464) {
			if ((int) (touchX - 400) / 260 <= 1) {
				tempIndex = (int) (touchX - 400) / 260;
			}
		} else {
			tempIndex = -1;
		}
		return tempIndex;
	}
   
	/**
	 * Price in the PROP_NUM[7] currency. For TN 0, maps 2-6 cost 600000 + 200000 * (map - 2); for
	 * TN 1, maps 1-6 cost 500000 + 200000 * (map - 1), and map 0 costs 400000. Any other
	 * combination falls back to 280000.
	 */
	public int getJiaGe(int TN,int mapState){
		int temp = 280000 ;
		switch (TN) {
		case 0:
				switch(mapState){
				case 0:
				 temp = 280000 ;
				 break;
				case 2:
				 temp = 600000 ;
				 break;
				case 3:
				 temp = 800000 ;
				 break;
				case 4:
				 temp = 1000000 ;
				 break;
				case 5:
				 temp = 1200000 ;
				 break;
				case 6:
				 temp = 1400000 ;
				 break;
				}
			break;
		case 1:
			switch(mapState){
			case 0:
			 temp = 400000 ;
			 break;
			case 1:
			 temp = 500000 ;
			 break;
			case 2:
			 temp = 700000 ;
			 break;
			case 3:
			 temp = 900000 ;
			 break;
			case 4:
			 temp = 1100000 ;
			 break;
			case 5:
			 temp = 1300000 ;
			 break;
			case 6:
			 temp = 1500000 ;
			 break;
			}	
		break;
	}
		return temp;
	}
	 /**
	  * Activation panel flag, set when leaving map 2 with TN 0 while HAS_SPEND[0] is 0. Back or
	  * the right button clears it and returns to the menu.
	  */
	 public boolean askJiHuo;
	
}
