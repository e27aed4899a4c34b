/*
 * Tests strengthening on the upgrade screen, and the values GoldLack returns for each key, against
 * a real activity under Robolectric.
 */
package android.race.ayx.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.race.mobile.main.MainCanvas;
import android.race.mobile.main.SGSC_MobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpGradeRulesTest {

	SGSC_MobileActivity activity;
	UpGrade upGrade;
	int id;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(SGSC_MobileActivity.class).setup().get();
		// Opened from the menu: the first owned general, action 0 (强化) selected.
		upGrade = new UpGrade(activity.mainCanvas);
		id = upGrade.cars.elementAt(upGrade.carIndex).id;
		// Field 2 starts at 0 in both the saved array and the car object.
		MainCanvas.CAR_VALUE[id][2] = 0;
		upGrade.cars.elementAt(upGrade.carIndex).qinghua = 0;
	}

	@Test
	public void qiangHuaSpendsOneGemRaisesStrengtheningAndSaves() {
		MainCanvas.PROP_NUM[0] = 2;
		// Centre (23) performs the selected action.
		upGrade.keyDown(23);
		assertEquals(1, MainCanvas.PROP_NUM[0]);
		assertEquals(1, MainCanvas.CAR_VALUE[id][2]);
		// Reading the SharedPreferences back confirms the change was written out, not only held in
		// memory.
		String saved = activity.getSharedPreferences("SGSC_SAVE", 0).getString("SAVE_STRING", "none");
		assertTrue(saved, saved.startsWith("1,"));
		assertFalse(upGrade.lack);
	}

	@Test
	public void withoutAGemNothingChangesAndTheShopIsOffered() {
		MainCanvas.PROP_NUM[0] = 0;
		upGrade.keyDown(23);
		assertEquals(0, MainCanvas.PROP_NUM[0]);
		assertEquals(0, MainCanvas.CAR_VALUE[id][2]);
		assertEquals(0, upGrade.cars.elementAt(upGrade.carIndex).qinghua);
		// lack marks the missing gem, and back (4) clears it.
		assertTrue(upGrade.lack);
		upGrade.keyDown(4);
		assertFalse(upGrade.lack);
	}

	@Test
	public void goldLackKeysReturnRechargeOrClose() {
		GoldLack goldLack = new GoldLack();
		// Left and right return -1, centre returns 1, and Enter (66) returns 0.
		assertEquals(-1, goldLack.keyDown(22));
		assertEquals(1, goldLack.keyDown(23));
		assertEquals(-1, goldLack.keyDown(21));
		assertEquals(0, goldLack.keyDown(66));
	}
}
