/*
 * Runs the shop screen, where the bean balance in MainCanvas.PROP_NUM[7] buys prop bundles and
 * cars. One state index walks a combined catalogue: 0–10 are props from name1, price1 and propNum,
 * and 11–24 are cars from name2, carPrice and carID. Index marks the highlighted row among the
 * VIEW_COUNT visible ones, and the DrawRolls scroll past them. keyDown and touchEvent send buy
 * requests to buyShop, which either sets goldState for a message or the GoldLack dialog, or opens
 * the askBuy confirm dialog, whose confirm path adds the goods and deducts the price. draw reads
 * the same fields every frame, and a car purchase sets sendState so that logic saves it through
 * getShopCar.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.car.CarShopAndSelect;
import android.race.ayx.save.SaveData;
import android.race.ayx.scene.DCharacter;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.DrawRoll;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.lcdui.Graphics;

/**
 * Keeps no copy of the balance or the prop counts: it reads and writes the static
 * MainCanvas.PROP_NUM and CAR_NUM arrays directly, so any other code that reads them sees each
 * purchase at once.
 */
public class Shop {
	
	public MainCanvas mc;
	
	public KuangUI kuangUI;
	public GoldLack goldLack;
	
	/**
	 * Highlighted row within the visible window, 0 to VIEW_COUNT - 1 (8). Moving past either end
	 * leaves it clamped and scrolls the DrawRoll instead.
	 */
	public int index; 
	/**
	 * Position in the combined catalogue: 0–10 pick a prop, read at state, and 11–24 pick a car,
	 * whose arrays are read at state - 11. The touch handlers keep it within the list of the
	 * current tab.
	 */
	public int state; 

	/**
	 * Picks the layout. SHOP_SCREEN_01 is driven by keyDown and logic, and SHOP_SCREEN_02 by
	 * touchEvent with two tabs and by keyDown.
	 */
	public int shop_index = -1; 
	public int shop_state;
	
	public DCharacter shan;
	public boolean zhiFu;
	
	//界面显示参数
	int bigState;  //代表大分类可用金币买什么
	/**
	 * Which message covers the list: -1 none, 0 the GoldLack not-enough-beans dialog, otherwise
	 * goldState - 1 picks the text. So 1 is the unmet-condition note, 2 already owned, 3 purchase
	 * success, and 4 falls through to tishi[3]. While it is not -1, input only dismisses it.
	 */
	public int goldState;
	/**
	 * Step of the save after a car purchase: 0 saves the gold change, 1 saves the car, -1 idle.
	 * The confirm paths set it to 0 and getShopCar advances it.
	 */
	int sendState;
	
	public static final int[] propPrice = new int[] {200, 100, 25, 45, 20, 20, 10, 10, 3, 5, 10}; 
	
	//屏幕显示样式
	public final int SHOP_SCREEN_01 = 0;
	public final int SHOP_SCREEN_02 = 1;
	public final int SHOP_SCREEN_03 = 2;
	public final int SHOP_SCREEN_04 = 3;
	
	/**
	 * True while the buy/cancel dialog is shown. Both input handlers return early while it is set,
	 * so the list beneath ignores input.
	 */
	private boolean askBuy;
	/**
	 * Highlighted dialog button, 0 buy and 1 cancel. buyShop doesn't reset it, so the dialog
	 * reopens on the last choice.
	 */
	private int askIndex;
	
	/**
	 * Last touch point, divided by SGSC_MobileActivity.sx and sy into the layout coordinates that
	 * every hit test here uses.
	 */
	private float touchX, touchY;
	
	//数据储存
	public int[] goods; 
	/**
	 * Screen id given to the constructor. The back paths compare it with SCREEN_MENU and
	 * SCREEN_PAY to pick where to return.
	 */
	public int whoGo;
	public SaveData save;
	
	//滚动条参数
	public final int VIEW_COUNT = 9;
	
	/**
	 * Scroll window over the 11 props. A tap on the props tab replaces it, so the list starts
	 * again from its first entry.
	 */
	public DrawRoll roll1;
	/**
	 * Scroll window over the 14 cars, replaced the same way by a tap on the cars tab.
	 */
	public DrawRoll roll2;
	
	/**
	 * Flipped between 0 and 1 each frame, so the scroll arrows bob by one pixel.
	 */
	public int sanjiaoY;
	
	/**
	 * Taken from MainCanvas. Its carState entries, reached through carID, hold each car's buy
	 * state: 0 bought, 2 conditions not met, and any other value buyable once the balance allows.
	 */
	public CarShopAndSelect carShopAndSelect;
	
	//图单数组
	public final String[] iconStr = {
			"shop/d1", "shop/d2", "shop/d3",
			"shop/d4", "shop/d5", "shop/d6",
			"shop/d7", "shop/d8", "shop/d9",
			"shop/d10", "shop/d11",
			"touxiang/tgy", "touxiang/t11", "touxiang/t2",
			"touxiang/t17", "touxiang/t14", "touxiang/t7",
			"touxiang/t1", "touxiang/t13", "touxiang/t9",
			"touxiang/menghuo", "touxiang/t10", "touxiang/t12",
			"touxiang/t15", "touxiang/t18"
	};
	
	/**
	 * Prop names for states 0–10. name1.length (11) also serves throughout as the first car state.
	 */
	public final String[] name1 = {
			"能量水晶包", "行军丹礼包", "易筋丹礼包", "金钥匙礼包", "强化宝石", 
			"能量水晶", "神兵图谱", "行军丹", "易筋丹", "金钥匙", 
			"金币"
	};
	
	/**
	 * Car names in catalogue order, read at state - 11 or state - name1.length.
	 */
	public final String[] name2 = {
			"关羽", "张飞", "张角", "吕布", "诸葛亮", "曹操", "黄忠", "孙权", "马超", "孟获", "赵云", "司马懿", "孙尚香", "貂蝉"		
	};
	
	/**
	 * Owned count per prop state, copied from MainCanvas.PROP_NUM by getShopNum.
	 */
	public int[] shopNum;
	
