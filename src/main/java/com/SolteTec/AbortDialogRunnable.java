/*
 * Runnable that, when run, has the activity show its dialog with the abort title and abort message
 * strings.
 */
package com.SolteTec;

class AbortDialogRunnable implements Runnable {

	final MainActivity activity;

	AbortDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {

		this.activity.showDialog(this.activity.getResources().getString(R.string.dialogAbortTitle),
				this.activity.getResources().getString(R.string.dialogAbortText));

	}
}
