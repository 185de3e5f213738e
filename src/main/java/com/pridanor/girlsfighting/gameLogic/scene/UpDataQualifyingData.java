/*
 * Turns raw string rows into a static array of qualifying entries that other code reads through
 * qualifyingPwsDatas. Each call to upDataPw with a non-empty table replaces the whole array, and
 * short rows receive default values.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

public class UpDataQualifyingData {
	/**
	 * Null until the first upDataPw call with at least one row. An empty table leaves the previous
	 * array in place.
	 */
	public static QualifyingData[] qualifyingPwsDatas;

	/**
	 * All fields are strings. upDataPw never sets qualifyingRanking, so entries it builds keep a
	 * null ranking.
	 */
	static class QualifyingData {
		private String qualifyingRanking;
		private String playerName;
		private String qualifyingTopScore;
		private String headId;

		public String getHeadId() {
			return headId;
		}

		public String getPlayerName() {
			return playerName;
		}

		public String getQualifyingRanking() {
			return qualifyingRanking;
		}

		public String getQualifyingTopScore() {
			return qualifyingTopScore;
		}

		public void setHeadId(String headId) {
			this.headId = headId;
		}

		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public void setQualifyingRanking(String qualifyingRanking) {
			this.qualifyingRanking = qualifyingRanking;
		}

		public void setQualifyingTopScore(String qualifyingTopScore) {
			this.qualifyingTopScore = qualifyingTopScore;
		}

	}

	public static void upDataPw(String[][] datas) {
		int count = datas.length;
		if (count != 0) {
			qualifyingPwsDatas = new QualifyingData[count];
			for (int i = 0; i < qualifyingPwsDatas.length; i++) {
				qualifyingPwsDatas[i] = new QualifyingData();
				// A row with two or fewer entries gets the defaults "null", "0" and "1". A longer
				// row supplies the name, score and head id from columns 0, 1 and 2.
				qualifyingPwsDatas[i]
						.setPlayerName(datas[i].length <= 2 ? "null"
								: datas[i][0]);
				qualifyingPwsDatas[i]
						.setQualifyingTopScore(datas[i].length <= 2 ? "0"
								: datas[i][1]);
				// The head id is clamped to at least 1, so "-5" gives "1" and "7" stays "7". Text
				// that is not a number throws NumberFormatException and leaves the new array only
				// partly filled.
				qualifyingPwsDatas[i].setHeadId(datas[i].length <= 2 ? "1"
						: String.valueOf(Math.max(1,
								Integer.parseInt(datas[i][2]))));
			}
		}
	}
}