	/**
	 * One description for each of the 25 states, props and cars alike, so it is indexed by state
	 * directly.
	 */
	public final String[] buyStr01 = {
			"礼包内含有60枚能量水晶，使用特殊技能的必须品。",
			"礼包内含有行军丹15颗，每颗恢复武将气力值100点。",
			"易筋丹礼包中含有10个易筋丹，武将修炼时使用。",
			"金钥匙礼包内含有10个金钥匙，开启宝箱时使用。",
			"强化战车需要消耗强化水晶，100%概率提升武将属性。",
			"在游戏中使用特殊技需要消耗能量水晶，内含5枚能量水晶。",
			"使用神兵图谱可以解开武器的封印，指示获得该武器的方法。",
			"武将使用行军丹后，可以恢复气力值100点。",
			"武将修炼需要消耗易筋丹，有一定概率会提升武将攻防属性。",
			"使用金钥匙可以开启关卡中收集到的宝箱。",
			"购买后立即获得100金币。",
			
			"可以使用关羽战车进行游戏。",
			"可以使用张飞战车进行游戏。",
			"可以使用张角战车进行游戏。",
			"可以使用吕布战车进行游戏。",
			"可以使用诸葛亮战车进行游戏。",
			"可以使用曹操战车进行游戏。",
			"可以使用黄忠战车进行游戏。",
			"可以使用孙权战车进行游戏。",
			"可以使用马超战车进行游戏。",
			"可以使用孟获战车进行游戏。",
			"可以使用赵云战车进行游戏。",
			"可以使用司马懿战车进行游戏。",
			"可以使用孙尚香战车进行游戏。",
			"可以使用貂蝉战车进行游戏。"
	};
	
	/**
	 * Unlock conditions for cars from state 13 on. drawShop1 reads buyStr02[state - 13], so state
	 * 24 gets the twelfth and last entry.
	 */
	public final String[] buyStr02 = {
			"通关战役模式下的黄巾之乱后可以购买",
			"通关战役模式下的虎牢关之战后可以购买",
			"通关战役模式下的虎牢关之战后可以购买",
			"通关战役模式下的赤壁之战后可以购买",
			"通关战役模式下的赤壁之战后可以购买",
			"通关战役模式下的夷陵之战后可以购买",
			"通关战役模式下的夷陵之战后可以购买",
			"通关战役模式下的七擒孟获后可以购买",
			"通关战役模式下的七擒孟获后可以购买",
			"通关战役模式下的五丈原之战后可以购买",
			"通关战役模式下的五丈原之战后可以购买",
			"通关战役模式下的貂蝉争夺战后可以购买",
	};
	//图片数组
	Bitmap zhanChe;
	public Bitmap title;
	public Bitmap back;
	public Bitmap back_back;
	public Bitmap lanDi;
	public Bitmap qurengoumai;
	
	/**
	 * Arrow image, decoded on the first draw rather than in process_init. It is drawn with
	 * transform argument 0 for the up arrow and 1 for the down arrow.
	 */
	public Bitmap jiao;
	
	Bitmap daoJu;
	
	/**
	 * End piece and filler strip of the selection bar that drawZhou builds.
	 */
	public Bitmap[] zhou;

	Bitmap weiXuanZhong;
	Bitmap xuanZhong;
	
	public Bitmap[] text;

	private Bitmap[] askBuyText;
	
	Bitmap backGround1;
	Bitmap backGround2;
	
	public Bitmap[] icon;
	
	/**
	 * Maps a car row (state - 11) to its carState slot. The same value minus one is the CAR_NUM
	 * slot used by getShopCar and the touch confirm. For example, state 13 gives carID[2] = 8, so
	 * carState[8] and CAR_NUM[7].
	 */
	public final int[] carID = {1, 2, 8, 9, 6, 10, 5, 11, 4, 12, 3, 13, 7, 14}; 
	
	/**
	 * Bean price per prop state, deducted from PROP_NUM[7] on confirm.
	 */
	public final int[] price1 = {1000000, 200000, 100000, 100000, 20000, 100000, 20000, 20000, 20000, 20000, 20000}; 
	/**
	 * Units added per purchase of each prop state. For example, state 0 adds 60 and state 10 adds
	 * 100.
	 */
	public final int[] propNum = {60, 15, 10, 10, 1, 5, 1, 1, 1, 1, 100};
	/**
	 * PROP_NUM slot for each prop state, matching the buy code: states 0–3 go to slots 1, 3, 4 and
	 * 5, and states 4–10 to slot state - 4.
	 */
	public final int[] stateID = {1, 3, 4, 5, 0, 1, 2, 3, 4, 5, 6};
	/**
	 * Bean price per car row, read at state - 11. Both the balance check in buyShop and the
	 * deduction on confirm use it.
	 */
	public final int[] carPrice = {280000, 280000, 400000, 500000, 600000, 700000, 800000, 900000, 1000000, 1100000, 1200000, 1300000, 1400000, 1500000};
	
	/**
	 * Starts in layout 02 and loads its bitmaps. shopNum must be allocated before getShopNum fills
	 * it, and jiXu, set last, is needed by draw and touchEvent.
	 */
	public Shop(MainCanvas mc, int id) {
		this.whoGo = id;
		this.mc = mc;
		kuangUI = new KuangUI();
		goldLack = new GoldLack();
		goldState = -1;
		sendState = -1;
		
		process_init(SHOP_SCREEN_02);
		
		save = new SaveData(mc);
		
		roll1 = new DrawRoll(VIEW_COUNT, name1.length);
		roll2 = new DrawRoll(VIEW_COUNT, name2.length);
		
		carShopAndSelect = mc.carShopAndSelect;
		
		shopNum = new int[stateID.length];
		getShopNum();
		
		jiXu = new QueRenJiXu();
	}
	
	QueRenJiXu jiXu;

	/**
	 * Refreshes shopNum from the static counts through stateID. getShopCar calls it after a car
	 * save.
	 */
	public void getShopNum() {
		for(int i = 0; i < shopNum.length; i++){
			shopNum[i] = MainCanvas.PROP_NUM[stateID[i]];
		}
	}
	
