/*
 * order forwards an index to MainCanvas.purchase. onOrderFinish records the result in Pay.state,
 * with 1 for paid and 2 for not paid.
 */
package mobile.mm.pay;

import android.race.ayx.UI.Pay;
import android.race.ayx.UI.ZetPay_01;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;

import mm.sms.purchasesdk.PurchaseListener;

/**
 * 短信计费：0~4 为 ZetPay_01 的金豆充值包，5 为剧情中的正版激活。
 */
public class MMpay implements PurchaseListener {
	private MainCanvas mc;

	public MMpay(MainCanvas mc) {
		this.mc = mc;
	}

	public void order(int index) {
		mc.purchase.smsOrder(SGSC_MobileActivity.DEFAULT_ACTIVITY, index);
	}

	@Override
	public void onOrderFinish(int index, boolean paid) {
		Pay.state = paid ? 1 : 2;
		if (index == 5) {
			// 激活：Story.logic 见到 HAS_SPEND[0] == 1 后关闭提示
			if (paid) {
				MainCanvas.HAS_SPEND[0] = 1;
				MainCanvas.saveData();
			}
		} else {
			// 充值包由打开着的充值界面入账，并显示结果框
			if (paid)
				mc.pay.zet_01.toPay();
			// Set whether or not the payment succeeded, so a failed order also leads to the result
			// box.
			ZetPay_01.tiShiLock = true;
		}
	}
}
