/*
 * Builds terms-of-service and privacy text for the device's region from string resources, and
 * saves or downloads the terms as an HTML file. getTncCategory maps the device sales code to one
 * of four categories, and isUnderEUGDPR checks the device country against a resource list. The
 * title and content methods use these two results to pick lists of resource IDs, then join the
 * looked-up strings. saveTOS checks free space and write permission before it writes
 * getTosContent's HTML into the public Downloads folder. makeTOSURL and downloadTOSHtml build a
 * category- and locale-specific URL and queue it with DownloadManager.
 */
package com.samsung.android.game.gametools.common.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

/**
 * Every member is static, so callers use the class without an instance. The only mutable static
 * state is the dialog builder field.
 */
public class TncUtil {
    private static final String TAG = TncUtil.class.getSimpleName();

    /**
     * saveTOS writes to this name inside the Downloads directory. Each save replaces the previous
     * file instead of adding a second copy, because the writer opens it with append set to false.
     */
    private static final String SAVED_TOS_FILE_NAME = "TermsOfServcie_GameLauncher&Tools.html";

    /**
     * Only showNotEnoughSpaceDialog assigns and reads this field. It is replaced on every call and
     * is not cleared afterwards, so it keeps the builder, and the context that builder was given,
     * from the most recent call.
     */
    private static AlertDialog.Builder mNotEnoughSpaceDialogBuilder;

    /**
     * These are the four outcomes of getTncCategory. The terms-of-service methods treat
     * TNC_TYPE_KOREA the same as TNC_TYPE_OPEN. The privacy methods are the only ones that give
     * Korea its own text.
     */
    public enum TNC_CATEGORY {
        TNC_TYPE_KOREA,
        TNC_TYPE_USA,
        TNC_TYPE_CHINA,
        TNC_TYPE_OPEN
    }

    /**
     * Matches DeviceUtil.SALES_CODE_UPPER_CASE exactly against the listed codes. Case matters, so
     * a code that differs only in case falls through to TNC_TYPE_OPEN. For example, "KTT" gives
     * TNC_TYPE_KOREA, "TMB" gives TNC_TYPE_USA, and any unlisted code gives TNC_TYPE_OPEN. A
     * switch on a null String throws NullPointerException in Java, so the code must be non-null
     * here.
     */
    public static TNC_CATEGORY getTncCategory() {
        String currentSalesCode = DeviceUtil.SALES_CODE_UPPER_CASE;
        TLog.d("getTncCategory:"+currentSalesCode);
        TNC_CATEGORY type;
        switch (currentSalesCode) {
            case "LGT":
            case "LUC":
            case "LUO":
            case "KTT":
            case "KTC":
            case "KTO":
            case "SKT":
            case "SKC":
            case "SKO":
            case "KOO":
                type = TNC_CATEGORY.TNC_TYPE_KOREA;
                break;
            case "ATT":
            case "VZW":
            case "SPR":
            case "TMB":
            case "AIO":
            case "USC":
            case "XAC":
            case "TMK":
            case "LRA":
            case "ACG":
            case "CSP":
            case "XAR":
            case "XAB":
                type = TNC_CATEGORY.TNC_TYPE_USA;
                break;
            case "BRI":
            case "TGY":
            case "CHC":
            case "CHM":
                type = TNC_CATEGORY.TNC_TYPE_CHINA;
                break;

            // "NONE" is named explicitly but ends in the same branch as default, so it behaves
            // like any unknown code.
            case "NONE":
            default:
                type = TNC_CATEGORY.TNC_TYPE_OPEN;
                break;
        }
        return type;
    }

