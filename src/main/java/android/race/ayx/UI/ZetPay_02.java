/*
 * Shows a purchase-confirmation screen and moves a two-button selection with the d-pad. The
 * constructor loads the background, an amount image picked by Pay.INDEX_STATE, two button images
 * and two label images, and draw paints them with the selected slot overlaid. Confirming on index
 * 0 calls toPay and sets state 0, so each later logic call runs payState. The other button hands
 * control back through pay.process_init(0). sendSaveData sets state 1 so logic calls getSaveData,
 * and free releases the images.
 */
package android.race.ayx.UI;

import android.graphics.Bitmap;
import android.race.ayx.tools.Tools;
import android.view.KeyEvent;

import javax.microedition.lcdui.Graphics;

public class ZetPay_02 {
	public Pay pay;
    /**
     * Starts at -1, which matches no case in logic, so logic does nothing until a confirm key or
     * sendSaveData sets it to 0 or 1.
     */
    public int state=-1;
    public String[] payStr={"《三国赛车》1元元宝",
    		"《三国赛车》2元元宝",
    		"《三国赛车》5元元宝",
    		"《三国赛车》10元元宝"};
	private String cpCode = "YOUR_CP_CODE";
	private String[] toolsPrice = {"1", "2", "5", "10"};
	private String[] toolsID = {"YOUR_TOOL_ID_1", "YOUR_TOOL_ID_2", "YOUR_TOOL_ID_3", "YOUR_TOOL_ID_4"};
	private String gameID= "YOUR_GAME_ID";
	private String gameName = "三国赛车";
	private String[] strMsg={"可获得10元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得21元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得53元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。",
			"可获得110元宝，可用于购买能量水晶、行军丹、能量水晶、神兵图谱、易筋丹、金币、强化宝石以及购买更加厉害的角色。"};
	
    public Bitmap fm,money;
    //按钮
    public Bitmap button[];
    //文字
    public Bitmap [] text;
    public int index=1;//0是确定，1是退出
    public ZetPay_02(Pay pay){
    	this.pay=pay;
        fm=Tools.readImageJpg("pay/buyback");//背景
        //金额
        money=Tools.readImage("pay/yuan"+(Pay.INDEX_STATE+1));
        //按钮
        button=new Bitmap[2];
        for(int i=0;i<button.length;i++){
            button[i]=Tools.readImage("pay/button"+(i+1));
        }
        text=new Bitmap[2];
        for(int i=0;i<text.length;i++){
            text[i]=Tools.readImage("pay/text"+(i+1));
        }
    }
    public void draw(Graphics g){
    	Tools.drawImage(g, fm, 0, 0);
    	//标题
    	Tools.drawString(g, payStr[Pay.INDEX_STATE ], 238, 302, 16777215, 24, true, 0);
    	//金额
    	Tools.drawImage(g, money, 238, 356);
        //按钮
        for(int i=0;i<button.length;i++){
        	// Both slots are first painted with the plain button[0]; the next line overlays
        	// button[1] at x=164+index*211, so index 1 highlights the slot at x=375.
        	Tools.drawImage(g, button[0], 164+i*211, 407);
        }    	
        Tools.drawImage(g, button[1], 164+index*211, 407);
        //文字
        for(int i=0;i<text.length;i++){
        	Tools.drawImage(g, text[i], 187+i*214, 409);
        }    	
    }
    public void logic(){
        switch(state){
        case 0:
            payState();
            break;
        case 1:
            getSaveData();
            break;
        }
    }
    public void payState(){            
   }
    public void sendSaveData(){
        state=1;
    }
    public void getSaveData(){
    }
    public void keyDown(int keyCode){
        switch(keyCode){
        case KeyEvent.KEYCODE_DPAD_LEFT://左
            index--;
            // Clamps the selection to 0 or 1, so pressing left on the first button keeps it
            // selected.
            index=index>=0?index:0;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT://右
            index++;
            index=index>1?1:index;
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER://确定
        case KeyEvent.KEYCODE_ENTER:
            if(index==0){
                toPay();
                state=0;
            }else{
                pay.process_init(0);
            }
            break;
        }
    }
    public void toPay(){
    }

    /**
     * The button and label bitmaps are recycled, so draw must not be called again after free.
     */
    public void free(){
        fm=null;
        money=null;
        for(int i=0;i<button.length;i++){
            button[i].recycle();
        }
        for(int i=0;i<text.length;i++){
            text[i].recycle();
        }
    }
}
