/*
 * CircleCrop given a 100x60 red picture and a 60x60 target must return 60x60. Points inside a
 * radius of 30 from the centre stay red, (30,30) and (30,2) at distance 28, while the corners
 * (1,1) and (58,58), about 40 away, are transparent.
 */
package com.renvevia.dochuobang.transform;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Head pictures are cut to the circle in their centre.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleCropTest {

    @Test
    public void keepsTheCentredCircleOnly() {
        Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // BitmapPoolAdapter is passed as the pool, so the transform has no pooled bitmaps to
        // reuse.
        Bitmap round = new CircleCrop(RuntimeEnvironment.getApplication()).transform(new BitmapPoolAdapter(), picture, 60, 60);
        assertEquals(60, round.getWidth());
        assertEquals(60, round.getHeight());
        assertEquals(Color.RED, round.getPixel(30, 30));
        assertEquals(Color.RED, round.getPixel(30, 2));
        assertEquals(Color.TRANSPARENT, round.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, round.getPixel(58, 58));
    }
}
