/*
 * Runs a four-key memory game inside one View. Each onDraw call advances a frame counter,
 * dispatches on s_gameState to the matching update method, and then invalidates itself, so drawing
 * forms the game loop. setGameState switches screens and resets the per-round fields that the draw
 * and touch methods share, and onTouchEvent dispatches taps on the same state. A round plays a
 * random key sequence with highlights and sounds, records the player's taps, and compares the two
 * arrays to pass or fail; outcomes are offered through the dialogs that showDialog builds.
 * Progress per difficulty tier is kept in app-private files as four-byte big-endian ints, which
 * the continue path reads back.
 */
package com.ixmeria.musicBox_adtouch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import com.energysource.szj.embeded.AdManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 游戏类
 * 
 */
public class Game extends View implements Runnable, DEF_DESIGN, DEF_GAME {

	private static final String DEBUG_TAG = "Game";
	/* 静态变量 */
	private static final int GAMEINIT_STEP_FIRST = 1;
	private static final int GAMEINIT_STEP_LOAD_SAVE = 2;
	private static final int GAMEINIT_STEP_LOAD_STRING = 3;
	private static final int GAMEINIT_STEP_LOAD_MENU = 4;
	private static final int GAMEINIT_STEP_LOAD_DESIGN = 5;
	private static final int GAMEINIT_LOGO1_FRAME_TIME = 10;
	private static final int GAMEINIT_LOGO2_FRAME_TIME = 10;
	/**
	 * Frame count of the logo screen; updateGameInit increments it and leaves the logo after 30
	 * frames.
	 */
	public static byte s_nGameInitStep;

	/**
	 * Current screen; onDraw and onTouchEvent both switch on it. Change it through setGameState so
	 * the per-round reset runs.
	 */
	public static int s_gameState;
	/* 数据变量 */
	/*LOGO */
	public static int s_frameCounter = 0;
	/**
	 * Shared static bitmaps. LoadResGame decodes most of them only while they are still null, so a
	 * second Game reuses them, while the two logos and yes and no are decoded again on each load.
	 */
	static Bitmap logo_ixmeria, logo_MM, playKey_1, playKey_2, menu_1, menu_2,
			menu_3, menu_4, menu_5_j, menu_5_s, menu_5_m, menu_jixu,
			menu_bg, button_sound,button_sound_off, button_back, menuLevel_6, menuLevel_7,
			menuLevel_8, menuLevel_more, bg,bg_1,bitmap,bg_2, no, yes;
	/*音乐*/
	private static MediaPlayer m_Sounds; //音乐文件
	public static int last_counter = 0;
	static boolean isSoundCreated=false;
	/**
	 * Set by soundStop and cleared whenever the player switches sound back on.
	 */
	public static boolean isSoundStoped=false;
	/**
	 * The player's sound switch. Every soundPool.play call in this class is gated on it, and the
	 * sound button toggles it.
	 */
	public static boolean isOpenSound;
	/**
	 * True once a key has been shown or tapped in the round; guards drawing
	 * keyDownImages[currentKey], so no highlight appears before the first key.
	 */
	static boolean canDrawKey = false;
	/**
	 * True while the sequence is being demonstrated; onDraw sets it at frame 10, and the update
	 * methods clear it once every key has been shown.
	 */
	static boolean autoShowKey = false;
	/**
	 * Set by a key tap and cleared only by setGameState; the level screen also needs clickFlag
	 * before it draws the highlight.
	 */
	static boolean touchShowKey =false;
	/*游戏数据*/
	static int s_levelNum = 0;
	/**
	 * Difficulty tier 0, 1 or 2, chosen on the level select screen; it is the row index into
	 * levelCount and picks the save files.
	 */
	static int s_level = 0;
	/**
	 * Length of the tutorial sequence.
	 */
	static int s_teachNum = 2;
	/**
	 * True between ACTION_DOWN and ACTION_UP on a key during a level, so the pressed key is drawn
	 * only while the finger is down.
	 */
	static boolean clickFlag=false;
	/**
	 * Length of the current level's sequence; shown in the corner and compared with num to end the
	 * demonstration.
	 */
	static int nowNum;
	/**
	 * Matches counted by the touch handlers; it grows on every check that runs, and setGameState
	 * and release reset it.
	 */
	static int matchedKeyCount=0;
	/**
	 * Tens of frames between demonstrated keys; set for the tier on every frame.
	 */
	static int keyInterval;
	/**
	 * True after a level is passed: updateLevel then draws the cleared screen, and taps either
	 * advance or leave.
	 */
	static boolean doNextFlag = false;
	/**
	 * Cleared on a failed check so no pass is counted while the failure dialog is open; it also
	 * gates the 请点击 prompt, and dialog 1 sets it again.
	 */
	static boolean doNext = true;
	/**
	 * Lets the mismatch branch open dialog 1 only once per failure; dialog 1 re-arms it.
	 */
	static boolean canShowTishi = true;
	static  boolean yanhuan=false;
	
	static Bitmap btp,number;
	/*记录数据*/
	static int myLevel;
	/**
	 * With myLevel, the tier and sequence count being saved; both are written through int2bytes.
	 */
	static int myNum;
	/**
	 * Canvas of the current onDraw call; the update methods draw through it, so they must only run
	 * from onDraw.
	 */
	static Canvas canvas;
	static Resources res;
	private AudioManager am;
	private int maxVol;
	/**
	 * Refreshed from the music stream on each frame and passed to SoundPool as both channel
	 * volumes.
	 */
	private int currentVol;
	/**
	 * Holds the four key tones and the menu click. Key i is played with sample id i + 1 and the
	 * click with id 5.
	 */
	SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
 
	private void __构造函数__() {
	}

	/**
	 * Height of one key strip, a quarter of the key sheet; set by cutImage and used as each key's
	 * hit height.
	 */
	int block_Sys_h;
	Paint textPaint;
	Paint rightTextPaint;
	Paint centerTextPaint;
	Paint highlightTextPaint;
	static Bitmap gameStep;
	Context context;
	public int currentTouchItem;

	/** 构造函数 */
	public Game(Context con) {
		super(con);
		context = con;
		// res is static, so the Game built last supplies resources to every later decode,
		// including the lazy ones in the update methods.
		res = context.getResources();
		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(Color.WHITE);

		textPaint.setTextSize(60);
		rightTextPaint = new Paint();
		rightTextPaint.setTextAlign(Paint.Align.RIGHT);
		rightTextPaint.setColor(Color.WHITE);
		rightTextPaint.setTextSize(40);
		centerTextPaint = new Paint();
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setColor(Color.WHITE);
		centerTextPaint.setTextSize(30);
		highlightTextPaint = new Paint();
		highlightTextPaint.setTextAlign(Paint.Align.CENTER);
		highlightTextPaint.setColor(Color.YELLOW);
		highlightTextPaint.setTextSize(60);

		// hy must exist before LoadResGame and startGame, since cutImage writes four strip offsets
		// into it.
		hy = new int[4];
		isOpenSound=true;
		// Starts at GAME_PRE; the first onDraw moves to GAME_INIT through setGameState.
		s_gameState = GAME_PRE;
		LoadResGame();
	}

