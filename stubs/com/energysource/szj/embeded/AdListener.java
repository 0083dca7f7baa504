package com.energysource.szj.embeded;

/**
 * Stand-in for the ad library's listener (no ad service here): told whether an ad arrived.
 */
public interface AdListener
{
	void failedReceiveAd(AdView view);

	void receiveAd(AdView view);
}
