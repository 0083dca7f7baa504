/*
 * Runs the game as an activity: a Game view fills the screen, a banner ad sits at the top centre,
 * and ad and sound resources are released when the activity is destroyed. The constructor
 * publishes the instance through the static act field, which DEF_GAME's constants read when that
 * interface is first initialized.
 */
package com.ixmeria.musicBox_adtouch;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.energysource.szj.embeded.AdListener;
import com.energysource.szj.embeded.AdManager;
import com.energysource.szj.embeded.AdView;

public class BGActivity extends Activity implements AdListener
{
	static int				bmp_x	= 0;
	Context					context	= this;
	Game					s_game;
	public static BGActivity act;

	public  LinearLayout layout;
	public BGActivity()
	{
		// Must be set before DEF_GAME is first touched, or its initializers dereference null.
		act = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		s_game = new Game(this);
		setContentView(s_game);

		AdManager.initAd(this,"");
		AdManager.addAd(101, 1000,Gravity.TOP | Gravity.CENTER, 0, 0);
		AdManager.setAdListener(this);
		// Focus in touch mode lets the view take focus, and so receive key events, even after the
		// screen is touched.
		s_game.setFocusable(true);
		s_game.setFocusableInTouchMode(true);
		// Volume keys then adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{

		// Ads and the key sounds are torn down before super.onDestroy().
		AdManager.destoryAd();
		s_game.soundPool.release();
		super.onDestroy();
	}

	@Override
	public void failedReceiveAd(AdView adView)
	{
		 System.out.println("---------------------");
	}

	@Override
	public void receiveAd(AdView adView)
	{
		System.out.println("++++++++++++++++++++++++");
	}
}
