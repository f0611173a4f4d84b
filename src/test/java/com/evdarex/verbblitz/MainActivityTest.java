/*
 * Drives the launcher screen under Robolectric. It checks the listed verbs and their two header
 * lines, and that a tap opens the conjugation table of the tapped verb. It checks that a long
 * press toggles the learnt tick and that the tick survives a fresh start, that each menu item
 * starts its screen, and that the header swap reverses the two lines. The helpers build a fresh
 * activity each time and force the list to create its row views, because rows are read back
 * through getChildAt.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowViewConfiguration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so the parsing and list
        // set-up in onCreate have run when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ListView list(MainActivity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.listViewVerbs);
        // The row views are only created by populateItems, so getChildAt can find them only after
        // this call.
        shadowOf(listView).populateItems();
        return listView;
    }

    private String line(ListView listView, int position, int id) {
        // position here is a child view index, and the id picks the heading or subheading text
        // view in that row.
        return ((TextView) listView.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void startsAndListsTheVerbs() {
        ListView listView = list(start());
        // Twelve is the number of verbs in the bundled XML, the same count the parser test
        // expects.
        assertEquals(12, listView.getAdapter().getCount());
        assertEquals("be", line(listView, 0, R.id.verbHeading));
        // Row 0 shows the English infinitive as its heading and the Romanian one below it. Row 2
        // shows two English meanings joined by a comma.
        assertEquals("fi", line(listView, 0, R.id.verbSubHeading));
        assertEquals("do, make", line(listView, 2, R.id.verbHeading));
        assertEquals(View.INVISIBLE, listView.getChildAt(0).findViewById(R.id.imageViewVerbIsLearnt).getVisibility());
    }

    @Test
    public void tappingAVerbShowsItsTable() {
        MainActivity activity = start();
        ListView listView = list(activity);
        // The click is at position 3, and the started table must show merge, which ties that
        // position to that verb in the XML order.
        listView.performItemClick(listView.getChildAt(3), 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrammarSection.class.getName(), intent.getComponent().getClassName());

        // The intent taken from the launcher is fed to the new activity, so the table reads the
        // same position extra.
        GrammarSection table = Robolectric.buildActivity(GrammarSection.class, intent).setup().get();
        WebView webView = (WebView) table.findViewById(R.id.verbTableWebView);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The html has a heading link and one link per present form. Checking the forms by their
        // link text keeps the test independent of the table's layout.
        assertTrue(html.contains("<h1><a href=\"http://www.play.com/merge\">merge</a></h1>"));
        for (String form : new String[] {"merg", "mergi", "merge", "mergem", "mergeţi"}) {
            assertTrue(form, html.contains(">" + form + "</a>"));
        }
        assertTrue(html.contains(">voi merge</a>"));
    }

    @Test
    public void longPressMarksAVerbLearntAndTheMarkIsKept() {
        MainActivity activity = start();
        ListView listView = list(activity);
        // The listener is called directly, as a long press would call it, with position 1, the
        // second verb.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(1), 1, 1);
        // The rows are rebuilt so the new tick state is drawn.
        shadowOf(listView).populateItems();
        assertEquals(View.VISIBLE, listView.getChildAt(1).findViewById(R.id.imageViewVerbIsLearnt).getVisibility());

        // started again, the verbs are read anew and the tick is still there
        ListView again = list(start());
        // This second launcher parses the XML anew, so a visible tick here shows the learnt state
        // was stored and restored. Row 0, never pressed, stays unticked.
        assertEquals(View.VISIBLE, again.getChildAt(1).findViewById(R.id.imageViewVerbIsLearnt).getVisibility());
        assertEquals(View.INVISIBLE, again.getChildAt(0).findViewById(R.id.imageViewVerbIsLearnt).getVisibility());

        // a second long press takes it off
        again.getOnItemLongClickListener().onItemLongClick(again, again.getChildAt(1), 1, 1);
        // The rows are rebuilt again after the second toggle.
        shadowOf(again).populateItems();
        assertEquals(View.INVISIBLE, again.getChildAt(1).findViewById(R.id.imageViewVerbIsLearnt).getVisibility());
    }

    @Test
    public void menuOpensEveryScreen() {
        MainActivity activity = start();
        // The two arrays run in step, so item i must open screens[i]. The swap item is left out,
        // since it starts nothing.
        int[] items = {R.id.menuInfinitiveQuiz, R.id.menuConjQuiz, R.id.menuTranslationQuiz, R.id.menuSnapQuiz,
                R.id.menuGapfill, R.id.menuGridQuiz, R.id.menuSettings};
        Class<?>[] screens = {MultiChoice.class, ConjQuiz.class, TranslationQuiz.class, SnapQuiz.class,
                GapFill.class, GridQuiz.class, Preferences.class};
        for (int i = 0; i < items.length; i++) {
            // The click must report the item as handled.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each started screen is also built from its intent, so a screen that fails while
            // starting fails this test.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
        }
    }

    @Test
    public void withNoMenuKeyTheLauncherShowsItsActionBar() {
        // With no hardware menu key, the menu can only be reached through the action bar, so the
        // launcher must show one.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        MainActivity activity = start();
        assertNotNull(activity.getActionBar());
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void swapItemPutsTheRomanianFirst() {
        MainActivity activity = start();
        // One swap puts the Romanian infinitive in the heading and the English one below it. A
        // second swap restores the original order.
        shadowOf(activity).clickMenuItem(R.id.menuSwapHeader);
        ListView listView = list(activity);
        assertEquals("fi", line(listView, 0, R.id.verbHeading));
        assertEquals("be", line(listView, 0, R.id.verbSubHeading));

        shadowOf(activity).clickMenuItem(R.id.menuSwapHeader);
        listView = list(activity);
        assertEquals("be", line(listView, 0, R.id.verbHeading));
    }
}
