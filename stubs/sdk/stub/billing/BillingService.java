/*
 * Stand-in for the payment service behind crypto/PayHelper.pay (the app hands the signed order to a payment
 * SDK and reads back "resultStatus={..};memo={..};result={..}", where status 9000 means paid; see
 * crypto/PayResult and adapter/OrderPaymentListener). No money moves and no payment service is reached: every
 * order is answered as not paid (6001, cancelled by the user), unless a test itself has called
 * answerPaidForTest(true).
 */
package stub.billing;

/**
 * The payment step of an order.
 */
public final class BillingService {

	/** Status of a paid order. */
	public static final String STATUS_PAID = "9000";

	/** Status of an order the user did not pay (cancelled). */
	public static final String STATUS_CANCELLED = "6001";

	/** Set only by a test's own call: answer paid instead of cancelled. */
	private static volatile boolean answerPaid = false;

	private BillingService() {
	}

	/**
	 * Pays an order.
	 *
	 * @param orderInfo the order text as the payment SDK takes it
	 * @return "resultStatus={status};memo={text};result={text}"; status 9000 only after answerPaidForTest(true),
	 *         else 6001
	 */
	public static String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={" + STATUS_PAID + "};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={" + STATUS_CANCELLED + "};memo={用户取消};result={}";
	}

	/** For tests only: makes pay answer paid (true) or cancelled (false, the default). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}
}
