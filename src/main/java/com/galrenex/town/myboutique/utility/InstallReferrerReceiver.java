/*
 * Handles an install-referrer broadcast: a "referrer" extra of at least two digits is saved to
 * "TownSharedPrefs" and passed to DemoAppIdSearch, which is launched. saveReferral needs onReceive
 * to set sharedPreferences first.
 */
package com.galrenex.town.myboutique.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;

import com.galrenex.town.myboutique.activity.DemoAppIdSearch;

public class InstallReferrerReceiver extends BroadcastReceiver {

	private SharedPreferences sharedPreferencesMain;
	private SharedPreferences sharedPreferences;

	@Override
	public void onReceive(Context context, Intent intent) {

		 sharedPreferences = context.getSharedPreferences("TownSharedPrefs", Context.MODE_PRIVATE);
		
		System.out.println(" // on receive:");
		Bundle bundle = intent.getExtras();
		// A broadcast without extras gives a null referrer, which skips saving and launching.
		String referrer = bundle == null ? null : bundle.getString("referrer");
		System.out.println(" // on receiveinside:" + referrer);
		// Only purely numeric referrers longer than one digit are stored and opened
		if (referrer != null && containsOnlyNumbers(referrer) && referrer.length() > 1) {

			saveReferral(referrer);
			Intent i = new Intent();
			i.setClass(context, DemoAppIdSearch.class);
			i.putExtra("referral", referrer);
			// The receiver's context is not an Activity, so starting an activity from it needs a
			// new task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(i);

		}

		Log.w("TEST", "Referrer is: " + referrer);
		System.out.println(" // referrer: " + referrer);

	}

	/**
	 * An empty string returns true because the loop never runs. Character.isDigit also accepts
	 * non-ASCII digits.
	 */
	public static boolean containsOnlyNumbers(String str) {

		for (int i = 0; i < str.length(); i++) {

			// If we find a non-digit character we return false.

			if (!Character.isDigit(str.charAt(i)))
				return false;
		}

		return true;
	}

	private void saveReferral(String referrer) {
		Editor editor = sharedPreferences.edit();
		editor.putString("refferral", referrer);
		System.out.println("SHARE NAME:" + referrer);
		// commit writes synchronously, so the value is stored before the activity starts.
		editor.commit();

	}
}
