/*
 * Shows one verb's HTML table in a web view, picking the verb by the list position passed in the
 * EXTRA_VERB_POSITION intent extra.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class GrammarSection extends Activity {

    public static final String EXTRA_VERB_POSITION = "verbPosition";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_table);
        webView = (WebView) findViewById(R.id.verbTableWebView);
        // A missing extra falls back to the first verb.
        int position = getIntent().getIntExtra(EXTRA_VERB_POSITION, 0);
        Verb verb = ((MyApplication) getApplication()).getVerbs().get(position);
        webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "utf-8", null);

    }

}
