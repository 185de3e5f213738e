/*
 * Checks how upDataPw turns rows of strings into the static ranking array, and when it leaves the
 * array alone.
 */
package com.pridanor.girlsfighting.gameLogic.scene;

import static org.junit.Assert.*;

import org.junit.Test;

public class UpDataQualifyingDataTest {

	private static String row(UpDataQualifyingData.QualifyingData data) {
		return data.getPlayerName() + " " + data.getQualifyingTopScore() + " " + data.getHeadId();
	}

	@Test
	public void rowsAreStoredInOrderWithTheirFallbacks() {
		UpDataQualifyingData.upDataPw(new String[][] { { "ann", "500", "3" }, { "bob", "400", "0" }, { "cat", "90" } });
		UpDataQualifyingData.QualifyingData[] rows = UpDataQualifyingData.qualifyingPwsDatas;
		assertEquals(3, rows.length);
		assertEquals("ann 500 3", row(rows[0]));
		// A head id of 0 is stored as 1.
		assertEquals("bob 400 1", row(rows[1]));
		// A row with only two fields keeps every default: null name, score 0, head 1.
		assertEquals("null 0 1", row(rows[2]));
		UpDataQualifyingData.upDataPw(new String[0][]);
		// Empty input leaves the previous array in place.
		assertSame(rows, UpDataQualifyingData.qualifyingPwsDatas);
	}
}
