package com.energysource.szj.embeded;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad library's banner view (no ad service here): an empty view that AdManager
 * places in the activity.
 */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}
}
