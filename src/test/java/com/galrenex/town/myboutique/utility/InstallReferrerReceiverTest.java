/*
 * Robolectric tests that broadcast install-referrer intents and check what happens: the referrer
 * saved under "refferral" in "TownSharedPrefs", and any activity started. "123" must be stored and
 * must open DemoAppIdSearch; the other referrers must leave both empty.
 */
package com.galrenex.town.myboutique.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galrenex.town.myboutique.activity.DemoAppIdSearch;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

	private Application app = RuntimeEnvironment.getApplication();

	private String send(String referrer) {
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		// The broadcast is queued on the main looper, so idling the looper runs the receiver
		// before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		return app.getSharedPreferences("TownSharedPrefs", 0).getString("refferral", null);
	}

	@Test
	public void numericReferrerIsStoredAndOpensSearch() {
		assertEquals("123", send("123"));
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(DemoAppIdSearch.class.getName(), i.getComponent().getClassName());
		assertEquals("123", i.getStringExtra("referral"));
		// This is an exact comparison, so NEW_TASK must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
	}

	@Test
	public void otherReferrersAreOnlyLogged() {
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
		// The test expects "7" (a single digit) and "12a" (mixed text) to be rejected, like the
		// empty and absent values.
		for (String referrer : new String[] { "7", "12a", "", null })
			assertNull(send(referrer));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
