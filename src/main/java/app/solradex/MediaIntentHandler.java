/*
 * Base service that acts on an intent pointing at a media file. dispatchIntent asks the subclass
 * for a URI string and checks it and the action. It then confirms that the resolved path exists
 * and routes SHARE to a chooser, DELETE to the subclass's deleteUri and CALL_GALLERY to
 * openGallery. When an IllegalStateException arises on that path, the error is logged, a toast is
 * launched on a default-dispatcher coroutine and the subclass's onFailure runs. Subclasses supply
 * the MIME type, URI resolution, deletion and failure handling.
 */
package app.solradex;

import app.boost.StatusBarUtil;
import app.boost.ToastCoroutine;
import app.altanor.AltaNorContext;
import app.intent.IntentUtils;
import app.log.GameLog;
import app.service.LifecycleService;
import app.intent.MediaPath;




import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class MediaIntentHandler extends LifecycleService {
    /**
     * Used both as the type of the share intent and for the media player fallback in openGallery.
     */
    public abstract String getMimeType();

    public abstract void onFailure();

    public abstract String resolveUri(Intent intent);

    public abstract void deleteUri(Uri uri);

    @Override
    public final void dispatchIntent(Intent intent) {
        String TAG = this.tag;
        Uri uri;

        String uriStr;
        try {
            uriStr = resolveUri(intent);
            String requestedAction;
            // A null or blank URI and a null or blank action fail the same way, with the message
            // "invalid intent".
            if (uriStr == null || StringsKt.isBlank(uriStr) || (requestedAction = intent.getAction()) == null || StringsKt.isBlank(requestedAction)) {
                throw new IllegalStateException("invalid intent");
            }
            GameLog.infoWithTagDirect(TAG, "action : " + intent.getAction());
            uri = Uri.parse(uriStr);
            String pathFromUri = MediaPath.pathOf(getApplicationContext(), uri);
            // Only a resolvable path to an existing file is accepted
            boolean exists = false;
            // A path that cannot be resolved is treated the same as a missing file.
            if (pathFromUri != null) {
                try {
                    exists = new File(pathFromUri).exists();
                } catch (Exception e6) {
                    GameLog.logThrowable(e6);
                }
            }
            if (!exists) {
                throw new IllegalStateException("empty uri");
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // An action that passes validation but matches none of the cases is accepted and does
            // nothing.
            switch (action) {
                case "SHARE": {
                    Intrinsics.checkNotNull(uri);
                    // Collapses the status bar panels before the chooser appears.
                    clearCache();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType(getMimeType());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    Intent chooserIntent = Intent.createChooser(shareIntent, getString(2132017466));
                    chooserIntent.addFlags(268468224);
                    startActivity(chooserIntent);
                    return;
                }
                case "DELETE": {
                    Intrinsics.checkNotNull(uri);
                    deleteUri(uri);
                    return;
                }
                case "CALL_GALLERY": {
                    Intrinsics.checkNotNull(uri);
                    openGallery(uri);
                    return;
                }
                default:
                    return;
            }
        } catch (IllegalStateException e3) {
            GameLog.errorWithTag(TAG, e3.getMessage());
            AltaNorContext altaNorContext = AltaNorContext.instance;
            ContextThemeWrapper themedContext = altaNorContext.themeContext;
            kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
            // Show the failure message from a coroutine, then let the subclass react
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastCoroutine(themedContext, 2132017452, 1, null));
            onFailure();
        }
    }

    /**
     * Despite its name, this only collapses the status bar panels and clears no data.
     */
    public final void clearCache() {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        StatusBarUtil.collapsePanels2(applicationContext);
    }

    /**
     * Tries the gallery album intent first. A FileNotFoundException is only logged. Any other
     * failure falls back to a media player intent built with getMimeType, and a failure there is
     * also only logged, so this method never throws.
     */
    public final void openGallery(Uri uri) {
        String TAG = this.tag;
        try {
            clearCache();
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            startActivity(IntentUtils.createGalleryAlbumIntent(applicationContext, uri));
        } catch (FileNotFoundException e6) {
            GameLog.errorWithTag(TAG, "failed to jump to gallery : file not found");
        } catch (Exception e8) {
            GameLog.errorWithTag(TAG, "failed to jump to gallery");
            try {
                startActivity(IntentUtils.createMediaPlayerIntent(uri, getMimeType()));
            } catch (Exception e16) {
                GameLog.errorWithTag(TAG, "failed to open media viewer");
            }
        }
    }

    public MediaIntentHandler(boolean flag) {
        super(flag);
    }
}
