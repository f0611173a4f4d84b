/*
 * Only shows the activity_gridquiz layout and adds no views, listeners or state of its own.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.os.Bundle;

public class GridQuiz extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridquiz);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
