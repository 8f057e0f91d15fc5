/*
 * Builds a filled, scrolling wave outline for a rectangle of a given size, for callers that redraw
 * it once per frame. A row of control points, spaced waveWidth apart, starts out alternating
 * between crest and trough around a center line. Each calculatePoints call sets their heights from
 * waveHeight times waveHeightRatio, shifts them by speed, smooths them with a Catmull-Rom
 * subdivision and rebuilds paths closed toward the top or bottom edge. Points that scroll past the
 * start edge move to the far end and are re-sorted, so a fixed set of points gives an endless
 * wave. drawWave fills the path for the chosen side.
 */
package com.samsung.android.visualeffect.naturalcurve.wave;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import com.samsung.android.visualeffect.naturalcurve.catmullrom.CatmullRomSplineUtils;
import com.samsung.android.visualeffect.naturalcurve.catmullrom.Point2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 
 * WaveShape's Wave Shape is created with catmullrom
 *
 */

public class WaveShape {
    private final String TAG = "VisualEffectWaveEffect";
    
    private final int MARGIN = 0;  //default margin
    
    //the degree of curve : higher degree is smooth
    private int subDivision = 20; 
    
    //sides of wave
    public enum SideType {
       Upside, Downside, Bothside
    }
    
    private Path pathUp;
    private Path pathDown;
    
    private Paint circlePaint;
    private Paint rectPaint;
    private Paint shapePaintUp;
    private Paint shapePaintDown;
    
    private int colorUp = Color.BLACK;
    private int colorDown = Color.BLACK;
    private float speed = 2f;
    private float waveHeight = 30;
    /**
     * Scales waveHeight each frame, where 0 gives a flat line at centerY and 1 gives full height.
     */
    private float waveHeightRatio = 1;
    
    /**
     * Horizontal distance between neighbouring control points, in pixels.
     */
    private float waveWidth;
    private float centerY;//wave center's y value
    
    private int waveShapeWidth;
    private int waveShapeHeight;
    /**
     * Number of control points, enough to span the width plus spares past both ends so the spline
     * has neighbours at each edge.
     */
    private int pointTotal;
    
    /**
     * When true the wave scrolls toward smaller x; otherwise it scrolls toward larger x.
     */
    private boolean isRTL = true;
    /**
     * Toggled on each read by getIsNewWaveUpside, so successive new points alternate between crest
     * and trough.
     */
    private boolean isNewWaveUpside = true;
    
    private int left;
    private int right;
    private SideType sideType;
    private ArrayList<WavePoint> pointArray;
    
    //constructor
    public WaveShape (int width, int height, SideType side, float waveWidthRatio, boolean isRightToLeft) {
        waveShapeWidth = width;
        waveShapeHeight = height;
        sideType = side;
        isRTL = isRightToLeft;
        
        // With width 380 and ratio 0.8, waveWidth is 304 and pointTotal is floor(1.25) + 5 = 6.
        waveWidth = (waveShapeWidth + MARGIN) * waveWidthRatio;
        // Integer division, so an odd height drops the half pixel.
        centerY = waveShapeHeight / 2;
        pointTotal = (int) Math.floor(1 / waveWidthRatio) + 5;
        
        //left calculating
        left = MARGIN;
        right = waveShapeWidth + MARGIN;
            
        //path setting
        if (sideType != SideType.Downside) {
            pathUp = new Path();
        }
        
        if (sideType != SideType.Upside) {
            pathDown = new Path();
        }

        setPoints();
        setPaint();
    }
    
    private void setPoints() {
        pointArray = new ArrayList<WavePoint>();
        
        for (int i = 0; i < pointTotal; ++i) {
            float X;
            
            if (isRTL) {
                // The first point starts one wave width before the start edge, so with the example
                // values x runs -304, 0, 304, 608, 912, 1216 in right-to-left mode.
                X = left + waveWidth * (i - 1);
            } else {
                X = right - waveWidth * (i - 1);
            }
            
            WavePoint point = new WavePoint(X, centerY, getIsNewWaveUpside());
            
            pointArray.add(point);
        }
    }
    
    private void setPaint() {
        circlePaint = new Paint();
        circlePaint.setStyle(Style.FILL);
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);
        
        rectPaint = new Paint();
        rectPaint.setStyle(Style.STROKE);
        rectPaint.setStrokeWidth(20f);
        rectPaint.setColor(0x66ff0000);
        rectPaint.setAntiAlias(true);
        
        shapePaintUp = new Paint();
        shapePaintUp.setStyle(Style.FILL);
        shapePaintUp.setColor(colorUp);
        shapePaintUp.setAntiAlias(true);
        
