/*
 * Runs the app's one activity. onCreate shows the splash, opens the database and starts
 * InitThread, which runs importMenuData to build MainList from the catalogue asset, fill the
 * totals and language lists, and then set dataReady. Views, runnables and timers sit in fields,
 * many of them static, so the separate listener and runnable classes read and change the same
 * state through the activity. The runnables are built once in onCreate and posted on uiHandler;
 * stopPlayback removes them and resets the player, flags and progress bars. A finished learning
 * run is written back to MainList as status 3 with a timestamp, and the completed labels are drawn
 * from that status.
 */
package com.SolteTec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The splash screen, which imports the catalogue of poems, and the main screen, which picks a
 * poem in three spinners and plays it.
 */
public class MainActivity extends Activity {
    /**
     * Tag for every Log call in this class, including the three log*Event helpers.
     */
    static String logTag = "Hearing.mem";
    /**
     * Static, and set only in onCreate, so content can be placed in this folder only after an
     * activity has been created.
     */
    static String audioDirPath;
    static String audioExtension = ".mp3";
    /**
     * Static because the static draw helpers are passed these colors by the runnable classes as
     * well as by stopPlayback.
     */
    static int progressOrangeColor;
    static int spinnerBlueColor;

    // The poem and its playback state
    static String currentPoemName;
    static String selectedFullPathSku;
    static String selectedLanguageKey;
    static int playState;
    /**
     * verseCount is the max of the poem progress bar and pauseCount the max of the pause bar. Both
     * are read at each draw, so they must hold the new poem's or pause's values before it is
     * drawn.
     */
    static int verseCount;
    static int pauseCount;
    static boolean repeatMode;

    // Views of the main layout
    static LinearLayout playLayout;
    /**
     * The static views are reached from the runnable classes as MainActivity.x. initViews rebinds
     * them after each inflation of the main layout, so a reference kept from before a rotation
     * points at a view that is no longer shown.
     */
    static LinearLayout buyLayout;
    static LinearLayout poemEndLayout;
    static ProgressBar totalProgressView;
    static ProgressBar pauseTimeoutView;
    static ImageView timeLeftImage;
    static TextView countDownView;
    static TextView currentVerseInfo;
    static TextView currentPauseInfo;
    static TextView adviceText;
    static TextView repeatTimeText;
    static TextView playAllText;
    static Button playButton;
    static Button nextButton;
    static Button stopButton;
    static Button playAllButton;
    static Button shareStatusButton;
    static Button recommendButton;
    static Button rateUsButton;
    static TextView leftBuyPoemText;
    static TextView leftBuyPoemDetailText;
    static TextView leftBuyLangText;
    static TextView leftBuyLangDetailText;
    static TextView leftBuyAllText;
    static TextView leftBuyAllDetailText;
    TextView buyTextView;
    Spinner languageSpinner;
    Spinner authorSpinner;
    Spinner poemSpinner;

    // Splash
    ImageView splashBrainImage;
    TextView splashProgressText;
    TextView splashText3;
    TextView splashText4;
    TextView splashText5;
    /**
     * Replaced by the catalogue's raw lines when the import runs; otherwise it stays empty.
     */
    ArrayList<String> initMenuLines = new ArrayList<String>();
    int splashLineIndex;
    /**
     * Written on InitThread after all lists and totals are filled, and read on the UI thread.
     * Because the field is volatile, a reader that sees true also sees the list contents written
     * before it.
     */
    volatile boolean dataReady;
    /**
     * When true during the import, the progress columns are copied from tempMainList into the new
     * MainList, and tempMainList is then dropped.
     */
    boolean needsUpgrade;
    /**
     * Set in onCreate. While it is true the options menu is not displayed and
     * onConfigurationChanged returns at once.
     */
    boolean appDisabled;

    Typeface listTypeface;
    Handler uiHandler;
    SQLiteDatabase database;
    MediaPlayer mediaPlayer;
    Animation fadeAnimation;
    /**
     * A new timer replaces the field each time; stopPlayback cancels both timers before a new one
     * can run alongside.
     */
    PoemTimer poemTimer;
    CountdownTimer countdownTimer;

