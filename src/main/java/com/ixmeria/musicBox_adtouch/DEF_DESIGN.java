/*
 * Numbers each game state as a shared int constant; the values are distinct but not contiguous,
 * grouped by tens: start-up states at 0 to 5, menus from 10, levels from 20, in-game menus from
 * 30, and the rest from 80 upward.
 */
package com.ixmeria.musicBox_adtouch;

/**
 * 游戏设计相关的定义
 */
public interface DEF_DESIGN
{
	/**
	 * 游戏运行状态
	 */
	byte	___gamestate___				= 0x00;
	int		GAME_PRE					= 0;
	int		GAME_INIT					= 1;
	int		GAME_ASKSOUND				= 2;
	int		GAME_ASKEFFECT				= 3;
	int		GAME_PRESSANYKEY			= 4;
	int		GAME_TEACH					= 5;
	int		GAME_MENUMAIN				= 10;
	int		GAME_MENUPAUSE				= 11;
	int		GAME_MENUSELECTLEVEL		= 12;
	int		GAME_STARTCONFIRM			= 13;
	/**
	 * HELP is 15 and OPTIONS is 14, so the listing order here is not numeric order.
	 */
	int		GAME_HELP					= 15;
	int		GAME_OPTIONS				= 14;
	int		GAME_ABOUT					= 17;
	int		GAME_EXIT					= 18;
	int		GAME_INTRO					= 19;
	int		GAME_LEVEL					= 20;
	int		GAME_LEVELLOAD				= 21;
	int		GAME_LEVEPAUSE				= 22;
	int		GAME_LEVELEND				= 23;
	int		GAME_GAMEOVER				= 24;
	int		GAME_GAMEEND				= 25;
	int		GAME_GAMEMENU_STATE			= 30;
	int		GAME_GAMEMENU_LEVELUP		= 31;
	int		GAME_GAMEMENU_ITEM			= 32;
	int		GAME_GAMEMENU_ITEM_BADGE	= 33;
	int		GAME_GAMEMENU_ITEM_MISSION	= 34;
	int		GAME_GAMEMENU_ACHIEVE		= 35;
	int		GAME_GAMEMENU_FREEWAPSHOP	= 36;
	int		GAME_SHOP					= 80;
	int		GAME_SMS					= 81;
	int		GAME_GPLUS					= 82;
	int		GAME_EXIT_URL				= 83;
	int		GAME_SNS_UP_AND_DOWN		= 85;
}
