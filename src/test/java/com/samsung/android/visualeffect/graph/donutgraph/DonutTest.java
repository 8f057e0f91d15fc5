package com.samsung.android.visualeffect.graph.donutgraph;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.samsung.android.visualeffect.graph.DonutGraphEffect;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DonutTest {
    @Test
    public void simpleDonutWithoutAnimationDuringFoldIsDrawn() {
        DonutGraphEffect effect = new DonutGraphEffect(RuntimeEnvironment.getApplication(), 0, 0, 50);
        effect.setPie(new ArrayList<>(Arrays.asList(new PieInfo(30, "#FF0000"), new PieInfo(30, "#00FF00"),
                new PieInfo(40, "#0000FF"))), "#000000");
        effect.noAnimationSimpleDonut();
        effect.animateDetailDonut(); // folds the simple donut before spreading the detail one
        effect.noAnimationSimpleDonut();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        effect.getChildAt(0).draw(new Canvas(bitmap));
        // At six o'clock on the ring the simple donut's second slice is blue (the detail one is green).
        assertEquals(Color.BLUE, bitmap.getPixel(50, 85));
    }
}
