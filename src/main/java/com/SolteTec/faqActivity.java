/*
 * Shows the FAQ screen. onCreate inflates faq_layout, puts the Roboto Light font from assets on
 * every question and answer view and the close button, and attaches touch handlers to the close,
 * plus and minus buttons. The plus and minus handlers hold this activity and move its
 * textSizeOffset by textSizeStep, resizing the views kept in its fields. onPause and onResume pass
 * DCAgent the context stored in onCreate.
 */
package com.SolteTec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dataeye.DCAgent;

public class faqActivity extends Activity {
	/**
	 * Set to this in onCreate, which the lifecycle runs before onResume and onPause pass it to
	 * DCAgent.
	 */
	private Context context;

	Typeface typeface;
	/**
	 * Package access lets the touch handlers in this package resize these views directly; each
	 * pair is null until onCreate looks it up.
	 */
	TextView question1View;
	TextView answer1View;
	
	TextView question2View;
	TextView answer2View;

	TextView question3View;
	TextView answer3View;

	TextView question4View;
	TextView answer4View;

	TextView question6View;
	TextView answer6View;

	TextView question7View;
	TextView answer7View;

	TextView question8View;
	TextView answer8View;

	TextView question9View;
	TextView answer9View;

	TextView question10View;
	TextView answer10View;

	TextView question11View;
	TextView answer11View;

	TextView question12View;
	TextView answer12View;
	
	Button closeButton ;
	Button plusButton ;
	Button minusButton ;
	
	private static String logTag = "Hearing.mem";
	
	/**
	 * Pixels added to the base text dimensions. It starts at 0 and moves by textSizeStep per
	 * press, and the plus and minus limits keep it between -12 and 22. A new instance starts again
	 * at 0.
	 */
	int textSizeOffset = 0;
	int textSizeStep = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.faq_layout);

		context = this;

		// Loaded once and shared by every view set below.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		question1View = (TextView) findViewById(R.id.q1);
		answer1View = (TextView) findViewById(R.id.a1);

		question2View = (TextView) findViewById(R.id.q2);
		answer2View = (TextView) findViewById(R.id.a2);

		question3View = (TextView) findViewById(R.id.q3);
		answer3View = (TextView) findViewById(R.id.a3);

		question4View = (TextView) findViewById(R.id.q4);
		answer4View = (TextView) findViewById(R.id.a4);

		question6View = (TextView) findViewById(R.id.q6);
		answer6View = (TextView) findViewById(R.id.a6);

		question7View = (TextView) findViewById(R.id.q7);
		answer7View = (TextView) findViewById(R.id.a7);

		question8View = (TextView) findViewById(R.id.q8);
		answer8View = (TextView) findViewById(R.id.a8);

		question9View = (TextView) findViewById(R.id.q9);
		answer9View = (TextView) findViewById(R.id.a9);

		question10View = (TextView) findViewById(R.id.q10);
		answer10View = (TextView) findViewById(R.id.a10);

		question11View = (TextView) findViewById(R.id.q11);
		answer11View = (TextView) findViewById(R.id.a11);

		question12View = (TextView) findViewById(R.id.q12);
		answer12View = (TextView) findViewById(R.id.a12);
		
		closeButton = (Button) findViewById(R.id.faqBtnClose);
		// The plus and minus buttons get touch handlers but not the font.
		minusButton = (Button) findViewById(R.id.faqBtnMinus);
		plusButton = (Button) findViewById(R.id.faqBtnPlus);
		

		question1View.setTypeface(typeface);
		answer1View.setTypeface(typeface);

		question2View.setTypeface(typeface);
		answer2View.setTypeface(typeface);

		question3View.setTypeface(typeface);
		answer3View.setTypeface(typeface);

		question4View.setTypeface(typeface);
		answer4View.setTypeface(typeface);

		question6View.setTypeface(typeface);
		answer6View.setTypeface(typeface);

		question7View.setTypeface(typeface);
		answer7View.setTypeface(typeface);

		question8View.setTypeface(typeface);
		answer8View.setTypeface(typeface);

		question9View.setTypeface(typeface);
		answer9View.setTypeface(typeface);

		question10View.setTypeface(typeface);
		answer10View.setTypeface(typeface);

		question11View.setTypeface(typeface);
		answer11View.setTypeface(typeface);

		question12View.setTypeface(typeface);
		answer12View.setTypeface(typeface);

		closeButton.setTypeface(typeface);
	
	

		closeButton.setOnTouchListener(new FaqTouchListener(this));
		plusButton.setOnTouchListener(new FaqPlusTouchListener(this));
		minusButton.setOnTouchListener(new FaqMinusTouchListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	
		DCAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		DCAgent.onResume(context);
	}
}
