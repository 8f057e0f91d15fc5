/*
 * Produces one value per invoke call, picked by the stored kind, from PopupWindowPanel,
 * PriorityModeDisclaimer, SwipeFloatingIcon, EventImpl and a shared static context. Some kinds
 * forward to static accessors or shared instances, and others construct fresh objects such as a
 * main-thread Handler, a Point or window layout params. Kinds 22 to 25 inflate a layout and wrap
 * its root in a binding holder once each required child is found. Kinds 19 and 21 to 25 read
 * values held lazily by XCloudIconReceiver, and kind 27 builds on kind 26's reflective lookup on
 * SQLiteDatabase. Nothing besides kind is kept, so every call recomputes or re-reads its value.
 */
package dalrovel.floating.callbacks;

import app.boost.FloatingLayoutParams;
import app.boost.WindowParamsBuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Point;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.soltezo.feature.DreamEventHub;
import app.soltezo.feature.XCloudIconReceiver;

import com.samsung.android.game.dalrovel.common.view.BatteryGaugeView;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PriorityModeDisclaimer;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

import layouts.LayoutBindingHolder;


import views.ViewBindingHolder;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;

/**
 * Creates the value picked by kind on each call to invoke(). Kinds 0 to 28 each have a branch; any
 * other kind falls through to default and builds window layout params.
 */
public final class ResourceProvider implements Function0 {
    // Selects which value this provider creates.
    public final int kind;

    /**
     * Only the kind is stored; every value is produced or fetched anew inside invoke, so nothing
     * is cached between calls.
     */
    public ResourceProvider(int kind){
        this.kind=kind;
    }

