/*
 * Checks that StringUtil.build joins values with # and that StringUtil.resolver turns such a line
 * back into values of the listed types, covering scalars, dates, ResponseState and nested arrays.
 * It also checks empty tables, dropped empty fields and lookups of states by code.
 */
package com.sg.zalteZo.request;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

public class StringUtilTest {

	@Test
	public void builtLinesResolveToTheSameValues() throws Exception {
		Date date = new Date(1700000000000L);
		String line = StringUtil.build("sub", 7, 99L, true, (byte) 3, (short) -4, 1.5f, date, ResponseState.LOGIN_FAILED,
				new int[] { 1, 2 }, new long[][] { { 5, 6 }, { 7, 8 } }, new String[][] { { "a", "b" } });
		// The scalars are written as plain text, with 1.5f written as "1.5", and the date and
		// arrays follow them.
		assertTrue(line.startsWith("sub#7#99#true#3#-4#1.5#"));
		Object[] values = StringUtil.resolver(line, String.class, int.class, long.class, boolean.class, byte.class,
				short.class, float.class, Date.class, ResponseState.class, int[].class, long[][].class, String[][].class);
		assertEquals(Arrays.asList("sub", 7, 99L, true, (byte) 3, (short) -4, 1.5f, date, ResponseState.LOGIN_FAILED),
				Arrays.asList(values).subList(0, 9));
		assertArrayEquals(new int[] { 1, 2 }, (int[]) values[9]);
		assertArrayEquals(new long[][] { { 5, 6 }, { 7, 8 } }, (long[][]) values[10]);
		assertArrayEquals(new String[][] { { "a", "b" } }, (String[][]) values[11]);
	}

	@Test
	public void emptyTablesDroppedFieldsAndStates() throws Exception {
		// "[[]]" is how an empty table is written, and it resolves to zero rows for String and int
		// tables alike.
		assertEquals(0, ((String[][]) StringUtil.resolver("3#[[]]", int.class, String[][].class)[1]).length);
		assertEquals(0, ((int[][]) StringUtil.resolver("[[]]", int[][].class)[0]).length);
		assertArrayEquals(new int[][] { { 1, 2 }, { 3 }, { 4, 5, 6 } },
				(int[][]) StringUtil.resolver(StringUtil.build((Object) new int[][] { { 1, 2 }, { 3 }, { 4, 5, 6 } }), int[][].class)[0]);
		// a null field leaves "a##b", whose empty field is dropped, so three types no longer fit
		assertEquals("a##b", StringUtil.build("a", null, "b"));
		try {
			StringUtil.resolver("a##b", String.class, String.class, String.class);
			fail();
		} catch (Exception expected) {
		}
		// Codes map back to states, and an unknown code such as 404 gives null.
		assertEquals(ResponseState.LOGIN_FAILED, ResponseState.get(170));
		assertNull(ResponseState.get(404));
	}
}
