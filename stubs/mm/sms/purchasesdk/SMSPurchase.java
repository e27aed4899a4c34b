// Stand-in for the SMS purchase SDK, which can't be had here: only what the project calls.
// Every order is answered unpaid unless a test switched it with setPaidForTests.
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	private static SMSPurchase instance;
	private static boolean paid;
	private PurchaseListener listener;

	public static SMSPurchase getInstance() {
		if (instance == null)
			instance = new SMSPurchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context ctx, PurchaseListener l) {
		listener = l;
	}

	public void smsOrder(Context ctx, int index) {
		listener.onOrderFinish(index, paid);
	}

	/** For tests only: nothing in src/main calls this. */
	public static void setPaidForTests(boolean p) {
		paid = p;
	}
}