    /**
     * Dispatches on kind with no fall-through, since each case returns or throws. Branches that
     * construct objects (the Handler, Point, inflated bindings, reflective lookups, layout params)
     * redo that work on every call. Branches that read static fields or getters return whatever
     * those hold at that moment.
     */
    @Override
    public final Object invoke(){
        switch(this.kind){
            case 0:{
                return PopupWindowPanel.getFullScreenLayoutParams();
            }
            // Kinds 1 to 6 forward to static accessors of PriorityModeDisclaimer, and kinds 7 to
            // 11 to SwipeFloatingIcon; their results are returned exactly as those accessors give
            // them.
            case 1:{
                return PriorityModeDisclaimer.obtainAltaNor();
            }
            case 2:{
                return PriorityModeDisclaimer.obtainContext();
            }
            case 3:{
                return PriorityModeDisclaimer.obtainEventMgr();
            }
            case 4:{
                return PriorityModeDisclaimer.getDisclaimerLayoutParams();
            }
            case 5:{
                return PriorityModeDisclaimer.getLayout();
            }
            case 6:{
                return PriorityModeDisclaimer.getDisclaimerOnClickListener();
            }
            case 7:{
                return SwipeFloatingIcon.getIpSineIn33();
            }
            case 8:{
                return SwipeFloatingIcon.getIpStandard();
            }
            case 9:{
                return SwipeFloatingIcon.obtainContext();
            }
            case 10:{
                return SwipeFloatingIcon.obtainLeftContainer();
            }
            case 11:{
                return SwipeFloatingIcon.obtainRightContainer();
            }
            case 12:{
                // Kind 12 has no value to return; every invoke with this kind throws
                // IllegalStateException carrying the fixed message.
                throw new IllegalStateException(
                        "CompositionLocal LocalSavedStateRegistryOwner not present"
                );
            }
            case 13:{
                return EventImpl.createScreenRecorderIntentFilter();
            }
            case 14:{
                // A new two-element String array is allocated on each call, so a caller may change
                // it without affecting later results.
                return new String[] {"com.sec.android.app.launcher","com.samsung.android.game.dalrovel"};
            }
            case 15:{
                // Kinds 15 and 17 return the same static instance, and kinds 16 and 18 the event
                // manager read from it. If that static field is null, 16 and 18 throw
                // NullPointerException while 15 and 17 return null.
                return app.altanor.AltaNorContext.instance;
            }
            case 16:{
                return app.altanor.AltaNorContext.instance.getEventMgr();
            }
            case 17:{
                return app.altanor.AltaNorContext.instance;
            }
            case 18:{
                return app.altanor.AltaNorContext.instance.getEventMgr();
            }
            case 20:{
                // A fresh Handler bound to the main looper, so work posted to it runs on the main
                // thread whichever thread invoked this provider.
                return new Handler(Looper.getMainLooper());
            }
            case 22:{
                // Inflates the layout and verifies that every required child view exists.
                View view = ((LayoutInflater)XCloudIconReceiver.layoutInflaterLazy.getValue()).inflate(2131558513, null, false);
                // id is set to each child's ID just before that child is looked up, so when a
                // lookup returns null the exception names exactly that child. Example: if the
                // first FrameLayout is found and the second is not, id already holds the second ID
                // when the chain falls through to the throw below.
                int id = 2131362280;
                if((FrameLayout)ViewBindings.findChildViewById(view, 2131362280) != null){
                    id = 2131362285;
                    if((FrameLayout)ViewBindings.findChildViewById(view, 2131362285) != null){
                        id = 2131362287;
                        if((FrameLayout)ViewBindings.findChildViewById(view, 2131362287) != null){
                            id = 2131362295;
                            if((FrameLayout)ViewBindings.findChildViewById(view, 2131362295) != null){
                                id = 2131362400;
                                if((ImageView)ViewBindings.findChildViewById(view, 2131362400) != null){
                                    id = 2131362401;
                                    if((ImageView)ViewBindings.findChildViewById(view, 2131362401) != null){
                                        id = 2131362428;
                                        if((ImageView)ViewBindings.findChildViewById(view, 2131362428) != null){
                                            id = 2131362429;
                                            if((ImageView)ViewBindings.findChildViewById(view, 2131362429) != null){
                                                id = 2131362453;
                                                if((ImageView)ViewBindings.findChildViewById(view, 2131362453) != null){
                                                    id = 2131362454;
                                                    if((ImageView)ViewBindings.findChildViewById(view, 2131362454) != null){
                                                        id = 2131362464;
                                                        if((ImageView)ViewBindings.findChildViewById(view, 2131362464) != null){
                                                            id = 2131362465;
                                                            if((ImageView)ViewBindings.findChildViewById(view, 2131362465) != null){
                                                                id = 2131362503;
                                                                if((LinearLayout)ViewBindings.findChildViewById(view, 2131362503) != null){
                                                                    // The root is cast to FrameLayout only after all
                                                                    // children are found; a root of another type throws
                                                                    // ClassCastException here instead of producing a
                                                                    // holder.
                                                                    FrameLayout layout = (FrameLayout)view;
                                                                    return new LayoutBindingHolder(15, layout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup in the chain returns null. getResourceName turns the
                // last assigned id into its resource name for the message, and itself throws if
                // that ID cannot be resolved.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
                );
            }
            case 23:{
                // Inflated with a null parent and attachToRoot false, so the returned root has no
                // parent and gets no layout params from the XML; whoever adds it must supply them.
                View view = ((LayoutInflater)XCloudIconReceiver.layoutInflaterLazy.getValue()).inflate(2131558514, null, false);
                // Same tracked-id chain as kind 22, here over six FrameLayouts, eight ImageViews
                // and one LinearLayout, ending in a ViewBindingHolder instead.
                int id = 2131362286;
                if((FrameLayout)ViewBindings.findChildViewById(view, 2131362286) != null){
                    id = 2131362289;
                    if((FrameLayout)ViewBindings.findChildViewById(view, 2131362289) != null){
                        id = 2131362291;
                        if((FrameLayout)ViewBindings.findChildViewById(view, 2131362291) != null){
                            id = 2131362292;
                            if((FrameLayout)ViewBindings.findChildViewById(view, 2131362292) != null){
                                id = 2131362293;
                                if((FrameLayout)ViewBindings.findChildViewById(view, 2131362293) != null){
                                    id = 2131362294;
                                    if((FrameLayout)ViewBindings.findChildViewById(view, 2131362294) != null){
                                        id = 2131362432;
                                        if((ImageView)ViewBindings.findChildViewById(view, 2131362432) != null){
                                            id = 2131362433;
                                            if((ImageView)ViewBindings.findChildViewById(view, 2131362433) != null){
                                                id = 2131362441;
                                                if((ImageView)ViewBindings.findChildViewById(view, 2131362441) != null){
                                                    id = 2131362442;
                                                    if((ImageView)ViewBindings.findChildViewById(view, 2131362442) != null){
                                                        id = 2131362443;
                                                        if((ImageView)ViewBindings.findChildViewById(view, 2131362443) != null){
                                                            id = 2131362444;
                                                            if((ImageView)ViewBindings.findChildViewById(view, 2131362444) != null){
                                                                id = 2131362446;
                                                                if((ImageView)ViewBindings.findChildViewById(view, 2131362446) != null){
                                                                    id = 2131362447;
                                                                    if((ImageView)ViewBindings.findChildViewById(view, 2131362447) != null){
                                                                        id = 2131362504;
                                                                        if((LinearLayout)ViewBindings.findChildViewById(view, 2131362504) != null){
                                                                            FrameLayout layout = (FrameLayout)view;
                                                                            return new ViewBindingHolder(16, layout);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
                );
            }
            case 24:{
                View view = ((LayoutInflater)XCloudIconReceiver.layoutInflaterLazy.getValue()).inflate(2131558515, null, false);
                // Here the chain checks one LinearLayout and three TextViews, and the root is
                // expected to be a ConstraintLayout rather than a FrameLayout.
                int id = 2131362501;
                if((LinearLayout)ViewBindings.findChildViewById(view, 2131362501) != null){
                    id = 2131363074;
                    if((TextView)ViewBindings.findChildViewById(view, 2131363074) != null){
                        id = 2131363108;
                        if((TextView)ViewBindings.findChildViewById(view, 2131363108) != null){
                            id = 2131363109;
                            if((TextView)ViewBindings.findChildViewById(view, 2131363109) != null){
                                ConstraintLayout layout = (ConstraintLayout)view;
                                return new LayoutBindingHolder(16, layout);
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
                );
            }
            case 25:{
                View view = ((LayoutInflater)XCloudIconReceiver.layoutInflaterLazy.getValue()).inflate(2131558512, null, false);
                // The first check expects a BatteryGaugeView. The chain then covers an ImageView,
                // two FrameLayouts and two TextViews before a FrameLayout root is wrapped.
                int id = 2131361915;
                if((BatteryGaugeView)ViewBindings.findChildViewById(view, 2131361915) != null){
                    id = 2131362391;
                    if((ImageView)ViewBindings.findChildViewById(view, 2131362391) != null){
                        id = 2131362497;
                        if((FrameLayout)ViewBindings.findChildViewById(view, 2131362497) != null){
                            id = 2131362498;
                            if((FrameLayout)ViewBindings.findChildViewById(view, 2131362498) != null){
                                id = 2131362976;
                                if((TextView)ViewBindings.findChildViewById(view, 2131362976) != null){
                                    id = 2131362978;
                                    if((TextView)ViewBindings.findChildViewById(view, 2131362978) != null){
                                        FrameLayout layout = (FrameLayout)view;
                                        return new ViewBindingHolder(15, layout);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
                );
            }
            case 21:{
                // The value held by XCloudIconReceiver.contextLazy (kind 19, the context) is cast
                // to Context, so a value of another type throws ClassCastException here.
                return LayoutInflater.from(
                                                (Context)XCloudIconReceiver.contextLazy.getValue()
                );
            }
            case 19:{
                // Reads XCloudIconReceiver's lazily held event manager, casts it to DreamEventHub
                // and returns its context; a held value of another type throws ClassCastException.
                return ((DreamEventHub)XCloudIconReceiver.eventMgrLazy.getValue()).getContext();
            }
            case 26:{
                // Hidden SQLiteDatabase API, looked up reflectively; null when unavailable.
                Method method = null;
                try{
                    // getDeclaredMethod sees only methods declared on SQLiteDatabase itself, not
                    // inherited ones. Catching Throwable turns NoSuchMethodException, a failing
                    // setAccessible or any Error into a null result.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    // Lets later reflective calls on the method proceed even if it is not public.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                }
                catch(Throwable ignored){
                }
                return method;
            }
            case 27:{
                Method method = null;
                try{
                    // The getThreadSession method (kind 26) must be found, and its return type is
                    // searched for a four-argument beginTransaction. Any failure along the way
                    // returns null: a null value or return type, or a missing method.
                    Method impl = (Method) new ResourceProvider(26).invoke();
                    // new ResourceProvider(26) repeats the getThreadSession lookup and
                    // setAccessible call on every invoke of kind 27; nothing is cached between
                    // calls.
                    if(impl != null){
                        Class returnType = impl.getReturnType();
                        if(returnType != null){
                            // getDeclaredMethod on the return type looks only at that class's own
                            // declarations. A matching method inherited from a superclass is
                            // therefore not found, and the result stays null.
                            method = returnType.getDeclaredMethod(
                                    "beginTransaction",
                                    int.class,
                                    SQLiteTransactionListener.class,
                                    int.class,
                                    CancellationSignal.class
                            );
                        }
                    }
                }
                catch(Throwable ignored){
                }
                return method;
            }
            case 28:{
                // A new origin Point per call, so callers can update its coordinates without
                // sharing state with other callers.
                return new Point(0, 0);
            }
            default:{
                // addDefaultFlags is called before the specific fields are assigned. Each call
                // fills and wraps a new builder, so the returned params are never shared between
                // callers.
                WindowParamsBuilder windowParams=new WindowParamsBuilder();
                windowParams.addDefaultFlags();
                windowParams.type = 2430;
                windowParams.title = "SolteZo Edit FloatingMenu";
                windowParams.addExtensionFlags(65536);
                // Gravity.BOTTOM | Gravity.START
                windowParams.gravity = 8388691;
                windowParams.cutoutMode = 2;
                return new FloatingLayoutParams(windowParams);
            }
        }
    }
}
