/*
 * Shows the current poem's text as a column of rows, and a tap on any of them closes the screen.
 * onCreate adds to topView1 a header row holding MainActivity.currentPoemName on an orange
 * background, then one row per line of the poem's text.txt, then thirty empty rows. The top
 * layout, each text view and each empty row finish the activity when clicked. Any exception while
 * building logs its message, closes the reader and finishes. onPause and onResume forward to
 * DCAgent with the stored context.
 */
package com.SolteTec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dataeye.DCAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ShowTextActivity extends Activity {
	/**
	 * Shared log tag, also used by ParentClickListener and TextViewClickListener.
	 */
	static String logTag = "Hearing.mem";
	private Context context;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Declared outside the try so the catch block can close it after a failure.
		BufferedReader brTextSrc = null;
		try
		{
			setContentView(R.layout.dynamic_layout);
			context = this;
			typeface = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
			LinearLayout topLayout = (LinearLayout) findViewById(R.id.topView1);
	
			topLayout.setOnClickListener(new ParentClickListener(ShowTextActivity.this));
	
			LinearLayout tempLayout;
	
			String currentVerseChunkText;
			ArrayList<String> verseText = new ArrayList<String>();
	
			RelativeLayout.LayoutParams verseLayoutRightParams;
			LinearLayout.LayoutParams topTextLayoutParams = null;
			String poemHeader = MainActivity.currentPoemName;
			int handlerVerseCount = 0;
			
			tempLayout = new LinearLayout(ShowTextActivity.this);
			// The id is the clock in milliseconds, cut to its low 32 bits by the int cast.
			tempLayout.setId((int) System.currentTimeMillis());
			verseLayoutRightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			verseLayoutRightParams.addRule(RelativeLayout.LEFT_OF);
			verseLayoutRightParams.setMargins(25, 0, 25, 0);
			tempLayout.setLayoutParams(verseLayoutRightParams);
			tempLayout.setGravity(Gravity.CENTER);
			tempLayout.setBackgroundColor(getResources().getColor(R.color.ProgressOrange));
			
			// Weight 1.0 with 15-pixel side margins; the same settings are rebuilt for each text
			// row.
			topTextLayoutParams = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			topTextLayoutParams.setMargins(15, 0, 15, 0);
	
			
			final TextView textTopPoem = new TextView(ShowTextActivity.this);
			textTopPoem.setId((int) System.currentTimeMillis());
			textTopPoem.setTypeface(typeface);
			textTopPoem.setTextColor(getResources().getColor(R.color.black));
			textTopPoem.setText(poemHeader);
			// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the dimension's size;
			// every row uses this same size.
			textTopPoem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.PlayTextSmall));
			textTopPoem.setGravity(Gravity.LEFT);
			textTopPoem. setLayoutParams(topTextLayoutParams);
		
			tempLayout.addView(textTopPoem);
			topLayout.addView(tempLayout);
	
	
			// The text is read from text.txt inside the poem's directory, built from audioDirPath
			// and selectedFullPathSku; a missing file throws and closes the screen.
			brTextSrc = new BufferedReader(new FileReader(new File(MainActivity.audioDirPath + "/" + MainActivity.selectedFullPathSku, "text.txt")));
			currentVerseChunkText = brTextSrc.readLine();
			
			// There are 60 slots: read lines fill from index 0 and filler rows use 30 to 59. The
			// filler rows reuse the slots of a file with more than 30 lines, whose rows stay shown,
			// and the slots grow for a file with more than 60 lines.
			LinearLayout[] layoutText = new LinearLayout[60];
			TextView[] verseTextViews = new TextView[60];
			TextView[] textFree = new TextView[60];
	
			// Each line read becomes a row. When the count reaches the array length the layout and
			// text view arrays double: the 61st line arrives with count 60 and length 60, so both
			// grow to 120 before it is stored.
			while (currentVerseChunkText != null) {
				if (handlerVerseCount == layoutText.length) {
					layoutText = Arrays.copyOf(layoutText, handlerVerseCount * 2);
					verseTextViews = Arrays.copyOf(verseTextViews, handlerVerseCount * 2);
				}
				verseText.add(currentVerseChunkText);
				
				layoutText[handlerVerseCount] = new LinearLayout(ShowTextActivity.this);
				layoutText[handlerVerseCount].setId((int) System.currentTimeMillis());
				verseLayoutRightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				verseLayoutRightParams.addRule(RelativeLayout.LEFT_OF);
				verseLayoutRightParams.setMargins(25, 0, 25, 0);
				layoutText[handlerVerseCount].setLayoutParams(verseLayoutRightParams);
				layoutText[handlerVerseCount].setGravity(Gravity.CENTER);
				// Even indices get a white background and odd ones keep the default, which gives
				// stripes; the first text row is white.
				if (handlerVerseCount%2==0) layoutText[handlerVerseCount].setBackgroundColor(getResources().getColor(R.color.white));
					
				topTextLayoutParams = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				topTextLayoutParams.setMargins(15, 0, 15, 0);
	
				verseTextViews[handlerVerseCount] = new TextView(ShowTextActivity.this);
				verseTextViews[handlerVerseCount].setId((int) System.currentTimeMillis());
				verseTextViews[handlerVerseCount].setTypeface(typeface);
				verseTextViews[handlerVerseCount].setTextColor(getResources().getColor(R.color.black));
				verseTextViews[handlerVerseCount].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.PlayTextSmall));
				// A selectedFullPathSku starting with ar right-aligns the text; every other value
				// left-aligns it.
				if (MainActivity.selectedFullPathSku.startsWith("ar"))
					verseTextViews[handlerVerseCount].setGravity(Gravity.RIGHT);
				else
					verseTextViews[handlerVerseCount].setGravity(Gravity.LEFT);
				verseTextViews[handlerVerseCount]. setLayoutParams(topTextLayoutParams);
				// Each text row closes the screen on click, like the top layout.
				verseTextViews[handlerVerseCount].setOnClickListener(new FinishClickListener(ShowTextActivity.this));
	
				layoutText[handlerVerseCount].addView(verseTextViews[handlerVerseCount]);
				
				
				verseTextViews[handlerVerseCount].setText(currentVerseChunkText);

				topLayout.addView(layoutText[handlerVerseCount]);
	
				// The next line is read before the count rises, so the loop ends when readLine
				// returns null at end of file. An empty file gives no text rows but still gets the
				// filler rows.
				currentVerseChunkText = brTextSrc.readLine();
				handlerVerseCount++;
			}
		
			//empty filler layouts
			for (int i = 30; i < 60; i++) {
				layoutText[i] = new LinearLayout(ShowTextActivity.this);
				layoutText[i].setId((int) System.currentTimeMillis());
				verseLayoutRightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				verseLayoutRightParams.addRule(RelativeLayout.LEFT_OF);
				verseLayoutRightParams.setMargins(25, 0, 25, 0);
				layoutText[i].setLayoutParams(verseLayoutRightParams);
				layoutText[i].setGravity(Gravity.CENTER);
	
				textFree[i] = new TextView(ShowTextActivity.this);
				textFree[i].setId((int) System.currentTimeMillis());
				textFree[i].setTypeface(typeface);
				
				textFree[i].setTextColor(getResources().getColor(R.color.black));
				textFree[i].setText("");
				textFree[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.PlayTextSmall));
				textFree[i].setGravity(Gravity.LEFT);
				// The fillers share the one layout params object left by the last text row, or by
				// the header when the file is empty.
				textFree[i].setLayoutParams(topTextLayoutParams);
				textFree[i].setOnClickListener(new TextViewClickListener(this));
				layoutText[i].addView(textFree[i]);
				topLayout.addView(layoutText[i]);
	
			}

			// The reader is closed here on success, and in the catch after an exception.
			brTextSrc.close();
		}
		catch (Exception e)
		{
			// getMessage can be null, which the concatenation logs as null; the reader is closed
			// only if it was opened.
			Log.i(logTag, "ShowTextActivity, error:, " + e.getMessage());
			if (brTextSrc != null) try { brTextSrc.close(); } catch (IOException ignored) { }
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports pause and resume to DCAgent with the context saved in onCreate.
		DCAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DCAgent.onResume(context);
	}


}
