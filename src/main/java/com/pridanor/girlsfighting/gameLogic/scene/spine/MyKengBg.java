/*
 * Adds an overlay to a group when MyMainMenu.isCaseB is set: a full-screen actor and a
 * pointing-hand button placed over a given button. Both forward input to the same listener and
 * copy that button's visibility.
 */
package com.pridanor.girlsfighting.gameLogic.scene.spine;

import com.pridanor.girlsfighting.core.util.GGroupEx;
import com.pridanor.girlsfighting.gameLogic.MyActor;
import com.pridanor.girlsfighting.gameLogic.MyImgButton;
import com.pridanor.girlsfighting.gameLogic.MyInputListener;
import com.pridanor.girlsfighting.gameLogic.scene.MyMainMenu;

public class MyKengBg {
	public static void setMyKengBg(GGroupEx myGGroupEx,MyInputListener listener ,MyImgButton myTianshiButton){
		if(MyMainMenu.isCaseB){
		MyActor myKengdieBg = new MyActor();
		// Covers a 848x480 area, so taps anywhere on it reach the listener.
		myKengdieBg.setBounds(0, 0, 848, 480);
		myGGroupEx.addActor(myKengdieBg);
		//////////////////////////////////////////////////给背景加监听
		myKengdieBg.addListener(listener);
		//////////////////////////////////////////////小手
		MyImgButton xiaoshouButton = new MyImgButton(MyMainMenu.kengdieAtlas.findRegion("xiaoshou"), MyMainMenu.kengdieAtlas.findRegion("xiaoshou"), myTianshiButton.getX()+myTianshiButton.getWidth()*3/4, myTianshiButton.getY()+myTianshiButton.getHeight()*1/2, "yes", 0);
		xiaoshouButton.standOut(1.15f);
		xiaoshouButton.setVisible(myTianshiButton.isVisible());
		xiaoshouButton.addListener(listener);
		// Visibility is copied once when this method runs, so later visibility changes on the
		// button are not followed.
		myKengdieBg.setVisible(myTianshiButton.isVisible());
		myGGroupEx.addActor(xiaoshouButton);
		}
		
	}
	
}
