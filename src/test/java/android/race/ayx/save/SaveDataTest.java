/*
 * Checks SaveData's send-then-apply cycle and the order path of the purchase. A send call leaves
 * the static MainCanvas arrays untouched; saveData then reports 1 for a locally completed send, or
 * 2 when AYX_LOCAL is off. The matching change call applies the amount and writes the
 * comma-separated save string. The spend flag, pay state, tip lock and purchase stub are static
 * and outlive each activity, so they are reset before every test.
 */
package android.race.ayx.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.race.ayx.UI.Pay;
import android.race.ayx.UI.ZetPay_01;
import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
	private MainCanvas mc;

	@Before
	public void setUp() {
		MainCanvas.HAS_SPEND[0] = 0;
		ZetPay_01.tiShiLock = false;
		Pay.state = 0;
		SMSPurchase.setPaidForTests(false);
		// The canvas comes from a freshly created activity, and saves go to that activity's shared
		// preferences.
		mc = Robolectric.buildActivity(SGSC_MobileActivity.class).create().get().mainCanvas;
	}

	/**
	 * Splits the save string into fields. As the asserts use them, field 6 holds PROP_NUM[6],
	 * field 45 + 4 × car + slot holds CAR_VALUE, and field 114 holds the spend flag.
	 */
	private String[] saved() {
		return SGSC_MobileActivity.DEFAULT_ACTIVITY.getSharedPreferences("SGSC_SAVE", 0)
				.getString("SAVE_STRING", "").split(",");
	}

	@Test
	public void sendCompletesLocallyAndTheChangeAppliesOnceAndPersists() {
		SaveData save = new SaveData(mc);
		int coins = MainCanvas.PROP_NUM[6];
		save.sendCoinNum("", 6, MainCanvas.PROP_NUM, 80);
		assertEquals(coins, MainCanvas.PROP_NUM[6]);
		assertEquals(1, save.saveData());
		// MainGame pays a reward as changePropNum(6, -reward)
		save.changePropNum(6, -80);
		assertEquals(coins + 80, MainCanvas.PROP_NUM[6]);
		assertEquals(String.valueOf(coins + 80), saved()[6]);

		int qili = MainCanvas.CAR_VALUE[3][0];
		save.sendValueState("", 3, 0, MainCanvas.CAR_VALUE, -20);
		assertEquals(qili, MainCanvas.CAR_VALUE[3][0]);
		assertEquals(1, save.saveData());
		save.changeValueState(3, 0, -20);
		assertEquals(qili - 20, MainCanvas.CAR_VALUE[3][0]);
		// Car 3, slot 0 is stored in field 45 + 3 × 4 = 57.
		assertEquals(String.valueOf(qili - 20), saved()[45 + 3 * 4]);
	}

	@Test
	public void withoutLocalModeASendFails() {
		SaveData save = new SaveData(mc);
		MainCanvas.AYX_LOCAL = false;
		try {
			save.sendOther("", 2, MainCanvas.MAP_NUM, 0);
			assertEquals(2, save.saveData());
		} finally {
			MainCanvas.AYX_LOCAL = true;
		}
	}

	@Test
	public void unpaidOrderFailsAndCreditsNothing() {
		int beans = MainCanvas.PROP_NUM[7];
		// When unpaid, the order ends with Pay.state 2 and the result box locked, and no beans are
		// credited. A second order, 5, also fails and leaves HAS_SPEND[0] at 0.
		mc.mmPay.order(2);
		assertEquals(2, Pay.state);
		assertTrue(ZetPay_01.tiShiLock);
		assertEquals(beans, MainCanvas.PROP_NUM[7]);
		mc.mmPay.order(5);
		assertEquals(2, Pay.state);
		assertEquals(0, MainCanvas.HAS_SPEND[0]);
	}

	@Test
	public void paidActivationIsRecordedAndSaved() {
		// The paid flag is cleared in finally, so an order that throws cannot leave later tests
		// paid.
		SMSPurchase.setPaidForTests(true);
		try {
			mc.mmPay.order(5);
		} finally {
			SMSPurchase.setPaidForTests(false);
		}
		assertEquals(1, Pay.state);
		assertEquals(1, MainCanvas.HAS_SPEND[0]);
		// Field 114 is the last of the 115 fields the save string holds.
		assertEquals("1", saved()[114]);
	}
}