    /**
     * Each runnable is created once and reused, because Handler.removeCallbacks matches by
     * instance: stopPlayback can only cancel postings made with these same objects.
     */
    Runnable initRunnable;
    Runnable startPlaybackRunnable;
    Runnable updateRunnable;
    Runnable playbackRunnable;
    Runnable countdownRunnable;
    Runnable pauseRunnable;
    Runnable nextVerseRunnable;
    Runnable nextEndRunnable;

    /**
     * Filled by importMenuData from MainList and shown by showSplashInfo.
     */
    int totalLangs;
    int totalAuthors;
    int totalPoems;
    /**
     * Parallel lists: entry i of a level's names, infos and extras belong to one item.
     * importMenuData adds to all three language lists once per row.
     */
    ArrayList<String> languageNames = new ArrayList<String>();
    ArrayList<String> languageInfos = new ArrayList<String>();
    ArrayList<String> languageExtras = new ArrayList<String>();
    ArrayList<String> authorNames = new ArrayList<String>();
    ArrayList<String> authorInfos = new ArrayList<String>();
    ArrayList<String> authorExtras = new ArrayList<String>();
    ArrayList<String> poemNames = new ArrayList<String>();
    ArrayList<String> poemInfos = new ArrayList<String>();
    ArrayList<String> poemExtras = new ArrayList<String>();
    String selectedLanguageInfo;
    String selectedLanguageName;
    String currentAuthor;
    String currentLanguageName;
    String currentFullPathSku;
    boolean configChanging;
    int authorIndex;
    int poemIndex;
    String pendingAdvice;

    // 0 full audition, 1 learning
    int audienceMode = 1;
    String selectedFileName;
    String audioDir;
    String currentCode;
    /**
     * Codes of the loaded poem in play order. A code starting with 'p' is a pause whose digits are
     * seconds, so TimeLeftRunnable counts "p5" as 5000 ms; any other code counts the current
     * clip's duration.
     */
    ArrayList<String> durationCodes = new ArrayList<String>();
    /**
     * -1 means no verse has begun; -2 marks Next as used, as NextEndRunnable and NextVerseRunnable
     * set it.
     */
    int currentVerseIndex = -1;
    int pauseCounter;
    int countdownValue;
    int splashCounter;
    int repeatStep;
    long pauseElapsed;
    boolean splashTimerRunning;
    boolean isPlaying;
    boolean isSeeking;
    boolean isPaused;
    boolean isStopped;
    boolean firstPlayFlag = true;
    boolean poemCompleting;
    boolean verseSkipped;
    boolean flagG;
    boolean repeatRequested;
    boolean resumeAfterNext;
    boolean flagX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splashBrainImage = (ImageView) findViewById(R.id.splashBrainImage);
        splashProgressText = (TextView) findViewById(R.id.splashProgressText);
        splashText3 = (TextView) findViewById(R.id.splashText3);
        splashText4 = (TextView) findViewById(R.id.splashText4);
        splashText5 = (TextView) findViewById(R.id.splashText5);
        Animation spin = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        spin.setRepeatCount(Animation.INFINITE);
        splashBrainImage.startAnimation(spin);

        listTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        progressOrangeColor = getResources().getColor(R.color.ProgressOrange);
        spinnerBlueColor = getResources().getColor(R.color.SpinnerBlue);
        // Null while the storage is not mounted: importMenuData then shows the abort dialog.
        File contentDir = getExternalFilesDir(null);
        if (contentDir != null) audioDirPath = contentDir.getAbsolutePath();

        // Created on the UI thread, so anything posted to it, including postings from InitThread,
        // runs on the UI thread.
        uiHandler = new Handler();
        initRunnable = new SplashTextRunnable(this);
        startPlaybackRunnable = new StartPlaybackTask(this);
        updateRunnable = new UpdateRunnable(this);
        playbackRunnable = new PlaybackRunnable(this);
        countdownRunnable = new CountdownTask(this);
        pauseRunnable = new TimeLeftRunnable(this);
        nextVerseRunnable = new NextVerseRunnable(this);
        nextEndRunnable = new NextEndRunnable(this);
        // One player serves the whole activity: stopPlayback only resets it, and only onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        appDisabled = true;

