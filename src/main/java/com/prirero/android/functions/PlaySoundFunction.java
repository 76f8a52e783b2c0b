/*
 * Plays the default notification sound and stops it two seconds later through a delayed handler
 * message. Each execute replaces both the handler and ringtone fields, so a stop message acts on
 * whichever ringtone the field holds when it fires. Any exception while setting up or playing is
 * caught and logged as a warning.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import common.Logger;
import o.MainApplication;

class PlaySoundFunction extends PrireRoFunction {

    /**
     * Resolved once, when the instance is created.
     */
    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Ringtone mRingtone;
    protected Handler mHandler;

    public PlaySoundFunction() {}

    @Override
    public void execute(Fragment fragment) {

        try {
            // A Handler built without a Looper binds to the calling thread's looper. On a thread
            // without one this throws, and the catch below logs it.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The isPlaying check skips the stop when the sound has already finished.
                    if(mRingtone != null && mRingtone.isPlaying()) {
                        mRingtone.stop();
                    }
                }
            };

            mRingtone = RingtoneManager.getRingtone(MainApplication.getInstance(), mNotification);
            mRingtone.play();
            //Play for two seconds
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } catch (Exception e) {
            Logger.warn("PlaySoundFunction", "Unable to play sound notification!");
        }

    }

}
