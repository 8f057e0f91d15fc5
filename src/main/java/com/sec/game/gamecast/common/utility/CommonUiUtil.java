/*
 * Static Android UI helpers with no mutable state. They convert between dp and pixels, measure
 * view geometry on screen, read system setting flags, cap text size against the user's font scale,
 * convert and encode bitmaps, handle taps on clickable spans and look up abbreviated count labels.
 * The geometry methods take positions from getLocationOnScreen, so they work in absolute screen
 * pixels and give meaningful results only once the views are laid out and attached. The one shared
 * value, VALUE_FOR_CORRECT_X, is used by the two methods ending in 2 so that their distance and
 * offset agree.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.TLog;

import java.io.ByteArrayOutputStream;

public class CommonUiUtil {
	/**
	 * Horizontal pixel shift used only by getDistanceBetweenCenterOfView2 and
	 * getRelativePositionBetweenCenterOfView2. One subtracts it from the view's x and the other
	 * adds it to the area's x, which moves the measured x difference the same way in both.
	 */
	private static final int VALUE_FOR_CORRECT_X = 120;

	public static int getPxToDp(Context context, int px)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// The cast truncates toward zero rather than rounding: at density 2.0, 5 px gives 2 dp.
		return (int)(px/scale);
	}
	
	public static int getDpToPix(Context context, double dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounding the magnitude and then restoring the sign keeps negative input symmetric with
		// positive input: at density 1.5, dp 1 becomes 2 px and dp -1 becomes -2 px.
		double value = Math.round(Math.abs(dp)*scale);
		if(dp < 0)
			value *= -1;
		
		return (int)(value);
	}
	
	public static int getPixelValue(Context context, int dips)  
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Same conversion as getDpToPix but through TypedValue, and Math.round on a float rounds
		// halves upward. At density 1.5, -1 gives -1 here rather than -2.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, metrics));
    }

	/**
	 * Sets enabled on every descendant, depth first. The group passed in keeps its own state, and
	 * a null group does nothing.
	 */
	public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
	    if(viewGroup != null){
		    int childCount = viewGroup.getChildCount();
		    for (int i = 0; i < childCount; i++) {
		        View view = viewGroup.getChildAt(i);
		        view.setEnabled(enabled);
		        if (view instanceof ViewGroup) {
		            enableDisableViewGroup((ViewGroup) view, enabled);
		        }
		    }
	    }
	}
	
	public static int getStatusBarHeight(Context context) {
		int resourceId = 0;
		int statusBarHeight = 0;
		
		// Looks up the platform's status bar dimension by name; when no such resource exists the
		// id is 0 and the method returns 0.
		resourceId = context.getResources().
				 getIdentifier("status_bar_height", "dimen", "android");
		
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		TLog.u("statusBarHeight : " + statusBarHeight);
		return statusBarHeight;
	}
	
	public static Point getDisplaySize(Context context){
		// Pixel size of the default display, measured in its current rotation.
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    
	    return size;
	}
	
	public static int getDensityDpi(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dpi = dm.densityDpi;
		
		return dpi;
	}
	
	public static float distanceToAngle(float fromDistance, float toDistance, float output_range, float minimum)
	{
		// A linear mapping in which the ratio toDistance/fromDistance scales output_range and
		// minimum is then added. From 200, to 50, range 90 and minimum 10 give 32.5. A zero
		// fromDistance gives Infinity or NaN under float division.
		return (toDistance*output_range/fromDistance)+minimum;
	}
	
	public static float angleToScale(float range, float angle, float term)
	{
		// Takes the angle's place within one period of range, with the sign dropped, and lowers 1
		// in proportion, using term+1 as the slope. Range 90, angle -45 and term 0.5 give 1 -
		// 0.5*1.5 = 0.25. Results go below zero once the fraction passes 1/(term+1).
		return (1.0f-((Math.abs(angle%range))/range)*(term+1.0f));
	}
	
	@TargetApi(21)
	public static void setMixedContentMode_L(WebView webView)
	{
		// Applies only when the device runs exactly API level 21; at any other level the WebView
		// settings are left unchanged.
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
	}
	
	public static String getResolutionStringToText(String _resolutionString)
	{
		
		// Expects the form WIDTHxHEIGHT, so "1920x1080" becomes "1080p (1920 X 1080)". A string
		// without an "x" has no index 1 and throws.
		return _resolutionString.split("x")[1].concat("p ("+_resolutionString.split("x")[0].concat(" X ").concat(_resolutionString.split("x")[1]).concat(")"));
	}
	
	public static void releaseDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;
        
        // Only a BitmapDrawable's bitmap is recycled, and once recycled it cannot be drawn again.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if(bitmap != null)
                bitmap.recycle();
        }
        
        // Clearing the callback stops the drawable from referring back to the view it was attached
        // to.
        drawable.setCallback(null);
    }
	
	public static boolean isEnabledMobileKeyboard(Context context){
		int state = 0;
		// Reads the system setting "mobile_keyboard", with 0 when it is absent; any nonzero value
		// counts as enabled.
		state = Settings.System.getInt(context.getContentResolver(), "mobile_keyboard", 0);
		
		return state != 0;
	}
	
	
	/*
	 *  @ Calc View relative position between two views
	 *  v1 : base view for the relative position. For example, in this case, we can print v2's position on v1's view
	 *  v2 : Destination
	 */
	public static Point getRelativePositionBetweenView(View v1, View v2)
	{
		Point point = new Point();
		
		int[] location1 = new int[2];
		int[] location2 = new int[2];
		
		// Any exception, such as one from a null view, is printed and the point stays at (0, 0).
		try{
			v1.getLocationOnScreen(location1);
			v2.getLocationOnScreen(location2);
			
			// Offset of v2's top-left corner from v1's in screen pixels: v1 at (100, 200) and v2
			// at (150, 260) give (50, 60).
			point.set(location2[0]-location1[0], location2[1]-location1[1]);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return point; 
	}
	
	public static boolean isIntersectView(View v1, View v2)
	{
		int[] location1 = new int[2];
		
		v1.getLocationOnScreen(location1);
		Rect rect1 = new Rect(location1[0], location1[1], location1[0]+v1.getWidth(), location1[1]+v1.getHeight());
		v2.getLocationOnScreen(location1);
		Rect rect2 = new Rect(location1[0], location1[1], location1[0]+v2.getWidth(), location1[1]+v2.getHeight());
		
		// Rect.intersect counts only overlap of positive area, so views that merely share an edge,
		// or that have zero width or height, report false.
		return rect1.intersect(rect2);
	}
	
	public static int getDistanceBetweenCenterOfView2(int width, int x, int y, View v2)
	{
		int[] location1 = new int[2];
		
		// The square of side width at (x, y) has its centre here. With width 100 at (0, 0) and a
		// 100 by 100 view at screen (170, 50), the view's x shifts to 50, its centre is (100,
		// 100), and the truncated distance is 70.
		PointF p1 = new PointF(x+(width*0.5f), y+(width*0.5f));
		
		v2.getLocationOnScreen(location1);
		location1[0] -= VALUE_FOR_CORRECT_X;
		PointF p2 = new PointF(location1[0]+(v2.getWidth()*0.5f), location1[1]+(v2.getHeight()*0.5f));

		return (int)Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
	}
	
	public static int getDistanceBetweenCenterOfView(View v1, View v2)
	{
		int[] location1 = new int[2];
		
		v1.getLocationOnScreen(location1);
		PointF p1 = new PointF(location1[0]+(v1.getWidth()*0.5f), location1[1]+(v1.getHeight()*0.5f));
		v2.getLocationOnScreen(location1);
		PointF p2 = new PointF(location1[0]+(v2.getWidth()*0.5f), location1[1]+(v2.getHeight()*0.5f));
		
		// Centre-to-centre distance on screen, truncated to an int.
		return (int)Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
	}
	
	public static Point getRelativePositionBetweenViewAndPoint(View v1, Point point)
	{
		int[] location = new int[2];
		Point relativePos = new Point();
		v1.getLocationOnScreen(location);
		
		// Converts a screen point into v1's coordinates: v1 at (100, 200) and point (130, 250)
		// give (30, 50).
		relativePos.set(point.x-location[0], point.y-location[1]);
		
		return relativePos; 
	}
	
	/*
	 *  @ Calc View relative position between two view centers
	 *  v1 : base view for the relative position. For example, in this case, we can print v2's position on v1's view
	 *  v2 : Destination
	 */
	public static PointF getRelativePositionBetweenCenterOfView(View v1, View v2)
	{
		int[] location1 = new int[2];
		
		v1.getLocationOnScreen(location1);
		PointF p1 = new PointF(location1[0]+(v1.getWidth()*0.5f), location1[1]+(v1.getHeight()*0.5f));
		v2.getLocationOnScreen(location1);
		PointF p2 = new PointF(location1[0]+(v2.getWidth()*0.5f), location1[1]+(v2.getHeight()*0.5f));
		
		// Unlike getDistanceBetweenCenterOfView, this keeps the direction and the fractional half
		// pixels.
		return new PointF(p2.x-p1.x, p2.y-p1.y); 
	}
	
	/*
	 *  @ Calc relative position between a view center and the center of a square area
	 *  v1 : base view for the relative position
	 *  width, x, y : size and position of the destination area (x is shifted by VALUE_FOR_CORRECT_X)
	 */
	public static PointF getRelativePositionBetweenCenterOfView2(View v1, int width, int x, int y)
	{
		int[] location1 = new int[2];
		
		v1.getLocationOnScreen(location1);
		PointF p1 = new PointF(location1[0]+(v1.getWidth()*0.5f), location1[1]+(v1.getHeight()*0.5f));
		// The square's centre with x moved right by VALUE_FOR_CORRECT_X, the same correction
		// getDistanceBetweenCenterOfView2 makes by moving the view left.
		PointF p2 = new PointF(x+VALUE_FOR_CORRECT_X+(width*0.5f), y+(width*0.5f));
		
		return new PointF(p2.x-p1.x, p2.y-p1.y); 
	}
	
	/*
	 * @ Drawable to Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

	    Bitmap bitmap;

	    if (drawable instanceof BitmapDrawable) { 
	        // A BitmapDrawable hands back its own bitmap, so recycling or editing the result also
	        // affects the drawable.
	        bitmap = ((BitmapDrawable)drawable).getBitmap(); 
	    } else { 
	        // Other drawables are drawn at their intrinsic size. Those without one report -1, and
	        // Bitmap.createBitmap throws for a width or height that is not above zero.
	        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888); 
	        Canvas canvas = new Canvas(bitmap); 
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());     
	        drawable.draw(canvas); 
	    }

	    return bitmap;
	}
	
	public static boolean isShowButtonBackground(Context context){
		int state = 0;
		// Reads "show_button_background" from system settings; an absent value counts as off.
		state = Settings.System.getInt(context.getContentResolver(), "show_button_background", 0);
		
		return state != 0;
	}
	
	public static Drawable getSelectableItemBackground(Context context){
		int[] attrs = { android.R.attr.selectableItemBackground };

		// Resolved through the context's theme; the drawable stays usable after the array is
		// recycled, and null comes back when the theme does not define the attribute.
		TypedArray ta = context.obtainStyledAttributes(attrs);
		Drawable drawableFromTheme = ta.getDrawable(0);
		ta.recycle();
		
		return drawableFromTheme;
	}
	
	public static Drawable getSelectableItemBackgroundBorderless(Context context){
		int[] attrs = new int[] { android.R.attr.selectableItemBackgroundBorderless };
		TypedArray ta = context.obtainStyledAttributes(attrs);
		Drawable drawableFromTheme = ta.getDrawable(0);
		ta.recycle();
		
		return drawableFromTheme;
	}
	
	public static int getDistanceBetweenPoint(Point p1, Point p2)
	{
		return (int)Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
	}
	
	public static boolean isIconBackgrounds(Context context){
		int state = 0;
		// Unlike the other setting checks, this one reads Settings.Global rather than
		// Settings.System.
		state = Settings.Global.getInt(context.getContentResolver(), "tap_to_icon", 0);
		
		return state != 0;
	}
	
	public static byte[] getBytes(Bitmap bitmap) {
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    // PNG is lossless, so the quality argument 0 is ignored and the full image is kept.
	    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
	    return stream.toByteArray();
	}

	public static String getStringFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
		byte[] bitmapdata = baos.toByteArray();
		// Base64.DEFAULT inserts line breaks into the encoded text.
		return Base64.encodeToString(bitmapdata, Base64.DEFAULT);
	}
	
	public static boolean isGameLauncherRTL(Context _context) {
		return _context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}
	
	public static String getAbbNum(Context context, String numberData, int numtype)
	{
		// Each row pairs a label, either a literal string or a string resource id, with the exact
		// count that selects it.
		Object PlayerObj[][] = {{ "100+", 100}
								,{ "500+", 500}
								,{ R.string.MIDS_GH_SBODY_1_KPLUS, 1000}
								,{ R.string.MIDS_GH_SBODY_5_KPLUS, 5000}
								,{ R.string.MIDS_GH_SBODY_10_KPLUS, 10000}
								,{ R.string.MIDS_GH_SBODY_50_KPLUS, 50000}
								,{ R.string.MIDS_GH_SBODY_100_KPLUS, 100000}
								,{ R.string.MIDS_GH_SBODY_500_KPLUS, 500000}
								,{ R.string.MIDS_GH_SBODY_1_MPLUS, 1000000}
								,{ R.string.MIDS_GH_SBODY_5_MPLUS, 5000000}
								,{ R.string.MIDS_GH_SBODY_10_MPLUS, 10000000}
								,{ R.string.MIDS_GH_SBODY_50_MPLUS, 50000000}
								,{ R.string.MIDS_GH_SBODY_100_MPLUS, 100000000}
								};		

		Object TimeObj[][] = {{ R.string.MIDS_GH_SBODY_10_MIN_MINUS, 0}
							,{ R.string.MIDS_GH_SBODY_10_MINPLUS, 10}
							,{ R.string.MIDS_GH_SBODY_30_MINPLUS, 30}
							,{ R.string.MIDS_GH_SBODY_1_HRPLUS, 60}
							,{ R.string.MIDS_GH_SBODY_2_HRSPLUS, 120}
							,{ R.string.MIDS_GH_SBODY_4_HRSPLUS, 240}
							,{ R.string.MIDS_GH_SBODY_6_HRSPLUS, 360}
							,{ R.string.MIDS_GH_SBODY_8_HRSPLUS, 480}
							};

		if(numberData == null)
    		return null;
    	
    	// Non-numeric input throws NumberFormatException, and it is not caught here.
    	int num = Integer.parseInt(numberData);
    
    	switch(numtype)
    	{
    		// Only an exact value match returns a label. "5000" gives the 5K resource string and
    		// "100" gives the literal "100+", while "150", or any numtype other than 0 or 1, gives
    		// null.
    		case 0:
    			for(Object[] obj : PlayerObj)
    			{
    				if((int)obj[1] == num) return obj[0] instanceof String ? (String)obj[0] : context.getResources().getString((int)obj[0]);
    			}
    			break;
    		case 1:
    			for(Object[] obj : TimeObj)
    			{
    				if((int)obj[1] == num) return obj[0] instanceof String ? (String)obj[0] : context.getResources().getString((int)obj[0]);
    			}
    			break;
    		default:
    			break;
    	}
    	
    	return null;
	}
	
	public static boolean isHdResolution(Context context)
	{
		Point p = CommonUiUtil.getDisplaySize(context);
		// True only for exactly 720 by 1280. Because the size follows rotation, the same display
		// held in landscape reads 1280 by 720 and gives false.
		if(p.x == 720 && p.y == 1280)
			return true;
		else
			return false;
	}
	
	public static void setMaxFontScaleToLarge(Context context, TextView ... textView)
	{
		final float LARGE_FONT_SCALE = 1.2f;
		
		for(TextView v : textView)
		{
			setMaxFontScale(context, LARGE_FONT_SCALE, v);
		}			
	}
	
	public static void setMaxFontScale(Context context, float maxFontScale, TextView textView) 
	{
		try{
			if(textView == null || !(textView instanceof TextView))
				return;
			float fontScale = context.getResources().getConfiguration().fontScale;
			// Converts the current pixel size back to sp and sets the new size in dip, so the font
			// scale is not applied on top again. At density 2 with font scale 1.5, 14 sp is 42 px,
			// and the capped result is 16.8 dip, or 33.6 px.
			float size = textView.getTextSize()/context.getResources().getDisplayMetrics().scaledDensity;
			// A view is left alone when the font scale is within the cap. Each call starts from
			// the current size, so running it twice on one view shrinks the text again.
			if (fontScale > maxFontScale) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size*maxFontScale);
			}
		}catch(Exception e)
		{
			TLog.e("setMaxFontScale", e.toString());
		}
	}
	
	public static void setMaxFontScale(Context context, TextView textView) 
	{	
		final float MAX_FONT_SCALE = 1.2f;
		
		float fontScale = context.getResources().getConfiguration().fontScale;
		float size = textView.getTextSize()/context.getResources().getDisplayMetrics().scaledDensity;
		if (fontScale > MAX_FONT_SCALE) {
			fontScale = MAX_FONT_SCALE;
		}
		// The size is always rewritten, as the sp value times min(font scale, 1.2) in dip. Below
		// the cap this reproduces normal sp scaling, so at font scale 0.85, 14 sp becomes 11.9
		// dip. A null view throws here, unlike in the three-argument overload.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size*fontScale);

	}
	
	public static void enableChildViews(View view, boolean enable){
		// Only direct children change; deeper descendants keep their state, unlike in
		// enableDisableViewGroup, and a view that is not a group does nothing.
		if(view instanceof ViewGroup)
		{
			ViewGroup grp = (ViewGroup)view;
			for(int index=0;index<grp.getChildCount();index++)
			{
				View child = grp.getChildAt(index);
				child.setEnabled(enable);
			}
		}
	}

	/** The text with the span set over [start, end). */
	public static SpannableString makeSpannableString(String text, int start, int end, ClickableSpan span) {
		SpannableString spannable = new SpannableString(text);
		// setSpan throws IndexOutOfBoundsException unless start and end lie within the text with
		// start not after end. With EXCLUSIVE_EXCLUSIVE, text inserted at either boundary does not
		// join the span.
		spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * A tap on a ClickableSpan of the text runs its onClick; a tap elsewhere goes on to the view's
	 * own click handling, so the text does not scroll as with LinkMovementMethod.
	 */
	public static void setLinkTouchListenerUsingSpan(TextView textView) {
		// Replaces any touch listener the view already had.
		textView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				TextView tv = (TextView) v;
				Layout layout = tv.getLayout();
				// Only the lifting finger is handled; down and move events pass through, as do
				// views with no layout yet and text that is not Spanned.
				if (event.getAction() != MotionEvent.ACTION_UP || layout == null || !(tv.getText() instanceof Spanned)) {
					return false;
				}
				// Touch coordinates move into layout space by removing padding and adding the
				// scroll offset.
				int x = (int) event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX();
				int y = (int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY();
				// getOffsetForHorizontal picks the nearest character on the line, so a tap past
				// the end of a line resolves to that line's last offset.
				int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
				ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(offset, offset, ClickableSpan.class);
				if (spans.length == 0) {
					return false;
				}
				// When spans overlap at the offset, only the first one returned is run.
				spans[0].onClick(tv);
				return true;
			}
		});
	}

	/** setMaxFontScaleToLarge on the view, or on every text view under it. A null view is skipped. */
	public static void setMaxFontScaleToLargeRecursively(Context context, View view) {
		// TextView is tested first, so buttons and other TextView subclasses are capped too.
		if (view instanceof TextView) {
			setMaxFontScaleToLarge(context, (TextView) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int index = 0; index < group.getChildCount(); index++) {
				setMaxFontScaleToLargeRecursively(context, group.getChildAt(index));
			}
		}
	}

	/** Turns the button shape of the view, or of every text view under it, on or off. */
	public static void setShowButtonBackgroundRecursively(Context context, View view, boolean enabled) {
		// Only text views receive the flag; groups are searched but not changed.
		if (view instanceof TextView) {
			sem.TextViewSem.semSetButtonShapeEnabled((TextView) view, enabled);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int index = 0; index < group.getChildCount(); index++) {
				setShowButtonBackgroundRecursively(context, group.getChildAt(index), enabled);
			}
		}
	}
}
