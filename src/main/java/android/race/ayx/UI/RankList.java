/*
 * Shows a leaderboard screen. process_init(0) loads the title, column header, button and corner
 * bitmaps. draw paints a frame, then a filled panel with decorated corners, a centred bottom
 * button, two lines of help text and three column headers. keyDown returns to the menu on back and
 * steps first with up and down. rank_index selects the state, and only index 0 loads, draws or
 * handles keys, so any other index leaves only the kuangUI frame on screen.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.KuangUI;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;
import android.view.KeyEvent;

import javax.microedition.lcdui.Graphics;

public class RankList {
	
	public Bitmap title;
	public Bitmap back;
	public Bitmap back_back;
	public Bitmap[] paiming = new Bitmap[3];
	public Bitmap jiao;
	public Bitmap tiao[];
	
	public KuangUI kuangUI;
	
	/**
	 * Moves in steps of 10 and is clamped to 0..20, so it only ever holds 0, 10 or 20.
	 */
	public int first;

	/**
	 * Thirty rows, each a name and a score, both held as strings.
	 */
	public String[][] tmpPH = { 
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "player", "123" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" },
							{ "nuuub", "100" }, 
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" },
							{ "xxxxx", "23" }, 
							{ "xxxxx", "23" }, 
							{ "xxxxx", "23" }, 
							{ "xxxxx", "23" }};
	
	/**
	 * Stays -1 until the constructor calls process_init(0), so the first switch there matches no
	 * case on that call.
	 */
	public int rank_index = -1;
	public MainCanvas mc;

	public final int RANK_SCREEN_01 = 0;
	public final int RANK_SCREEN_02 = 1;
	public final int RANK_SCREEN_03 = 2;
	public final int RANK_SCREEN_04 = 3;
	

	public RankList(MainCanvas mc){
		this.mc = mc;
		kuangUI = new KuangUI();
		process_init(0);
	}

	public void process_init(int index) {
		switch (rank_index) {
		case RANK_SCREEN_01:
			break;
		}

		switch (rank_index = index) {
		case RANK_SCREEN_01:
			title = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ziti/paihangbang.png"));
			back = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ziti/text3.png"));
			back_back = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ui/an8.png"));;
			paiming[0] = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ziti/paiming.png"));
			paiming[1] = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ziti/wanjia.png"));
			paiming[2] = BitmapFactory.decodeStream(ResManager
					.openFileStream("/ziti/defen.png"));
			jiao = BitmapFactory
					.decodeStream(ResManager.openFileStream("/game_ui/by.png"));
			tiao = new Bitmap[2];
			tiao[0] = BitmapFactory
					.decodeStream(ResManager.openFileStream("/game_ui/222.png"));
			tiao[1] = BitmapFactory
					.decodeStream(ResManager.openFileStream("/game_ui/444.png"));
			break;
		
		}
	}

	

	public void draw(Graphics g) {
		kuangUI.draw(g);
		switch (rank_index) {
		case RANK_SCREEN_01:
			g.drawImage(title, 640 - title.getWidth() / 2, 60-title.getHeight()/2);
			Tools.drawAndFillRect(g, 2968168, 0, 228 , 140, 816, 434);
			// The corners sit just outside the panel at 228,140 (816 by 434). The top-left corner
			// goes at 224,134, and the far corner at x 1048 minus the corner width and y 582 minus
			// its height. For example, a 40 px corner lands at 1008,542.
			drawSiJiao(g, 224, 134, 1110-jiao.getWidth()-62, 527-jiao.getHeight()+55);
			// The button background and its label are both centred on 615,610, with the label
			// drawn on top.
			g.drawImage(back_back,  615-back_back.getWidth()/2, 610-back_back.getHeight()/2);
			g.drawImage(back,  615-back.getWidth()/2, 610-back.getHeight()/2);
			Tools.drawString(g, "在战役模式中第八关获得的积分会上传排行榜，排行榜中显示积分最高的前三十名玩家。", 264,505,406,24, 0xFFFF00, 22, false, 0);
			Tools.drawString(g, "按上下键翻页 ", 550,549,516,23,0xC5E8E4,20 , false, 0);
			
			g.drawImage(paiming[0], 275, 150);
			// Each column steps by 260 plus the header's own width. A 100 px wide wanjia header
			// lands at 360 + 255 = 615, and a 100 px defen header at 2 * 360 + 245 = 965.
			g.drawImage(paiming[1], (260 + paiming[1].getWidth()) * 1 + 275 - 20, 150);
			g.drawImage(paiming[2], (260 + paiming[2].getWidth()) * 2 + 275 - 30, 150);

			break;

		}

	}
	
	
	

	public void logic() {
		switch (rank_index) {
		case RANK_SCREEN_01:
			break;
		}
	}

	public void keyDown(int keyCode) {
		switch (rank_index) {
		case RANK_SCREEN_01:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:// 返回
				mc.process_set(MainCanvas.SCREEN_MENU);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				first += 10;
				// Clamping at 20 stops paging past the third step; the up case clamps at 0 the
				// same way.
				first = first > 20 ? 20 : first;
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				first -= 10;
				first = first >= 0 ? first : 0;
				break;

			}
			break;
		}
	}
	
	/**
	 * Draws the same corner bitmap at (x1,y1), (x2,y1), (x1,y2) and (x2,y2), passing transform
	 * codes 2, 0, 3 and 1, so each corner gets a different transform.
	 */
	public void drawSiJiao(Graphics g,int x1,int y1,int x2,int y2) {
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 2, x1, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 0, x2, y1, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 3, x1, y2, 0);
		Tools.drawRegion(g, jiao, 0, 0, jiao.getWidth(), jiao.getHeight(), 1, x2, y2, 0);
		
	}

}