	private void __初始化__() {

	}

	/** 加载资源 */
	public void LoadResGame() {

		// Keys, menu images and backgrounds load only while null, so calling this again keeps
		// already decoded bitmaps.
		if (playKey_1 == null) {

			playKey_1 = BitmapFactory.decodeResource(res, R.drawable.a1);
		}

		if (playKey_2 == null) {

			playKey_2 = BitmapFactory.decodeResource(res, R.drawable.a2);
		}

		// Both logos are stretched to the full screen so that updateGameInit can draw them at 0,0.
		logo_MM = BitmapFactory.decodeResource(res, R.drawable.logo_mm);
		logo_MM = Bitmap.createScaledBitmap(logo_MM, SYS_SCREEN_W,
				SYS_SCREEN_H, false);

		logo_ixmeria = BitmapFactory.decodeResource(res, R.drawable.logo_ixmeria);
		logo_ixmeria = Bitmap.createScaledBitmap(logo_ixmeria, SYS_SCREEN_W,
				SYS_SCREEN_H, false);

		if (menu_bg == null) {

			menu_bg = BitmapFactory.decodeResource(res, R.drawable.texture);
		}
		if (menu_1 == null) {

			menu_1 = BitmapFactory.decodeResource(res, R.drawable.menu_1);
		}
		if (menu_2 == null) {

			menu_2 = BitmapFactory.decodeResource(res, R.drawable.menu_2);
		}
		if (menu_3 == null) {

			menu_3 = BitmapFactory.decodeResource(res, R.drawable.menu_3);
		}
		if (menu_4 == null) {

			menu_4 = BitmapFactory.decodeResource(res, R.drawable.menu_4);
		}
		if (menu_jixu == null) {

			menu_jixu = BitmapFactory.decodeResource(res, R.drawable.menu_jixu);
		}
		if (menu_5_j == null) {

			menu_5_j = BitmapFactory.decodeResource(res, R.drawable.menu_5_junior);
		}
		if (menu_5_m == null) {

			menu_5_m = BitmapFactory.decodeResource(res, R.drawable.menu_7_m);
		}
		if (menu_5_s == null) {

			menu_5_s = BitmapFactory.decodeResource(res, R.drawable.menu_7_senior);
		}

		if (button_back == null) {

			button_back = BitmapFactory.decodeResource(res, R.drawable.button_back);
		}

		if (menuLevel_more == null) {

			menuLevel_more = BitmapFactory.decodeResource(res, R.drawable.menu_7_more);
		}
		if (playKey_1 == null) {

			playKey_1 = BitmapFactory.decodeResource(res, R.drawable.a1);
		}

		if (playKey_2 == null) {

			playKey_2 = BitmapFactory.decodeResource(res, R.drawable.a2);
		}

		if (button_back == null) {

			button_back = BitmapFactory.decodeResource(res, R.drawable.button_back);
		}

		if (bg == null) {

			bg = BitmapFactory.decodeResource(res, R.drawable.bg);
		}

		yes = BitmapFactory.decodeResource(res, R.drawable.yes);
		no = BitmapFactory.decodeResource(res, R.drawable.no);

		// Only the maximum music volume is read here; onDraw reads the current one on each frame.
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// SoundPool with up to 100 streams on the music stream. The load calls run in this order:
		// the four key tones, then the click.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap
				.put(1, soundPool.load(context, R.raw.music_1, 1));
		soundPoolMap
				.put(1, soundPool.load(context, R.raw.music_2, 2));
		soundPoolMap
				.put(1, soundPool.load(context, R.raw.music_3, 3));
		soundPoolMap
				.put(1, soundPool.load(context, R.raw.music_4, 4));
		soundPoolMap
		.put(1, soundPool.load(context, R.raw.give, 5));

	}
	/**
	 * Needs playKey_1 decoded. It takes the key sheet size, slices the keys again and turns input
	 * off until the next demonstration ends.
	 */
	public void startGame() {
		wid = playKey_1.getWidth();
		hei = playKey_1.getHeight();
		canTouchKey = false;
		cutImage();
	}

	static int[] hx;
	/**
	 * Top offsets of the four strips within the key sheet, filled by cutImage.
	 */
	static int[] hy;
	static int wid;
	static int hei;
	/**
	 * Strip i of playKey_1 and of playKey_2: the idle and the pressed look of key i.
	 */
	Bitmap[] keyUpImages = new Bitmap[4];
	Bitmap[] keyDownImages = new Bitmap[4];
	int menuBgH = 0;
	int menuBgW = 0;
	/**
	 * Tile count computed by updateMenuMain and reused by updateLevelSelect.
	 */
	int drawMenuBgW_Num;
	int drawMenuBgH_Num;
	int[] playKeyX = new int[4];// 图块初始化位置坐标
	int[] playKeyY = new int[4];

	public void cutImage() {
		int m = 0;
		// The sheet is split into four equal strips; for example, hei 400 gives strips 100 high at
		// y 0, 100, 200 and 300.
		block_Sys_h = hei / 4;
		for (int i = 0; i < 4; i++) {
			hy[m] = (block_Sys_h) * i;
			keyUpImages[m] = Bitmap.createBitmap(playKey_1, 0, hy[m], wid,
					block_Sys_h);
			keyDownImages[m] = Bitmap.createBitmap(playKey_2, 0, hy[m], wid,
					block_Sys_h);
			m++;
			// Layout: key 0 is centred at the top, keys 1 and 2 sit side by side below it, and key
			// 3 is centred beneath them. With SYS_SCREEN_W 800, wid 200 and GameKeyFlagX 40, key 1
			// sits at x (800 - 400 - 40) >> 1 = 180 and key 2 at 180 + 200 + 40 = 420.
			if (i == 1) {
				playKeyX[i] = ((SYS_SCREEN_W - wid*2-GameKeyFlagX)>>1) ;
				playKeyY[i] = GameKeyTopY + (hy[i] + i * GameKeyflagY);
			} else if (i == 2) {
				playKeyX[i] = ((SYS_SCREEN_W - wid*2-GameKeyFlagX)>>1)+wid+GameKeyFlagX ;
				playKeyY[i] = GameKeyTopY + (hy[1] + GameKeyflagY);
			} else if(i==3){
				// Subtraction binds tighter than the shift, so this is (SYS_SCREEN_W - wid) >> 1,
				// the centred x; for example, (800 - 200) >> 1 = 300.
				playKeyX[i] = (SYS_SCREEN_W - wid>>1);
				playKeyY[i] = GameKeyTopY + (hy[2] - 20);
			}else {
				playKeyX[i] = (SYS_SCREEN_W - wid>>1);
				playKeyY[i] = GameKeyTopY + (hy[i] + i * GameKeyflagY);
			}
		}
	}

