package com.SolteTec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric, which plays the phone's part: storage mounted, the content
 * service's folders in place, each clip lasting a second. It lets the splash import the
 * catalogue, taps Start and prints the visible texts of each screen. Not a test: the default test
 * run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every data source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Copied after setup, because audioDirPath is only known once onCreate has run. The import
        // reads assets, not these files.
        copyContent(Paths.get("stubs/content"), Paths.get(MainActivity.audioDirPath));

        View startButton = activity.findViewById(R.id.splashStartButton);
        // The 30000 counts idled looper time in 100 ms rounds. The sleep lets InitThread run, and
        // idleFor runs the posted UI tasks.
        for (int waited = 0; !startButton.isShown() && waited < 30000; waited += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        printScreen("Splash", activity);

        startButton.performClick();
        // Runs the tasks posted by the Start click before the screen is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        printScreen("Main screen", activity);
    }

    static void copyContent(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                // Files.walk lists a directory before its contents, so each folder exists before
                // its files are copied.
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void printScreen(String title, MainActivity activity) {
        System.out.println("== " + title);
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!view.isShown()) return;
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
