// Stand-in for the runtime's MediaPlayer wrapper, written from this project's call sites: plays an audio file and raises <event>_complete at its end.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper {
    private MediaPlayer mp;

    public void Initialize2(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_complete";
        mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer p) {
                ba.raiseEvent(MediaPlayerWrapper.this, event);
            }
        });
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    /** Loads dir/fileName, ready to play. */
    public void Load(String dir, String fileName) throws IOException {
        mp.reset();
        // dir is taken as a plain folder here, so File.DirAssets does not load from the assets as
        // it does in B4A.
        mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
        mp.prepare();
    }

    public void Play() {
        mp.start();
    }

    public void Pause() {
        mp.pause();
    }

    /** Stops playing; Load is needed before playing again. */
    public void Stop() {
        mp.stop();
    }

    /** Position in ms. */
    public int getPosition() {
        return mp.getCurrentPosition();
    }

    public void setPosition(int ms) {
        mp.seekTo(ms);
    }

    /** Duration in ms. */
    public int getDuration() {
        return mp.getDuration();
    }
}
