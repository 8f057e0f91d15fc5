/*
 * Each id yields one ready-made value for the panel code: main-thread Handlers, the system
 * long-press timeout, window layout parameters for floating panels, log lines that return Unit,
 * path nodes, a SoundPool with a list of system sound paths, and notification and do-not-disturb
 * policy objects. Ids 0 and 9, and ids 1 and 8, give the same kind of value. Id 29 derives its
 * window parameters from id 2 by building a fresh MultiSupplier.
 */
package app.ignite.panel;

import app.boost.FloatingLayoutParams;
import app.boost.MainThread;
import app.boost.WindowParamsBuilder;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.solradex.receiver.GppOptimizationReceiver;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

import android.app.NotificationManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.ZenPolicy;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.compose.ui.graphics.vector.PathParser;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplier whose body is fixed by id at construction. Ids 0 to 29 have their own branch (12, 13,
 * 21, 27 and 28 are library copies, in MultiSupplierLibraryCases), and any other id falls to the default. Most branches build a new object on every call, but a few return
 * shared constants such as Unit, Boolean.FALSE or EmptyList.
 */
public final class MultiSupplier implements Function0 {
    /**
     * Fixed at construction; invoke switches on it on each call, so one instance always returns
     * the same kind of value.
     */
    public final int id;