        shapePaintDown = new Paint();
        shapePaintDown.setStyle(Style.FILL);
        shapePaintDown.setColor(colorDown);
        shapePaintDown.setAntiAlias(true);
    }
    
    public void setPercent(float percent) {
        // 0 percent puts the center on the bottom edge and 100 on the top; with height 570, 40
        // percent gives 342.
        centerY = waveShapeHeight * (100 - percent) / 100;
    }
    
    public void setWaveRatio(float waveWidthRatio) {
        waveWidth = (waveShapeWidth + MARGIN) * waveWidthRatio;
        pointTotal = (int) Math.floor(1 / waveWidthRatio) + 5;
        
        // Rebuilding the points restarts the scroll from the initial layout.
        setPoints();
    }
    
    public void setColor(int ar) {
        
        // A Downside-only shape stores the color with its alpha forced as setColorDown does; every
        // other side type takes it unchanged as the up color.
        if (sideType == SideType.Downside) {
            setColorDown(ar);
            shapePaintDown.setColor(colorDown);
        } else {
            colorUp = ar;
            shapePaintUp.setColor(colorUp);
        }
    }

    public void setColor(int arUp, int argbDown) {
        colorUp = arUp;

        setColorDown(argbDown);

        shapePaintUp.setColor(colorUp);
        shapePaintDown.setColor(colorDown);
    }
    
    public void setSpeed(float s) {
        speed = s;
    }
    
    public void setWaveHeight(float h) {
        waveHeight = h;
    }
  
    public void setSubDivision(int s) {
        subDivision = s;
    }

    public void setWaveHeightRatio(float r) {
        waveHeightRatio = r;
    }

    public void calculatePoints(Canvas canvas) {
        Point2D[] catmullromPointArray = new Point2D[pointTotal];
        
        for (int i = 0; i < pointTotal; ++i) {
            
            WavePoint point = pointArray.get(i);
            // Crests sit waveHeight times the ratio above centerY and troughs the same distance
            // below, because screen y grows downward.
            point.setY(centerY + waveHeight * waveHeightRatio * (point.getIsUpside() ? -1 : 1));

            if (left > 0) canvas.drawCircle(point.getX(), point.getY(), 15f, circlePaint);
            
            catmullromPointArray[i] = point;
            // Every call moves each point by speed pixels, so the scroll speed is per frame, not
            // per unit of time.
            point.setX(point.getX() + (isRTL ? -speed : speed));  //set x of good points arrays
        }

        // The subdivided spline, not the control points, becomes the drawn outline.
        Point2D[] points = CatmullRomSplineUtils.subdividePoints(catmullromPointArray, subDivision);

        boolean isFirst = true;
        
        if (sideType != SideType.Downside) {
            pathUp.reset();
            // The up path starts on the top edge above the first spline point; the loop below
            // skips that point, so the outline runs from there straight to the second point.
            pathUp.moveTo(points[0].getX(), 0);
        }
        
        if (sideType != SideType.Upside) {
            pathDown.reset();
            pathDown.moveTo(points[0].getX(), waveShapeHeight);
        }
        
        for (Point2D pointOfDraw : points) {
            
            if (isFirst) {
                isFirst = false;
                continue;
            }
            
            if (sideType != SideType.Downside) {
                pathUp.lineTo(pointOfDraw.getX(), pointOfDraw.getY());
            }
            
            if (sideType != SideType.Upside) {
                pathDown.lineTo(pointOfDraw.getX(), pointOfDraw.getY());
            }
        }
        
        // Returning to the top edge makes pathUp the region above the curve, and pathDown the
        // region below it; a filled path is closed implicitly when drawn.
        if (sideType != SideType.Downside) pathUp.lineTo(points[points.length-1].getX(), 0);
        if (sideType != SideType.Upside) pathDown.lineTo(points[points.length-1].getX(), waveShapeHeight);

        //reset points
        if (isRTL && pointArray.get(2).getX() < left) {
            pointArray.get(0).setX(pointArray.get(0).getX() + pointTotal * waveWidth);
            pointArray.get(0).setIsUpside(getIsNewWaveUpside());
            
            // An ascending sort on x puts the moved point last and the next leftmost point at
            // index 0.
            Collections.sort(pointArray, new XDescCompare());
        }
        
        // Mirror case for left-to-right scrolling, where the points are kept in descending x.
        if (!isRTL && pointArray.get(2).getX() > right) {
            pointArray.get(0).setX(pointArray.get(0).getX() - pointTotal * waveWidth);
            pointArray.get(0).setIsUpside(getIsNewWaveUpside());
            
            // A descending sort puts the point just moved to the far left at the end of the list.
            Collections.sort(pointArray, new XAscCompare());
        }
        
        if (left > 0) canvas.drawRect(left, 0, right, waveShapeHeight, rectPaint);
    }

    /**
     * The sideType argument chooses what to fill and may differ from the one given to the
     * constructor.
     */
    public void drawWave(Canvas canvas, SideType sideType) {
        
        switch (sideType) {
        case Upside:
            { canvas.drawPath(pathUp, shapePaintUp); }break;
        case Downside:
            { canvas.drawPath(pathDown, shapePaintDown); }break;
        case Bothside:
            { 
                canvas.drawPath(pathUp, shapePaintUp); 
                canvas.drawPath(pathDown, shapePaintDown); 
            }break;
        }
    }
    
    //orders points by descending x
    class XAscCompare implements Comparator<WavePoint> {
        @Override
        public int compare(WavePoint a, WavePoint b) {
            
            // Returns positive when a has the smaller x, so larger x sorts first; used for
            // left-to-right scrolling.
            float gap = a.getX() - b.getX();
            int result = 0;

            if (gap < 0) {
                result = 1;
            } else if (gap > 0) {
                result = -1;
            } else {
                result = 0;
            }
            
            return result;
        }
    }
    
    //orders points by ascending x
    class XDescCompare implements Comparator<WavePoint> {
        @Override
        public int compare(WavePoint a, WavePoint b) {

            // Returns negative when a has the smaller x; used for right-to-left scrolling.
            float gap = a.getX() - b.getX();
            int result = 0;

            if (gap < 0) {
                result = -1;
            } else if (gap > 0) {
                result = 1;
            } else {
                result = 0;
            }
            
            return result;
        }
    }

    //downside color Set
    private void setColorDown(int ar) {
        
        // Keeps the RGB bits and forces the alpha to 0x88, so 0xff019cff becomes 0x88019cff.
        int color = ar & 0x00FFFFFF;
        int alpha = 0x88000000;
        
        colorDown = color | alpha;
    }
    
    private boolean getIsNewWaveUpside() {
        // Flips before returning, and since the field starts true, the first point built gets
        // false and becomes a trough.
        isNewWaveUpside = !isNewWaveUpside;
        return isNewWaveUpside;
    }
}
