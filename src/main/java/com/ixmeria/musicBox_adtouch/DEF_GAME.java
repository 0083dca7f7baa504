/*
 * Holds layout constants for the game screens, many computed once, when the interface is first
 * initialized, from the display of BGActivity.act. levelCount holds three rows of 19 consecutive
 * values, starting at 2, 3 and 4.
 */
package com.ixmeria.musicBox_adtouch;

import android.app.Application;
import android.view.Display;

public interface DEF_GAME
{
	// 是否是华为市场
	boolean				isToHuaWei						= true;

	// Style Screen
	int					DELAY_TIME						= 100;

	int					levelSelectFlagH				= 20;

	int					GameKeyTopY						= 0;
	int					GameKeyflagY					= -10;
	int					GameKeyFlagX					= 200;

	// Menu
	int					menuImageW						= 258;
	int					menuImageH						= 71;
	int					levelSelectImageW				= 258;
	int					levelSelectImageH				= 71;

	int					puzzlesImageW					= 600;
	int					puzzlesImageH					= 400;
	int					bgBoxW							= 30;
	int					bgBoxH							= 30;

	int					soundItemW						= 109;
	int					soundItemH						= 59;
	int					soundItemX						= 0;
	int					soundItemY						= 400;

	int					NumberW							= 418;
	int					NumberH							= 38;
	/**
	 * NumberW is 11 cells of 38 pixels: 11 × 38 = 418.
	 */
	int					cutNumberW						= 38;
	int					cutNumberNum					= 11;

	int					flagH							= 10;

	// Application
	Application			s_app							= BGActivity.act.getApplication();

	// Screen
	Display				DISPLAY							= BGActivity.act.getWindowManager().getDefaultDisplay();
	/**
	 * Read once at initialization, so later changes in display size are not seen.
	 */
	int					SYS_SCREEN_W					= DISPLAY.getWidth();
	int					SYS_SCREEN_H					= DISPLAY.getHeight();
	int					SYS_SCREEN_HALF_W				= SYS_SCREEN_W >> 1;
	int					SYS_SCREEN_HALF_H				= SYS_SCREEN_H >> 1;

	// 主 菜单
	int					MENU_START_GAME_X				= ((SYS_SCREEN_W - menuImageW >> 1));
	int					MENU_START_GAME_Y				= ((SYS_SCREEN_H - 284 - 30) >> 1);

	// 选择关卡（A关卡）
	int					levelSelectX					= (SYS_SCREEN_W - levelSelectImageW >> 1);
	int					levelSelectY					= (SYS_SCREEN_H - 213 - 40) >> 1;

	// 选择关卡（B关卡）
	int					moreLevelSelectY				= (SYS_SCREEN_H - 213 - 40) >> 1;

	// 背景小方格的画图开始位置
	// 中间图片宽度600 * 高度400
	int					bgBoxStartX						= (SYS_SCREEN_W - puzzlesImageW >> 1) - bgBoxW;
	/**
	 * Centres the 600×400 image, then steps back one box; on 800×480, X = 100 - 30 = 70 and Y = 40
	 * - 30 = 10.
	 */
	int					bgBoxStartY						= (SYS_SCREEN_H - puzzlesImageH >> 1) - bgBoxH;

	int					GameStepX						= 10;
	int					GameStepY						= 10;

	/**
	 * The field is final, but the array it holds is shared and its four elements stay writable.
	 */
	long[]				time							= new long[4];

	// 哪一种情况有哪些关卡
	int[][]				levelCount						=
														{
			{ 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 },
			{ 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 },
			{ 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 }				};

}