	/**
	 * Records the layout and loads its bitmaps. Both layouts load the title, text, icon, bar and
	 * dialog images. Layout 02 also loads the tab images and backgrounds, and reads everything
	 * through Tools.readImage instead of raw PNG streams.
	 */
	public void process_init(int index) {
		shop_index = index;
		
		switch(shop_index) {
		case SHOP_SCREEN_01:
			title = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/sc.png"));
			back = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt3.png"));
			back_back = BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
			lanDi = BitmapFactory.decodeStream(ResManager.openFileStream("/menu/an8.png"));
			qurengoumai = BitmapFactory.decodeStream(ResManager.openFileStream("/ziti/zt4.png"));
			
			text = new Bitmap[3];
			for(int i = 0; i < text.length; i++){
				text[i] = Tools.readImage("shop/text" + (i+1));
			}
			
			icon = new Bitmap[iconStr.length];
			for(int i = 0; i < icon.length; i++){
				icon[i] = Tools.readImage(iconStr[i]);
			}
			
			zhou = new Bitmap[2];
			for(int i = 0; i < zhou.length; i++){
				zhou[i] = Tools.readImage("game_ui/zhou" + (i+1));
			}
			
			// Loads the unselected and selected button frames that the dialog draws under
			// askBuyText.
			initAskBuy();
			
			askBuyText = new Bitmap[2];
			for(int i = 0; i < text.length; i++) {
				askBuyText[0] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/goumai.png"));
				askBuyText[1] = BitmapFactory.decodeStream(ResManager.openFileStream("/tishi/fh.png"));
			}
			break;
		case SHOP_SCREEN_02:
			zhanChe = Tools.readImage("zhanche");
			daoJu = Tools.readImage("daoju");
			
			backGround1 = Tools.readImage("scan2");
			backGround2 = Tools.readImage("scan1");
			
			title = Tools.readImage("ziti/sc");
			back = Tools.readImage("ziti/zt3");
			back_back = Tools.readImage("menu/an8");
			lanDi = Tools.readImage("menu/an8");
			qurengoumai = Tools.readImage("ziti/zt4");
			
			text = new Bitmap[3];
			for(int i = 0; i < text.length; i++){
				text[i] = Tools.readImage("shop/text" + (i+1));
			}
			
			icon = new Bitmap[iconStr.length];
			for(int i = 0; i < icon.length; i++){
				icon[i] = Tools.readImage(iconStr[i]);
			}
			
			zhou = new Bitmap[2];
			for(int i = 0; i < zhou.length; i++){
				zhou[i] = Tools.readImage("game_ui/zhou" + (i+1));
			}
			
			initAskBuy();
			
			askBuyText = new Bitmap[2];
			for(int i = 0; i < text.length; i++) {
				askBuyText[0] = Tools.readImage("tishi/goumai");
				askBuyText[1] = Tools.readImage("tishi/fh");
			}
			break;
		}
	}
	
	/**
	 * Hit test for the two tabs, each 140 wide and 66 tall from y 146. x 250–390 gives 0 (props),
	 * x 550–690 gives 1 (cars), and anywhere else gives -1. These spans lie over the daoJu and
	 * zhanChe icons drawn at x 250 and 550.
	 */
	int whichBigState() {
		if(touchX >= 250 && touchX <= 390 && touchY >= 146 && touchY <= 146 + 66) {
			return 0;
		}else if(touchX >= 550 && touchX <= 690 && touchY >= 146 && touchY <= 146 + 66) {
			return 1;
		}
		return -1;
	}
	
	/**
	 * True when the shop was opened over a running game whose game_index is 5. The back paths then
	 * hand control back to that game.
	 */
	public boolean isFromGame(){
		if( mc.game != null && mc.game.game != null && mc.game.game_index == 5){
			return true;
		}
		return false;
	}	
	
