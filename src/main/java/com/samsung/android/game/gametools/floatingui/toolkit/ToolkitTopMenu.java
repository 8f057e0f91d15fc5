/*
 * Shows a floating "remove" target at the top of the screen and tracks whether a dragged handle is
 * over it. The constructor inflates the views into a container and builds overlay window
 * parameters. show() attaches the container through FloatingWindowManager and can animate it in.
 * Each reportHandlePosition call measures the handle's distance to the red circle, updates a small
 * in/out state machine and starts the matching circle animation. hide() either plays a select
 * sequence that ends by detaching the window or a plain fade and shrink; a hide that arrives while
 * the show animation runs is held in mHideReserevation and replayed when it ends.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.TextViewSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class ToolkitTopMenu {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mOrientation;
    /**
     * Container that is added to and removed from the window; the inflated mView is its only
     * child.
     */
    private FrameLayout mLayout;
        private FrameLayout mRemoveView;
    private View mHideText;
    private View mRemoveCircle;
    private View mView;    
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * this object; it delays the show animation and posts window removal.
     */
    private Handler mHandler;
        
    
    /**
     * Rebuilt on every show or hide because the scale pivots depend on the current size of
     * mRemoveView.
     */
    private AlphaAnimation mAlphaShowAnim;
    private AlphaAnimation mAlphaHideAnim;
    private ScaleAnimation mScaleShowAnim;
    private ScaleAnimation mScaleHideAnim;
    
    
    /**
     * Rebuilt by doProperAnimation each time the handle crosses into or out of the circle's range,
     * so the pivots follow the circle's current size.
     */
    private AlphaAnimation mCircleAlphaShowAnim;
    private ScaleAnimation mCircleScaleShowAnim;
    private ScaleAnimation mCircleScaleShowAnim2;
    private AlphaAnimation mCircleAlphaHideAnim;
    private ScaleAnimation mCircleScaleHideAnim;
    private AnimationSet mCircleHideAnimSet;
    private AnimationSet mCircleShowAnimSet;
    
    /**
     * Milliseconds shared by the show and hide fade and scale animations.
     */
    private static final int mShowHideDuration = 267;
    

    public ToolkitTopMenu(Context _context) {
        mContext = _context;
        // Orientation is read once here, and initialize() uses it to pick the distance threshold,
        // so setOrientation alone does not change that threshold.
        mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler();
        initialize();
    }

    /**
     * REMOVE means the handle centre is within mDistanceCriterion of the circle centre; OUT means
     * it is not.
     */
    public enum Section
    {
        REMOVE,
        OUT
    }
    
    /**
     * REMOVE_IN and REMOVE_OUT are one-report crossing states; REMOVE and OUT are steady states.
     */
    public enum InOutState
    {
        REMOVE_IN,
        REMOVE_OUT,
        REMOVE,        
        OUT,        
    }
    
    private LayoutParams mMenuParams;
    
    /**
     * Stays null until the first reportHandlePosition, and hide(true) with a null section starts
     * no animation.
     */
    private Section mCurrentSection;    
    private InOutState mInOutStatus;
    
    /**
     * Threshold in pixels for counting the handle as over the circle; a distance equal to it
     * counts as inside.
     */
    private int mDistanceCriterion;
    private boolean mIsShowing = false;
    /**
     * True from show(true) until mScaleShowAnim ends; while set, hide() only records a
     * reservation.
     */
    private boolean mIsShowAnimating = false;
    /**
     * Guards against adding the container twice or removing it when it is not attached.
     */
    private boolean mIsViewAdded = false;
    private boolean mHideReserevation;
    
    public boolean isShowing(){
        return mIsShowing;
    }
    /**
     * If attaching fails, the flag is cleared and the menu is not marked as showing.
     */
    public void show(boolean anim) {
        try {
            addViewToWindow();
        }  catch (Exception e) {
            e.printStackTrace();
            mIsViewAdded = false;
            return;
        }
        
        mIsShowing = true;
        // Set before the 100 ms delay, so a hide() during that gap is deferred as well.
        mIsShowAnimating = anim;
        if (anim){
            setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    setVisibility(View.VISIBLE);
                    // The animations are built inside the delayed runnable, so their pivots use
                    // mRemoveView's size at that moment.
                    initShowAnims();
                    mRemoveView.startAnimation(mScaleShowAnim);
                    mView.startAnimation(mAlphaShowAnim);
                }
            }, 100);
        }
        else {
            setVisibility(View.VISIBLE);
        }
    }
    public void setHideReserevation(boolean hideReservation) {
        mHideReserevation = hideReservation;
    }
    /**
     * With anim false, or after the OUT fade, the container only becomes invisible and stays
     * attached; only the REMOVE path detaches it.
     */
    public void hide(boolean anim) {
        TLog.d("ToolkitTopMenu hide");
        if (mIsShowAnimating) {
            // hiding is deferred until the show animation has ended
            setHideReserevation(true);
        }
        else {
            if (anim) {
                if (mCurrentSection == Section.REMOVE) {
                    doRemoveViewSelectAnimation();
                }
                else if (mCurrentSection == Section.OUT){
                    initHideAnims();
                    mAlphaHideAnim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setVisibility(View.INVISIBLE);
                            mIsShowing = false;
                        }
                    });
                
                    mRemoveView.startAnimation(mScaleHideAnim);
                    mView.startAnimation(mAlphaHideAnim);
                }
            }
            else {
                    setVisibility(View.INVISIBLE);
                    mIsShowing = false;
            }
        }
    }
    
    /**
     * Select sequence with every step delayed 100 ms: the label fades from 100 to 333 ms, and the
     * circle fades from 0.4 alpha while shrinking to 75% from 100 to 433 ms. mRemoveView then
     * shrinks away from 600 to 867 ms (600 + 267), after which the menu is hidden and detached.
     */
    private void doRemoveViewSelectAnimation()
    {
        int startOffset= 100; 
        AlphaAnimation textAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        textAlphaHideAnim.setStartOffset(startOffset);
        textAlphaHideAnim.setFillEnabled(true);
        // Fill-after keeps the label faded until initShowAnims clears it on the next show.
        textAlphaHideAnim.setFillAfter(true);
        textAlphaHideAnim.setDuration(233);
        textAlphaHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mHideText.startAnimation(textAlphaHideAnim);
        
        AnimationSet circleAnimSet = new AnimationSet(false);
        circleAnimSet.setFillEnabled(true);
        circleAnimSet.setFillAfter(true);
        
        // Starts at 0.4 to match the alpha the circle show animation ends on.
        AlphaAnimation circleAlphaHideAnim = new AlphaAnimation(0.4f, 0.0f);
        circleAlphaHideAnim.setStartOffset(startOffset);
        circleAlphaHideAnim.setFillEnabled(true);
        circleAlphaHideAnim.setFillAfter(true);
        circleAlphaHideAnim.setDuration(333);
        circleAlphaHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        
        ScaleAnimation circleScaleHideAnim = 
                new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        circleScaleHideAnim.setStartOffset(startOffset);
        circleScaleHideAnim.setFillEnabled(true);
        circleScaleHideAnim.setFillAfter(true);
        circleScaleHideAnim.setDuration(333);
        circleScaleHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        
        circleAnimSet.addAnimation(circleAlphaHideAnim);
        circleAnimSet.addAnimation(circleScaleHideAnim);
        
        mRemoveCircle.startAnimation(circleAnimSet);
        
        initHideAnims();
        
        mScaleHideAnim.setStartOffset(600);
        mScaleHideAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                TLog.d("ToolkitTopMenu:mHideAnimSet:onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TLog.d("ToolkitTopMenu:mHideAnimSet:onAnimationEnd");
                // hide(false) clears mIsShowing and hides the container; the removal is posted so
                // it runs after this callback returns.
                hide(false);
                mHandler.post(new Runnable() {
                    public void run() {
                        removeViewFromWindow();
                    }
                });       
            }
        });
        
        mRemoveView.startAnimation(mScaleHideAnim);        
    }
   
    private void initShowAnims() {
        // Clears the fill-after state left by the select sequence, restoring the label and circle
        // before they appear again.
        mRemoveCircle.clearAnimation();
        mHideText.clearAnimation();
        mRemoveView.clearAnimation();
        mAlphaShowAnim = new AlphaAnimation(0.0f, 1.0f);
        mAlphaShowAnim.setDuration(mShowHideDuration);
        mAlphaShowAnim.setInterpolator(new LinearInterpolator());
        
        mScaleShowAnim = new ScaleAnimation(0, 1.0f,0, 1.0f, 
                mRemoveView.getWidth() * 0.5f, mRemoveView.getHeight()*0.4f);
        mScaleShowAnim.setDuration(mShowHideDuration);
        mScaleShowAnim.setInterpolator(new DecelerateInterpolator());
        mScaleShowAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both show animations share one duration, so this end also marks the fade on
                // mView as finished.
                mIsShowAnimating = false;
                if (mHideReserevation) {
                    // Replays a hide that arrived during the show animation, using the section
                    // recorded at that time.
                    hide(true);
                    setHideReserevation(false);
                }
            }
        });
    }    
    
    private void initHideAnims() {
        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mShowHideDuration);
        mAlphaHideAnim.setInterpolator(new LinearInterpolator());
        
        mScaleHideAnim = new ScaleAnimation(1.0f, 0.0f,1.0f, 0.0f, 
                mRemoveView.getWidth() * 0.5f, mRemoveView.getHeight()*0.4f);
        mScaleHideAnim.setDuration(mShowHideDuration);
        mScaleHideAnim.setInterpolator(new AccelerateDecelerateInterpolator());        
    }    
    
    private void initCircleShowAnims() {
        // The set shares one interpolator across its children.
        mCircleShowAnimSet = new AnimationSet(true);
        mCircleShowAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        
        mCircleAlphaShowAnim = new AlphaAnimation(0.0f, 0.4f);
        mCircleAlphaShowAnim.setDuration(233);
        
        mCircleScaleShowAnim = 
                new ScaleAnimation(0.75f, 1.07f, 0.75f, 1.07f,
                        mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        // The scale overshoots to 1.07 over the first 116 ms, and the second step settles it to
        // 1.0 from 116 to 232 ms, while alpha rises to 0.4 over 233 ms.
        mCircleScaleShowAnim.setDuration(116);
              
        mCircleScaleShowAnim2 = 
                new ScaleAnimation(1.07f, 1.0f, 1.07f, 1.0f,
                        mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        mCircleScaleShowAnim2.setDuration(116);
        mCircleScaleShowAnim2.setStartOffset(116);
        
        mCircleShowAnimSet.addAnimation(mCircleAlphaShowAnim);
        mCircleShowAnimSet.addAnimation(mCircleScaleShowAnim);
        mCircleShowAnimSet.addAnimation(mCircleScaleShowAnim2);
    }
    
    
    private void initCircleHideAnims() {
        // The fade and the shrink to 75% both last 333 ms.
        mCircleHideAnimSet = new AnimationSet(true);
        mCircleHideAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        
        mCircleAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mCircleAlphaHideAnim.setDuration(333);
        
        mCircleScaleHideAnim = 
                new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f,
                        mRemoveCircle.getWidth() * 0.5f, mRemoveCircle.getHeight() * 0.5f);
        mCircleScaleHideAnim.setDuration(333);
        
        mCircleHideAnimSet.addAnimation(mCircleAlphaHideAnim);
        mCircleHideAnimSet.addAnimation(mCircleScaleHideAnim);
    }
    
    /**
     * Calling this again inflates new views, builds new params and resets the state to OUT.
     */
    public void initialize() {
        mInOutStatus = InOutState.OUT;
    
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses a 58 dp threshold; any other orientation uses 52 dp.
            mDistanceCriterion = CommonUiUtil.getDpToPix(mContext,58.0);
        } else {
            mDistanceCriterion = CommonUiUtil.getDpToPix(mContext,52.0);
        }        
        inflate();
        setParams();
    }
    
    public int getOrientation() {
        return mOrientation;
    }    
    public void setOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }    
    public View getLayout() {
        return mLayout;
    }
    
    public View getView() {
        return mView;
    }    
    public void inflate() {
        mLayout = new FrameLayout(mContext);
        
        mView = mInflater.inflate(R.layout.tookit_top_menu, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                CommonUiUtil.getDpToPix(mContext, 126.0)
                );
        mRemoveView = (FrameLayout)mView.findViewById(R.id.frame_remove);
        mRemoveCircle = mRemoveView.findViewById(R.id.red_circle_remove);
        mHideText = mRemoveView.findViewById(R.id.tv_remove);
        // Adds a thin black text stroke to the label.
        TextViewSem.semAddStrokeTextEffect((TextView)mHideText, 2.0f, Color.BLACK, 0.2f);
        mLayout.addView(mView, params);
    }   
    public LayoutParams getParams() {
        return mMenuParams;
    }
    public void setParams() {
        // System overlay window that takes no focus; not touch modal, so touches outside it pass
        // to the windows behind it, and it may extend past the screen bounds.
        mMenuParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | LayoutParams.FLAG_FULLSCREEN
                | LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        // Gravity top-left makes any x and y values offsets from the screen's top-left corner.
        mMenuParams.gravity = Gravity.LEFT | Gravity.TOP;
    }
    public int getVisibility(){
        return mLayout.getVisibility();
    }
    public void setVisibility(int _visible)
    {
        // Null check allows calls before inflate(); getVisibility has no such check.
        if(mLayout != null)
        {
            mLayout.setVisibility(_visible);
        }        
    }
    
    /**
     * Failures from FloatingWindowManager propagate, and the flag is set only after a successful
     * add.
     */
    public void addViewToWindow() throws Exception{
        if (!mIsViewAdded) {
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mMenuParams, "DalroVel Top Menu");
            mIsViewAdded = true;
            TLog.d("ToolkitTopMenu addViewToWindow");
        }
    }
    public void removeViewFromWindow() {
        try {
            if (mIsViewAdded) {
                TLog.d("ToolkitTopMenu removeViewFromWindow");
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
            }
        }
        catch (Exception e) {
            // The flag is cleared even when removal throws, so a later addViewToWindow will try to
            // attach again.
            mIsViewAdded = false;
            TLog.d("ToolkitTopMenu removeViewFromWindow exception");
        }
    }
    
    /**
     * Centre of mRemoveView's visible rect in its own coordinates, raised by 16 dp; for a visible
     * rect of 0,0,300,200 it is (150, 100 minus 16 dp in pixels).
     */
    public Point getHideDestination() {
        Rect position = new Rect();
        mRemoveView.getLocalVisibleRect(position);
        return new Point(position.centerX(), position.centerY() - CommonUiUtil.getDpToPix(mContext, 16.0));
    }
    public void reportHandlePosition(final ToolkitHandle handle) {
        // Without a circle, the section is set to OUT and the state machine and its animations are
        // skipped.
        if (mRemoveCircle == null) {
            mCurrentSection = Section.OUT;
            return;
        }
        
        Section result = Section.OUT;
        // Centre-to-centre distance in pixels; for example, with a 174 px threshold, 170 gives
        // REMOVE and 180 gives OUT.
        int dist = CommonUiUtil.getDistanceBetweenCenterOfView(handle.getLayout(), mRemoveCircle);
        if (dist <= mDistanceCriterion) {
            result = Section.REMOVE;
        }
        // Judged before mCurrentSection is updated, although the judgement depends only on
        // mInOutStatus and the new section.
        judgeInOutStatus(result);
        mCurrentSection = result;
    }

    /**
     * From REMOVE_IN or REMOVE, an OUT report gives REMOVE_OUT and a REMOVE report gives REMOVE;
     * from REMOVE_OUT or OUT, an OUT report gives OUT and a REMOVE report gives REMOVE_IN. For
     * example, reports REMOVE, REMOVE, OUT, OUT starting from OUT give REMOVE_IN, REMOVE,
     * REMOVE_OUT, OUT, so animations start only on a crossing.
     */
    private void judgeInOutStatus(Section _section) {
        switch(mInOutStatus)
        {
            case REMOVE_IN:
            case REMOVE:
                if( _section == Section.OUT ) {
                    mInOutStatus = InOutState.REMOVE_OUT;
                }
                if( _section == Section.REMOVE ) {
                    mInOutStatus = InOutState.REMOVE;
                }
                break;
            case REMOVE_OUT:
            case OUT:
                if( _section == Section.OUT ) {
                    mInOutStatus = InOutState.OUT;
                }
                if( _section == Section.REMOVE ) {
                    mInOutStatus = InOutState.REMOVE_IN;
                }                
                break;
            default:
                break;                
        }
        doProperAnimation();
    }
    
    /**
     * REMOVE_IN starts the circle show and REMOVE_OUT starts the circle hide; the steady states
     * start nothing new.
     */
    void doProperAnimation()
    {
        switch(mInOutStatus)
        {
            case REMOVE_IN:
                mRemoveCircle.setVisibility(View.VISIBLE);
                initCircleShowAnims();
                mRemoveCircle.startAnimation(mCircleShowAnimSet);
                break;
            case REMOVE_OUT:  
                initCircleHideAnims();
                mCircleHideAnimSet.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {  
                        
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The circle is hidden once its fade has finished, so it does not jump
                        // back to full opacity when the animation ends.
                        mRemoveCircle.setVisibility(View.INVISIBLE);
                    }
                    
                });
                mRemoveCircle.startAnimation(mCircleHideAnimSet);
                break;
            case OUT:
                // The circle is hidden at once only if it has no animation or its animation has
                // ended; otherwise a running hide animation's listener hides it when it finishes.
                if (mRemoveCircle.getVisibility() == View.VISIBLE) {
                    if (mRemoveCircle.getAnimation() != null)  {
                        if (mRemoveCircle.getAnimation().hasEnded()) {
                            mRemoveCircle.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mRemoveCircle.setVisibility(View.INVISIBLE);
                    }
                }                
                break;
            case REMOVE:
            default:
                break;
        }
    }
    
    /**
     * Returns null until the first reportHandlePosition.
     */
    public Section getCurrencSection() {
        return mCurrentSection;
    }

}
