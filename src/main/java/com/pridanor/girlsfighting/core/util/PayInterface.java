/*
 * Declares the calls the game makes into platform features: payment sends, spend and score
 * reporting, ranking, ads, forum and info screens, version and memory queries, pause and exit.
 */
package com.pridanor.girlsfighting.core.util;

public interface PayInterface {

	void updateSpend(String value);

	boolean canSendAgain();

	void FriendsRank();

	void exit();

	void pause();

	void WDJAdvertisement(int number);

	void about();

	void moreGame();

	void loading360();

	void TencentSDK(int index);

	void updateScore();

	void send(int payIndex);

	void goToForum(int index);

	String getVersion();

	public long getAvailMemory();

	public void getName();
	public void refreshPNG(String path);
	public void Compensation();

}
