package com.energysource.szj.embeded;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad library (no ad service here). addAd places an empty AdView in the activity
 * given to initAd; opening shows the views and, as no ad can arrive, tells the listener so.
 */
public class AdManager
{
	private static Context			context;
	private static AdListener		listener;
	private static final List<AdView>	views	= new ArrayList<AdView>();

	public static void initAd(Context con, String key)
	{
		context = con;
	}

	public static void addAd(int id, int interval, int gravity, int x, int y)
	{
		AdView view = new AdView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		params.leftMargin = x;
		params.topMargin = y;
		((Activity) context).addContentView(view, params);
		views.add(view);
	}

	public static void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public static void openAllAdView()
	{
		for (AdView view : views) {
			view.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.failedReceiveAd(view);
			}
		}
	}

	public static void closeAllAdView()
	{
		for (AdView view : views) {
			view.setVisibility(View.GONE);
		}
	}

	public static void destoryAd()
	{
		for (AdView view : views) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		views.clear();
		listener = null;
		context = null;
	}
}
