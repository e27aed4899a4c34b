// Stand-in for the SMS purchase SDK, which can't be had here: only what the project calls.
package mm.sms.purchasesdk;

public interface PurchaseListener {
	// 订单结果：index 为下单时的商品号，paid 是否已付款
	void onOrderFinish(int index, boolean paid);
}
