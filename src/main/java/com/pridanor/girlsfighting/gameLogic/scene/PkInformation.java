/*
 * Mutable record of one head-to-head match: the opponent's name, score, length and head id, the
 * player's own score and length, the win flag, the reward, and whether the match has a result. It
 * also holds a time split into month, day, hour, minute and second fields, plus a wait time. The
 * constructor fills every field at once, and each getter and setter reads or writes one field with
 * no checks.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

public class PkInformation {
	private String opName;
	private boolean isWin;

	private int opScore;

	private int opLength;

	private int headId;

	private int winRward;
	private boolean isResult;// 本次比赛是否有结果
	private int myScore;
	
	private int myLength;
	private int month;

	private int day;

	private int hour;

	private int min;

	private int second;
	private int waitTime;
	/**
	 * Parameters are positional and most are ints, so swapping two of them, such as opScore and
	 * opLength, still compiles and silently stores the wrong values.
	 */
	public PkInformation(String opName, boolean isWin, int opScore,
			int opLength, int headId, int winRward,boolean isResult,
			int myScore, int myLength, int month, int day, int hour, int min,
			int second, int waitTime) {
		// Calls Object's constructor, which has no effect here.
		super();
		this.opName = opName;
		this.isWin = isWin;
		this.opScore = opScore;
		this.opLength = opLength;
		this.headId = headId;
		this.winRward = winRward;
		this.isResult = isResult;// 本次比赛是否有结果
		this.myScore = myScore;
		this.myLength= myLength;
		// The time parts are stored as given with no range check, so a month of 13 or a minute of
		// 75 is accepted.
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.second = second;
		this.waitTime = waitTime;
	}

	public int getDay() {
		return day;
	}

	public int getHeadId() {
		return headId;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	
	public int getMonth() {
		return month;
	}

	
	public int getMyLength() {
		return myLength;
	}

	
	public int getMyScore() {
		return myScore;
	}

	
	public int getOpLength() {
		return opLength;
	}

	
	public String getOpName() {
		return opName;
	}

	public int getOpScore() {
		return opScore;
	}

	public int getSecond() {
		return second;
	}

	
	public int getWaitTime() {
		return waitTime;
	}

	public int getWinRward() {
		return winRward;
	}

	
	/**
	 * The getter for the result flag is named isResult and its setter setResult, so a caller can
	 * use the name isResult for either the field or this method.
	 */
	public boolean isResult() {
		return isResult;
	}

	
	public boolean isWin() {
		return isWin;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	
	public void setHour(int hour) {
		this.hour = hour;
	}

	
	public void setMin(int min) {
		this.min = min;
	}

	
	public void setMonth(int month) {
		this.month = month;
	}

	public void setMyLength(int myLength) {
		this.myLength = myLength;
	}

	public void setMyScore(int myScore) {
		this.myScore = myScore;
	}

	
	public void setOpLength(int opLength) {
		this.opLength = opLength;
	}
	public void setOpName(String opName) {
		this.opName = opName;
	}

	public void setOpScore(int opScore) {
		this.opScore = opScore;
	}

	public void setResult(boolean isResult) {
		this.isResult = isResult;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public void setWin(boolean isWin) {
		this.isWin = isWin;
	}

	public void setWinRward(int winRward) {
		this.winRward = winRward;
	}
}
