/*
 * Holds the app-wide verb list and keeps each verb's learning progress both on the Verb object and
 * on disk. Each verb gets two private preference files named from the identifier string and the
 * verb's key, one for the confidence and fail counts and one for the learnt flag. The update
 * methods write to these files and restoreVerbData reads them back, so setVerbs must have been
 * called before any screen iterates the list from getVerbs.
 */
package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class MyApplication extends Application {

    private ArrayList<Verb> verbs;

    public ArrayList<Verb> getVerbs()  {
        return verbs;
    }

    public void setVerbs(ArrayList<Verb> verbs) {
        this.verbs = verbs;
    }

    /**
     * Adds one to the in-memory level and saves the new value; commit writes synchronously, so the
     * file matches the object once this returns.
     */
    public void verbConf(Verb v) {
        int confLevel = v.confidenceLevel + 1;
        v.setConfidenceLevel(confLevel);
        String prefsTag = getString(R.string.identifier) + ".confidence." + v.key;
        SharedPreferences prefs = getSharedPreferences(prefsTag, MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("confidenceLevel", confLevel);
        ed.commit();
    }

    public void verbFail(Verb v) {
        int fails = v.fails + 1;
        v.setFails(fails);
        String prefsTag = getString(R.string.identifier) + ".confidence." + v.key;
        SharedPreferences prefs = getSharedPreferences(prefsTag, MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("fails", fails);
        ed.commit();
    }

    public void verbIsLearnt(Verb v, Boolean isLearnt) {
        v.setIsLearnt(isLearnt);
        String prefsTag = getString(R.string.identifier) + ".learnt." + v.key;
        SharedPreferences prefs = getSharedPreferences(prefsTag, MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("isLearnt", isLearnt);
        ed.commit();
    }

    /**
     * Missing files or keys give the defaults of not learnt, confidence 0 and 0 fails, so a verb
     * with no saved data starts clean.
     */
    public void restoreVerbData(Verb v) {
        // restore data from shared preferences
        String vKey = v.key;
        String appTag = getString(R.string.identifier);
        SharedPreferences learntPrefs = getSharedPreferences(appTag + ".learnt." + vKey, MODE_PRIVATE);
        Boolean isLearnt = learntPrefs.getBoolean("isLearnt", false);
        v.setIsLearnt(isLearnt);

        SharedPreferences confPrefs = getSharedPreferences(appTag + ".confidence." + vKey, MODE_PRIVATE);
        int confidenceLevel = confPrefs.getInt("confidenceLevel", 0);
        int fails = confPrefs.getInt("fails", 0);
        v.setConfidenceLevel(confidenceLevel);
        v.setFails(fails);
    }
}
