/*
 * Stand-in for the ad SDK's listener (there is no ad server here): the two calls that
 * GameMidlet implements.
 */
package net.youmi.android;

public interface AdListener {
	void onReceiveAd();

	void onConnectFailed();
}
