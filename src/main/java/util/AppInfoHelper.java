package util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's version and the text of its content files.
 */
public class AppInfoHelper {

    /**
     * The package's versionCode, which is also the database version.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 1, the lowest version SQLiteOpenHelper accepts.
            return 1;
        }
    }

    /**
     * The file's text. No caller sets unusedFlag.
     */
    public static String loadText(String path, boolean unusedFlag) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read error gives an empty text rather than an exception; unusedFlag never
            // changes the result.
            return "";
        }
    }
}
