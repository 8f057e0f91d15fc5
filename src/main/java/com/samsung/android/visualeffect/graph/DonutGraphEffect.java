package com.samsung.android.visualeffect.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.samsung.android.visualeffect.graph.donutgraph.Donut;
import com.samsung.android.visualeffect.graph.donutgraph.Pie;
import com.samsung.android.visualeffect.graph.donutgraph.PieInfo;

import java.util.ArrayList;

/**
 * APIs for Donut Graph Effect
 *
 */
public class DonutGraphEffect extends FrameLayout {

	/**
	 * Records which pie list the donut last showed, so the animations know which slices to start
	 * from. It is null until setDonut runs.
	 */
	private enum Status {NONE, SIMPLE, DETAIL}
	private String TAG = "secVisualEffect_Donut";
	private Donut donut = null;
	private Context context = null;
	/**
	 * Copies of the lists from the previous setPie call. Only animateOptimizeDonut reads them.
	 */
	private ArrayList<Pie> oldSimplePie;
	private ArrayList<Pie> oldDetailPie;			
	private ArrayList<Pie> newSimplePie = new ArrayList<Pie>();			
	private ArrayList<Pie> newDetailPie = new ArrayList<Pie>();			
	private Status status;	
	private int donutRadius;

    /**
     * Constructor DonutGraphEffect(Context)
     * @param context	Application context
     */
	public DonutGraphEffect(Context context) { 
		super(context);
		this.context = context;		
	}

    /**
     * Constructor DonutGraphEffect(Context , int , int, int)
     * @param context	Application context
     * @param donutX		donut shape's x position,
     * @param donutY		donut shape's y position,
     * @param radius	radius of donut shape
     */
	public DonutGraphEffect(Context context, int donutX, int donutY, int radius) {
		super(context);		
		this.context = context;
		setDonut(donutX, donutY, radius);
	}
	
	/**
	 * Constructor DonutGraphEffect(Context , AttributeSet)
	 * @param context		Application context
	 * @param attrs 	Attributes
	 */
	public DonutGraphEffect(Context context, AttributeSet attrs){
		super(context, attrs);		
		this.context = context;		
	}	
	
	/**
	 * Constructor DonutGraphEffect(Context , AttributeSet , int)
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public DonutGraphEffect(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
		this.context = context;
	}

	/**
	 * set donut graph
	 * @param donutX		donut shape's x position,
	 * @param donutY		donut shape's y position,
	 * @param radius	radius of donut shape
	 */
	public void setDonut(int donutX, int donutY, int radius) {
		donut = new Donut(context, donutX, donutY, radius);
		// A new donut starts with nothing drawn, so its next animation spreads from empty.
		status = Status.NONE;
		donutRadius = radius;
		this.addView(donut);		
	}
	
	/**
	 * Set data for pie array in donut
	 * @param pie	PieInfo array
	 */
	public void setPie(ArrayList<PieInfo> pie, String lineColor){		
		int i;
		float earlyOverlappedSimplePieData = 0;
		float lateOverlappedDetailPieData = 0;		

		// Used as the second simple slice's colour when the input has only one item.
		String forLateSimplePieColor = "#ffffff";
		// The constructors that take no position skip setDonut. Until it runs, donut is null and
		// every public method only logs and returns.
		if(donut == null) {			
			Log.d(TAG, "donutEffect is null. return.");
		   	return;
		} else {
			donut.setLineColor(lineColor);

			// Copy before clearing. The new lists are reused, so sharing them would empty these
			// copies too.
			oldSimplePie = new ArrayList <Pie>(newSimplePie);				
			oldDetailPie = new ArrayList <Pie>(newDetailPie);
			newSimplePie.clear();
			newDetailPie.clear();

			// Every detail slice but the last keeps its own percent, and the last takes what is
			// left of 100, so the ring always closes. For example, 30, 50, 15 gives 30, 50, 20,
			// which sweep 108°, 180° and 72°.
			for(i = 0; i < pie.size() ; i++)
			{
				/**
				 * generate newDetailPie, lateOverlappedDetailPieData
				 */
				if(i < pie.size()-1){
					addDetailPie(pie.get(i).getData(), pie.get(i).getColor(),
							pie.get(i).getLineX(), pie.get(i).getLineY());
					lateOverlappedDetailPieData += pie.get(i).getData();					
				}
				else addDetailPie(100 - lateOverlappedDetailPieData, pie.get(i).getColor(),
						pie.get(i).getLineX(), pie.get(i).getLineY());

				/**
				 * generate newSimplePie, earlyOverlappedSimplePieData
				 */
				if(i==0){					
					// The simple donut always has two slices: the first item, then the rest of
					// 100. The second is coloured like the item at index 2, or else index 1. For
					// example, a first item of 30 gives 108° and 252°.
					addSimplePie(pie.get(i).getData(), pie.get(i).getColor());
					earlyOverlappedSimplePieData = 100 - pie.get(i).getData();					
				}
				else if(i==1)
				{
					forLateSimplePieColor = pie.get(i).getColor();
				}
				else if(i ==2)
				{
					forLateSimplePieColor = pie.get(i).getColor();
				}
			}
			// With an empty list the loop never runs, so this adds one white slice with zero sweep
			// and the detail list stays empty.
			addSimplePie(earlyOverlappedSimplePieData, forLateSimplePieColor);			
		}
	}