	/**
	 * Paints one layout in order: title, dark panel, list, any goldState message, the confirm
	 * dialog, then the scroll arrows. The message and the dialog come after the list so they cover
	 * it.
	 */
	public void draw(Graphics g) { 
		kuangUI.draw(g);
		
		switch(shop_index) {
		case SHOP_SCREEN_01:
			g.drawImage(title, 640 - title.getWidth()/2,
							   60 - title.getHeight()/2);
			
			//绘制黑底
			g.setColor(0x1c2c3c);
			g.fillRect(156, 155, 964, 470);
			
			jiXu.drawDown(g);

			drawShop1(g);
			
			// goldState 0 shows the GoldLack dialog, and other values except -1 show a message
			// box.
			if(goldState == 0){
				drawTiShi(g);
			}else if(goldState != -1){	
				if(isFromGame() && (index == 1000)){
					goldLack.tiShi.draw(g, 330, 240, 620, 240, 0x2d4a68, 0);
					Tools.drawString(g, "购买成功，但本次游戏无法使用，", 360, 285, 400, 20, 0xffff00, 24, true, 0);
					Tools.drawString(g, "在一下关中可正常使用。", 440, 325, 400, 20, 0xffff00, 24, true, 0);
					Tools.drawString(g, "任意键继续", 530, 390, 0xffff00, 24, true, 0);
				}else if(goldState - 1 == 0){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "不满足购买条件", 510, 350,  0xffff00, 24, false, 0, 0);
				}else if(goldState - 1 == 2){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "购买成功", 560, 350,  0xffff00, 24, false, 0, 0);
				}else if(goldState - 1 == 1){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "您已经拥有", 560, 350,  0xffff00, 24, false, 0, 0);
				}else{
					drawValue(g, tishi[goldState - 1]);
				}
			}
			
			if(askBuy) {
				goldLack.tiShi.draw(g, 390, 230, 500, 260, 0x2d4a68, 0);
				if(state > 10) {
					Tools.drawString(g, name1[state] + "数量1个", 580, 268, 0xffffff, 24, true, 0, 1);
				} else {
					Tools.drawString(g, name1[state] + "数量" + propNum[state] + "个", 550, 268, 0xffffff, 24, true, 0, 1);
				}
				
				Tools.drawString(g, "消耗:" + price1[state] + "金豆", 550, 318, 0xffffff, 24, true, 0, 1);
				
				Tools.drawImage(g, weiXuanZhong, 250 + 165, 264 + 146);
				Tools.drawImage(g, weiXuanZhong, 500 + 165, 264 + 146);
				
				// The highlight moves 250 pixels per askIndex, so 0 lands on the buy button at x
				// 415 and 1 on cancel at x 665.
				Tools.drawImage(g, xuanZhong, askIndex*250 + 250 + 165, 264 + 146);
				for(int i = 0; i < askBuyText.length; i++) {
					Tools.drawImage(g, askBuyText[i], 250*i + 250 + 235, 266 + 146);
				}
			}
			
			sanjiaoY ^= 1;
			if(jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/button1.png"));
			}
			
			// The up arrow hides at state 0 and the down arrow at state 10, the last prop.
			if(state != 0){
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
						0, 640, 120 + sanjiaoY, 20);
			}
			if(state != name1.length - 1){
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
						1, 640, 585 - sanjiaoY, 20);
			}
			
			break;
		case SHOP_SCREEN_02:
			g.drawImage(title, 640 - title.getWidth()/2,
					   60 - title.getHeight()/2);
			
			//绘制黑底
			g.setColor(0x1c2c3c);
			g.fillRect(146, 205, 984, 430);
			
			
			Tools.drawImage(g, backGround1, 230, 205 - backGround1.getHeight());
			Tools.drawImage(g, backGround1, 530, 205 - backGround1.getHeight());
			
			// backGround2 marks the chosen tab. 300*bigState + 230 gives x 230 for props and 530
			// for cars, the same x as the two backGround1 tabs.
			Tools.drawImage(g, backGround2, 300*bigState + 230, 205 - backGround1.getHeight());
			
			Tools.drawImage(g, daoJu, 250,        205 - backGround1.getHeight() + 7);
			Tools.drawImage(g, zhanChe, 550,        205 - backGround1.getHeight() + 7);
			
			jiXu.drawShop(g);
			
			drawShop2(g);
			
			if(goldState == 0){
				drawTiShi(g);
			}else if(goldState != -1){	
				if(goldState - 1 == 0){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "不满足购买条件", 510, 350,  0xffff00, 24, false, 0, 0);
				}else if(goldState - 1 == 2){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "购买成功", 560, 350,  0xffff00, 24, false, 0, 0);
				}else if(goldState - 1 == 1){
					goldLack.tiShi.draw(g, 440, 290, 400, 200, 0x2d4a68, 0);
					Tools.drawString(g, "您已经拥有", 560, 350,  0xffff00, 24, false, 0, 0);
				}else{
					drawValue(g, tishi[goldState - 1]);
				}
			}
			
			if(askBuy) {
				goldLack.tiShi.draw(g, 390, 230, 500, 260, 0x2d4a68, 0);
				// The car tab reads name2 and carPrice at state - 11. The prop tab reads name1,
				// propNum and price1 at state.
				if(bigState == 1){
					Tools.drawString(g, name2[state - name1.length] + "数量1个", 580, 268, 0xffffff, 24, true, 0, 1);
					Tools.drawString(g, "消耗:" + carPrice[state - name1.length] + "金豆", 550, 318, 0xffffff, 24, true, 0, 1);
				}else{
					Tools.drawString(g, name1[state] + "数量" + propNum[state] + "个", 550, 268, 0xffffff, 24, true, 0, 1);
					Tools.drawString(g, "消耗:" + price1[state] + "金豆", 550, 318, 0xffffff, 24, true, 0, 1);
				}
				
				Tools.drawImage(g, weiXuanZhong, 250 + 165, 264 + 146);
				Tools.drawImage(g, weiXuanZhong, 500 + 165, 264 + 146);
				
				Tools.drawImage(g, xuanZhong, askIndex*250 + 250 + 165, 264 + 146);
				for(int i = 0; i < askBuyText.length; i++) {
					Tools.drawImage(g, askBuyText[i], 250*i + 250 + 235, 266 + 146);
				}
			}
			
			sanjiaoY ^= 1;
			if(jiao == null) {
				jiao = BitmapFactory.decodeStream(ResManager.openFileStream("/game_ui/button1.png"));
			}
			// arrows are hidden at the first and last entry of either list
			if((state != 0) && (state != 11)){
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
						0, 420, 150 + sanjiaoY, 20);
			}
			if((state != name1.length - 1) && (state != 24)){
				Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(),
						1, 420, 625 - sanjiaoY, 20);
			}
			
			break;
		}
	}
	
	/**
	 * Layout 01 list: the bar at row index, rows 44 pixels apart from y 187, and a detail card for
	 * state with name, icon, description, unlock condition and owned count, plus the bean balance
	 * at the top.
	 */
	public void drawShop1(Graphics g){
		// Bar y is index*44 + 188. For example, row 3 gives 320, one pixel below that row's text
		// at 187 + 3*44 = 319.
		drawZhou(g, zhou, 180, index*44 + 208 - 20);
		
		roll1.paint(g, carShopAndSelect, carID, name1, 225, 187, 44, 0xffff00, 24, false, 0);
		roll1.paint(true, g, price1, 465, 187, 44, 0xffff00, 24, false, 0);
		
		// One bean label per visible row, at the same 44-pixel step as the price column.
		for(int i = 0; i < VIEW_COUNT; i++){
			g.drawString("金豆", 621, 147 + i*44 + 60 - 20, 0);
		}

		Tools.drawRoundRect(g, 742,  190, 340, 420, 20, 20, 0xefdd6d, true, 0);
		Tools.drawString(g, name1[state], 758, 218, 0x035144, 22, false, 0);
		
		g.drawImage(icon[state], 1017 - icon[state].getWidth()/2,
				 				 262 - icon[state].getHeight()/2 - 20);
		
		Tools.drawString(g, buyStr01[state], 758, 318, 90, 22, 0x035144, 22, false, 0);
		
		if(state > 12){
			Tools.drawString(g, "购买条件：", 758, 395, 0x035144, 22, false, 0);
			Tools.drawString(g, buyStr02[state - 13], 758, 435, 90, 22, 0x035144, 22, false, 0);
		}

		Tools.drawString(g, "拥有数量：", 758, 565, 0x035144, 22, false, 0);
		// A prop's count comes from the PROP_NUM slot its purchase fills. A car shows 1 when its
		// carState is 0 (bought) and 0 otherwise.
		if(state <= 10){
			if(state <= 3){
				if(state == 0){
					Tools.drawString(g, MainCanvas.PROP_NUM[1] + "", 958, 565, 0x035144, 22, false, 0);
				}else if(state == 1){
					Tools.drawString(g, MainCanvas.PROP_NUM[3] + "", 958, 565, 0x035144, 22, false, 0);
				}else if(state == 2){
					Tools.drawString(g, MainCanvas.PROP_NUM[4] + "", 958, 565, 0x035144, 22, false, 0);
				}else{
					Tools.drawString(g, MainCanvas.PROP_NUM[5] + "", 958, 565, 0x035144, 22, false, 0);
				}
			}else{
				Tools.drawString(g, MainCanvas.PROP_NUM[state-4] + "", 958, 565, 0x035144, 22, false, 0);
			}
		}else{
			String num = "0";
			if(carShopAndSelect.carState[carID[state-11]].buyAndUnlockState == 0){
				num = "1";
			}
			Tools.drawString(g, num, 958, 565, 0x035144, 22, false, 0);
		}

		Tools.drawString(g, "金豆:" + MainCanvas.PROP_NUM[7], 905, 100, 0xf9e173, 24, true, 0x362418);
	}
	
	
	/**
	 * Layout 02 list: laid out as in layout 01 but 30–35 pixels lower to leave room for the tabs.
	 * bigState chooses roll1 with price1 or roll2 with carPrice, and a car shows bought or not
	 * bought instead of a count.
	 */
	public void drawShop2(Graphics g){
		// Bar y is index*44 + 218, so row 0 sits just over the first row's text at 222.
		drawZhou(g, zhou, 170, index*44 + 208 - 20 + 30);
		
		switch (bigState) {
		case 0:
			roll1.paint(1, g, carShopAndSelect, carID, name1, 215, 222, 44, 0xffff00, 24, false, 0);
			roll1.paint(g, price1, 465, 222, 44, 0xffff00, 24, false, 0);
			break;
		case 1:
			roll2.paint(2, g, carShopAndSelect, carID, name2, 215, 222, 44, 0xffff00, 24, false, 0);
			roll2.paint(g, carPrice, 465, 222, 44, 0xffff00, 24, false, 0);
			break;
		}
		
		for(int i = 0; i < VIEW_COUNT; i++){
			g.drawString("金豆", 621, 147 + i*44 + 60 - 20 + 35, 0);
		}

		Tools.drawRoundRect(g, 742,  220, 340, 400, 20, 20, 0xefdd6d, true, 0);
		
		
		switch (bigState) {
		case 0:
			Tools.drawString(g, name1[state], 758, 248, 0x035144, 22, false, 0);
			g.drawImage(icon[state], 1017 - icon[state].getWidth()/2,
									 262 - icon[state].getHeight()/2 - 20 + 30);
			Tools.drawString(g, buyStr01[state], 758, 348, 90, 22, 0x035144, 22, false, 0);
			break;
		case 1:
			Tools.drawString(g, name2[state - name1.length], 758, 248, 0x035144, 22, false, 0);
			g.drawImage(icon[state], 1017 - icon[state].getWidth()/2,
									 262 - icon[state].getHeight()/2 - 20 + 30);
			Tools.drawString(g, buyStr01[state], 758, 348, 90, 22, 0x035144, 22, false, 0);
			break;
		}
		
		
		// Props print the count label. Cars print a bought or not-bought line from carState, 40
		// pixels higher.
		if(state <= 10){
			Tools.drawString(g, "拥有数量：", 758, 565, 0x035144, 22, false, 0);
		}else{
			if(carShopAndSelect.carState[carID[state-11]].buyAndUnlockState == 0){
				Tools.drawString(g, "已购买", 758, 525, 0x035144, 22, false, 0);
			}else{
				Tools.drawString(g, "未购买", 758, 525, 0x035144, 22, false, 0);
			}
		}		

		if(state <= 10){
			if(state <= 3){
				if(state == 0){
					Tools.drawString(g, MainCanvas.PROP_NUM[1] + "", 958, 565, 0x035144, 22, false, 0);
				}else if(state == 1){
					Tools.drawString(g, MainCanvas.PROP_NUM[3] + "", 958, 565, 0x035144, 22, false, 0);
				}else if(state == 2){
					Tools.drawString(g, MainCanvas.PROP_NUM[4] + "", 958, 565, 0x035144, 22, false, 0);
				}else{
					Tools.drawString(g, MainCanvas.PROP_NUM[5] + "", 958, 565, 0x035144, 22, false, 0);
				}
			}else{
				Tools.drawString(g, MainCanvas.PROP_NUM[state-4] + "", 958, 565, 0x035144, 22, false, 0);
			}
		}
		
		Tools.drawString(g, "金豆:" + MainCanvas.PROP_NUM[7], 905, 130, 0xf9e173, 24, true, 0x362418);
	}
	 
	 
 	private String[] askBuyTextID = {"tishi/goumai", "tishi/fh"};
 	
	public final String[] tishi = new String[]{
		"提示：不满足购买条件", "您已经拥有", "购买成功", "购买失败"
	};
	
	/**
	 * Draws the GoldLack dialog shown while goldState is 0.
	 */
	public void drawTiShi(Graphics g) {
		goldLack.draw(g);
	}
	
	void initAskBuy() {
		weiXuanZhong = Tools.readImage("ui/nn4");
		
		xuanZhong = Tools.readImage("ui/xuanzhong");
	}
	
	void freeAskBuy() {
		
	}
	
	/**
	 * Shows a plain message box. draw uses it for the tishi entry picked by goldState - 1.
	 */
	public void drawValue(Graphics g, String str) {
		goldLack.tiShi.defaultDraws(g, str);
	}
	
	/**
	 * Only layout 01 runs the per-frame step. In layout 02 nothing here advances sendState.
	 */
	public void logic() {
		switch(shop_index) {
		case SHOP_SCREEN_01:
			run();
			break;
		}
	}
	
	/**
	 * Keys take the same path in both layouts: the confirm dialog first, then any goldState
	 * message, then list navigation, back and buy.
	 */
	public void keyDown(int keyCode) {
		switch(shop_index) {
		case SHOP_SCREEN_01:
		case SHOP_SCREEN_02:
			
			// While the confirm dialog is open it takes every key. Left and right move between buy
			// (0) and cancel (1).
			if(askBuy) {
				switch(keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if(askIndex == 1) {
						askIndex = 0;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if(askIndex == 0) {
						askIndex = 1;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER: 
				case KeyEvent.KEYCODE_ENTER:
					switch(askIndex) {
					// Buy. buyShop checked the balance when the dialog opened, so the price is
					// taken here without a new check. States 0–3 add to PROP_NUM slots 1, 3, 4 and
					// 5, and states 4–10 to slot state - 4. For example, state 7 adds 1 to slot 3
					// for 20000 beans.
					case 0:
						if(state <= 3){
							if(state == 0){
								MainCanvas.PROP_NUM[1] += propNum[state];
							}else if(state == 1){
								MainCanvas.PROP_NUM[3] += propNum[state];
							}else if(state == 2){
								MainCanvas.PROP_NUM[4] += propNum[state];
							}else{
								MainCanvas.PROP_NUM[5] += propNum[state];
							}
							
							MainCanvas.PROP_NUM[7] -= price1[state];
						}else if(state <= 10){
							MainCanvas.PROP_NUM[state-4] += propNum[state];
							MainCanvas.PROP_NUM[7] -= price1[state];
						}else{
							// Car: marks carState at carID[state - 11] bought, deducts carPrice,
							// clears CAR_NUM[state - 11] and sets sendState 0 so getShopCar saves
							// the change. update and story.change then pass the new car on to the
							// car list and the running game.
							carShopAndSelect.carState[carID[state-11]].buyAndUnlockState = 0;
							MainCanvas.PROP_NUM[7] -= carPrice[state - 11];
							
							MainCanvas.CAR_NUM[state - 11] = 0;
							
							sendState = 0;
							
							mc.carShopAndSelect.update();
							if(mc.game != null){
								mc.game.story.change();
							}
						}
						askBuy = false;
						// 3 selects the purchase-success message.
						goldState = 2 + 1;
						break;
					case 1:
						askBuy = false;
						break;
					}
					break;
				}				
				return;
			}
			
			// GoldLack.keyDown returns 0 to open the pay screen and 1 to close. Any other value
			// leaves the dialog up.
			if(goldState == 0){
				int temp = goldLack.keyDown(keyCode);
				if(temp == 0){
					goldState = -1;
					mc.process_set(MainCanvas.SCREEN_PAY);
				}else if(temp == 1){
					goldState = -1;					
				}
			}else if(goldState != -1){	
				// Any other message closes only on center or enter.
				switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					goldState = -1;
					break;
				default:
					break;
				}
			}else{
				// Key navigation walks only the prop list with roll1, so state stays within 0–10.
				switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
					// Past the top row, index stays at 0 and the roll scrolls up one entry, so the
					// bar stays put while the list moves.
					index--;
					if(index < 0){
						index = 0;
						roll1.prev();
					}
					
					state--;
					if(state < 0)
						state = 0;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Past the last visible row, index stays at 8 and the roll scrolls down one
					// entry.
					index++;
					if(index > VIEW_COUNT - 1){
						index = VIEW_COUNT - 1;
						roll1.next();
					}
					
					state++;
					if(state > name1.length - 1)
						state = name1.length - 1;	
					break;
				case KeyEvent.KEYCODE_BACK:
					// Back returns to the menu when whoGo is the menu or the pay screen. Otherwise it
					// goes back to the caller, or into the running game.
					if(whoGo != MainCanvas.SCREEN_MENU){
						if(isFromGame()){
							if(mc.fromWhere == MainCanvas.SCREEN_UPGRADE){
								mc.process_set(MainCanvas.SCREEN_UPGRADE);
							}else{
								mc.otherBack(MainCanvas.SCREEN_SHOP, MainCanvas.SCREEN_GAME);
								mc.game.game.returnB();
							}
							
						}else{
							if(whoGo != MainCanvas.SCREEN_PAY){
								mc.otherBack(MainCanvas.SCREEN_SHOP, whoGo);
							}else{
								mc.process_set(MainCanvas.SCREEN_MENU);
							}	
						}
					}else{
						mc.process_set(MainCanvas.SCREEN_MENU);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Ownership and balance are checked by buyShop, which may open the confirm
					// dialog.
					buyShop();
					break;
				default:
					break;
				}
			}
		
			break;
		}
	}
	
	/**
	 * Only layout 02 reacts to touch. Each event is checked in turn against the tab bar, the
	 * confirm dialog, the goldState message, and then the arrows, buy and back. List actions fire
	 * only on ACTION_UP.
	 */
	public void touchEvent(MotionEvent ev){
		// Divides by the screen scale factors so the fixed hit boxes below work at any screen
		// size.
		touchX = ev.getX()/SGSC_MobileActivity.sx;
		touchY = ev.getY()/SGSC_MobileActivity.sy;
		
		switch(shop_index){
		case SHOP_SCREEN_02:
			// A tab tap resets the list to its first entry, scrolled to the top: state 0 for props,
			// or state name1.length (11) for cars.
			if(whichBigState() != -1){
				// A tab tap is checked before the dialog, on any action, and switches bigState
				// even while a message or the dialog is up.
				bigState = whichBigState();
				if(whichBigState() == 0){
					index = 0;
					state = 0;
					roll1 = new DrawRoll(VIEW_COUNT, name1.length);
				}else if(whichBigState() == 1){
					index = 0;
					state = name1.length;
					roll2 = new DrawRoll(VIEW_COUNT, name2.length);
				}
			}
			
			if(askBuy){
				// The highlight follows the finger on any action over a button, and only the
				// release decides. A release outside both buttons leaves the dialog open.
				if(whichAskIndex() != -1){
					askIndex = whichAskIndex();
				}
				
				if(ev.getAction() == MotionEvent.ACTION_UP){
					switch(whichAskIndex()){
					case 0:
						if(state <= 3){
							if(state == 0){
								MainCanvas.PROP_NUM[1] += propNum[state];
							}else if(state == 1){
								MainCanvas.PROP_NUM[3] += propNum[state];
							}else if(state == 2){
								MainCanvas.PROP_NUM[4] += propNum[state];
							}else{
								MainCanvas.PROP_NUM[5] += propNum[state];
							}
							
							MainCanvas.PROP_NUM[7] -= price1[state];
						}else if(state <= 10){
							MainCanvas.PROP_NUM[state-4] += propNum[state];
							MainCanvas.PROP_NUM[7] -= price1[state];
						}else{
							// Each car case clears CAR_NUM at carID[state - 11] - 1 and marks
							// carState at carID[state - 11]. For example, state 13 gives carID[2]
							// = 8, so CAR_NUM[7] and carState[8].
							MainCanvas.PROP_NUM[7] -= carPrice[state - 11];
							switch (state) {
							case 11:
								MainCanvas.CAR_NUM[0] = 0;
								carShopAndSelect.carState[1].buyAndUnlockState = 0;
								break;
							case 12:
								MainCanvas.CAR_NUM[1] = 0;
								carShopAndSelect.carState[2].buyAndUnlockState = 0;
								break;
							case 13:
								MainCanvas.CAR_NUM[7] = 0;
								carShopAndSelect.carState[8].buyAndUnlockState = 0;
								break;
							case 14:
								MainCanvas.CAR_NUM[8] = 0;
								carShopAndSelect.carState[9].buyAndUnlockState = 0;
								break;
							case 15:
								MainCanvas.CAR_NUM[5] = 0;
								carShopAndSelect.carState[6].buyAndUnlockState = 0;
								break;
							case 16:
								MainCanvas.CAR_NUM[9] = 0;
								carShopAndSelect.carState[10].buyAndUnlockState = 0;
								break;
							case 17:
								MainCanvas.CAR_NUM[4] = 0;
								carShopAndSelect.carState[5].buyAndUnlockState = 0;
								break;
							case 18:
								MainCanvas.CAR_NUM[10] = 0;
								carShopAndSelect.carState[11].buyAndUnlockState = 0;
								break;
							case 19:
								MainCanvas.CAR_NUM[3] = 0;
								carShopAndSelect.carState[4].buyAndUnlockState = 0;
								break;
							case 20:
								MainCanvas.CAR_NUM[11] = 0;
								carShopAndSelect.carState[12].buyAndUnlockState = 0;
								break;
							case 21:
								MainCanvas.CAR_NUM[2] = 0;
								carShopAndSelect.carState[3].buyAndUnlockState = 0;
								break;
							case 22:
								MainCanvas.CAR_NUM[12] = 0;
								carShopAndSelect.carState[13].buyAndUnlockState = 0;
								break;
							case 23:
								MainCanvas.CAR_NUM[6] = 0;
								carShopAndSelect.carState[7].buyAndUnlockState = 0;
								break;
							case 24:
								MainCanvas.CAR_NUM[13] = 0;
								carShopAndSelect.carState[14].buyAndUnlockState = 0;
								break;
							}
							
							// Queues the save of this purchase. getShopCar runs it from logic.
							sendState = 0;
							
							mc.carShopAndSelect.update();
							
							askBuy = false;
							if(mc.game != null && mc.game.story != null)
								mc.game.story.change();
						}
						askBuy = false;
						goldState = 2 + 1;
						break;
					case 1:
						askBuy = false;
						break;
					}
				}
				return;
			}
			
			// On release, 0 from GoldLack.touchEvent opens the pay screen and 1 closes the dialog.
			if(goldState == 0){
				int temp = goldLack.touchEvent(ev, touchX, touchY);
				if(ev.getAction() == MotionEvent.ACTION_UP  && temp == 0){
					goldState = -1;
					mc.process_set(MainCanvas.SCREEN_PAY);
				}else if(ev.getAction() == MotionEvent.ACTION_UP && temp == 1){
					goldState = -1;					
				}
			}else if(goldState != -1){
				goldState = -1;
			}else{
				// The up zone covers x 360–560, y 120–220, around the arrow drawn at x 420, y 150.
				// The prop tab floors state at 0 and the car tab at name1.length, so state can't
				// cross into the other list.
				if(ev.getAction() == MotionEvent.ACTION_UP && touchUP()){
					switch(bigState){
					case 0:
						index--;
						if(index < 0){
							index = 0;
							roll1.prev();
						}
						
						state--;
						if(state < 0)
							state = 0;
						break;
					case 1:
						index--;
						if(index < 0){
							index = 0;
							roll2.prev();
						}
						
						state--;
						if(state < name1.length)
							state = name1.length;
						break;
					}
				}else if(ev.getAction() == MotionEvent.ACTION_UP && touchDOWN()){
					switch(bigState){
					case 0:
						index++;
						if(index > VIEW_COUNT - 1){
							index = VIEW_COUNT - 1;
							roll1.next();
						}
						
						state++;
						if(state > name1.length - 1)
							state = name1.length - 1;	
						break;
					case 1:
						index++;
						if(index > VIEW_COUNT - 1){
							index = VIEW_COUNT - 1;
							roll2.next();
						}
						
						state++;
						// 11 + 14 - 1 = 24, the last car state.
						if(state > name1.length + name2.length - 1)
							state = name1.length + name2.length - 1;	
						break;
					}
				}else if(ev.getAction() == MotionEvent.ACTION_UP && jiXu.touchLeftShop(touchX, touchY)){
					
					buyShop();
					
				}else if(ev.getAction() == MotionEvent.ACTION_UP && jiXu.touchRightShop(touchX, touchY)){
					if(whoGo != MainCanvas.SCREEN_MENU){
						if(isFromGame()){
							mc.otherBack(MainCanvas.SCREEN_SHOP, MainCanvas.SCREEN_GAME);
							mc.game.game.returnB();
								
						}else{
							if(whoGo != MainCanvas.SCREEN_PAY){
								mc.otherBack(MainCanvas.SCREEN_SHOP, whoGo);
							}else{
								mc.process_set(MainCanvas.SCREEN_MENU);
							}	
						}
					}else{
						mc.process_set(MainCanvas.SCREEN_MENU);
					}
				}
			}
			
			break;
		}
	}
	
	/**
	 * Turns a buy request into a message or the dialog. Example: with 150000 beans and state 1
	 * (price 200000), 150000 - 200000 is negative, so goldState 0 opens the GoldLack dialog with
	 * its index reset to 0. Otherwise askBuy opens the confirm dialog.
	 */
	public void buyShop(){
		if(state > 10){
			//carShop 
			if(carShopAndSelect.carState[carID[state - 11]].buyAndUnlockState == 2){
				goldState = 1;
			}else if(carShopAndSelect.carState[carID[state - 11]].buyAndUnlockState == 0){
				goldState = 2;
			}else{
				if(MainCanvas.PROP_NUM[7] - carPrice[state - 11] < 0){
					goldState = 0;
					goldLack.index = 0;
				}else{
					askBuy = true;
				}
			}
		}else{
			if(MainCanvas.PROP_NUM[7] - price1[state] < 0){
				goldState = 0;
				goldLack.index = 0;
			}else{
				askBuy = true;
			}
		}
	}
	
	public void getShopProp(){
		
	}
	
	/**
	 * Two-step save driven by run. At sendState 0, a saveData result of 1 saves the gold change
	 * and moves to step 1. At step 1, a result of 1 saves the car into slot carID - 1, refreshes
	 * shopNum and the car states, and shows success. A result of 2 at either step shows tishi[3]
	 * and stops. Any other result leaves sendState as it is, so the step repeats on the next
	 * frame.
	 */
	public void getShopCar(){
		switch (sendState) {
		case 0:
			if(save.saveData() == 1){
				save.changeGoldNum(state - 11, carPrice);
				sendState = 1;
			}else if(save.saveData() == 2){	
				goldState = 2 + 2;
				sendState = -1;
			}
			break;
		case 1:
			if(save.saveData() == 1){
				save.changeCar(carID[state - 11] - 1, MainCanvas.CAR_NUM, 0);
				
				getShopNum();
				mc.carShopAndSelect.update();
				carShopAndSelect.carState = mc.carShopAndSelect.carState;
				goldState = 2 + 1;
				sendState = -1;
			}else if(save.saveData() == 2){		
				goldState = 2 + 2;
				sendState = -1;
			}
			break;
		}
	}

	/**
	 * Clears mc.canSave whenever it is set. It then advances the car save for a car state, and
	 * hands prop states to getShopProp.
	 */
	public void run(){
		if(state > 10){
			//carShop 
			if(mc.canSave){
				mc.canSave = false;
			}
			getShopCar();
		}else{
			if(mc.canSave){
				mc.canSave = false;
			}
			getShopProp();
		}
	}
	
	/**
	 * Builds the selection bar: zhou[0] as the left end, three copies of zhou[1] clipped to a
	 * 505-pixel strip as the middle, and zhou[0] again with transform argument 2 as the right end.
	 * The clip is reset to the full 1280x720 area so later drawing isn't cut.
	 */
	public void drawZhou(Graphics g, Bitmap[] zhou, int x, int y) {
		Tools.drawImage(g, zhou[0], x, y);
		
		g.setClip(x + zhou[0].getWidth(), y + 8, 505, zhou[0].getHeight());
		Tools.drawImage(g, zhou[1], x + zhou[0].getWidth(), y + 8);
		Tools.drawImage(g, zhou[1], x + zhou[0].getWidth() + zhou[1].getWidth(), y + 8);
		Tools.drawImage(g, zhou[1], x + zhou[0].getWidth() + zhou[1].getWidth() + zhou[1].getWidth(), y + 8);
		g.setClip(0, 0, 1280, 720);
		
		Tools.drawRegion(g, zhou[0], 0, 0, zhou[0].getWidth(), zhou[0].getHeight(), 
				2, x + zhou[0].getWidth() + 505, y, 20);
	}
	
	/**
	 * Up-arrow hit box, 200 by 100 from (360, 120).
	 */
	boolean touchUP(){
		if(touchX >= 360 && touchX <= 360+200 && touchY >= 120 && touchY <= 120 + 100){
			return true;
		}
		return false;
	}
	
	/**
	 * Down-arrow hit box, 200 by 100 from (360, 585).
	 */
	boolean touchDOWN(){
		if(touchX >= 360 && touchX <= 360+200 && touchY >= 585 && touchY <= 585 + 100){
			return true;
		}
		return false;
	}
	
	/**
	 * Hit test for the dialog buttons inside x 415–865, y 410–464. (touchX - 415)/250 maps 415–664
	 * to 0 (buy) and 665–865 to 1 (cancel), matching the buttons at x 415 and 665. For example, x
	 * 700 gives 285/250 = 1. A touch outside the box gives -1.
	 */
	int whichAskIndex() {
		int index = -1;
		
		if(touchX >= 420 - 5 && touchX <= 870 - 5 && touchY >= 410 + 0 && touchY <= 410 + 54) {
			index = (int)(touchX - 420 + 5)/250;
			if(index > 1) {
				index = 1;
			}
		}
		
		return index;
	}
	
	/**
	 * Recycles the layout bitmaps, so draw must not run on this shop after this call.
	 */
	public void free() {
		title.recycle();
		back.recycle();
		back_back.recycle();
		lanDi.recycle();
		qurengoumai.recycle();
		for(int i = 0; i < text.length; i++){
			text[i].recycle();
		}
		for(int i = 0; i < icon.length; i++){
			icon[i].recycle();
		}
		for(int i = 0; i < zhou.length; i++){
			zhou[i].recycle();
		}
		zhanChe.recycle();
		daoJu.recycle();
		
		backGround1.recycle();
		backGround2.recycle();
	}
}
