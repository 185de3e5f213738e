/*
 * Decrypts hex codes with DES/CBC/PKCS5Padding and maps the decrypted decimal number to a gift
 * index, and keeps a table of 200 flags for gift indexes that have been claimed. checkNum calls
 * decodeByDES, which loads the key through setKey and turns the hex text into bytes with hex2byte
 * and uniteBytes before decrypting. writeGiftGet and readGiftGet store the claim table as booleans
 * in index order, so one reads back what the other wrote only while the array length stays the
 * same.
 */
package com.pridanor.girlsfighting.core.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GSecretUtil {

    /**
     * Claim flags by gift index; isGiftGet and setGiftGet do not check the index, so it must be 0
     * to 199 or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static boolean giftGet[] = new boolean[200];

    /**
     * Emits two hex digits per byte, masking with 0xFF so that negative bytes are not
     * sign-extended; for example, {-1, 10} gives "FF0A".
     */
    public static String byte2hex( byte[] b ) {
        String hs = "";
        String stmp = "";
        for( int i = 0; i < b.length; i++ ) {
            stmp = Integer.toHexString( b[i] & 0XFF );
            if( stmp.length() == 1 )
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }

    /**
     * Returns 0 for numbers below 1000000, a gift index for the ranges tested in order below, or
     * -1 when parsing fails or nothing matches; for example, 4120000 falls in the first loop at
     * i=2 and returns 12.
     */
    public static int checkNum( String num ) {
        String result = null;
        try {
            // decodeByDES catches its own errors and then returns a one-character string, which
            // parseInt rejects, so the outer catch returns -1.
            result = decodeByDES( num.toUpperCase() );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        try {
            int number = Integer.parseInt( result );
            if( number < 1000000 ) {
                return 0;
            }
            if( number >= 1000000 && number < 1490000 ) {
                return 1;
            }
            if( number > 1500000 && number < 2000000 ) {
                return 2;
            }
            if( number >= 2000000 && number < 2100000 ) {
                return 3;
            }
            if( number >= 2100000 && number < 3000000 ) {
                return 4;
            }
            if( number >= 3000000 && number < 3100000 ) {
                return 5;
            }
            if( number >= 3100000 && number < 3200000 ) {
                return 6;
            }
            if( number >= 5950000 && number < 6000000 ) {
                return 7;
            }
            for( int i = 0; i < 19; i++ ) {
                if( number >= 4000000 + i * 50000 && number < 4050000 + i * 50000 ) {
                    return 10 + i;
                }
            }
            for( int i = 0; i < 19; i++ ) {
                if( number >= 5000000 + i * 50000 && number < 5050000 + i * 50000 ) {
                    return 50 + i;
                }
            }
            for( int i = 0; i < 5; i++ ) {
                if( number >= 6000000 + i * 20000 && number < 6020000 + i * 20000 ) {
                    return 70 + i;
                }
            }
            for( int i = 0; i < 5; i++ ) {
                if( number >= 6100000 + i * 20000 && number < 6120000 + i * 20000 ) {
                    return 75 + i;
                }
            }
            for( int i = 0; i < 5; i++ ) {
                if( number >= 6200000 + i * 20000 && number < 6220000 + i * 20000 ) {
                    return 80 + i;
                }
            }
            for( int i = 0; i < 20; i++ ) {
                if( number >= 6300000 + i * 10000 && number < 6310000 + i * 10000 ) {
                    return 85 + i;
                }
            }
            for( int i = 0; i < 30; i++ ) {
                if( number >= 6500000 + i * 10000 && number < 6510000 + i * 10000 ) {
                    return 105 + i;
                }
            }
            for( int i = 0; i < 20; i++ ) {
                if( number >= 6800000 + i * 10000 && number < 6810000 + i * 10000 ) {
                    return 135 + i;
                }
            }
            if( number >= 7000000 && number < 7010000 ) {
                return 156;
            }
            for( int i = 0; i < 20; i++ ) {
                if( number >= 7010000 + i * 10000 && number < 7020000 + i * 10000 ) {
                    return 157 + i;
                }
            }
            if( number >= 7210000 && number < 7230000 ) {
                return 177;
            }
            if( number >= 7230000 && number < 7250000 ) {
                return 178;
            }
            if( number >= 7250000 && number < 7270000 ) {
                return 179;
            }

            if( number >= 7270000 && number < 7290000 ) {
                return 180;
            }
            if( number >= 7290000 && number < 7390000 ) {
                return 181;
            }
            if( number >= 7390000 && number < 7490000 ) {
                return 182;
            }
            if( number >= 7490000 && number < 7495000 ) {
                return 183;
            }
            if( number >= 7495000 && number < 7500000 ) {
                return 184;
            }
            // Numbers that no range above matches get one index per 10000, so 1495000 gives 149;
            // from 2000000 upward the index is recomputed as 200 plus steps of 50000, which is
            // never below 200, so the result is -1.
            int checkNumber = ( number / 10000 );
            if( checkNumber >= giftGet.length ) {
                checkNumber = giftGet.length + ( number - giftGet.length * 10000 ) / 50000;
            }
            if( number < 0 || checkNumber >= giftGet.length )
                return -1;
            // Decrypted text with a leading zero, such as "01495000", returns -1.
            if( number != 0 && result.startsWith( "0" ) )
                return -1;
            return checkNumber;
        } catch( Exception e ) {
            return -1;
        }
    }

    /**
     * The same 8-byte initialization vector is used for every decryption.
     */
    private static byte iv_bytes[] = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };

    public static String decodeByDES(
            String str//需要解密的十六进制的字符串
    ) {
        IvParameterSpec iv = new IvParameterSpec( iv_bytes );

        byte[] cipherByte = new byte[1];
        try {
            // Rewrites the shared key array on every call, before SecretKeySpec reads it.
            setKey( "DES_KEY_PLACEHOLDER" );
            SecretKeySpec secretKey = new SecretKeySpec( key, "DES" );

            //Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance( "DES/CBC/PKCS5Padding" );
            //用密钥初始化Cipher对象
            cipher.init( Cipher.DECRYPT_MODE, secretKey, iv );
            //执行解密操作
            cipherByte = cipher.doFinal( hex2byte( str ) );
        } catch( Exception e ) {
            e.printStackTrace();
        }

        // If decryption failed, cipherByte is still the one-byte array, so a one-character string
        // comes back instead of null; the bytes are decoded with the platform default charset.
        return new String( cipherByte );
    }

    /**
     * Key bytes filled by setKey; DES needs exactly 8.
     */
    private static byte[] key = new byte[8];

    /**
     * Converts only the first 16 characters, as 8 hex pairs, so at most one 8-byte block reaches
     * the cipher; shorter input throws ArrayIndexOutOfBoundsException, which decodeByDES catches.
     */
    public static byte[] hex2byte( String encryptKeyString ) {
        byte[] hexStr = new byte[8];
        byte[] expectKeyBytes = encryptKeyString.getBytes();

        for( int i = 0; i < 8; i++ ) {
            hexStr[i] = uniteBytes( expectKeyBytes[i * 2], expectKeyBytes[i * 2 + 1] );
        }
        return hexStr;

    }

    /**
     * Writes giftGet.length booleans, one byte each.
     */
    public static void writeGiftGet( DataOutputStream os ) throws IOException {
        for( int i = 0; i < giftGet.length; i++ ) {
            os.writeBoolean( giftGet[i] );
        }
    }

    /**
     * Reads in the same order; a stream with fewer than 200 booleans throws EOFException after the
     * earlier flags have already been overwritten.
     */
    public static void readGiftGet( DataInputStream ds ) throws IOException {
        for( int i = 0; i < giftGet.length; i++ ) {
            giftGet[i] = ds.readBoolean();
        }
    }

    public static boolean isGiftGet( int ran ) {
        return giftGet[ran];
    }

    public static void setGiftGet( int ran ) {
        giftGet[ran] = true;
    }

    /**
     * Copies characters as bytes, truncating to 8 and padding shorter strings with zero bytes;
     * characters above 0xFF lose their high bits.
     */
    public static void setKey( String keyFromHex ) {
        for( int i = 0; i < key.length; i++ ) {
            if( i < keyFromHex.length() ) {
                key[i] = (byte)keyFromHex.charAt( i );
            } else {
                key[i] = 0;
            }
        }

    }

    /**
     * Each argument is a hex digit character that Byte.decode turns into 0 to 15; the first is
     * shifted into the high nibble and XOR merges the second, so 'A','3' gives 0xA3, while a
     * non-hex character throws NumberFormatException.
     */
    public static byte uniteBytes( byte src0, byte src1 ) {
        byte b0 = Byte.decode( "0x" + new String( new byte[] { src0 } ) ).byteValue();
        b0 = (byte)( b0 << 4 );
        byte b1 = Byte.decode( "0x" + new String( new byte[] { src1 } ) ).byteValue();
        return (byte)( b0 ^ b1 );
    }
}
