/*
 * Runnable that, when run, has the activity show its dialog with the abort title string and the
 * initialisation error message.
 */
package com.SolteTec;

class InitErrorDialogRunnable implements Runnable {
	final MainActivity activity;

	InitErrorDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		this.activity
				.showDialog(
						this.activity.getResources().getString(
								R.string.dialogAbortTitle),
						this.activity.getResources().getString(
								R.string.dialogInitError));

	}
}
