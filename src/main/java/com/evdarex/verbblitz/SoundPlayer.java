package com.evdarex.verbblitz;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

// Plays the short sound of a right and of a wrong answer, as tones: no sound file is needed.
public class SoundPlayer {

    private Context context;
    private ToneGenerator toneGenerator;

    // Runs in a field initializer of the activity, before it has a context: only keep it.
    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void playCorrect() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    public void playIncorrect() {
        play(ToneGenerator.TONE_PROP_NACK);
    }

    private void play(int tone) {
        // Made on first use, and again after release(), so the player still works once released.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        }
        // Each tone lasts 200 ms, at half the maximum volume.
        toneGenerator.startTone(tone, 200);
    }

    // Frees the tone generator when the screen closes.
    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so a later play makes a fresh generator and a second release does nothing.
            toneGenerator = null;
        }
    }
}
