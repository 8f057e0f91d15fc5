/*
 * Builds intents and URLs that open other apps: an activity icon with a system fallback, a
 * contact-us intent, gallery album and media player view intents, and a store product-detail
 * intent. The contact-us intent prefers an installed support app and otherwise opens a web page.
 * buildSupportUrl serves the contact-us path. It assembles a fixed HTTPS support address and
 * appends the country, a site language code derived from the device locale, the target page path,
 * and device and app version data.
 */
package app.intent;


import app.boost.DeviceInfo;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;


import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;


public abstract class IntentUtils {
    /**
     * Tries the package manager's icon-tray icon for the component. When the component is null or
     * no icon comes back, it logs an error and returns the system default app icon. Any throwable
     * yields null, so callers must handle a missing drawable.
     */
    public static final Drawable getActivityIcon(Context context, ComponentName componentName) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (componentName != null) {
                Drawable drawable = sem.PackageManagerSem.semGetActivityIconForIconTray(context.getPackageManager(), componentName, 1);
                if (drawable != null) {
                    return drawable;
                }
            }
            Drawable drawable3 = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null);
            GameLog.error("icon not founded");
            return drawable3;
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return null;
        }
    }

    public static final Intent createContactUsIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With the support app installed, the intent targets its contact-us view and carries this
        // package, the app name, a FAQ address built by buildSupportUrl and an ask-type feedback
        // with an empty body.
        if (isVocInstalled(context)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("voc://view/contactUs"));
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("appId", "YOUR_APP_ID");
            intent.putExtra("appName", "Game Booster");
            intent.putExtra("faqUrl", buildSupportUrl(context, "/csweb/faq/searchFaq.do").toString());
            intent.putExtra("feedbackType", "ask");
            intent.putExtra("preloadBody", "");
            return intent;
        }
        // Without that app, a browser view opens the question-ticket page through the same URL
        // builder.
        return new Intent("android.intent.action.VIEW", buildSupportUrl(context, "/ticket/createQuestionTicket.do"));
    }

    public static final Intent createGalleryAlbumIntent(Context context, Uri uri) throws FileNotFoundException {
        String path = MediaPath.pathOf(context, uri);
        GameLog.info("getGalleryShortCutAlbumActivityIntent : " + path);
        // Null, empty or whitespace-only paths fail before any file access.
        if (path == null || kotlin.text.StringsKt.isBlank(path)) {
            throw new FileNotFoundException();
        }
        File file = new File(path);
        boolean exists = file.exists();
        String targetDirLower = null;
        if (!exists) {
            file = null;
        }
        // A path that does not exist on disk also fails with FileNotFoundException.
        if (file == null) {
            throw new FileNotFoundException();
        }
        String targetDir = file.getParent();
        GameLog.info("getGalleryShortCutAlbumActivityIntent : targetDir = " + targetDir);
        if (targetDir != null) {
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            // Locale.US keeps the lower-casing independent of the device language, so the same
            // directory always gives the same hash.
            targetDirLower = targetDir.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(targetDirLower, "toLowerCase(...)");
        }
        // The album id is the hash of the lower-cased parent directory.
        int hashCode;
        // A path with no parent component gets ALBUM_ID 0. A parent of /a hashes to 47*31+97 =
        // 1554.
        if (targetDirLower != null) {
            hashCode = targetDirLower.hashCode();
        } else {
            hashCode = 0;
        }
        GameLog.info("getGalleryShortCutAlbumActivityIntent : ALBUM_ID = " + hashCode);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sec.android.gallery3d", "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"));
        intent.setAction("com.android.gallery.action.SHORTCUT_ALBUM_VIEW");
        intent.putExtra("ALBUM_ID", hashCode);
        intent.addFlags(335577088);
        return intent;
    }

    public static final Intent createMediaPlayerIntent(Uri uri, String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        GameLog.info("getMediaPlayerActivityIntent : " + mimeType + " " + uri);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // setFlags replaces all flags, so it must come before addFlags or the added flags would be
        // lost.
        intent.setFlags(3);
        intent.addFlags(335577088);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    /**
     * No action is set, so the data URI and extras alone identify the target. Passing true for
     * isPopup also adds form=popup.
     */
    public static final Intent createStoreDetailIntent(String packageName, boolean isPopup) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intent intent = new Intent();
        // The package name is appended unencoded after the fixed product-detail prefix, so
        // com.example.game becomes the final path segment.
        intent.setData(Uri.parse("samsungapps://ProductDetail/".concat(packageName)));
        intent.putExtra("source", "Game Booster");
        if (isPopup) {
            intent.putExtra("form", "popup");
        }
        intent.addFlags(335544352);
        return intent;
    }

    public static final boolean isVocInstalled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A package that is installed but has no launchable activity also counts as not installed.
        return context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc") != null;
    }

    public static final Uri buildSupportUrl(Context context, String str) {
        String networkCountryIso;
        String networkCountryIso2;
        Intrinsics.checkNotNullParameter(context, "context");
        // The fixed part of the address: the HTTPS scheme, the support host, the
        // csweb/auth/gosupport.do path and the service code.
        Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority("support.example").appendPath("csweb").appendPath("auth").appendPath("gosupport.do").appendQueryParameter("serviceCd", "gbooster");
        TelephonyManager telephonyManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getTelephonyManager(context);
        // With no telephony manager or no network country, the country parameter is sent empty.
        // Otherwise it is upper-cased with the default locale, so us becomes US.
        if (telephonyManager == null || (networkCountryIso2 = telephonyManager.getNetworkCountryIso()) == null) {
            networkCountryIso = "";
        } else {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            networkCountryIso = networkCountryIso2.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(networkCountryIso, "toUpperCase(...)");
        }
        Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter("_common_country", networkCountryIso);
        Locale locale2 = DeviceUtilsKt.getLocale(context);
        String locale2字符串 = locale2.toString();
        Intrinsics.checkNotNullExpressionValue(locale2字符串, "toString(...)");
        String language = locale2.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "element");
        // Map the device locale to the language code used by the support site.
        if (language.equalsIgnoreCase("pt")) {
            // Portuguese: only pt_PT gives pt_pt, while pt_BR, plain pt and every other region
            // give pt_latn.
            if (locale2字符串.equalsIgnoreCase("pt_BR") || !locale2字符串.equalsIgnoreCase("pt_PT")) {
                language = "pt_latn";
            } else {
                language = "pt_pt";
            }
        } else if (language.equalsIgnoreCase("es")) {
            // Spanish follows the same rule: only es_ES gives es_es, and es_US and everything else
            // give es_latn.
            if (locale2字符串.equalsIgnoreCase("es_US") || !locale2字符串.equalsIgnoreCase("es_ES")) {
                language = "es_latn";
            } else {
                language = "es_es";
            }
        } else if (language.equalsIgnoreCase("en")) {
            // English: only en_GB, in any case, gives en_gb, while en_US, plain en and other
            // regions give en_us.
            if (!locale2字符串.equalsIgnoreCase("en_US") && locale2字符串.equalsIgnoreCase("en_gb")) {
                language = "en_gb";
            } else {
                language = "en_us";
            }
        } else if (!language.equalsIgnoreCase("fr")) {
            // Languages other than pt, es, en, fr, zh and ar keep the bare language code, so de
            // stays de.
            if (language.equalsIgnoreCase("zh")) {
                // Chinese: zh_TW and zh_HK map to their own codes, and every other zh locale,
                // plain zh included, gives zh_cn.
                if (locale2字符串.equalsIgnoreCase("zh_TW")) {
                    language = "zh_tw";
                } else if (locale2字符串.equalsIgnoreCase("zh_HK")) {
                    language = "zh_hk";
                } else {
                    locale2字符串.equalsIgnoreCase("zh_CN");
                    language = "zh_cn";
                }
            } else if (language.equalsIgnoreCase("ar")) {
                Locale locale3 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale3, "getDefault(...)");
                // Arabic sends the whole locale text lower-cased, so ar_AE becomes ar_ae and the
                // region is kept.
                language = locale2字符串.toLowerCase(locale3);
                Intrinsics.checkNotNullExpressionValue(language, "toLowerCase(...)");
            }
        } else {
            // French: only fr_CA gives fr_ca, while fr_FR, fr_CH, plain fr and other regions give
            // fr_fr.
            if (!locale2字符串.equalsIgnoreCase("fr_FR") && !locale2字符串.equalsIgnoreCase("fr_CH") && locale2字符串.equalsIgnoreCase("fr_CA")) {
                language = "fr_ca";
            } else {
                language = "fr_fr";
            }
        }
        // Uri.Builder encodes the query values. targetUrl carries the page path passed in, and the
        // remaining parameters add the channel code, device model, this app's version code and the
        // SDK level.
        Uri build = appendQueryParameter2.appendQueryParameter("_common_lang", language).appendQueryParameter("targetUrl", str).appendQueryParameter("chnlCd", "ODC").appendQueryParameter("dvcModelCd", DeviceInfo.model).appendQueryParameter("odcVersion", String.valueOf(DeviceUtilsKt.getVersionCode(context))).appendQueryParameter("dvcOSVersion", String.valueOf(Build.VERSION.SDK_INT)).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
