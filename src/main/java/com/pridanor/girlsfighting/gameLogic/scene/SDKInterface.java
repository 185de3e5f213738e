package com.pridanor.girlsfighting.gameLogic.scene;

/*//各SDK通用接口*/
public interface SDKInterface {
	//初始化
	public void initSDK();
	//玩家登录
	public void  loaginGUI();
	//更改 支付流程
	public void changeSwitch();
	//发送玩家信息
	public void setName();
	//支付回调
	public void sendMessage(int win_msg);
}
