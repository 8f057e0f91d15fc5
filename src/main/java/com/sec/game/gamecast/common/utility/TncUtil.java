/*
 * Builds region-specific legal text (terms of service, privacy policy, launcher terms and tools
 * disclaimers) by choosing a list of string resource ids and joining the strings those ids resolve
 * to. Each public content method first calls getTncCategory, which maps the device seller code
 * from DeviceUtil to one of four categories. It then picks the matching array of ids, resolves
 * each id through the given Context, and joins the results with blank lines or single newlines. No
 * state is kept between calls: the category and every id array are recomputed on each call, so the
 * methods can be called in any order.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.sec.game.gamecast.common.R;

/**
 * Stateless holder of static helpers; every method is static and nothing is stored in fields, so a
 * changed seller code is picked up on the next call.
 */
public class TncUtil {
    /**
     * Categories returned by getTncCategory; TNC_TYPE_ALL is the fallback for any seller code not
     * listed, and the content methods treat TNC_TYPE_KOREA differently from one another, so adding
     * a constant means checking each switch below.
     */
    public enum TNC_CATEGORY {TNC_TYPE_KOREA, TNC_TYPE_NORTH_AMERICA,TNC_TYPE_CHINA,TNC_TYPE_ALL}

    /**
     * Returns the category for the current device by an exact, case-sensitive match of the seller
     * code against fixed lists; for example "VZW" gives TNC_TYPE_NORTH_AMERICA, while "vzw" or any
     * unlisted code falls to TNC_TYPE_ALL.
     */
    public static TNC_CATEGORY getTncCategory() {
        // The seller code is read afresh on each call, and every content method calls this method
        // once, so the code is read again each time any of them runs.
        String salesCode = DeviceUtil.getDeviceSellerCode();

        // A switch on a String compares with equals, and Java throws NullPointerException when the
        // switched string is null, so the seller code must not be null here.
        switch(salesCode) {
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
                // All ten codes above share this one return through fall-through; a code added to
                // this group needs no return of its own.
                return TNC_CATEGORY.TNC_TYPE_KOREA;

            // Thirteen codes fall through to the North America category, which selects the longest
            // ToS and launcher lists and the six-part tools disclaimer.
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
                return TNC_CATEGORY.TNC_TYPE_NORTH_AMERICA;

            // These four codes select the China id lists for the ToS and launcher text; the
            // privacy and tools methods have no China branch and give these devices the same text
            // as TNC_TYPE_ALL.
            case "BRI":
            case "TGY":
            case "CHC":
            case "CHM":
                return TNC_CATEGORY.TNC_TYPE_CHINA;

            // "NONE" is listed explicitly, but it behaves exactly like the default branch, so any
            // unmatched code, including an empty string, also returns TNC_TYPE_ALL.
            case "NONE":
            default:
                return TNC_CATEGORY.TNC_TYPE_ALL;
        }

    }

