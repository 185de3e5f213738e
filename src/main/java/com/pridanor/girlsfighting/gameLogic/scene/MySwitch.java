/*
 * Global settings shared through public static fields: boolean switches, a channel number, two
 * device strings and text for an about screen. No methods run here, so each value is its
 * initializer until other code assigns it. None of the fields is final, so any class can change
 * one at runtime and every later reader sees the new value.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

public class MySwitch {

	public static boolean isOperatorsLOGO = true;

	public static boolean isCompanyLOGO = true;

	public static boolean is360 = false;

	public static boolean isAddTenLibao = false;

	public static boolean isCloseGameBack = false;
	public static boolean isMoreGame = false;
	public static boolean isExitGame = false;
	public static boolean isPauseGame = false;
	public static boolean isMusic = false;
	public static boolean isMusicSet = false;
	public static boolean isAdvertisement = false;
	public static boolean isLoading = false;
	public static boolean isStatistics = true;
	public static boolean isSDKRanking = false;
	public static boolean isBPBATM = false;
	public static boolean isDXSDK = false;
	public static boolean isYDUser = false;
	public static boolean isYDjd = false;
	// 爱游戏
	public static boolean isAGSDK = false;
	// MM计费
	public static boolean isMMSDK = true;
	public static boolean is4Sdk = false;
	public static boolean isYYLB = false;
	public static boolean isGGLiBaoShow = false;
	// 电信
	public static boolean isDX = false;
	// 小米充值
	public static boolean isXiaoMi = false;
	// OPPO充值
	public static boolean isOppo = false;
	// 百度SDK控制
	public static boolean isBaidu = true;
	public static boolean isJinLi = false;
	public static boolean isBuyTiYanLiBao = true;
	public static boolean isNotice2 = false;
	public static boolean isNetwork = true;
	public static boolean isNotice = true;
	public static boolean isActiveLiBao = false;
	/**
	 * Both device strings start as the same literal and change only when other code assigns them.
	 */
	public static String tmDevice = "aaa";
	public static String tmSerial = "aaa";
	/**
	 * Stored as a byte, so any channel value assigned here must fit in -128..127.
	 */
	public static byte channel = 1;
	public static boolean isWDJ = false;
	public static boolean isRanking = false;
	// 是否补偿用户
	public static boolean isCompensation = false;
	// 关于游戏
	public static String aboutString = "游戏名称：加油美少女\n"+
			"游戏类型：跑酷类\n"+
			"发行公司：示例发行商\n"+
			"客服电话：4000000000";

	/**
	 * Begins and ends with a newline, so its single line stands apart from whatever text is placed
	 * before or after it.
	 */
	public static String aboutString1 = "\n客服邮箱：support@publisher.example\n";
	public static String aboutString2 = "\n";
	/**
	 * Newlines inside the string split the disclaimer into three display lines.
	 */
	public static String aboutString3 = "免责声明：本游戏版权归示例发行商所有，\n游戏中的文字、图片等内容均为游戏版权所有者的个人态度\n或立场，炫彩互动（中国电信）对此不承担任何法律责任。";

	public static boolean isXiaoMiPlat = false; //是否打开小米平台
	public static boolean isHuaWei = false; //是否打开华为计费点
	public static boolean isXiaoMiJD = false; //是否启动小米精力点
	public static boolean showCslb = false;
	// 移动
	public static boolean isMM = false;
	// E游戏
	public static boolean isEGame = false;

	// 显示公告
	public static boolean isShowNotice = false;

}
