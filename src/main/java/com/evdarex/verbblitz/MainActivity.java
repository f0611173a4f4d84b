/*
 * Builds the launcher screen. It parses the verb list from an XML resource, lays each verb's saved
 * state over it, and hands the list to the application object and then to a list adapter. A tap
 * opens a verb's table by its list position, and a long press flips its learnt mark. The options
 * menu starts the quiz and settings screens, or flips which language each row shows first. The
 * application's list is set before the adapter is built, because the adapter is given
 * app.getVerbs().
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity extends Activity {

    private VerbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // load the verbs with their saved progress and the chosen tenses
        final MyApplication app = (MyApplication) getApplication();
        // The parser keeps its result in its public verbs list, so parse() has to run before that
        // list is read.
        ParseVerbs parser = new ParseVerbs(getResources().getXml(R.xml.verbs));
        parser.parse();
        // Each parsed verb gets its stored state back before the list is published, so the
        // application and the adapter both see the restored values.
        for (Verb v : parser.verbs) {
            app.restoreVerbData(v);
        }
        app.setVerbs(parser.verbs);
        Preferences.updateVerbs(this, app);

        adapter = new VerbAdapter(this, app.getVerbs());
        ListView listView = (ListView) findViewById(R.id.listViewVerbs);
        listView.setAdapter(adapter);

        // tap: the verb's conjugation table
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, GrammarSection.class);
                // Only the row position is passed, so the table screen has to find the verb from
                // this index alone, in the same list order.
                intent.putExtra(GrammarSection.EXTRA_VERB_POSITION, position);
                startActivity(intent);
            }
        });

        // long press: mark the verb learnt, or unmark it
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Verb v = adapter.getItem(position);
                // The new state is the opposite of the current one, so repeated long presses
                // toggle it. The call goes through the application, and notifyDataSetChanged then
                // redraws the row's tick.
                app.verbIsLearnt(v, !v.isLearnt);
                adapter.notifyDataSetChanged();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that open a screen only choose its class inside the switch, and the single
        // startActivity after the switch serves them all.
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menuInfinitiveQuiz: screen = MultiChoice.class; break;
            case R.id.menuConjQuiz: screen = ConjQuiz.class; break;
            case R.id.menuTranslationQuiz: screen = TranslationQuiz.class; break;
            case R.id.menuSnapQuiz: screen = SnapQuiz.class; break;
            case R.id.menuGapfill: screen = GapFill.class; break;
            case R.id.menuGridQuiz: screen = GridQuiz.class; break;
            case R.id.menuSettings: screen = Preferences.class; break;
            // Swapping the header starts no screen, so it returns early. The flag lives on the
            // adapter and takes effect when the list redraws.
            case R.id.menuSwapHeader:
                adapter.headerIsEnglish = !adapter.headerIsEnglish;
                adapter.notifyDataSetChanged();
                return true;
            // Items not handled here go to the framework and skip the startActivity below.
            default: return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
