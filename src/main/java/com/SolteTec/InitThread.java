/*
 * Thread that calls importMenuData once started, so that work runs off the thread that started it.
 */
package com.SolteTec;

class InitThread extends Thread {

    final MainActivity activity;

    InitThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.importMenuData();
    }
}