	// 循环结构
	private void __循环结构__() {

	}

	public void run() {

	}

	/**
	 * Last touch position, set by onTouchEvent; setGameState and release park it at -10000, far
	 * off screen.
	 */
	static int s_TouchPosX;
	static int s_TouchPosY;
	long thisTime;
	long lastTime;
	long s_frameTime;

	/**
	 * Set by the menu's second item. It tells the next updateLevel frame to load the saved count
	 * instead of using levelCount, and then it clears itself.
	 */
	boolean isJixu = false;

	/** 绘屏函数 */
	@Override
	public void onDraw(Canvas g) {
		// Stores the canvas for the update methods, which draw through the static field.
		canvas = g;
		s_frameCounter++;
		last_counter++;
		currentVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);

		try {
			// The demonstration starts at frame 10 of a round, because setGameState zeroes the
			// counter on each round reset.
			if (s_frameCounter == 10) {
				autoShowKey = true;
			}

			switch (s_gameState) {
			case GAME_PRE:
				updateGamePre();
				break;
			case GAME_INIT:
				updateGameInit();
				break;

			case GAME_MENUMAIN:

				updateMenuMain();
				break;

			case GAME_STARTCONFIRM:

				updateLevelSelect();
				break;

			case GAME_LEVEL:

				updateLevel();
				break;

			case GAME_TEACH:

				updateTeachGame();
				break;

			case GAME_HELP:

				updateHelp();
				break;

			case GAME_ABOUT:

				updateAbout();
				break;

			}
			// Requesting another draw at once keeps frames coming. The loop runs at the system
			// draw rate, not on a timer, so every frame count in this class is counted in drawn
			// frames.
			this.invalidate();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* 状态机切换 */
	private void __状态机__() {

	}

	/** 游戏状态转换 */
	public void setGameState(int state) {
		s_gameState = state;
		// Parks the touch point off screen so a tap from the previous screen can't land in a box
		// on the new one.
		s_TouchPosX = -10000;
		s_TouchPosY = -10000;
		// Only the first two recorded taps are cleared; touchNum restarts at 0, so later slots are
		// overwritten as new taps arrive.
		for (int i = 0; i < 2; i++) {
			levelTouchKeyNum[i] = 0;
		}
		// Cases fall through on purpose. GAME_PRE, GAME_INIT and GAME_MENUMAIN run every reset
		// below, and the menu also restarts at level index 0. GAME_TEACH and GAME_LEVEL keep
		// s_levelNum, so the next or retried level is played. GAME_STARTCONFIRM and any other value
		// skip the reset.
		switch (s_gameState) {
		case GAME_PRE:

		case GAME_INIT:

		case GAME_MENUMAIN:
			s_levelNum = 0;

		case GAME_TEACH:
		case GAME_LEVEL:

			num=0;
			currentKey = 0;
			canDrawKey=false;
			canTouchKey=false;
			autoShowKey=false;
			touchShowKey=false;
			touchNum=0;
			touch=0;
			matchedKeyCount=0;
			// Slices the key images again and turns input off; the zeroed frame counter then holds
			// the next demonstration until frame 10.
			startGame();
			s_frameCounter = 0;
			break;

		}
		// Ads show on the main menu and are hidden during levels; other states leave them as they
		// were.
		if(state==GAME_MENUMAIN)
		{
			AdManager.openAllAdView();
		}else if(state==GAME_LEVEL)
		{
			AdManager.closeAllAdView();
		}
		
	}

	/* 读取资源 */
	private void 读取_游戏() {

	}

	/** LOGO */

	public void updateGamePre() {
		// Runs for a single frame: GAME_INIT is set at once.
		setGameState(GAME_INIT);
	}

	public void updateGameInit() throws Exception {

		boolean bInitFlag = true;

		// Counts logo frames. The logo shows for 30 frames, then the tutorial starts; it leads on
		// to the main menu.
		s_nGameInitStep++;

		/* IXMERIA LOGO */
		if (s_nGameInitStep <= 30) {
			// The logo bitmap was scaled to the full screen in LoadResGame, so it covers
			// everything.
			canvas.drawBitmap(logo_ixmeria, 0, 0, null);
		}
		else if (bInitFlag) {
			setGameState(GAME_TEACH);
		}
	}

	/** 主菜单 */
	private void 主菜单_界面() {

	}

	public void updateMenuMain() {

		canvas.drawColor(Color.WHITE);

		// Drawn top to bottom 81 pixels apart. updateMenuMainTouchEvent maps the same bands to
		// start, continue, the rules dialog, the credits dialog and exit.
		final Bitmap[] MenuSelect = { menu_1, menu_jixu, menu_2, menu_3, menu_4 };
		// Sound buttons are decoded lazily by whichever screen first needs them.
		if (button_sound == null) {

			button_sound = BitmapFactory.decodeResource(res, R.drawable.button_sound);
		}
		if (button_sound_off == null) {

			button_sound_off = BitmapFactory.decodeResource(res, R.drawable.button_sound_off);
		}
		Bitmap[] soundItem={
				button_sound,button_sound_off
		};
		if (menu_bg != null) {

			// Tile count rounds up: SYS_SCREEN_W 800 over a 94-wide tile gives 8 with remainder
			// 48, so 9 tiles.
			drawMenuBgW_Num = SYS_SCREEN_W / menu_bg.getWidth();// 计算背景平铺数量
			if (SYS_SCREEN_W % menu_bg.getWidth() != 0) {

				drawMenuBgW_Num++;
			}

			menuBgH = menu_bg.getHeight();
			menuBgW = menu_bg.getWidth();
		}
		try {
			for (int i = 0; i < drawMenuBgW_Num; i++) {

				// Each tile is drawn twice, once shifted by the frame counter and once a tile
				// width further left, so the scrolling strip leaves no gap at the left edge.
				canvas.drawBitmap(menu_bg, menuBgW * i + s_frameCounter, 0, null);
				canvas.drawBitmap(menu_bg, menuBgW * i + s_frameCounter
						- menu_bg.getWidth(), 0, null);
			}
			// Wrapping after one tile width makes the scroll loop seamlessly.
			if (s_frameCounter > menu_bg.getWidth())
				s_frameCounter = 0;

			for (int i = 0; i < MenuSelect.length; i++) {
				canvas.drawBitmap(MenuSelect[i], MENU_START_GAME_X,
						MENU_START_GAME_Y + (81 * i), null);
			}
			if(isOpenSound)
			{
				canvas.drawBitmap(soundItem[0], soundItemX, soundItemY, null);
			}else
			{
				canvas.drawBitmap(soundItem[1], soundItemX, soundItemY, null);
			}
			// While sound is off and the track hasn't been stopped, the track is marked as not
			// created.
			if(!isSoundStoped&&!isOpenSound)
			{
				isSoundCreated=false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void 声音_控制() {

	}

	/**
	 * Loops and starts m_Sounds, which must already be set; marks the track as created.
	 */
	public void soundStart() {
		isSoundCreated = true;
		m_Sounds.setLooping(true);// 设置可否循环play
		m_Sounds.start();

	}

	/**
	 * After release the MediaPlayer can't be started again; isSoundStoped records that.
	 */
	public void soundStop() {
		m_Sounds.release();
		isSoundStoped = true;
	}

	/** 等级选择 */
	private void 等级选择_界面() {

	}

	public void updateLevelSelect() {
		// Uses menuBgW and drawMenuBgW_Num from updateMenuMain; this screen is entered only from
		// the main menu, whose draw sets them.
		canvas.drawColor(Color.GREEN);
		final Bitmap[] MenuSelect = { menu_5_j, menu_5_m, menu_5_s };
		try {
			for (int i = 0; i < drawMenuBgW_Num; i++) {

				canvas.drawBitmap(menu_bg, menuBgW * i + s_frameCounter, 0, null);
				canvas.drawBitmap(menu_bg, menuBgW * i + s_frameCounter
						- 94, 0, null);
			}
			// Uses a fixed 94-pixel shift and wraps after 96 frames, not the tile width used on
			// the menu.
			if (s_frameCounter > 96)
				s_frameCounter = 0;
			for (int i = 0; i < MenuSelect.length; i++) {
				canvas.drawBitmap(MenuSelect[i], levelSelectX, levelSelectY
						+ (91 * i), null);
			}
			// 绘制返回按钮

			canvas.drawBitmap(button_back, SYS_SCREEN_W - button_back.getWidth(),
					SYS_SCREEN_H - button_back.getHeight() - 10, null);
			
			if (!isSoundStoped&&!isOpenSound) {
				isSoundCreated = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/** 游戏 */
	private void 游戏_界面() {

	}

	/**
	 * Keys demonstrated so far this round; it is also the next free slot in levelKeyNum.
	 */
	int num = 0;
	/**
	 * The demonstrated sequence; it holds at most 100 keys, which bounds any sequence length.
	 */
	int[] levelKeyNum = new int[100];
	/**
	 * Taps in order, indexed by touchNum and compared slot by slot with levelKeyNum.
	 */
	int[] levelTouchKeyNum = new int[100];

	public void updateLevel() {
		// Each frame first draws the background, then either the playing screen or, once
		// doNextFlag is set, the cleared screen.
		canvas.drawBitmap(bg, 0, 0, null);
		if (!doNextFlag) {
			if (s_level == 0) {
				if (isJixu) {
					// Continue path: a saved count sets nowNum, and s_levelNum is that count minus
					// 2, so a saved 5 gives index 3. Without a file the count is 2, at index 0.
					if (checkRecord("chuji_num")) {
						byte[] b = new byte[4];
						readFileData("chuji_num", b);
						nowNum = bytes2int(b);
					} else {
						nowNum=2;
					}
					s_levelNum=nowNum-2;
				isJixu=false;

				} else {
					// Normal path: the count comes from levelCount for this tier and level.
					nowNum = levelCount[s_level][s_levelNum];
				}
				canvas.drawText("初级：" + nowNum+"次", 780, 60, rightTextPaint);
				keyInterval = 4;

			}
			if (s_level == 1) {
				if (isJixu) {
					// Same continue logic as tier 0, with its own file and a base of 3.
					if (checkRecord("zhongji_num")) {
						byte[] b = new byte[4];
						readFileData("zhongji_num", b);
						nowNum = bytes2int(b);
					} else {
						nowNum=3;
					}
					s_levelNum=nowNum-3;
				isJixu=false;
				} else {
					nowNum = levelCount[s_level][s_levelNum];
				}
				canvas.drawText("中级：" + nowNum+"次", 780, 60, rightTextPaint);
				keyInterval = 3;
			}
			if (s_level == 2) {
				if (isJixu) {
					// Same continue logic, with its own file and a base of 4.
					if (checkRecord("gaoji_num")) {
						byte[] b = new byte[4];
						readFileData("gaoji_num", b);
						nowNum = bytes2int(b);
					} else {
						nowNum=4;
					}
					s_levelNum=nowNum-4;
				isJixu=false;
				} else {
					nowNum = levelCount[s_level][s_levelNum];
				}
				canvas.drawText("高级：" + nowNum+"次", 780, 60, rightTextPaint);
				keyInterval = 2;

			}

			// Idle keys are drawn first, so a highlight drawn later covers its key.
			for (int i = 0; i < 4; i++) {

				canvas.drawBitmap(keyUpImages[i], playKeyX[i], playKeyY[i],
						null);
			}
			// One key is shown every 10 * keyInterval frames: 40 frames on tier 0, 30 on tier 1 and
			// 20 on tier 2.
			if (s_frameCounter % (10 * keyInterval) == 0) {
				// While still demonstrating, a key 0 to 3 is picked at random. A repeat of PreNum
				// moves on one key, wrapping 3 to 0, so no key shows twice in a row: PreNum 3 and
				// a random 3 gives 4, then 0.
				if (num < nowNum && autoShowKey) {
					currentKey = (int) (Math.random() * 4);
					if (PreNum == currentKey) {
						currentKey += 1;
						if (currentKey > 3) {
							currentKey = 0;
						}
					}
					if(isOpenSound)
					{
						soundPool.play(currentKey+1, currentVol, currentVol, 1, 0, 1f);
					}
					PreNum = currentKey;
					// Records the shown key in order, for the tap check in
					// updateGameLevelTouchEvent.
					levelKeyNum[num] = currentKey;
					num++;
					if (!canDrawKey) {
						canDrawKey = true;
					}
				} else {
					if (doNextFlag) {
						canTouchKey = false;
					} else {
						// Sequence finished: taps are accepted from now on and the demonstration
						// highlight stops.
						canTouchKey = true;
						autoShowKey = false;
					}
				}

			}
			// During input, the tapped key is lit only while the finger is down.
			if (canDrawKey && touchShowKey && clickFlag) {
				canvas.drawBitmap(keyDownImages[currentKey], playKeyX[currentKey],
						playKeyY[currentKey], null);
			}
		
			// During the demonstration, the last shown key stays lit until the next one replaces
			// it.
			if (canDrawKey && autoShowKey) {
				canvas.drawBitmap(keyDownImages[currentKey], playKeyX[currentKey],
						playKeyY[currentKey], null);
			}
			
			// 绘制返回按钮
			canvas.drawBitmap(button_back, SYS_SCREEN_W - button_back.getWidth(),
					SYS_SCREEN_H - button_back.getHeight() - 10, null);
			// 音效图标
			if (button_sound == null) {

				button_sound = BitmapFactory.decodeResource(res, R.drawable.button_sound);
			}
			if (button_sound_off == null) {

				button_sound_off = BitmapFactory.decodeResource(res, R.drawable.button_sound_off);
			}
			Bitmap[] soundItem={
					button_sound,button_sound_off
			};
			if(isOpenSound)
			{
				canvas.drawBitmap(soundItem[0], 0, SYS_SCREEN_H-soundItem[0].getHeight()-10, null);
			}else
			{
				canvas.drawBitmap(soundItem[1], 0, SYS_SCREEN_H-soundItem[1].getHeight()-10, null);
			}
			// Prompts appear only from frame 10; 请点击 blinks, drawn while the counter mod 50 is 25
			// to 49.
			if (s_frameCounter >= 10) {
				if (autoShowKey) {
					canvas.drawText("请观察", 20, 70, textPaint);
				}
				if (canTouchKey && s_frameCounter % 50 >= 25&&doNext) {
					canvas.drawText("请点击", 20, 70, textPaint);
				}
			}
			// An index past the end of tier 0's row ends the game; every tier uses that row's
			// length.
			if(s_levelNum>=levelCount[0].length)
			{
				showDialog(5);
			}
		} else {
			// On the cleared screen, the continue hint blinks 20 frames on and 20 off.
			if (s_frameCounter % 40 >= 20) {
				canvas.drawText("点击屏幕继续", SYS_SCREEN_W*0.47f, SYS_SCREEN_H*0.8f,
						centerTextPaint);
			}
			canvas.drawText("恭喜过关！", SYS_SCREEN_W*0.5f, SYS_SCREEN_H/2, highlightTextPaint);
			if (s_level == 0) {
				canvas.drawText("初级：" + nowNum+"次", 780, 60, rightTextPaint);
			}
			if (s_level == 1) {
				canvas.drawText("中级：" + nowNum+"次", 780, 60, rightTextPaint);
			}
			if (s_level == 2) {
				canvas.drawText("高级：" + nowNum+"次", 780, 60, rightTextPaint);
			}
			// 绘制返回按钮
			canvas.drawBitmap(button_back, SYS_SCREEN_W - button_back.getWidth(),
					SYS_SCREEN_H - button_back.getHeight() - 10, null);
			// 音效图标
			if (button_sound == null) {

				button_sound = BitmapFactory.decodeResource(res, R.drawable.button_sound);
			}
			if (button_sound_off == null) {

				button_sound_off = BitmapFactory.decodeResource(res, R.drawable.button_sound_off);
			}
			Bitmap[] soundItem={
					button_sound,button_sound_off
			};
			if(isOpenSound)
			{
				canvas.drawBitmap(soundItem[0], 0, SYS_SCREEN_H-soundItem[0].getHeight()-10, null);
			}else
			{
				canvas.drawBitmap(soundItem[1], 0, SYS_SCREEN_H-soundItem[1].getHeight()-10, null);
			}
		}

	}
	
	boolean canTouchKey = false;

	/**
	 * Tutorial pacing is faster than in levels: keyInterval gives 30, 20 or 10 frames per key.
	 */
	public void updateTeachGame() {
		canvas.drawBitmap(bg, 0, 0, null);
		if (s_level == 0) {
			canvas.drawText("初级："+levelCount[s_level][s_levelNum]+"次", 660, 100, rightTextPaint);
			keyInterval = 3;

		}
		if (s_level == 1) {
			canvas.drawText("中级："+levelCount[s_level][s_levelNum]+"次", 660, 100, rightTextPaint);
			keyInterval = 2;
		}
		if (s_level == 2) {
			canvas.drawText("高级："+levelCount[s_level][s_levelNum]+"次", 660, 100, rightTextPaint);
			keyInterval = 1;

		}

		for (int i = 0; i < 4; i++) {

			canvas.drawBitmap(keyUpImages[i], playKeyX[i], playKeyY[i], null);
		}
		if (s_frameCounter % (10 * keyInterval) == 0) {
			// The tutorial plays s_teachNum keys with the same no-repeat pick as a level.
			if (num < s_teachNum && autoShowKey) {
				currentKey = (int) (Math.random() * 4);
				if (PreNum == currentKey) {
					currentKey += 1;
					if (currentKey > 3) {
						currentKey = 0;
					}
				}
				if(isOpenSound)
				{
					soundPool.play(currentKey+1, currentVol, currentVol, 1, 0, 1f);
				}
				PreNum = currentKey;
				levelKeyNum[num] = currentKey;
				num++;
				if (!canDrawKey) {
					canDrawKey = true;

				}
			} else {
				canTouchKey = true;
				autoShowKey=false;
			}

		}
		// The shown or tapped key stays lit, since touchShowKey isn't cleared until the next round
		// reset.
		if (canDrawKey && ( autoShowKey||touchShowKey)) {
			canvas.drawBitmap(keyDownImages[currentKey], playKeyX[currentKey],
					playKeyY[currentKey], null);
			System.out.println("55555555555555");
		}
		// 绘制返回按钮
		canvas.drawBitmap(button_back, SYS_SCREEN_W - button_back.getWidth(),
				SYS_SCREEN_H - button_back.getHeight() - 10, null);
		// 音效图标
		if (button_sound == null) {
			
			button_sound = BitmapFactory.decodeResource(res, R.drawable.button_sound);
		}
		if (button_sound_off == null) {
			
			button_sound_off = BitmapFactory.decodeResource(res, R.drawable.button_sound_off);
		}
		Bitmap[] soundItem={
				button_sound,button_sound_off
		};
		if(isOpenSound)
		{
			canvas.drawBitmap(soundItem[0], 0, SYS_SCREEN_H-soundItem[0].getHeight()-10, null);
		}else
		{
			canvas.drawBitmap(soundItem[1], 0, SYS_SCREEN_H-soundItem[1].getHeight()-10, null);
		}

		// Prompts start at frame 20 in the tutorial.
		if (s_frameCounter >= 20) {
			if (autoShowKey) {
				canvas.drawText("请观察", 20, 100, textPaint);
			} else if (canTouchKey) {
				canvas.drawText("请点击", 20, 100, textPaint);
			}
		}

	}

	/** 游戏帮助 */
	private void 帮助_界面() {
	}

	public void updateHelp() {
	}

	/** 关于 */
	private void 关于_界面() {
	}

	public void updateAbout() {

	}

	/** 退出 */
	private void 退出_界面() {
	}

	public void updateExit() {
	}

	/**
	 * Clears the tap count, the match count and the touch point before a dialog choice takes
	 * effect; touchNum and num are left to setGameState.
	 */
	public void release() {
		
		bitmap = null;
		touch = 0;
		s_TouchPosX = -10000;
		s_TouchPosY = -10000;
		matchedKeyCount=0;
	}

	private void __对话__() {

	}

	/**
	 * Builds the dialog for id on BGActivity.act and shows it. The exception is id 4, which is
	 * only created and returned; an unknown id returns null. Buttons move the game on through
	 * release and setGameState.
	 */
	public Dialog showDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("   ").setIcon(
					R.drawable.yes).setMessage("恭喜你顺利闯关！").setPositiveButton(
					"下一关", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							release();
							setGameState(GAME_LEVEL);
							s_frameCounter = 0;
							// setGameState(GAME_LEVEL) keeps s_levelNum, so this increment takes
							// effect. The index grows only up to levelCount[0].length, the bound
							// updateLevel checks.
							if(s_levelNum<levelCount[0].length)
							{
								s_levelNum++;
							}
						}

					}).setNegativeButton("回到主菜单",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// Saves the tier and this level's count to the tier's two files;
							// updateLevel's continue path reads back only the _num file.
							myLevel = s_level;

							myNum = levelCount[s_level][s_levelNum];
							byte[] b_level = int2bytes(myLevel);
							byte[] b_num = int2bytes(myNum);
							if (s_level == 0) {
								writeFileData("chuji_level", b_level);
								writeFileData("chuji_num", b_num);
							}
							if (s_level == 1) {
								writeFileData("zhongji_level", b_level);
								writeFileData("zhongji_num", b_num);
							}
							if (s_level == 2) {
								writeFileData("gaoji_level", b_level);
								writeFileData("gaoji_num", b_num);
							}
							release();
							setGameState(GAME_MENUMAIN);
						}

					}).show();
			break;
		// Failed round: retry the same level, or save and go to the menu.
		case 1:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("   ").setIcon(
					R.drawable.no).setMessage("闯关失败，是否继续闯关。")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									// Re-arms the pass check and the failure dialog, then replays
									// the same level, since GAME_LEVEL keeps s_levelNum.
									doNext=true;
									canShowTishi=true;
									release();
									setGameState(GAME_LEVEL);
									s_frameCounter = 0;
									System.out.println("test    "+doNextFlag);
								}

							}).setNegativeButton("否",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									doNext=true;
									canShowTishi=true;
									System.out.println("test    "+doNextFlag);
									myLevel = s_level;

									myNum = levelCount[s_level][s_levelNum];
									byte[] b_level = int2bytes(myLevel);
									byte[] b_num = int2bytes(myNum);
									if (s_level == 0) {
										writeFileData("chuji_level", b_level);
										writeFileData("chuji_num", b_num);
									}
									if (s_level == 1) {
										writeFileData("zhongji_level", b_level);
										writeFileData("zhongji_num", b_num);
									}
									if (s_level == 2) {
										writeFileData("gaoji_level", b_level);
										writeFileData("gaoji_num", b_num);
									}
									release();
									setGameState(GAME_MENUMAIN);
								}

							}).show();
			break;
			
		// Rules dialog, opened from the third menu band.
		case 2:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle(" ").setIcon(
					R.drawable.menu_2).setMessage(
					"根据游戏中的声音和按钮颜色记忆顺序，\n随关卡进行难度会提升。 ").setPositiveButton("返回",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).show();
			break;
		// Credits dialog, opened from the fourth menu band.
		case 3:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle(" ").setIcon(
					R.drawable.menu_3).setMessage(
					"示例工作室 荣誉出品\n\n" + "电话: 000-000-0000\n" + "邮箱: service@studio.example\n"
							+ "程序: 开发者甲\n" + "美术: 美工甲，美工乙，美工丙，美工丁\n" + "总监: 总监甲")
					.setPositiveButton("返回", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).show();
			break;
		// Exit dialog: yes ends the whole process, no returns to the menu.
		case 6:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("是否退出游戏！")
			.setIcon(R.drawable.icon)
			.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							release();
							System.exit(0);
						}
					})
			.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).show();
			break;
		// Tutorial passed (7) or failed (8); both dialogs lead to the main menu.
		case 7:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("    ").setIcon(
					R.drawable.yes).setMessage("教学结束，返回主菜单。").setPositiveButton(
					"返回", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).show();
			break;
		case 8:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("    ").setIcon(
					R.drawable.no).setMessage("教学结束，返回主菜单。").setPositiveButton(
					"返回", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).show();
			break;
		// All-clear dialog, shown when the last level is passed or the index runs past tier 0's
		// row.
		case 5:
			dialog = new AlertDialog.Builder(BGActivity.act).setTitle(" ").setMessage("游戏通关，返回主菜单")
			.setPositiveButton("返回", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					release();
					setGameState(GAME_MENUMAIN);
				}
			}).show();
			break;
		// Back confirmation: yes saves as the other menu buttons do, no restarts the current
		// level.
		case 4:

			dialog = new AlertDialog.Builder(BGActivity.act).setTitle("返回主菜单")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							myLevel = s_level;

							myNum = levelCount[s_level][s_levelNum];
							byte[] b_level = int2bytes(myLevel);
							byte[] b_num = int2bytes(myNum);
							if (s_level == 0) {
								writeFileData("chuji_level", b_level);
								writeFileData("chuji_num", b_num);
							}
							if (s_level == 1) {
								writeFileData("zhongji_level", b_level);
								writeFileData("zhongji_num", b_num);
							}
							if (s_level == 2) {
								writeFileData("gaoji_level", b_level);
								writeFileData("gaoji_num", b_num);
							}
							release();
							setGameState(GAME_MENUMAIN);
						}
					}).setNegativeButton("否",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {

									release();
									startGame();

									setGameState(GAME_LEVEL);
								}
							}).create();
			break;
		default:
			dialog = null;
		}

		return dialog;
	}
	/**
	 * Taps counted this round; reset by both release and setGameState.
	 */
	int touch = 0;
	/**
	 * Next slot in levelTouchKeyNum; only setGameState resets it.
	 */
	int touchNum = 0;

	private void 触屏_事件() {

	}

	/**
	 * Key drawn as pressed, set both by the demonstration and by taps.
	 */
	int currentKey;
	/**
	 * Previous demonstrated key, used to avoid back-to-back repeats; setGameState doesn't reset
	 * it, so it carries across rounds.
	 */
	int PreNum = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The position is stored before dispatch, since every handler reads it from the static
		// fields.
		s_TouchPosX = (int) (event.getX());
		s_TouchPosY = (int) (event.getY());
		switch (s_gameState) {
		case GAME_MENUMAIN:
			updateMenuMainTouchEvent(event);
			break;
		case GAME_STARTCONFIRM:
			updateStartConfirmTouchEvent(event);
			break;
		case GAME_LEVEL:
			updateGameLevelTouchEvent(event);
			break;
		case GAME_TEACH:
			updateTeachTouchEvent(event);
			break;
		}

		// Returning true claims the gesture, so the view also receives the ACTION_UP on which
		// level taps are counted.
		return true;
	}

	public void updateMenuMainTouchEvent(MotionEvent event) {
		// Bands follow the 81-pixel spacing of updateMenuMain. The first band uses menuImageH and
		// the later ones fixed offsets; some have 5 pixels of slack.
		if (s_TouchPosX > MENU_START_GAME_X - 5
				&& s_TouchPosX < MENU_START_GAME_X + menuImageW + 5
				&& s_TouchPosY > MENU_START_GAME_Y - 5
				&& s_TouchPosY < MENU_START_GAME_Y + menuImageH + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setGameState(GAME_STARTCONFIRM);
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}
				break;
			default:
				break;
			}
		} else if (s_TouchPosX > MENU_START_GAME_X - 5
				&& s_TouchPosX < MENU_START_GAME_X + menuImageW + 5
				&& s_TouchPosY > MENU_START_GAME_Y + 81
				&& s_TouchPosY < MENU_START_GAME_Y + 162) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setGameState(GAME_STARTCONFIRM);
				// Continue: the flag is read by the first updateLevel frame after a tier is
				// picked.
				isJixu=true;
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}
				break;
			}
		} else if (s_TouchPosX > MENU_START_GAME_X - 5
				&& s_TouchPosX < MENU_START_GAME_X + menuImageW + 5
				&& s_TouchPosY > MENU_START_GAME_Y + 162 - 5
				&& s_TouchPosY < MENU_START_GAME_Y + 243 + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}
				showDialog(2);
				break;
			}
		} else if (s_TouchPosX > MENU_START_GAME_X - 5
				&& s_TouchPosX < MENU_START_GAME_X + menuImageW + 5
				&& s_TouchPosY > MENU_START_GAME_Y + 243 - 5
				&& s_TouchPosY < MENU_START_GAME_Y + 324 + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}
				showDialog(3);
				break;
			}
		} else if (s_TouchPosX > MENU_START_GAME_X - 5
				&& s_TouchPosX < MENU_START_GAME_X + menuImageW + 5
				&& s_TouchPosY > MENU_START_GAME_Y + 324
				&& s_TouchPosY < MENU_START_GAME_Y + 405) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				showDialog(6);
				break;
			}
		}else if (s_TouchPosX > 0 
				&& s_TouchPosX < 114
				&& s_TouchPosY > 395
				&& s_TouchPosY < 464) {
			// Sound toggle box; switching sound on also clears isSoundStoped.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isOpenSound=!isOpenSound;
				if(isOpenSound)
				{
					isSoundStoped=false;
				}
				break;
			}
		}
	}

	public void updateGameLevelTouchEvent(MotionEvent event) {
		// Taps count only in the input phase of a level that isn't cleared yet.
		if (canTouchKey && !autoShowKey &&!doNextFlag) {
			for (int i = 0; i < 4; i++) {
				if (s_TouchPosX > playKeyX[i]
						&& s_TouchPosX < playKeyX[i] + wid
						&& s_TouchPosY > playKeyY[i]
						&& s_TouchPosY < playKeyY[i] + block_Sys_h) {
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if(isOpenSound)
						{
							soundPool
							.play(i + 1, currentVol, currentVol, 1, 0, 1F);
						}
						currentKey = i;
						canDrawKey = true;
						touchShowKey = true;
						clickFlag=true;
						System.out.println("down.........");
						postInvalidate();

						break;
					// A tap is recorded on release, once per tap, in the order made.
					case MotionEvent.ACTION_UP:
						System.out.println("action...up.");
						clickFlag=false;
						touch++;
						levelTouchKeyNum[touchNum] = i;
						touchNum++;
						postInvalidate();
						break;
					}

				}
			}
			// Checks once there are at least as many taps as the level's count. For example, with
			// count 3, taps 2,0,1 against shown keys 2,0,1 add 3 matches, and the level is passed.
			if (touchShowKey && touch >= levelCount[s_level][s_levelNum]) {
				for (int i = 0; i < levelCount[s_level][s_levelNum]; i++) {
					if (levelTouchKeyNum[i] != levelKeyNum[i]
							&& canShowTishi) {
						// Blocks both the pass and another failure dialog until dialog 1 resets
						// the flags.
						doNextFlag=false;
						canShowTishi=false;
						doNext=false;
						showDialog(1);
						return;
					} else {
						matchedKeyCount++;
					}
				}
				if (matchedKeyCount >= levelCount[s_level][s_levelNum]&& doNext) {
					// On the last level index the all-clear dialog shows; otherwise the cleared
					// screen takes over.
					if(s_levelNum>=(levelCount[0].length-1))
					{
						showDialog(5);
						return;
					}else
						if (s_levelNum<levelCount[0].length) {
							new Thread() {
								public void run() {
									try {
										sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
							}.start();
							canTouchKey = false;
							doNextFlag = true;
							yanhuan = true;
						}
					return;
				}
			}
		}
		// On the cleared screen the back box saves and goes to the menu, the sound box toggles
		// sound, and any other tap advances.
		if(doNextFlag)
		{
			if (s_TouchPosX > SYS_SCREEN_W - 110
					&& s_TouchPosX < SYS_SCREEN_W 
					&& s_TouchPosY > SYS_SCREEN_H - 85
					&& s_TouchPosY < SYS_SCREEN_H) {
				// Only the _num file is written here, not the tier file.
				myLevel = s_level;
				myNum = levelCount[s_level][s_levelNum];
				byte[] b_num = int2bytes(myNum);
				if (s_level == 0) {
					writeFileData("chuji_num", b_num);
				}
				if (s_level == 1) {
					writeFileData("zhongji_num", b_num);
				}
				if(s_level == 2)
				{
					writeFileData("gaoji_num", b_num);
				}
				doNextFlag=false;
				release();
				setGameState(GAME_MENUMAIN);
			}
			else if(s_TouchPosX > 0
					&& s_TouchPosX < 114
					&& s_TouchPosY > 395
					&& s_TouchPosY < SYS_SCREEN_H)
			{
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isOpenSound=!isOpenSound;
					if(isOpenSound)
					{
						isSoundStoped=false;
					}
					break;
				}
			}else
			  {
					// Any other tap on the cleared screen advances to the next level.
					// setGameState(GAME_LEVEL) keeps s_levelNum.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						s_levelNum++;
						setGameState(GAME_LEVEL);
						s_frameCounter = 0;
						doNextFlag=false;
						break;
				}
			  
				
			}
		}
		else if (s_TouchPosX > SYS_SCREEN_W - 110
				&& s_TouchPosX < SYS_SCREEN_W 
				&& s_TouchPosY > SYS_SCREEN_H - 85
				&& s_TouchPosY < SYS_SCREEN_H) {
			System.out.println("3333333333");
			myLevel = s_level;
			myNum = levelCount[s_level][s_levelNum];
			byte[] b_num = int2bytes(myNum);
			if (s_level == 0) {
				writeFileData("chuji_num", b_num);
			}
			if (s_level == 1) {
				writeFileData("zhongji_num", b_num);
			}
			if(s_level == 2)
			{
				writeFileData("gaoji_num", b_num);
			}
			doNextFlag=false;
			release();
			setGameState(GAME_MENUMAIN);
		}else if(s_TouchPosX > 0
				&& s_TouchPosX < 114
				&& s_TouchPosY > 395
				&& s_TouchPosY < SYS_SCREEN_H)
		{
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isOpenSound=!isOpenSound;
				if(isOpenSound)
				{
					isSoundStoped=false;
				}
				break;
			}
		}

	}

	/**
	 * Three tier buttons 91 pixels apart, matching updateLevelSelect. The chosen tier starts only
	 * after the touch is handled, through setGameState(GAME_LEVEL).
	 */
	public void updateStartConfirmTouchEvent(MotionEvent event) {
		// Set by any tier band; the state change waits until all branches are done.
		boolean isStartGame = false;

		if (s_TouchPosX > levelSelectX - 5
				&& s_TouchPosX < levelSelectX+ levelSelectImageW + 5
				&& s_TouchPosY > levelSelectY - 5
				&& s_TouchPosY < levelSelectY + levelSelectImageH + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				s_level = 0;
				isStartGame = true;
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}
				break;
			}
		} else if (s_TouchPosX > levelSelectX - 5
				&& s_TouchPosX < levelSelectX+ levelSelectImageW + 5
				&& s_TouchPosY > levelSelectY+ 91 - 5
				&& s_TouchPosY < levelSelectY + 182 + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				s_level = 1;
				isStartGame = true;
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}			
				break;
			}
		} else if (s_TouchPosX > levelSelectX - 5
				&& s_TouchPosX < levelSelectX + levelSelectImageW + 5
				&& s_TouchPosY > levelSelectY+ 182 - 5
				&& s_TouchPosY < levelSelectY + 273 + 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				s_level = 2;
				isStartGame = true;
				if(isOpenSound)
				{
					soundPool.play(5, currentVol, currentVol, 1, 0,
							1f);
				}		
				break;
			}
		}else if (s_TouchPosX > SYS_SCREEN_W - 110
				&& s_TouchPosX < SYS_SCREEN_W 
				&& s_TouchPosY > SYS_SCREEN_H - 85
				&& s_TouchPosY < SYS_SCREEN_H) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("2222222222222222222222222");
				// Returns before the start check, so a back tap never starts a level.
				setGameState(GAME_MENUMAIN);
				return;
			}
		}

		if (isStartGame) {
			setGameState(GAME_LEVEL);
		}
	}


	public void updateTeachTouchEvent(MotionEvent event) {
		// One tap counts once: only its ACTION_DOWN acts.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		// Each key tap is recorded at once; the tutorial doesn't wait for the release.
		if (canTouchKey && !autoShowKey) {
			for (int i = 0; i < 4; i++) {
				if (s_TouchPosX > playKeyX[i]
						&& s_TouchPosX < playKeyX[i] + wid
						&& s_TouchPosY > playKeyY[i]
						&& s_TouchPosY < playKeyY[i] + block_Sys_h) {
					if(isOpenSound)
					{
						soundPool
						.play(i + 1, currentVol, currentVol, 1, 0, 1f);
					}
					touch++;
					currentKey = i;
					canDrawKey = true;
					touchShowKey = true;
					levelTouchKeyNum[touchNum] = i;
					touchNum++;
				}
			}
			// With s_teachNum taps in, the first mismatch shows dialog 8, and a full match shows
			// dialog 7.
			if (touchShowKey && touch >= s_teachNum) {

				for (int i = 0; i < s_teachNum; i++) {
					if (levelTouchKeyNum[i] != levelKeyNum[i]) {
						showDialog(8);
						return;
					} else {
						matchedKeyCount++;
					}
				}
				if (matchedKeyCount >= s_teachNum) {
					showDialog(7);
					return;
				}

			}
		}
		// Back box: goes to the menu with no save.
		if (s_TouchPosX > SYS_SCREEN_W - 110
				&& s_TouchPosX < SYS_SCREEN_W 
				&& s_TouchPosY > SYS_SCREEN_H - 85
				&& s_TouchPosY < SYS_SCREEN_H) {
			System.out.println("111111111111111111111111");
			setGameState(GAME_MENUMAIN);
		}else if(s_TouchPosX > 0
				&& s_TouchPosX < 114
				&& s_TouchPosY > 395
				&& s_TouchPosY < SYS_SCREEN_H)
		{
			isOpenSound=!isOpenSound;
			if(isOpenSound)
			{
				isSoundStoped=false;
			}
		}

	}
	/**
	 * Big-endian encoding: 258 becomes {0, 0, 1, 2}.
	 */
	static byte[] int2bytes(int num)
	{
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// The byte cast keeps the low 8 bits of each shift, by 24, 16, 8 and then 0.
			b[i] = (byte) (num >> (24 - i * 8));
		}
		return b;
	}
	/**
	 * Reverses int2bytes; {0, 0, 1, 2} gives 258.
	 */
	static int bytes2int(byte[] b)
	{
		int result = 0;
		for (int i = 0; i < 4; i++) {
			result <<= 8;
			// The mask stops sign extension: byte 0x80 is -128, and without & 0xff it would set
			// all the high bits.
			result |= b[i] & 0xff;
		}
		return result;
	}
	public static void writeFileData(String filename, byte[] b) {
		FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces any earlier content of the file; failures are logged and not
			// passed on.
			fos = s_app.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(b);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void readFileData(String filename, byte[] b) {
		FileInputStream fis;
		try {
			fis = s_app.openFileInput(filename);
			// A single read call: a file shorter than b leaves the rest of b as it was, which is
			// zeros for a fresh array.
			fis.read(b);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves when isSave is true. Otherwise it loads an existing file into b, or, when the file is
	 * missing, writes b as the default.
	 */
	public static void RecordStore(boolean isSave, String filename, byte[] b) {
		if (isSave) {
			writeFileData(filename, b);
		} else if (checkRecord(filename)) {
			readFileData(filename, b);
		} else {
			writeFileData(filename, b);
		}
	}

	public static boolean checkRecord(String filename) {
		FileInputStream fis;
		boolean isFileExist = false;
		try {
			// Existence is tested by opening the file; FileNotFoundException means it is absent.
			fis = s_app.openFileInput(filename);
			isFileExist = true;
			fis.close();
		} catch (FileNotFoundException e) {
			isFileExist = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isFileExist;
	}
	

}
