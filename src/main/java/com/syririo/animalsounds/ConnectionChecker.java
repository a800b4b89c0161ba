/*
 * Reports whether the device currently has a connected active network, querying the system
 * connectivity service afresh on every call.
 */
package com.syririo.animalsounds;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionChecker {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
				.isConnected());
	}
}
