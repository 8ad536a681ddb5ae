/*
 * Touch handler for the minus button on the FAQ screen. A press highlights the button. A release
 * or cancel lowers the activity's textSizeOffset by textSizeStep and resets the pixel size of
 * every question and answer view and the close button. Questions and the close button build on the
 * big tutorial dimension and answers on the small one, each plus the offset. The plus button's
 * handler raises the same field, so both act on one running value held by the activity.
 */
package com.SolteTec;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

class FaqMinusTouchListener implements View.OnTouchListener {
	/**
	 * Activity whose views and text size fields this handler reads and changes.
	 */
	final faqActivity activity;

	FaqMinusTouchListener(faqActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the highlight changes on touch down; the text shrinks on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.minusButton
					.setBackgroundResource(R.drawable.round_shape_orange);
			// Returning true consumes the press, so the view's own touch handling, click detection
			// included, does not run.
			return true;

		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A cancelled press still restores the colour and shrinks the text.
			activity.minusButton
					.setBackgroundResource(R.drawable.round_shape_lightblue);

			// The limit is checked before stepping, so with step 2 from 0 the offset goes -2, -4
			// and on to -10, then -12. There the check fails, and later presses only recolour the
			// button.
			if (activity.textSizeOffset >= -10)
			{
				activity.textSizeOffset -= activity.textSizeStep;
				// Each size is rebuilt in absolute pixels from its dimension, not scaled from the
				// current size; a big dimension of 30 px with offset -4 gives a 26 px question.
				activity.question1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question4View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer4View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question6View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer6View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question7View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer7View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question8View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer8View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question9View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer9View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question10View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer10View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question11View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer11View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				activity.question12View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset));
				activity.answer12View.setTextSize(TypedValue.COMPLEX_UNIT_PX, (activity.getResources().getDimension(R.dimen.TutorialTextSizeSmall) + activity.textSizeOffset));
				// The close button tracks the question size, which is the big dimension plus the
				// offset.
				activity.closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.TutorialTextSizeBig) + activity.textSizeOffset);
			}
			

			return true;

		}
		// Other actions, such as moves, are consumed too but change nothing.
		return true;
	}
}
