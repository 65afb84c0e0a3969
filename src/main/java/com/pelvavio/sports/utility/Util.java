/*
 * Static helpers for the app's UI. Some check for or launch another installed app through its
 * launch intent. One shares a store link. Others format epoch milliseconds through DateUtil with
 * the patterns in Constants. The last turns a match's state into a one-line status string.
 */
package com.pelvavio.sports.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelvavio.sports.R;
import com.pelvavio.sports.model.MatchModel;

import java.util.Date;

public class Util {
    /**
     * An installed package with no launcher activity has no launch intent, so it is reported as
     * not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    /**
     * The launch intent is used unchecked, so this expects a package for which isAppInstalled
     * returns true.
     */
    public static void openApp(Context context, String packageName) {
        Intent mLaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(mLaunchIntent);
    }

    /**
     * Opens a share chooser, not the store. The plain-text message is share_app_text followed by the
     * store URL.
     */
    public static void redirectToPlayStore(Activity context, String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text) + " " + Constants.PLAYSTORE_BASE_URL + packageName);
        context.startActivity(Intent.createChooser(share, "Share app via"));
    }

    /**
     * Like the other getters below, this formats in the device's default time zone and returns
     * null if formatting throws.
     */
    public static String getDate(long time, String pattern) {
        Date netDate = (new Date(time));
        return DateUtil.getFormattedDate(netDate, pattern);
    }

    public static String getTime(long time) {
        Date netDate = (new Date(time));
        // For example, 2:05 pm is returned as "14:05".
        return DateUtil.getFormattedDate(netDate, Constants.TIME24);
    }

    public static String getMonth(long time) {
        Date netDate = (new Date(time));
        return DateUtil.getFormattedDate(netDate, Constants.MONTH_FORMAT);
    }

    public static String getDay(long time) {
        Date netDate = (new Date(time));
        return DateUtil.getFormattedDate(netDate, Constants.DAY_FORMAT);
    }

    public static String getYear(long time) {
        Date netDate = (new Date(time));
        return DateUtil.getFormattedDate(netDate, Constants.YEAR_FORMAT);
    }

    /**
     * States not handled here give an empty string. The chain is checked in order, and each branch
     * reads a different field of the model.
     */
    public static String getMatchStatus(MatchModel matchModel) {
        String status = "";
        if (matchModel.getMatchState() == MatchModel.MatchState.UPCOMING) {
            status = "Upcoming Match";
        } else if (matchModel.getMatchState() == MatchModel.MatchState.PRE_MATCH) {
            status = "Match begins at " + getTime(matchModel.getStartTime()) + " IST";
        } else if (matchModel.getMatchState() == MatchModel.MatchState.MATCH_FIRST_INNINGS) {
            // During the first innings the status shows the toss result.
            status = matchModel.getTossStatus();
        } else if (matchModel.getMatchState() == MatchModel.MatchState.MATCH_SECOND_INNINGS) {
            status = matchModel.getEquation();
        } else if (matchModel.getMatchState() == MatchModel.MatchState.MATCH_POST_CEREMONY ||
                matchModel.getMatchState() == MatchModel.MatchState.MATCH_ENDED) {
            // For finished matches the equation is preferred. When it is null or empty, the
            // winning status is shown instead.
            if (!TextUtils.isEmpty(matchModel.getEquation())) {
                status = matchModel.getEquation();
            } else
                status = matchModel.getWinningStatus();
        }

        return status;
    }


}
