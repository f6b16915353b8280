package com.zendalix.apenglishliteratureprep.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Shared helpers: the app's preferences, copying bundled assets to the app's external files
 * folder, and the permission check.
 */
public class Functions {

    private static final String PREF_NAME = "preferences";
    private static final int PERMISSION_REQUEST_CODE = 100;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setPrefData(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key was never set.
     */
    public static String getPrefData(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }

    public static void setBooleanPrefData(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPrefData(String key, Context context) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * Copies the asset assetPath to getExternalFilesDir(null)/fileName, replacing what is there.
     */
    public static void replaceDatabaseAssets(Context context, String assetPath, String fileName) {
        File file = new File(Objects.requireNonNull(context.getExternalFilesDir(null)), fileName);
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.d("checkError", "replaceDatabaseAssets: " + e.getMessage());
        }
    }

    /**
     * Returns whether the permission is granted; when it is not, asks the user for it, so the
     * action can be tried again.
     */
    public static boolean checkSinglePermissionDefaultMethod(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        return false;
    }
}
