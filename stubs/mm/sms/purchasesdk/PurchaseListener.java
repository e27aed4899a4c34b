package mm.sms.purchasesdk;

public interface PurchaseListener {
}
