/*
 * Captures the current frame buffer into an RGBA pixmap and saves it as a PNG under the external
 * storage path, in a numbered file that does not yet exist. saveScreenshot picks the file name,
 * calls getScreenshot for the full screen with its rows flipped, writes the PNG, passes the file
 * path to GMain.payInter.refreshPNG, and then disposes the pixmap.
 */
package com.pridanor.girlsfighting.core.util;

import com.pridanor.girlsfighting.GMain;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.nio.ByteBuffer;

public class GScreenshotFactory {

    /**
     * Next number to try in the file name, advanced on every attempt: with counter 1 and files 1
     * and 2 present, the loop checks 1, 2 and 3, writes file 3 and leaves counter at 4.
     */
    private static int counter = 1;

    private static Pixmap getScreenshot( int x, int y, int w, int h, boolean yDown ) {
        // Alignment 1 packs each row as exactly w*4 bytes, which the row offsets below rely on.
        Gdx.gl.glPixelStorei( GL20.GL_PACK_ALIGNMENT, 1 );
        final Pixmap pixmap = new Pixmap( w, h, Pixmap.Format.RGBA8888 );
        ByteBuffer pixels = pixmap.getPixels();
        Gdx.gl.glReadPixels( x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels );
        final int numBytes = w * h * 4;
        byte[] lines = new byte[numBytes];
        if( !yDown ) {
            // 将像素行上下翻转
            final int numBytesPerLine = w * 4;
            for( int i = 0; i < h; i++ ) {
                // glReadPixels returns the bottom row first, so output row i takes read row h-i-1;
                // for example, with h=3, row 0 copies from offset 2*w*4.
                pixels.position( ( h - i - 1 ) * numBytesPerLine );
                pixels.get( lines, i * numBytesPerLine, numBytesPerLine );
            }
            pixels.clear();
            pixels.put( lines );
        } else {
            pixels.clear();
            pixels.get( lines );
        }
        return pixmap;
    }

    public static void saveScreenshot() {
        try {
            FileHandle fh;
            do {
                fh = new FileHandle( Gdx.files.getExternalStoragePath() + "atmpk/" + "atmpk" + (counter++) + ".png" );
            } while( fh.exists() );
            Pixmap pixmap = getScreenshot( 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false );
            try {
                PixmapIO.writePNG( fh, pixmap );
                // 调用支付接口更新照片库
                GMain.payInter.refreshPNG( fh.toString() );
            } finally {
                pixmap.dispose();
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

}
