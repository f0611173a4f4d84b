/*
 * Shows the settings screen and keeps every loaded verb's tense flags in step with the tense
 * settings. onCreate places a PreferencesFragment in the content area and registers a listener on
 * the default shared preferences. Any change, whatever its key, reruns updateVerbs over the whole
 * list. updateVerbs is static, so it can also be called with just a context and the application.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Preferences extends PreferenceActivity {

    /**
     * Keys for the tense toggles in the default shared preferences; updateVerbs reads each of
     * them.
     */
    public static String PREF_GAME_TENSE_PRESENT = "pref_game_tense_present";
    public static String PREF_GAME_TENSE_PRETERITE = "pref_game_tense_preterite";
    public static String PREF_GAME_TENSE_IMPERFECT = "pref_game_tense_imperfect";
    public static String PREF_GAME_TENSE_FUTURE = "pref_game_tense_future";
    public static String PREF_GAME_TENSE_PERFECT = "pref_game_tense_perfect";
    public static String PREF_GAME_TENSE_PLUPERFECT = "pref_game_tense_pluperfect";
    public static String PREF_GAME_TENSE_SUBJUNCTIVE_PRESENT = "pref_game_tense_subjunctive_present";

    public SharedPreferences prefs;
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; a listener
     * held in a local variable could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    public Context myContext;
    public MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();

        // Handle changes of preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(Preferences.this);
        myContext = this;
        myApplication = (MyApplication)getApplication();

        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                Log.d("Preferences", "updated preference " + key);
                updateVerbs(myContext, myApplication);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Requires the application's verb list to be set, since it loops over getVerbs directly.
     */
    public static void updateVerbs(Context context, MyApplication app) {
        // Update the current selection of tenses in every verb

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults apply until a setting is saved: present, preterite, imperfect and future start
        // on, while perfect, pluperfect and present subjunctive start off.
        Boolean presenteT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_PRESENT, true);
        Boolean pretéritoT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_PRETERITE, true);
        Boolean imperfectoT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_IMPERFECT, true);
        Boolean futuroT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_FUTURE, true);
        Boolean perfectoT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_PERFECT, false);
        Boolean pluperfectoT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_PLUPERFECT, false);
        Boolean subjuntivoT = prefs.getBoolean(Preferences.PREF_GAME_TENSE_SUBJUNCTIVE_PRESENT, false);

        Log.d("Preferences", "updating verbs");

        for (Verb v : app.getVerbs()) {
            v.setTenseFlags(presenteT, pretéritoT, imperfectoT, futuroT, perfectoT, pluperfectoT, subjuntivoT);
        }
    }
}
