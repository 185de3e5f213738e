/*
 * Tests GSecretUtil's gift codes and gift flags. code builds a code the way decodeByDES reads one,
 * so checkNum can be pinned to known numbers. The flag test round-trips the static gift flags
 * through a data stream, so its state is shared with any other test that uses them.
 */
package com.pridanor.girlsfighting.core.util;

import static com.pridanor.girlsfighting.core.util.GSecretUtil.*;
import static org.junit.Assert.*;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GSecretUtilTest {

	/**
	 * A gift code for number, made with the cipher settings of decodeByDES.
	 */
	private static String code(int number) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("DES_KEY_".getBytes(), "DES"),
				new IvParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
		// The bytes become text through GSecretUtil's own byte2hex, the same hex form checkNum
		// reads back.
		return byte2hex(cipher.doFinal(String.valueOf(number).getBytes()));
	}

	@Test
	public void codesMapToGiftsByTheirNumber() throws Exception {
		// Each line pins a decoded number to the gift index checkNum returns; 9999999 maps to no
		// gift and gives -1.
		assertEquals(0, checkNum(code(999999)));
		assertEquals(1, checkNum(code(1200000)));
		assertEquals(181, checkNum(code(7300000)));
		assertEquals(11, checkNum(code(4060000)));
		assertEquals(149, checkNum(code(1495000)));
		assertEquals(-1, checkNum(code(9999999)));
		// Input that is not valid hex, or doesn't decrypt, gives -1 instead of throwing.
		assertEquals(-1, checkNum("ZZZZZZZZZZZZZZZZ"));
		// Upper and lower case hex digits decode alike.
		assertEquals(1, checkNum(code(1200000).toLowerCase()));
	}

	@Test
	public void giftFlagsAreSavedAndLoaded() throws Exception {
		setGiftGet(5);
		// Flag 199 works, so there are at least 200 slots, as many as the 200 zero bytes read
		// below.
		setGiftGet(199);
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		writeGiftGet(new DataOutputStream(saved));
		// Reading all zeros clears flag 5, showing that a load replaces the flags instead of
		// merging with them.
		readGiftGet(new DataInputStream(new ByteArrayInputStream(new byte[200])));
		assertFalse(isGiftGet(5));
		readGiftGet(new DataInputStream(new ByteArrayInputStream(saved.toByteArray())));
		assertTrue(isGiftGet(5) && isGiftGet(199));
		// Only the flags that were set come back; a neighbour stays clear.
		assertFalse(isGiftGet(6));
	}
}