    /**
     * Builds the terms-of-service text for the current category: it selects one id array, resolves
     * each id with context.getString, and joins the strings with a blank line ("\n\n") between
     * them. The result has no leading or trailing separator; context must be non-null, since it is
     * used for every id.
     */
    public static String getTosContent(Context context) {
        // Default list of 40 ids: a header, ToS parts 2 and 3, then tools disclaimer part 2, then
        // ToS parts 4 through 39. Array order is display order, so the disclaimer part always
        // appears between parts 3 and 4.
        final int[] tosStrIdsTypeAll = {
            R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART19_LEGALPHASE_OPEN,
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

        // North America list of 55 ids with the same shape as the default list: header, parts 2
        // and 3, the US disclaimer part 2, then parts 4 through 54.
        final int[] tosStrIdsTypeNorthAmerica = {
            R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_US,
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
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_US,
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

        // China list of 39 ids: header, China parts 2 and 3, then the OPEN disclaimer part 2 (the
        // same id the default list uses), then China parts 4 through 38.
        final int[] tosStrIdsTypeChina = {
            R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART19_LEGALPHASE_CHINA,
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

        // Assigned on every path of the switch below, including the default, so it is definitely
        // assigned before the loop reads it.
        int[] tosStrIds;
        // Starts empty so the first part can be appended without a separator; if the chosen array
        // were empty, the method would return "".
        String strTos = "";

        // TNC_TYPE_KOREA shares the default ToS list with TNC_TYPE_ALL, unlike the privacy method,
        // which gives Korea its own list.
        switch(getTncCategory()) {
            case TNC_TYPE_ALL:
            case TNC_TYPE_KOREA:
                tosStrIds = tosStrIdsTypeAll;
                break;
            case TNC_TYPE_NORTH_AMERICA:
                tosStrIds = tosStrIdsTypeNorthAmerica;
                break;
            case TNC_TYPE_CHINA:
                tosStrIds = tosStrIdsTypeChina;
                break;
            // Every enum constant already has a case, so this branch is reached only if a new
            // constant is added without a case here; it falls back to the default list.
            default:
                tosStrIds = tosStrIdsTypeAll;
                break;
        }

        // Counts the parts appended so far; it only separates the first part, which gets no
        // leading separator, from the rest.
        int index = 0;
        // Each id is resolved through the Context's resources at call time, so the text follows
        // the current locale. An id with no matching resource makes getString throw
        // Resources.NotFoundException, which propagates out of this method.
        for(final int strId : tosStrIds) {
            // Worked example: parts "A", "B", "C" give "A", then "A\n\nB", then "A\n\nB\n\nC", so
            // the separator appears only between parts.
            if(index == 0) {
                strTos += context.getString(strId);
            }
            else {
                // Two newlines leave a blank line between parts; the privacy and tools disclaimer
                // methods use a single newline instead.
                strTos += "\n\n"+ context.getString(strId);
            }
            index++;
        }


        // Returns the joined text; nothing is cached, so a later call reads the seller code and
        // resources again.
        return strTos;
    }

    /**
     * Builds the privacy policy text: Korean devices get the Korean paragraph list and every other
     * category gets the global list. The paragraphs are resolved with context.getString and joined
     * by single newlines.
     */
    public static String getPrivacyContent(Context context) {
        // Korean paragraph list of 34 ids, numbered P7 through P40 with no gaps; the first
        // paragraph of the result is P7.
        final int[] privacyStrIdsTypeKorea = {
            R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P7,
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

        // Global list of three ids used for TNC_TYPE_ALL, North America and China alike; for
        // example, a device with seller code "CHC" gets these three paragraphs.
        final int[] privacyStrIdsTypeGlobal = {
            R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P1_LEGALHPRASE,
            R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P2_LEGALHPRASE,
            R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P3_LEGALHPRASE};

        int[] privacyStrIds;
        String strPrivacy = "";

        // Only TNC_TYPE_KOREA is matched; this is the one content method whose result for Korea
        // differs from TNC_TYPE_ALL.
        switch(getTncCategory()) {
            case TNC_TYPE_KOREA:
                privacyStrIds = privacyStrIdsTypeKorea;
                break;
            // The default covers TNC_TYPE_ALL, TNC_TYPE_NORTH_AMERICA and TNC_TYPE_CHINA.
            default:
                privacyStrIds = privacyStrIdsTypeGlobal;
                break;
        }

        // Same joining loop as the ToS method: the first part goes in unchanged and each later
        // part is prefixed with a separator.
        int index = 0;
        for(final int strId : privacyStrIds) {
            if(index == 0) {
                strPrivacy += context.getString(strId);
            }
            else {
                // Single newline, so paragraphs are on consecutive lines; three global parts "X",
                // "Y", "Z" give "X\nY\nZ".
                strPrivacy += "\n"+ context.getString(strId);
            }
            index++;
        }


        return strPrivacy;
    }

    /**
     * Builds the launcher terms text with the same region selection and blank-line joining as
     * getTosContent. The difference is that each list starts with ToS part 1 instead of the shared
     * header id, so the result has the same number of parts as the matching ToS list.
     */
    public static String getLauncherTncContent(Context context) {
        // Default list of 40 ids: parts 1 to 3, then OPEN disclaimer part 2, then parts 4 to 39;
        // it differs from the default ToS list only in the first entry.
        final int[] launcherStrIdsTypeAll = {
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART19_LEGALPHASE_OPEN,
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

        // North America list of 55 ids: US parts 1 to 3, the US disclaimer part 2, then US parts 4
        // to 54, in the same order as the North America ToS list after its first entry.
        final int[] launcherStrIdsTypeNorthAmerica = {
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_US,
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
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_US,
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

        // China list of 39 ids, mirroring the China ToS list but starting with China part 1; like
        // that list, its fourth entry is the OPEN disclaimer part 2.
        final int[] launcherStrIdsTypeChina = {
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_CHINA,
            R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART19_LEGALPHASE_CHINA,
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

        int[] launcherStrIds;
        String strLauncher = "";

        // TNC_TYPE_KOREA has no case here and reaches the default, which picks the same default
        // list as TNC_TYPE_ALL, so the result matches getTosContent's region choice.
        switch(getTncCategory()) {
            case TNC_TYPE_ALL:
                launcherStrIds = launcherStrIdsTypeAll;
                break;
            case TNC_TYPE_NORTH_AMERICA:
                launcherStrIds = launcherStrIdsTypeNorthAmerica;
                break;
            case TNC_TYPE_CHINA:
                launcherStrIds = launcherStrIdsTypeChina;
                break;
            // Reached for TNC_TYPE_KOREA and for any constant added later.
            default:
                launcherStrIds = launcherStrIdsTypeAll;
                break;
        }

        // Same first-part check as the other builders; for example, a three-entry list gives
        // exactly two "\n\n" separators.
        int index = 0;
        for(final int strId : launcherStrIds) {
            if(index == 0) {
                strLauncher += context.getString(strId);
            }
            else {
                // Blank-line separator, matching getTosContent, so the two texts have the same
                // paragraph spacing.
                strLauncher += "\n\n"+ context.getString(strId);
            }
            index++;
        }

        return strLauncher;

    }

    /**
     * Builds the game tools disclaimer: North America gets the six US parts and every other
     * category gets the seven OPEN parts, joined by single newlines.
     */
    public static String getToolsDisclaimerContent(Context context) {
        // Seven OPEN parts in order 1 to 7; part 2 is the same id that the default and China ToS
        // and launcher lists insert after their third entry.
        final int[] toolsStrIdsTypeAll = {
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART1_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART4_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART5_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART6_LEGALPHRASE_OPEN,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART7_LEGALPHRASE_OPEN};

        // Six US parts in order 1 to 6; the fifth id's name has a double underscore and must be
        // referenced exactly as written to match the generated R constant.
        final int[] toolsStrIdsTypeNorthAmerica = {
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART1_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART4_LEGALPHASE_US,
            R.string.LDS_GH__POP_GAME_TOOLS_DISCLAIMER_PART5_LEGALPHASE_US,
            R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART6_LEGALPHASE_US};

        int[] toolsStrIds;
        String strTools = "";

        // Only North America is matched, so Korea, China and TNC_TYPE_ALL all receive the
        // seven-part OPEN text.
        switch(getTncCategory()) {
            case TNC_TYPE_NORTH_AMERICA:
                toolsStrIds = toolsStrIdsTypeNorthAmerica;
                break;
            default:
                toolsStrIds = toolsStrIdsTypeAll;
                break;
        }

        // Same joining loop; the first part has no separator in front of it.
        int index = 0;
        for(final int strId : toolsStrIds) {
            if(index == 0) {
                strTools += context.getString(strId);
            }
            else {
                // Single newline: six US parts give five "\n" separators and no trailing newline.
                strTools += "\n"+ context.getString(strId);
            }
            index++;
        }


        return strTools;
    }

    /**
     * Returns one disclaimer paragraph: the US part 2 for North America, otherwise the OPEN part
     * 2. These are the same ids that the ToS and launcher lists place after part 3 and that
     * getToolsDisclaimerContent uses as its second part.
     */
    public static String getToolsPermissionContent(Context context){
        String content = "";
         // Only one string is resolved, so no joining loop or separator is needed.
         switch(getTncCategory()) {
             case TNC_TYPE_NORTH_AMERICA:
                 content += context.getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US);
                 break;
             default:
                 // Korea, China and TNC_TYPE_ALL all get the OPEN part 2, which is also the id
                 // used in the China ToS and launcher lists.
                 content += context.getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN);
                 break;
        }
        // Because content starts as "" and is appended exactly once, the result is exactly the
        // resolved string.
        return content;
    }
}
