/*
 * Stand-in for the ad SDK's set-up call. There is no ad server here, so it only keeps what it
 * was given.
 */
package net.youmi.android;

public class AdManager {
	static String publisherId;
	static String appSecret;
	static int refreshSeconds;
	static boolean testMode;

	public static void init(String publisherId, String appSecret, int refreshSeconds, boolean testMode) {
		AdManager.publisherId = publisherId;
		AdManager.appSecret = appSecret;
		AdManager.refreshSeconds = refreshSeconds;
		AdManager.testMode = testMode;
	}
}