	/**
	 * This function shows simple donut without animation
	 */
	public void noAnimationSimpleDonut() {
		if(donut == null) {				
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    donut.drawDonutWithoutAnimation(newSimplePie);
		    status = Status.SIMPLE;
		}
	}
	
	/**
	 * This function shows detail donut without animation
	 */
	public void noAnimationDetailDonut() {
		if (donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    donut.drawDonutWithoutAnimation(newDetailPie);
		    status = Status.DETAIL;
		}
	}
	
	/**
	 * This function shows animation that donut expands to detail donut
	 */
	public void animateDetailDonut() {
		if(donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    // From NONE there is nothing to fold, so the slices only spread. Otherwise the shown
		    // slices fold first, even when they are already the target ones.
		    if(status == Status.NONE) {
		        donut.startAnimatorSpread(newDetailPie);
		    } else if(status == Status.DETAIL) {
		        donut.startAnimatorFoldnSpread(newDetailPie, newDetailPie);
		    } else if(status == Status.SIMPLE) {
		        donut.startAnimatorFoldnSpread(newSimplePie, newDetailPie);
		    }
		    status = Status.DETAIL;
		}
	}

	/**
	 * This function shows animation that detail donut shrinks to simple donut
	 */
	public void animateSimpleDonut() {
		if(donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    if(status == Status.NONE) {
		        donut.startAnimatorSpread(newSimplePie);
		    } else if(status == Status.DETAIL) {
		        donut.startAnimatorFoldnSpread(newDetailPie, newSimplePie);
		    } else if(status == Status.SIMPLE) {
		        donut.startAnimatorFoldnSpread(newSimplePie, newSimplePie);
		    }
		    status = Status.SIMPLE;
		}
	}

	/**
	 * This function shows animation that donut shrinks to none
	 */
	public void animateDeleteDonut() {
		if (donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    // From NONE nothing is drawn, so no animation runs, and the status stays NONE.
		    if(status == Status.DETAIL) {
		        donut.startAnimatorFold(newDetailPie);
		    } else if(status == Status.SIMPLE) {
		        donut.startAnimatorFold(newSimplePie);
		    }
		    status = Status.NONE;
		}
	}

	/**
	 * This function shows animation that shows line from detail pie slices
	 */
	public void animateDrawLine() {
		if (donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
        } else {
            donut.startPointAnimator();
        }
	}

    /**
     * This function deletes the line
     */
    public void deleteLine() {
        if (donut == null) {
            Log.d(TAG, "donutEffect is null. return.");
           return;
        } else {
            donut.deleteLine();
        }
    }
    
	/**
	 * This function animates the donut from the previous pie data to the current pie data
	 */
	public void animateOptimizeDonut() {
		if(donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
		    // Animates from the lists saved by the last setPie. Only the NONE branch changes the
		    // status.
		    if(status == Status.DETAIL) {
		        donut.startAnimatorFoldnSpread(oldDetailPie, newDetailPie);
		    } else if(status == Status.SIMPLE) {
		        donut.startAnimatorFoldnSpread(oldSimplePie, newSimplePie);
		    } else {
                donut.startAnimatorSpread(newDetailPie);
                status = Status.DETAIL;
		    }
		}
	}

	/**
	 * Util function to generate angle info in final donut pie array
	 * @param data Angle data in percent
	 * @param color Color information as a string
	 */
	private void addSimplePie(float data, String color){
		if(donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
			float floatStartAngle = 0;
			// Each slice starts where the one before it ended, so the slices lie end to end from
			// 0°.
			if(newSimplePie.size() != 0){
				Pie prePie = newSimplePie.get(newSimplePie.size()-1);
				floatStartAngle = prePie.getFinalStartAngle() + prePie.getFinalSweepAngle();			
			}
			// Converts percent to degrees. For example, 25 gives 90°.
			float floatSweepAngle = data * 3.6f;
			// Simple slices pass -1 for both line coordinates, where detail slices pass the item's
			// own.
			Pie tempPie = new Pie(floatStartAngle, floatSweepAngle, color, -1, -1, donutRadius);
			newSimplePie.add(tempPie);
			Log.d(TAG, "Added pie StartAngle : " + floatStartAngle + " SweepAngle : " + floatSweepAngle );
		}
	}

	/**
	 * Util function to generate angle info in final donut pie array
	 * @param data Angle data in percent
	 * @param color Color information as a string
	 * @param line_x line X coordinate in pixel
	 * @param line_y line Y coordinate in pixel
	 */
	private void addDetailPie(float data, String color, int line_x, int line_y){
		if(donut == null) {
			Log.d(TAG, "donutEffect is null. return.");
		   return;
		} else {
			float floatStartAngle = 0;			
			if(newDetailPie.size() != 0) {
				Pie prePie = newDetailPie.get(newDetailPie.size()-1);
				floatStartAngle = prePie.getFinalStartAngle() + prePie.getFinalSweepAngle();			
			}
			float floatSweepAngle = data * 3.6f;
			Pie tempPie = new Pie(floatStartAngle, floatSweepAngle, color, line_x, line_y, donutRadius);
			newDetailPie.add(tempPie);
			Log.d(TAG, "Added pie StartAngle : " + floatStartAngle + " SweepAngle : " + floatSweepAngle );
		}
	}
}
