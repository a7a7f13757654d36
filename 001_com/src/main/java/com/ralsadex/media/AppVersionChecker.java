/*
 * Compares the app's current version name with the one last saved in preferences under
 * "lastVersion" and records whether there was no saved name, a different one or the same one.
 * checkVersion does this comparison at most once per instance, guarded by checked, and saves the
 * current name whenever it is new or different. isVersionChanged runs that check and reports any
 * state other than unchanged.
 */
package com.ralsadex.media;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.media.app.util.PrefUtil;

public class AppVersionChecker
{

    public AppVersionChecker()
    {
        checked = false;
        versionState = 3;
    }

    public void checkVersion(Context context)
    {
        if (!checked)
        {
            // Set before reading, so later calls, including those from isVersionChanged, reuse
            // versionState and do not compare again.
            checked = true;
            String s = PrefUtil.getString(context, "lastVersion", "");
            String s1 = getVersionName();
            if (TextUtils.isEmpty(s))
            {
                versionState = 1;
                PrefUtil.saveString(context, "lastVersion", s1);
            } else
            if (!s1.equals(s))
            {
                versionState = 2;
                PrefUtil.saveString(context, "lastVersion", s1);
            } else
            {
                versionState = 3;
            }
        }
    }

    public static String getVersionName()
    {
        // Stays empty if the package lookup throws. checkVersion then stores and compares the
        // empty string like any other name.
        String s = "";
        Application application = MyApplication.getInstance();
        try
        {
            s = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        
        return s;
    }

    public boolean isVersionChanged(Context context)
    {
        checkVersion(context);
        return versionState != 3;
    }

    private boolean checked;
    // 1: no version stored yet, 2: version differs from the stored one, 3: unchanged
    private int versionState;
}