        // Opened before InitThread starts, so database is already set when importMenuData runs.
        database = new MemDbHelper(this, this).getWritableDatabase();
        new InitThread(this).start();
        uiHandler.post(initRunnable);
    }

    /**
     * Runs on InitThread: fills MainList from the catalogue asset on the first run and after an
     * upgrade, then reads the totals and the language lists and sets dataReady.
     */
    void importMenuData() {
        // Without mounted storage nothing is read and dataReady stays false. The dialog is posted
        // to the handler because this method runs off the UI thread.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            uiHandler.post(new AbortDialogRunnable(this));
            return;
        }
        try {
            // The catalogue is imported only when sqlite_master has no MainList; later launches go
            // straight to the counts.
            Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'MainList'", null);
            boolean firstRun = cursor.getCount() == 0;
            cursor.close();
            if (firstRun) {
                ArrayList<String> lines = new ArrayList<String>();
                // The whole asset is read into memory before the table is created, so a read error
                // leaves the database untouched.
                BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("catalogue.txt"), "UTF-8"));
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                    lines.add(line);
                reader.close();
                initMenuLines = lines;
                // One transaction covers the create, the inserts and the upgrade copy. If any
                // statement throws, endTransaction runs without setTransactionSuccessful and rolls
                // everything back, MainList stays absent, and the next launch imports again.
                database.beginTransaction();
                try {
                    database.execSQL("CREATE TABLE MainList (language TEXT, author TEXT, poem TEXT, authorDetails TEXT, "
                            + "poemDetails TEXT, poemDifficulty INTEGER, status INTEGER, price TEXT, priceForLanguage TEXT, "
                            + "priceForAll TEXT, fullPathSKU TEXT, poemCompletedTime TEXT, authorStatus INTEGER DEFAULT 0)");
                    // Each line holds '#'-separated fields in column order. The -1 limit keeps
                    // trailing empty fields, so "a#b#" gives three fields ending in "" rather than
                    // two.
                    for (String line : lines)
                        database.execSQL("INSERT INTO MainList (language, author, poem, authorDetails, poemDetails, poemDifficulty, "
                                + "status, price, priceForLanguage, priceForAll, fullPathSKU) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                                line.split("#", -1));
                    // Matches rows on language, author and poem. Old rows with no match in the new
                    // catalogue lose their progress when tempMainList is dropped.
                    if (needsUpgrade) {
                        cursor = database.rawQuery("SELECT language, author, poem, status, poemCompletedTime, authorStatus FROM tempMainList", null);
                        while (cursor.moveToNext())
                            database.execSQL("UPDATE MainList SET status = ?, poemCompletedTime = ?, authorStatus = ? "
                                    + "WHERE language = ? AND author = ? AND poem = ?", new Object[]{cursor.getInt(3),
                                    cursor.getString(4), cursor.getInt(5), cursor.getString(0), cursor.getString(1), cursor.getString(2)});
                        cursor.close();
                        database.execSQL("DROP TABLE tempMainList");
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            cursor = database.rawQuery("SELECT COUNT(DISTINCT language), COUNT(DISTINCT author), COUNT(*) FROM MainList", null);
            cursor.moveToFirst();
            totalLangs = cursor.getInt(0);
            totalAuthors = cursor.getInt(1);
            totalPoems = cursor.getInt(2);
            cursor.close();
            // SUM(status = 3) counts completed poems, because SQLite's comparison yields 1 or 0.
            // For example, a language with 4 poems and 4 completed gets the completed label, while
            // 3 of 4 gets "".
            cursor = database.rawQuery("SELECT language, COUNT(DISTINCT author), COUNT(*), SUM(status = 3) FROM MainList GROUP BY language", null);
            while (cursor.moveToNext()) {
                languageNames.add(cursor.getString(0));
                languageInfos.add(getString(R.string.txtSplashAuthorCount) + ": " + cursor.getInt(1) + ", "
                        + getString(R.string.txtSplashPoemCount) + ": " + cursor.getInt(2));
                languageExtras.add(cursor.getInt(3) == cursor.getInt(2) ? getString(R.string.PoemStatusCompleted) : "");
            }
            cursor.close();
            dataReady = true;
        } catch (Exception e) {
            Log.i(logTag, "importMenuData, error: " + e.getMessage());
            uiHandler.post(new InitErrorDialogRunnable(this));
        }
    }

    /**
     * Start is handled by LayoutTwoClickListener, the same listener onConfigurationChanged calls
     * to rebuild the main layout.
     */
    void loadInitMenu() {
        Button tutorialButton = (Button) findViewById(R.id.splashTutorialButton);
        tutorialButton.setOnClickListener(new TutorialClickListener(this));
        tutorialButton.setVisibility(View.VISIBLE);
        Button startButton = (Button) findViewById(R.id.splashStartButton);
        startButton.setOnClickListener(new LayoutTwoClickListener(this));
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog's only button is OK, and ExitDialogListener handles it.
     */
    void showDialog(String title, String text) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, new ExitDialogListener(this)).show();
    }

    /**
     * Must run after each inflation of the main layout. Without it the static fields would still
     * point at the discarded views.
     */
    void initViews() {
        languageSpinner = (Spinner) findViewById(R.id.languageSpinner);
        authorSpinner = (Spinner) findViewById(R.id.authorSpinner);
        poemSpinner = (Spinner) findViewById(R.id.poemSpinner);
        currentVerseInfo = (TextView) findViewById(R.id.currentVerseInfo);
        playLayout = (LinearLayout) findViewById(R.id.playLayout);
        totalProgressView = (ProgressBar) findViewById(R.id.totalProgressView);
        pauseTimeoutView = (ProgressBar) findViewById(R.id.pauseTimeoutView);
        timeLeftImage = (ImageView) findViewById(R.id.timeLeftImage);
        countDownView = (TextView) findViewById(R.id.countDownView);
        currentPauseInfo = (TextView) findViewById(R.id.currentPauseInfo);
        adviceText = (TextView) findViewById(R.id.adviceText);
        repeatTimeText = (TextView) findViewById(R.id.repeatTimeText);
        playButton = (Button) findViewById(R.id.playButton);
        nextButton = (Button) findViewById(R.id.nextButton);
        stopButton = (Button) findViewById(R.id.stopButton);
        playAllButton = (Button) findViewById(R.id.playAllButton);
        playAllText = (TextView) findViewById(R.id.playAllText);
        buyLayout = (LinearLayout) findViewById(R.id.buyLayout);
        buyTextView = (TextView) findViewById(R.id.buyTextView);
        leftBuyPoemText = (TextView) findViewById(R.id.leftBuyPoemText);
        leftBuyPoemDetailText = (TextView) findViewById(R.id.leftBuyPoemDetailText);
        leftBuyLangText = (TextView) findViewById(R.id.leftBuyLangText);
        leftBuyLangDetailText = (TextView) findViewById(R.id.leftBuyLangDetailText);
        leftBuyAllText = (TextView) findViewById(R.id.leftBuyAllText);
        leftBuyAllDetailText = (TextView) findViewById(R.id.leftBuyAllDetailText);
        poemEndLayout = (LinearLayout) findViewById(R.id.poemEndLayout);
        shareStatusButton = (Button) findViewById(R.id.shareStatusButton);
        recommendButton = (Button) findViewById(R.id.recommendButton);
        rateUsButton = (Button) findViewById(R.id.rateUsButton);
    }

    /**
     * Play takes a click, while Next, Stop and the other buttons take raw touch events, so their
     * listeners can act on press and release separately.
     */
    void setListeners() {
        playButton.setOnClickListener(new PlayClickListener(this));
        nextButton.setOnTouchListener(new NextTouchListener(this));
        stopButton.setOnTouchListener(new StopTouchListener(this));
        playAllButton.setOnTouchListener(new FullAuditionTouchListener(this));
        rateUsButton.setOnTouchListener(new RateUsTouchListener(this));
        recommendButton.setOnTouchListener(new RecommendTouchListener(this));
        shareStatusButton.setOnTouchListener(new ShareStatusTouchListener(this));
        languageSpinner.setOnItemSelectedListener(new AuthorSelectedListener(this));
        authorSpinner.setOnItemSelectedListener(new PoemSelectedListener(this));
        poemSpinner.setOnItemSelectedListener(new PoemSelectListener(this));
    }

    /**
     * Reuses the verse info line for the catalogue totals, e.g. "Languages: 3, Authors: 7, Poems:
     * 8" with the English strings; stopPlayback puts this line back after each run.
     */
    void showSplashInfo() {
        currentVerseInfo.setText(getString(R.string.txtSplashLangCount) + ": " + totalLangs
                + ", " + getString(R.string.txtSplashAuthorCount) + ": " + totalAuthors
                + ", " + getString(R.string.txtSplashPoemCount) + ": " + totalPoems);
    }

    /**
     * The poem's info line from its catalogue details, e.g. "Verses: 4".
     */
    String describePoem(String poemDetails) {
        // Keeps only the digits: "6 verses" gives "Verses: 6", but "3 to 4" gives "Verses: 34",
        // and details with no digits give an empty count.
        return getString(R.string.txtPoemVerseCount) + ": " + poemDetails.replaceAll("\\D", "");
    }

    String getRulesFileName() {
        // Learning mode gives "rules1.txt" and full audition gives "rules0.txt".
        return "rules" + audienceMode + ".txt";
    }

    /**
     * Counts 3-2-1 on the play button; PoemTimer then clicks it again to play.
     */
    void startFirstPlay() {
        // The timer runs 3500 ms in 1000 ms ticks, starting from splashCounter 3.
        splashTimerRunning = true;
        splashCounter = 3;
        poemTimer = new PoemTimer(this, 3500L, 1000L);
        poemTimer.start();
    }

    /**
     * Returns to the idle state. currentVerseIndex -1 means no verse has begun, and audienceMode
     * goes back to learning, so a full audition lasts for one run only.
     */
    void resetFlags() {
        isPlaying = false;
        isSeeking = false;
        isPaused = false;
        poemCompleting = false;
        currentVerseIndex = -1;
        firstPlayFlag = true;
        audienceMode = 1;
        playButton.setText(R.string.Play);
        playButton.setBackgroundResource(R.drawable.roundbuttonplay);
    }

    void stopPlayback() {
        // Only the playback runnables are removed; initRunnable and updateRunnable are not touched
        // here.
        for (Runnable runnable : new Runnable[]{startPlaybackRunnable, playbackRunnable, countdownRunnable,
                pauseRunnable, nextVerseRunnable, nextEndRunnable})
            uiHandler.removeCallbacks(runnable);
        if (countdownTimer != null) countdownTimer.cancel();
        if (poemTimer != null) poemTimer.cancel();
        // reset() stops the player in any state, even before its first clip.
        mediaPlayer.reset();
        resetFlags();
        isStopped = true;
        // Both bars are drawn at 0 against the current verseCount and pauseCount.
        drawRepeatProgress(totalProgressView, 0, progressOrangeColor);
        drawVerseProgress(pauseTimeoutView, 0, spinnerBlueColor);
        adviceText.setText("");
        currentPauseInfo.setText("");
        showSplashInfo();
        timeLeftImage.setVisibility(View.INVISIBLE);
        countDownView.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
        playAllButton.setVisibility(View.VISIBLE);
        playAllText.setVisibility(View.VISIBLE);
    }

    /**
     * The "300" clip has ended: a learning run marks the poem, and the author when all its poems
     * are done, as completed.
     */
    void onPauseAudioFinished() {
        // Checked before stopPlayback, whose resetFlags sets audienceMode back to 1. In the other
        // order a full audition would also be recorded as completed.
        if (audienceMode == 1) {
            // Locale.US keeps ASCII digits whatever the device language, and the text is stored in
            // the yyyy-MM-dd HH:mm form.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            database.execSQL("UPDATE MainList SET status = 3, poemCompletedTime = ? WHERE language = ? AND author = ? AND poem = ?",
                    new Object[]{now, currentLanguageName, currentAuthor, currentPoemName});
            // Runs after this poem's update, so the poem itself no longer counts. If no unfinished
            // poem of the author is left, the result is empty and every row of that author gets
            // authorStatus 3.
            Cursor cursor = database.rawQuery("SELECT poem FROM MainList WHERE language = ? AND author = ? AND status != 3",
                    new String[]{currentLanguageName, currentAuthor});
            if (cursor.getCount() == 0)
                database.execSQL("UPDATE MainList SET authorStatus = 3 WHERE language = ? AND author = ?",
                        new Object[]{currentLanguageName, currentAuthor});
            cursor.close();
        }
        stopPlayback();
        // Shown after stopPlayback, which does not hide this layout.
        poemEndLayout.setVisibility(View.VISIBLE);
    }

    void logClickEvent(String event) {
        Log.i(logTag, "click: " + event);
    }

    void logShowScreenEvent(String screen) {
        Log.i(logTag, "screen: " + screen);
    }

    void logFlurryEvent(String event, String value) {
        Log.i(logTag, "event: " + event + ", " + value);
    }

    /**
     * The poem's progress: steps out of verseCount codes.
     */
    static void drawRepeatProgress(ProgressBar view, int steps, int color) {
        drawProgress(view, steps, verseCount, color);
    }

    /**
     * The pause's progress: count out of pauseCount seconds.
     */
    static void drawVerseProgress(ProgressBar view, int count, int color) {
        drawProgress(view, count, pauseCount, color);
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. With an
     * old max of 3, setting progress 5 first would cut it to 3.
     */
    private static void drawProgress(ProgressBar view, int value, int max, int color) {
        view.setMax(max);
        view.setProgress(value);
        view.setProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * The two layouts are never shown together: each helper shows one and removes the other from
     * the layout with GONE.
     */
    static void showPlayControls() {
        playLayout.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);
    }

    static void resetPlayScreen() {
        playLayout.setVisibility(View.GONE);
        buyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false keeps the menu from being displayed while appDisabled is true.
        return !appDisabled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the text and FAQ items opens TutorialWeb.
        if (item.getItemId() == R.id.menuText)
            startActivity(new Intent(this, ShowTextActivity.class));
        else if (item.getItemId() == R.id.menuFaq)
            startActivity(new Intent(this, faqActivity.class));
        else
            startActivity(new Intent(this, TutorialWeb.class));
        return true;
    }

    /**
     * The main layout is rebuilt for the new orientation; configChanging lets the spinner
     * listeners restore the selection without stopping the playback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Still on the splash, so there is no main layout to save or rebuild.
        if (appDisabled)
            return;
        // Positions are read before the rebuild because the new spinners start empty. authorIndex
        // and poemIndex wait in fields until the listeners have refilled the lists below.
        int languageIndex = languageSpinner.getSelectedItemPosition();
        authorIndex = authorSpinner.getSelectedItemPosition();
        poemIndex = poemSpinner.getSelectedItemPosition();
        pendingAdvice = adviceText.getText().toString();
        configChanging = true;
        // Called with a null view, so LayoutTwoClickListener must not use its argument. It
        // inflates the main layout again, just as the Start button does.
        new LayoutTwoClickListener(this).onClick(null);
        // Setting the language starts the chain of spinner listeners that restores the author, the
        // poem and the advice text.
        languageSpinner.setSelection(languageIndex);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the player may not be used after this.
        mediaPlayer.release();
        super.onDestroy();
    }
}