    public MultiSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Ids 0 and 9 wrap the looper of MainThread's handler in a new Handler on each
                // call; id 23 takes Looper.getMainLooper directly instead.
                return new Handler(MainThread.mainHandler().getLooper());
            case 1:
                // Read on each call rather than stored, so the value follows the current system
                // setting.
                return Integer.valueOf(ViewConfiguration.getLongPressTimeout());
            case 2:
                WindowParamsBuilder builder = new WindowParamsBuilder();
                builder.title = "EditIgniteMainPanelPresenter";
                builder.addDefaultFlags();
                builder.type = 2430;
                builder.flags |= 128;
                // Position is measured from the top-left (start) corner, so x and y in the params
                // are offsets from there.
                builder.gravity = Gravity.START | Gravity.TOP;
                builder.addExtensionFlags(196608);
                builder.cutoutMode = 3;
                WindowManager.LayoutParams build = new FloatingLayoutParams(builder);
                // Set on the built params: zero insets types means the window is not pushed clear
                // of the status or navigation bars.
                build.setFitInsetsTypes(0);
                return build;
            case 3:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Routines SubMenu shown");
                return Unit.INSTANCE;
            case 4:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Routines SubMenu hidden");
                return Unit.INSTANCE;
            case 5:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Game Mode SubMenu shown");
                return Unit.INSTANCE;
            case 6:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Game Mode SubMenu hidden");
                return Unit.INSTANCE;
            case 7:
                WindowParamsBuilder builder2 = new WindowParamsBuilder();
                builder2.title = "IgniteTouchProtectionPresenter";
                builder2.addDefaultFlags();
                // Same setup as id 2 apart from title and window type, and without a cutout mode.
                builder2.type = 2431;
                builder2.flags |= 128;
                builder2.gravity = Gravity.START | Gravity.TOP;
                builder2.addExtensionFlags(196608);
                WindowManager.LayoutParams build2 = new FloatingLayoutParams(builder2);
                build2.setFitInsetsTypes(0);
                return build2;
            case 8:
                return Integer.valueOf(ViewConfiguration.getLongPressTimeout());
            case 9:
                return new Handler(MainThread.mainHandler().getLooper());
            case 10:
                // A new empty list on each call, so callers never share it.
                return new ArrayList();
            case 11:
                WindowParamsBuilder builder3 = new WindowParamsBuilder();
                builder3.addDefaultFlags();
                builder3.title = "SolteZo Popup Menu";
                builder3.type = 2430;
                builder3.addExtensionFlags(65536);
                builder3.cutoutMode = 2;
                // Unlike ids 2 and 7, which clear the types to zero on the built params, this
                // window's builder keeps the fit-insets types at the navigation bars.
                builder3.fitInsetsTypes = WindowInsets.Type.navigationBars();
                return new FloatingLayoutParams(builder3);
            case 14:
                // All coordinates lie between 0 and 1; the shared second subpath is four quarter
                // curves of radius 0.3125 around 0.5,0.5, a circle that starts at its top.
                PathParser pathParser = new PathParser();
                pathParser.parsePathString("M 0.3692 0.4977 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c 0 -0.0003 0 -0.0003 0 -0.0003 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0 0.0003 0 0.0003 0 0.0003 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                // Ids 14 to 17 parse paths that differ only in their first subpath. A path without
                // nodes gives an empty list, so callers never receive null.
                return pathParser.toNodes();
            case 15:
                PathParser pathParser2 = new PathParser();
                pathParser2.parsePathString("M 0.4781 0.6067 c -0.0056 0.0056 -0.013 0.0084 -0.0204 0.0084 c -0.0074 0 -0.0148 -0.0028 -0.0205 -0.0085 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.109 0.1093 0.109 0.1093 0.109 0.1093 c 0.0113 0.0113 0.0112 0.0296 -0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                return pathParser2.toNodes();
            case 16:
                PathParser pathParser3 = new PathParser();
                pathParser3.parsePathString("M 0.5106 0.598 c -0.008 0.0087 -0.008 0.0087 -0.008 0.0087 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c -0.0002 -0.0004 -0.0002 -0.0004 -0.0002 -0.0004 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                return pathParser3.toNodes();
            case 17:
                PathParser pathParser4 = new PathParser();
                pathParser4.parsePathString("M 0.6708 0.4379 c -0.1682 0.1687 -0.1682 0.1687 -0.1682 0.1687 c -0.0088 0.0088 -0.0203 0.0136 -0.0327 0.0136 c -0.0124 0 -0.0239 -0.0048 -0.0327 -0.0135 c -0.109 -0.1093 -0.109 -0.1093 -0.109 -0.1093 c -0.0113 -0.0113 -0.0112 -0.0296 0.0001 -0.0409 c 0.0113 -0.0113 0.0296 -0.0112 0.0409 0.0001 c 0.1007 0.101 0.1007 0.101 0.1007 0.101 c 0.1599 -0.1604 0.1599 -0.1604 0.1599 -0.1604 c 0.0113 -0.0113 0.0296 -0.0113 0.0409 -0.0001 c 0.0113 0.0113 0.0113 0.0296 0.0001 0.0409 z M 0.5 0.1875 c -0.1724 0 -0.3125 0.1401 -0.3125 0.3125 c 0 0.1724 0.1401 0.3125 0.3125 0.3125 c 0.1724 0 0.3125 -0.1401 0.3125 -0.3125 c 0 -0.1724 -0.1401 -0.3125 -0.3125 -0.3125 z");
                return pathParser4.toNodes();
            case 18:
                // Reading the static field forces class initialization.
                Lazy lazy = GppOptimizationReceiver.Companion.getLogTag();
                // The result is this fixed string whatever the lazy holds.
                return "GppOptimizationReceiver";
            case 19:
                // Built with the builder's defaults; each call creates a separate pool that the
                // caller owns and should release.
                return new SoundPool.Builder().build();
            case 20:
                // Absolute paths on the system partition; a new array is made on each call, so a
                // caller may reorder or overwrite it.
                return new String[]{"/system/media/audio/ui/Screen_Capture.ogg", "/system/media/audio/ui/camera_click.ogg", "/system/media/audio/ui/Shutter.ogg"};
            case 22:
                // Reading the static fields forces class initialization.
                SolteZoService.Companion state = SolteZoService.Companion;
                AltaNorContext altaNorContext = AltaNorContext.instance;
                // Returns the existing AltaNorContext instance rather than creating one.
                return altaNorContext;
            case 23:
                return new Handler(Looper.getMainLooper());
            case 24:
                // A Uri with only a scheme set, and no authority, path or query.
                return new Uri.Builder().scheme("scheme").build();
            case 25:
                // A ZenPolicy with no category set by this code.
                return new ZenPolicy.Builder().build();
            case 26:
                // Arguments in order: priority categories, call senders, message senders,
                // suppressed visual effects and conversation senders.
                return new NotificationManager.Policy(96, 0, 0, 508, 3);
            case 29:
                // The floating-menu editor's window: the other editor's (id 2) under its own title.
                WindowManager.LayoutParams editorParams = (WindowManager.LayoutParams) new MultiSupplier(2).invoke();
                editorParams.setTitle("EditFloatingMenuPresenter");
                return editorParams;
            default:
                // The default body (a started ViewScopeBuilder) serves no caller's id and names classes
                // the tree lacks; it is in the excluded Uncalled sibling.
                throw new IllegalArgumentException("id " + this.id);
        }
    }
}