    /**
     * Returns the PART1 string of the same region whose list getTosContent picks, and that list
     * also starts with PART1. The title therefore repeats the first section of the content. KOREA
     * and OPEN both reach the default branch and get the OPEN title.
     */
    public static String getTosTitle(Context context){
        String tosTitle;
        TNC_CATEGORY type = getTncCategory();

        switch (type) {
            case TNC_TYPE_USA:
                tosTitle = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US);
                break;
            case TNC_TYPE_CHINA:
                tosTitle = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA);
                break;
            default:
                tosTitle = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN);
                break;
        }

        return tosTitle;
    }

    /**
     * Chooses one of three resource-ID lists by category and concatenates the resolved strings in
     * array order. isHtml switches the separator and wrapping between a file-ready HTML fragment
     * and plain text. Every string goes through convertStrIdToString so placeholders are filled.
     * The order inside each array is the order the sections appear in the output, so moving an ID
     * moves its section.
     */
    public static String getTosContent(Context context, boolean isHtml) {
        String strTos = "";

        // Used for both TNC_TYPE_OPEN and TNC_TYPE_KOREA. The four PART55 to PART58 _OPEN IDs come
        // right after the fourth entry in all three lists, so editing those strings changes the
        // terms for every region.
        final int[] tosStrIdsTypeAll = new int[]{R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_OPEN};

        // The US list carries both the shared _OPEN PART55 to PART58 entries and separate _US
        // entries with the same part numbers. convertStrIdToString only fills placeholders in the
        // _OPEN PART56 and PART57 IDs, so the _US PART56 and PART57 strings are returned exactly
        // as stored.
        final int[] tosStrIdsTypeNorthAmerica = new int[]{R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART19_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART40_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART41_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART42_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART43_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART44_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART45_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART46_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART47_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART48_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART49_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART50_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART51_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART52_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART53_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART54_LEGALPHASE_US};

        // Used only for TNC_TYPE_CHINA. Like the other lists, it begins with the PART1 string that
        // getTosTitle returns for this region.
        final int[] tosStrIdsTypeChina = new int[]{R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_CHN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_CHN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_CHINA};


        int[] tosStrIds;
        TNC_CATEGORY type = getTncCategory();

        // KOREA falls through to the same list as OPEN. Any future enum value without its own case
        // also gets tosStrIdsTypeAll through default.
        switch (type) {
            case TNC_TYPE_USA:
                tosStrIds = tosStrIdsTypeNorthAmerica;
                break;
            case TNC_TYPE_CHINA:
                tosStrIds = tosStrIdsTypeChina;
                break;
            case TNC_TYPE_OPEN:
            case TNC_TYPE_KOREA:
            default:
                tosStrIds = tosStrIdsTypeAll;
                break;
        }

        // A separator goes before every section except the first, so the output never starts with
        // one. In HTML mode, sections A and B in left-to-right layout give "<meta
        // charset=\"utf-8\">A<br><br>B".
        boolean firstIndex = true;
        if (isHtml) {
            // The layout direction comes from the configuration of the context passed in. saveTOS
            // passes a wrapper of the application context, so for saving it is the application's
            // current configuration that decides the alignment.
            Configuration config = context.getResources().getConfiguration();
            // The meta tag declares UTF-8 so a browser opening the saved file decodes non-Latin
            // text correctly. On Android, the FileWriter used in saveTOS writes in the platform
            // default charset, which is UTF-8.
            strTos += "<meta charset=\"utf-8\">";
            // The opening div here and the closing div below test the same config object. They are
            // therefore always added as a pair or both left out.
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                strTos += "<div style=\"text-align:right\">";
            }
            for (int strId : tosStrIds) {
                if (firstIndex) {
                    strTos += convertStrIdToString(context, strId);
                } else {
                    strTos += "<br><br>" + convertStrIdToString(context, strId);
                }
                firstIndex = false;
            }
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                strTos += "</div>";
            }
        } else {
            // In plain-text mode, sections are separated by one blank line. Sections A and B give
            // "A\n\nB". An empty string resource still adds its separator.
            for (int strId : tosStrIds) {
                if (firstIndex) {
                    strTos += convertStrIdToString(context, strId);
                } else {
                    strTos += "\n" + "\n" + convertStrIdToString(context, strId);
                }
                firstIndex = false;
            }
        }

        return strTos;
    }

    /**
     * Resolves one ID to text. Only the PART56 and PART57 _OPEN strings are run through
     * String.format, each with a single label string as its argument. Every other ID is returned
     * as stored. Because of this, those two resources must keep exactly the format specifiers the
     * one argument can fill, or String.format throws at runtime.
     */
    private static String convertStrIdToString(Context context, int strId) {
        String string = context.getString(strId);
        if (strId == R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN) {
            string = String.format(string, context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_POWER_SAVING_ABB));
        } else if (strId == R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN) {
            string = String.format(string, context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_PERFORMANCE_ABB));
        }
        return string;
    }

    /**
     * An EU GDPR country match comes first and gives the general privacy-policy title whatever the
     * sales code. Otherwise, Korea picks P7 for settings or P41 elsewhere, which are the first
     * entries of the two Korean lists that getPrivacyContent picks for the same isSetting value.
     * All other categories get the privacy-notice title.
     */
    public static String getPrivacyTitle(Context context, boolean isSetting){
        String privacyTitle;
        TNC_CATEGORY type = getTncCategory();

        if(isUnderEUGDPR(context)){
            privacyTitle = context.getString(R.string.DREAM_IDLE_OPT_PRIVACY_POLICY);
        }else {
            switch (type) {
                case TNC_TYPE_KOREA:
                    if(isSetting) {
                        privacyTitle = context.getString(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P7);
                    }else{
                        privacyTitle = context.getString(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P41);
                    }
                    break;
                default:
                    privacyTitle = context.getResources().getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
                    break;
            }
        }
        return privacyTitle;
    }

    /**
     * Uses the same decision order as getPrivacyTitle: a GDPR country, then Korea split by
     * isSetting, then the global list. Title and content therefore always describe the same text
     * when both are called with the same isSetting value.
     */
    public static String getPrivacyContent(Context context, boolean isSetting) {
        String strPrivacy = "";

        // Chosen for Korea when isSetting is false. It opens with P41, the title string, and
        // continues with P2 to P6.
        final int[] privacyCollectionStrIdsTypeKorea = new int[]{R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P41,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P2,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P3,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P4,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P5,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P6};

        // Chosen for Korea when isSetting is true. It runs P7 to P40 in order, and P7 doubles as
        // the settings title.
        final int[] privacyStrIdsTypeKorea = new int[]{R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P7,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P8,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P9,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P10,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P11,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P12,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P13,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P14,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P15,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P16,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P17,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P18,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P19,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P20,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P21,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P22,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P23,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P24,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P25,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P26,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P27,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P28,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P29,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P30,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P31,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P32,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P33,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P34,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P35,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P36,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P37,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P38,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P39,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P40};

        // Used for every category except Korea when the country is not in the GDPR list. It holds
        // the P1 and P3 paragraphs.
        final int[] privacyStrIdsTypeGlobal = new int[]{R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P1_LEGALHPRASE,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P3_LEGALHPRASE};

        // Takes priority over every sales-code category whenever isUnderEUGDPR is true, including
        // Korea.
        final int[] privacyStrIdsTypeGDPR = new int[]{R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P1,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P2,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P3,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P4,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P5,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P6,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P7,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P8,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P9,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P10,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P11,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P12,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P13,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P14,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P15,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P16,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P17};

        int[] privacyStrIds;

        if ( isUnderEUGDPR(context) ){
            privacyStrIds = privacyStrIdsTypeGDPR;
        }else {
            TNC_CATEGORY type = getTncCategory();
            switch (type) {
                case TNC_TYPE_KOREA:
                    if(isSetting) {
                        privacyStrIds = privacyStrIdsTypeKorea;
                    }else{
                        privacyStrIds = privacyCollectionStrIdsTypeKorea;
                    }
                    break;
                default:
                    privacyStrIds = privacyStrIdsTypeGlobal;
                    break;
            }
        }

        // Privacy paragraphs are joined with a single newline, unlike the blank line between
        // plain-text terms sections. Parts A and B give "A\nB". No placeholder formatting is
        // applied here.
        boolean firstIndex = true;
        for (int strId : privacyStrIds) {
            if (firstIndex) {
                strPrivacy += context.getString(strId);
            } else {
                strPrivacy += "\n" + context.getString(strId);
            }
            firstIndex = false;
        }

        return strPrivacy;
    }

    /**
     * Returns the US disclaimer string for TNC_TYPE_USA and the OPEN disclaimer for all other
     * categories. The US string is the same resource that appears fourth in the US terms list.
     */
    public static String getToolsPermissionContent(Context context){
        String permissionContent;
        TNC_CATEGORY type = getTncCategory();

        switch (type) {
            case TNC_TYPE_USA:
                permissionContent = context.getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US);
                break;
            default:
                permissionContent = context.getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN);
                break;
        }

        return permissionContent;
    }

    /**
     * Saving runs in order: check free external space, then check write permission, then write the
     * HTML terms and show a toast. Either check can end the call early. Nothing is queued when a
     * check fails, so after the user grants permission or frees space, saveTOS must be called
     * again.
     */
    public static void saveTOS(Activity activity) {
        TLog.d(TAG, "saveTOS");

        // The application context is wrapped with AppTheme so the toast is styled even though it
        // doesn't use the activity. The space dialog needs the activity's window.
        Context context = new ContextThemeWrapper(activity.getApplicationContext(), R.style.AppTheme);
        if(context == null ){
            TLog.e(TAG, "saveTOS invalid context.");
            return;
        }

        // When available space is under 1 MB, the dialog gets its own wrapper around the activity.
        // The application-context wrapper above is not used for it.
        if ( FileSystemUtil.getExternalStorageAvailableSpaceMB() < 1 ){
            TLog.d(TAG, "not enough Space. under 1MB");
            showNotEnoughSpaceDialog(new ContextThemeWrapper(activity, R.style.AppTheme));
            return;
        }

        // The permission check may itself start a request or show a dialog. In both denial
        // branches it returns false, so the file is not written on this call.
        if ( checkPermissionAndNotificationForSaveTNC(activity, context) == true) {
            try {


                // The path is built as the external storage root plus the Downloads directory
                // name. mkdirs creates any missing folders and has no effect when they already
                // exist.
                File downloads = new File( Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS);
                downloads.mkdirs();

                File file = new File(downloads.getPath(), SAVED_TOS_FILE_NAME);
                // The HTML is produced with the application-context wrapper. Its resources
                // therefore follow the application's current locale and layout direction.
                FileWriter fw = new FileWriter(file, false);
                fw.write(getTosContent(context, true));
                fw.close();

                // The toast names only the Downloads directory name, substituted into the saved-to
                // message, not the full path or the file name.
                String toastMsg = String.format(context.getString(R.string.DREAM_GH_TPOP_SAVED_TO_PS), Environment.DIRECTORY_DOWNLOADS);
                ToastUtil.toast(context, toastMsg);
            } catch (Exception e) {
                TLog.e(e);
            }
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * permission flow on the activity and returns false. themeContext is used for the grant check
     * and the label lookup, while activity is needed for the request and the dialog.
     */
    private static boolean checkPermissionAndNotificationForSaveTNC(Activity activity, Context themeContext){
        String deniedPermissionsName = "";

        // The loop covers a single permission. A denial is marked by setting deniedPermissionsName
        // to the system's label for the storage permission group, which is looked up by name in
        // the android package.
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (!PermissionUtil.hasPermission(themeContext, permission))
                deniedPermissionsName = themeContext.getString(Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android"));
        }

        TLog.d(TAG, "checkPermissionAndNotificationForSaveTNC: "+deniedPermissionsName);
        // The name is used only for logging and to test whether a denial was recorded. It is not
        // shown to the user here.
        if (!deniedPermissionsName.equals("")) {
            // When PermissionUtil.shouldShowRational is true, the system request is made with
            // request code 1001, and the result goes to the activity. Otherwise
            // PermissionUtil.showRequestPermissions is shown with the download label and a
            // listener that only dismisses the dialog.
            boolean requestOrShow = PermissionUtil.shouldShowRational(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            TLog.d(TAG, "checkPermissionAndNotificationForSaveTNC: "+requestOrShow);
            if (requestOrShow) {
                PermissionUtil.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            } else {
                PermissionUtil.showRequestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        activity.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
            return false;
        }

        TLog.d(TAG, "checkPermissionAndNotificationForSaveTNC: PASSED");
        return true;
    }


    /**
     * Reads a text asset from the APK line by line and rejoins the lines with '\n', with no
     * trailing newline. An asset "a\nb\n" returns "a\nb". readLine also strips "\r\n", so Windows
     * line endings become '\n'. A missing asset or read error returns "" instead of throwing.
     */
    public static String loadAssetOpenSourceLicenseText(Context ctx, String name) {
        BufferedReader reader = null;
        try {
            StringBuilder buf = new StringBuilder();
            // InputStreamReader without a charset decodes with the platform default, which is
            // UTF-8 on Android. Assets in another encoding would be misread.
            InputStream json = ctx.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(json));
            String str;
            boolean isFirst = true;
            while (reader != null && (str = reader.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            TLog.e("Error opening asset " + name);
        } finally {
            // Closing the BufferedReader also closes the wrapped asset stream. A close failure is
            // only logged and does not change the returned text.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    TLog.e("Error closing asset " + name);
                }
            }
        }
        return "";
    }

    /**
     * Shows a one-button alert. The message is the not-enough-space template with the
     * terms-of-service label substituted. saveTOS calls this when space is short, and it is public
     * so other callers can use it.
     */
    public static void showNotEnoughSpaceDialog(Context context) {
        // The builder is created again with the context passed in on each call, so the dialog
        // always uses the current context.
        // Title, message and button are set again on each call, and each call creates and shows a
        // new dialog.
        mNotEnoughSpaceDialogBuilder = new AlertDialog.Builder(context);

        TLog.u(TAG, "showNotEnoughSpaceDialog is called!");

        final String title = context.getString(R.string.not_enough_space_tos);
        // The details string is a format template expecting one argument, the terms-of-service
        // label. If the resource's specifiers change, String.format can throw here.
        final String msg = String.format(context.getString(R.string.not_enough_space_tos_details), context.getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
        // The OK button has a null listener, so an AlertDialog button click only dismisses the
        // dialog and runs no action.
        mNotEnoughSpaceDialogBuilder
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.DREAM_GH_BUTTON_OK_8), null)
                .create()
                .show();
    }

    /**
     * makeTOSURL joins these parts into a URL. The base ends with '/', which downloadTOSHtml
     * relies on to split off the file name. KOREA gets the open_ prefix through the default
     * branch.
     */
    private static final String DOMAIN_TOS_WITH_VERSION5 = "Domain:/tos/v5/";
    private static final String PREFIX_URL_US = "us_";
    private static final String PREFIX_URL_CN = "cn_";
    private static final String PREFIX_URL_OPEN = "open_";

    /**
     * Builds base + region prefix + lowercased default locale + ".html". A US device with locale
     * en_US gives "Domain:/tos/v5/us_en_us.html". An OPEN or KOREA device with locale ko_KR gives
     * "Domain:/tos/v5/open_ko_kr.html".
     */
    public static String makeTOSURL(Context context){
        String url = DOMAIN_TOS_WITH_VERSION5;  // contains "/" at the end already

        TNC_CATEGORY type = getTncCategory();
        switch(type){
            case TNC_TYPE_USA:
                url += PREFIX_URL_US;
                break;
            case TNC_TYPE_CHINA:
                url += PREFIX_URL_CN;
                break;
            default:
                url += PREFIX_URL_OPEN;
                break;
        }

        // Locale.toString joins language and country with '_', and may append variant or script
        // parts. The URL segment follows that format after lowercasing.
        String localeStr = Locale.getDefault().toString().toLowerCase();
        url += localeStr + ".html";
        TLog.d("makeTOSURL: "+url);

        return url;
    }

    /**
     * Queues the URL with the system DownloadManager and returns the download ID right away. The
     * file arrives later, and the ID is what a caller needs to query or remove the download.
     */
    public static long downloadTOSHtml(Context context, String url){
        TLog.d("downloadTOSHtml: "+url);

        // The name is the part of the URL after its last '/'.
        // makeTOSURL always produces one.
        String fileName = "tnc_"+url.substring(url.lastIndexOf("/") + 1);
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // Both Wi-Fi and mobile data are allowed, and roaming is allowed too, so the download is
        // not held back by network type.
        request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE );
        request.setAllowedOverRoaming(true);
        request.setTitle(context.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10));
        request.setDescription(fileName);
        request.setVisibleInDownloadsUi(true);
        // The notification stays visible during the download and after it completes. The file
        // lands in the public Downloads folder under fileName, next to the file that saveTOS
        // writes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        long dmId = downloadManager.enqueue(request);

        return dmId;
    }

    /**
     * Returns true when the device country code is one of the entries in the eu_gdpr_country_iso
     * array resource. The privacy methods check this before looking at the sales code.
     */
    public static boolean isUnderEUGDPR(Context context) {
        String[] EUGDPRCountryIsoArray = context.getResources().getStringArray(R.array.eu_gdpr_country_iso);
        // List.contains matches strings exactly and is case-sensitive. The array entries must
        // therefore be upper-case codes to match DeviceUtil.COUNTRY_ISO_UPPER_CASE. An entry
        // written as "de" would never match "DE".
        if ( Arrays.asList(EUGDPRCountryIsoArray).contains(DeviceUtil.COUNTRY_ISO_UPPER_CASE) )
            return true;
        return false;
    }

}
