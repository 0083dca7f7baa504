package com.ixmeria.musicBox_adtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.energysource.szj.embeded.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each test starts BGActivity as Android does and plays it by drawing frames and tapping. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<BGActivity> controller;
	Game game;
	Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void launch() {
		// Game keeps its progress in statics, which outlive an activity: begin each test afresh.
		Game.s_nGameInitStep = 0;
		Game.s_level = 0;
		Game.doNextFlag = false;
		Game.doNext = true;
		Game.canShowTishi = true;
		controller = Robolectric.buildActivity(BGActivity.class).setup();
		game = controller.get().s_game;
		for (String name : DEF_GAME.s_app.fileList()) {
			DEF_GAME.s_app.deleteFile(name);
		}
	}

	@After
	public void stop() {
		controller.destroy();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.draw(canvas);
		}
	}

	AdView adView() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				return (AdView) content.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void start() {
		assertTrue(adView() != null);
		frames(31);
		assertEquals(DEF_DESIGN.GAME_INIT, Game.s_gameState);
		frames(1);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}
}
