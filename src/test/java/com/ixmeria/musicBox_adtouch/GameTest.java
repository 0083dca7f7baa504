/*
 * Robolectric tests that play BGActivity's Game by drawing frames into an off-screen 800x480
 * bitmap and sending down/up touches, then check Game's static fields, saved records, dialogs,
 * sounds and the ad view. The helpers build on one another: toMenu draws past the intro and taps
 * back, toLevel picks a menu row and a tier, untilInput draws until keys accept taps, and
 * repeatShownKeys answers with the shown sequence. Game state is static, so launch resets it and
 * deletes the app's files before every test. Dialog buttons are clicked and then the main looper
 * is idled, so their handlers have run before anything is asserted.
 */
package com.ixmeria.musicBox_adtouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.energysource.szj.embeded.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** Each test starts BGActivity as Android does and plays it by drawing frames and tapping. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/** Centres of the four keys, the back button and the sound icon on the 800x480 screen. */
	static final int[][] KEYS = { { 400, 75 }, { 200, 215 }, { 600, 215 }, { 400, 355 } };
	static final int[] BACK = { 750, 440 };
	static final int[] SOUND = { 50, 430 };
	/** Main menu buttons (start, continue, help, about, exit) and tiers, all at x 400. */
	static final int START = 118, CONTINUE = 199, HELP = 280, ABOUT = 361, EXIT = 442;
	static final int JUNIOR = 148, MEDIUM = 239, SENIOR = 330;

	ActivityController<BGActivity> controller;
	Game game;
	/**
	 * The bitmap is the same size as the screen that KEYS, BACK and SOUND are measured on, so
	 * drawn pixels can be compared at those points.
	 */
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(screen);

	@Before
	public void launch() {
		// Game keeps its progress in statics, which outlive an activity: begin each test afresh.
		Game.s_nGameInitStep = 0;
		Game.s_level = 0;
		Game.doNextFlag = false;
		Game.doNext = true;
		Game.canShowTishi = true;
		// setup() takes the activity through create, start and resume, so s_game is read only once
		// it exists.
		controller = Robolectric.buildActivity(BGActivity.class).setup();
		game = controller.get().s_game;
		// Files are deleted after setup, so record() and Continue see only what this test writes.
		for (String name : DEF_GAME.s_app.fileList()) {
			DEF_GAME.s_app.deleteFile(name);
		}
	}

	@After
	public void close() {
		// adsShowOnTheMenuOnly destroys the activity itself, so it is destroyed here only if it is
		// still alive.
		if (!controller.get().isDestroyed()) {
			controller.destroy();
		}
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each call is one game frame; the start test shows that 31 frames still show the logo
			// and the 32nd reaches the tutorial.
			game.draw(canvas);
		}
	}

	void tap(int x, int y) {
		// Both events are needed: playLevel shows that DOWN sets clickFlag and currentKey and that
		// UP clears clickFlag.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	void tapKey(int key) {
		tap(KEYS[key][0], KEYS[key][1]);
	}

	/** Draws until the keys have been shown and the player may tap them. */
	void untilInput() {
		// The 2000-frame cap makes a game that never opens input fail the assert instead of
		// looping forever.
		for (int i = 0; i < 2000 && !game.canTouchKey; i++) {
			frames(1);
		}
		assertTrue(game.canTouchKey);
	}

	void repeatShownKeys(int count) {
		for (int i = 0; i < count; i++) {
			// levelKeyNum holds the shown sequence as key indexes 0 to 3 into KEYS.
			tapKey(game.levelKeyNum[i]);
		}
	}

	void toMenu() {
		// 32 frames pass the logo into the tutorial, where back leads to the main menu.
		frames(32);
		tap(BACK[0], BACK[1]);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}

	/** From the main menu: start or continue, then a tier, then the level's first frame. */
	void toLevel(int menuButton, int tier) {
		tap(400, menuButton);
		tap(400, tier);
		// One frame is drawn before the state is checked, because the tier tap alone does not show
		// GAME_LEVEL.
		frames(1);
		assertEquals(DEF_DESIGN.GAME_LEVEL, Game.s_gameState);
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	int record(String name) {
		assertTrue(Game.checkRecord(name));
		// A record is four big-endian bytes, for example 258 is stored as {0, 0, 1, 2} (see
		// recordFormat).
		byte[] b = new byte[4];
		Game.readFileData(name, b);
		return Game.bytes2int(b);
	}

	ShadowSoundPool sounds() {
		return shadowOf(game.soundPool);
	}

	AdView adView() {
		// AdView is looked for among the direct children of the activity's content frame.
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
		// The logo's own pixel at (400, 240) appears at the same screen point, so the logo is
		// drawn from the origin.
		assertEquals(Game.logo_ixmeria.getPixel(400, 240), screen.getPixel(400, 240));
		frames(1);
		assertEquals(DEF_DESIGN.GAME_TEACH, Game.s_gameState);
	}

	@Test
	public void tutorial() {
		frames(32);
		untilInput();
		repeatShownKeys(Game.s_teachNum);
		assertEquals(R.drawable.yes, shadowOf(dialog()).getIconId());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}

	@Test
	public void tutorialMissAndSound() {
		frames(32);
		tap(SOUND[0], SOUND[1]);
		assertFalse(Game.isOpenSound);
		untilInput();
		// (k + 1) % 4 is always a different key, for example key 3 gives 0, so the first answer is
		// wrong.
		tapKey((game.levelKeyNum[0] + 1) % 4);
		tapKey(game.levelKeyNum[1]);
		assertEquals(R.drawable.no, shadowOf(dialog()).getIconId());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}

	@Test
	public void mainMenu() {
		toMenu();
		frames(1);
		Bitmap[] buttons = { Game.menu_1, Game.menu_jixu, Game.menu_2, Game.menu_3, Game.menu_4 };
		int[] rows = { START, CONTINUE, HELP, ABOUT, EXIT };
		for (int i = 0; i < buttons.length; i++) {
			// Each button's pixel (129, 35) must appear at x 400 on its row.
			assertEquals(buttons[i].getPixel(129, 35), screen.getPixel(400, rows[i]));
		}
		// The sound icon's pixel (54, 29) is expected at (54, 429), one pixel higher than the tap
		// point.
		assertEquals(Game.button_sound.getPixel(54, 29), screen.getPixel(54, 429));
		int[] before = new int[94];
		// One row of 94 pixels at y 47 is sampled before and after 20 frames; a difference shows
		// that this area animates.
		screen.getPixels(before, 0, 94, 0, 47, 94, 1);
		frames(20);
		int[] after = new int[94];
		screen.getPixels(after, 0, 94, 0, 47, 94, 1);
		assertFalse(Arrays.equals(before, after));
	}

	@Test
	public void newGameAtTheTiersFirstCount() {
		toMenu();
		tap(400, START);
		assertEquals(DEF_DESIGN.GAME_STARTCONFIRM, Game.s_gameState);
		tap(BACK[0], BACK[1]);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
		toLevel(START, MEDIUM);
		// The medium tier starts at a count of 3 keys, while junior starts at 2.
		assertEquals(3, Game.nowNum);
	}

	@Test
	public void playLevel() {
		toMenu();
		toLevel(START, JUNIOR);
		untilInput();
		for (int i = 0; i < 2; i++) {
			// Adding the key index to music_1 assumes the four sound ids are consecutive, as the
			// loop in soundToggle does too.
			assertTrue(sounds().wasResourcePlayed(R.raw.music_1 + game.levelKeyNum[i]));
		}
		int key = game.levelKeyNum[0];
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, KEYS[key][0], KEYS[key][1], 0));
		assertTrue(Game.clickFlag && game.currentKey == key);
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, KEYS[key][0], KEYS[key][1], 0));
		assertFalse(Game.clickFlag);
		tapKey(game.levelKeyNum[1]);
		// After the right sequence, a tap in the middle and one frame move to level 1, and the
		// count grows from 2 to 3.
		assertTrue(Game.doNextFlag);
		tap(400, 240);
		frames(1);
		assertEquals(1, Game.s_levelNum);
		assertEquals(3, Game.nowNum);
	}

	@Test
	public void wrongKeyRetriesOrSaves() {
		toMenu();
		toLevel(START, JUNIOR);
		// The positive button replays the level, so the loop waits for input again; the negative
		// button saves the count of 2 and returns to the menu.
		for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
			untilInput();
			tapKey((game.levelKeyNum[0] + 1) % 4);
			tapKey(game.levelKeyNum[1]);
			assertEquals(R.drawable.no, shadowOf(dialog()).getIconId());
			click(button);
		}
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
		assertEquals(2, record("chuji_num"));
	}

	@Test
	public void lastLevelOfTierFinishes() {
		// A stored count of 22 lets Continue open the senior tier's last level, which is finished
		// by repeating 22 keys.
		Game.writeFileData("gaoji_num", Game.int2bytes(22));
		toMenu();
		toLevel(CONTINUE, SENIOR);
		untilInput();
		repeatShownKeys(22);
		assertEquals("游戏通关，返回主菜单", shadowOf(dialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}

	@Test
	public void saveAndContinue() {
		toMenu();
		toLevel(START, JUNIOR);
		untilInput();
		repeatShownKeys(2);
		tap(400, 240);
		// Back from the next level saves its count, which is 3.
		tap(BACK[0], BACK[1]);
		assertEquals(3, record("chuji_num"));
		toLevel(CONTINUE, JUNIOR);
		assertEquals(3, Game.nowNum);
		assertEquals(1, Game.s_levelNum);
	}

	@Test
	public void continueWithoutRecordStartsTheTier() {
		toMenu();
		toLevel(CONTINUE, MEDIUM);
		assertEquals(3, Game.nowNum);
		// With no record, Continue opens the tier at level 0 with the tier's first count.
		assertEquals(0, Game.s_levelNum);
	}

	@Test
	public void helpAboutExit() {
		toMenu();
		tap(400, HELP);
		assertEquals(R.drawable.menu_2, shadowOf(dialog()).getIconId());
		click(AlertDialog.BUTTON_POSITIVE);
		tap(400, ABOUT);
		assertEquals(R.drawable.menu_3, shadowOf(dialog()).getIconId());
		click(AlertDialog.BUTTON_POSITIVE);
		tap(400, EXIT);
		assertEquals("是否退出游戏！", shadowOf(dialog()).getTitle().toString());
		// "Yes" ends the process, so only "no" is tried.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
	}

	@Test
	public void soundToggle() {
		toMenu();
		tap(SOUND[0], SOUND[1]);
		assertFalse(Game.isOpenSound);
		toLevel(START, JUNIOR);
		untilInput();
		for (int i = R.raw.music_1; i <= R.raw.music_4; i++) {
			assertFalse(sounds().wasResourcePlayed(i));
		}
		tap(SOUND[0], SOUND[1]);
		assertTrue(Game.isOpenSound);
		tapKey(0);
		assertTrue(sounds().wasResourcePlayed(R.raw.music_1));
	}

	@Test
	public void adsShowOnTheMenuOnly() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured only during toMenu, and finally restores System.out even if an assert
		// fails.
		System.setOut(new PrintStream(printed, true));
		try {
			toMenu();
		} finally {
			System.setOut(out);
		}
		AdView ad = adView();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(printed.toString().contains("---------------------"));
		toLevel(START, JUNIOR);
		// The same view is hidden with GONE when a level opens and is detached once the activity
		// is destroyed.
		assertEquals(View.GONE, ad.getVisibility());
		controller.destroy();
		assertNull(ad.getParent());
	}

	@Test
	public void publicDialogsAndRecordStore() {
		toMenu();
		toLevel(START, JUNIOR);
		// From dialog 0, the positive button moves on to level 1, and the negative button saves 3
		// and goes to the menu.
		game.showDialog(0);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DEF_DESIGN.GAME_LEVEL, Game.s_gameState);
		assertEquals(1, Game.s_levelNum);
		game.showDialog(0);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(DEF_DESIGN.GAME_MENUMAIN, Game.s_gameState);
		assertEquals(3, record("chuji_num"));
		// showDialog(4) returns a dialog that is not showing.
		assertFalse(game.showDialog(4).isShowing());

		byte[] b = Game.int2bytes(5);
		// false reads into the array and true writes it; b is reused, so a final 6 proves that the
		// last read replaced the 5.
		Game.RecordStore(false, "store", b);
		Game.RecordStore(true, "store", Game.int2bytes(6));
		Game.RecordStore(false, "store", b);
		assertEquals(6, Game.bytes2int(b));
	}

	@Test
	public void recordFormat() {
		assertArrayEquals(new byte[] { 0, 0, 1, 2 }, Game.int2bytes(258));
		// Round-tripping zero, negatives and both extremes shows that all 32 bits are kept.
		for (int value : new int[] { 0, 200, -2, Integer.MIN_VALUE, Integer.MAX_VALUE }) {
			assertEquals(value, Game.bytes2int(Game.int2bytes(value)));
		}
	}
}
