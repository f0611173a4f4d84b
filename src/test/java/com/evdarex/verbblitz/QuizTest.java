/*
 * Plays each quiz screen end to end under Robolectric, opening it through the launcher's menu as a
 * user would. Each test starts a fresh launcher, so the application object holds freshly parsed
 * verbs. The right answers are worked out independently from the verbs' own sentence lists. Then
 * buttons are clicked while the test checks colours, scores, tones, and the confidence and fail
 * totals summed over all verbs. Timed steps run by advancing the main looper's clock, and several
 * tests close a screen before its next delayed step to show nothing more happens on it.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * These are the background colours a quiz gives a right and a wrong answer button, compared
     * through the button's ColorDrawable.
     */
    private static final int RIGHT = 0x9900FF00;
    private static final int WRONG = 0x99FF0000;

    /**
     * startTheApp sets this anew, and tests also call it midway to read the stored counts back
     * through a new launcher.
     */
    private MainActivity launcher;
    private MyApplication app;

    @Before
    public void startTheApp() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = (MyApplication) launcher.getApplication();
    }

    // opens a screen from the launcher's menu, as a user does
    private <T extends Activity> ActivityController<T> start(int menuItem, Class<T> screen) {
        // Robolectric only records started intents, so the screen is built here from the intent
        // the menu click produced.
        shadowOf(launcher).clickMenuItem(menuItem);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // setup() creates and resumes the screen, which shows its intro dialog. The controller is
        // returned so a test can later pause, stop and destroy the screen.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private <T extends Activity> T open(int menuItem, Class<T> screen) {
        return start(menuItem, screen).get();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every message due by then, which fires
        // the delayed turn changes and card flips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog dialog() {
        // This is the most recent dialog, here a quiz's intro, choice or end-of-game dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        // idle(0) runs whatever the button's handler posted to the main looper.
        dialog().getButton(button).performClick();
        idle(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Totals over all verbs let a test check that one answer moved the stored counts by exactly
     * one, without knowing which verb was asked.
     */
    private int confidence() {
        int sum = 0;
        for (Verb v : app.getVerbs()) sum += v.confidenceLevel;
        return sum;
    }

    private int fails() {
        int sum = 0;
        for (Verb v : app.getVerbs()) sum += v.fails;
        return sum;
    }

    private static int colour(Button button) {
        // This only works while the background is a plain ColorDrawable; any other drawable makes
        // the cast throw.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static List<Button> answerButtons(Activity quiz) {
        return Arrays.asList((Button) quiz.findViewById(R.id.multiChoiceButton0), (Button) quiz.findViewById(R.id.multiChoiceButton1),
                (Button) quiz.findViewById(R.id.multiChoiceButton2), (Button) quiz.findViewById(R.id.multiChoiceButton3));
    }

    // Infinitive Quiz: the Romanian infinitives of the English one asked
    private static Set<String> infinitives(String question, List<Verb> verbs) {
        Set<String> answers = new HashSet<>();
        // Several verbs can share an English infinitive, so every matching Romanian infinitive
        // counts as a right answer.
        for (Verb v : verbs) {
            if (v.getEnglishInfinitive().equals(question)) answers.add(v.getInfinitive());
        }
        return answers;
    }

    // Conj and Translation Quiz: "English sentence\n\nfirst Romanian word..." and the rest of each Romanian sentence that fits
    private static Set<String> endings(String question, List<Verb> verbs) {
        // For a question whose second part is "eu...", start becomes "eu ", and a fitting sentence
        // "eu voi merge" gives the answer "voi merge".
        String[] parts = question.split("\n\n");
        String start = parts[1].replace("...", "").trim() + " ";
        Set<String> answers = new HashSet<>();
        for (Verb v : verbs) {
            // The two lists run in step, so index i of the English list is the translation of
            // index i of the Romanian one.
            List<String> romanian = v.createAllPossibleSentences(false);
            List<String> english = v.createAllPossibleSentences(true);
            for (int i = 0; i < romanian.size(); i++) {
                if (english.get(i).equals(parts[0]) && romanian.get(i).startsWith(start)) {
                    answers.add(romanian.get(i).substring(start.length()));
                }
            }
        }
        return answers;
    }

    // One turn of a four-button quiz: a wrong answer first when asked, then the right one; returns the question.
    private String playTurn(Activity quiz, List<Verb> verbs, boolean missFirst) {
        String question = text(quiz, R.id.textViewQuestion);
        Set<String> answers = quiz instanceof MultiChoice ? infinitives(question, verbs) : endings(question, verbs);
        assertFalse("nothing answers " + question, answers.isEmpty());
        List<Button> buttons = answerButtons(quiz);
        // The wrong click must colour the button as wrong and add one to the fail total. Only the
        // first wrong button is clicked.
        if (missFirst) {
            for (Button b : buttons) {
                if (!answers.contains(b.getText().toString())) {
                    int failsBefore = fails();
                    b.performClick();
                    assertEquals(WRONG, colour(b));
                    assertEquals(failsBefore + 1, fails());
                    break;
                }
            }
        }
        // The right click must add exactly one to the confidence total.
        int confidenceBefore = confidence();
        for (Button b : buttons) {
            // A button already marked wrong is skipped. If a click on a fitting answer does not
            // show the right colour, the next fitting button is tried.
            if (answers.contains(b.getText().toString()) && colour(b) != WRONG) {
                b.performClick();
                if (colour(b) == RIGHT) {
                    assertEquals(confidenceBefore + 1, confidence());
                    // The clock is advanced past the pause after a right answer, so the caller
                    // then sees the next question.
                    idle(1250);
                    return question;
                }
            }
        }
        // fail throws an AssertionError, so the null below is never returned.
        fail("no right answer to " + question);
        return null;
    }

    @Test
    public void infinitiveQuizPlaysTenTurnsAndKeepsTheCounts() {
        MultiChoice quiz = open(R.id.menuInfinitiveQuiz, MultiChoice.class);
        // The intro dialog has to be answered before the first question counts.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Romanian infinitives"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1/10", text(quiz, R.id.textViewQuestionNo));

        Button wrong = null;
        for (Button b : answerButtons(quiz)) {
            // This keeps a button whose text is no right answer; when several qualify, the last
            // one is kept.
            if (!infinitives(text(quiz, R.id.textViewQuestion), app.getVerbs()).contains(b.getText().toString())) wrong = b;
        }
        wrong.performClick();
        assertEquals(WRONG, colour(wrong));
        assertTrue(wrong.getAnimation() instanceof TranslateAnimation);  // the shake
        // After one wrong answer and no right one, the score reads 0%.
        assertEquals("0%", text(quiz, R.id.textViewScore));

        Set<String> asked = new HashSet<>();
        for (int turn = 1; turn <= 10; turn++) {
            assertEquals(turn + "/10", text(quiz, R.id.textViewQuestionNo));
            asked.add(playTurn(quiz, app.getVerbs(), false));
        }
        // Ten different questions show that one game asks no question twice.
        assertEquals(10, asked.size());
        // Ten right answers after one wrong one give 91%, which fits ten of eleven answers
        // rounded.
        assertEquals("91%", text(quiz, R.id.textViewScore));
        assertEquals("Well done!", shadowOf(dialog()).getTitle().toString());
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("91%"));

        // the counts are read back when the app is started again
        startTheApp();
        // The new launcher parsed the verbs afresh, so totals of ten and one can only come from
        // stored state.
        assertEquals(10, confidence());
        assertEquals(1, fails());

        // The end dialog is still the latest one, and its positive button starts a new game on the
        // same quiz screen.
        press(DialogInterface.BUTTON_POSITIVE);  // play again
        assertEquals("1/10", text(quiz, R.id.textViewQuestionNo));
        assertEquals("0%", text(quiz, R.id.textViewScore));
    }

    // Only the future is asked, as the settings leave it: "eu voi merge" is the pronoun "eu", then "voi merge".
    private void askOnlyTheFuture() {
        // Three of the four tense switches are written straight to the default shared preferences.
        // A new launcher is then built so that its onCreate applies them to the verbs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Preferences.PREF_GAME_TENSE_PRESENT, false)
                .putBoolean(Preferences.PREF_GAME_TENSE_PRETERITE, false)
                .putBoolean(Preferences.PREF_GAME_TENSE_IMPERFECT, false).commit();
        startTheApp();
    }

    @Test
    public void conjQuizAsksTheFormOfAPronoun() {
        askOnlyTheFuture();
        ConjQuiz quiz = open(R.id.menuConjQuiz, ConjQuiz.class);
        press(DialogInterface.BUTTON_POSITIVE);
        boolean askedI = false;
        for (int game = 1; !askedI; game++) {
            assertTrue(game < 20);
            for (int turn = 1; turn <= 10; turn++) {
                assertEquals(turn + "/10", text(quiz, R.id.textViewQuestionNo));
                // The first turn of each game also takes one wrong answer, so every game has one
                // wrong and ten right answers.
                String question = playTurn(quiz, app.getVerbs(), turn == 1);
                assertTrue(question, question.contains(" will "));  // the saved choice applies from the start
                askedI |= question.startsWith("I will");
            }
            // This is the same mix of answers as in the infinitive quiz, so the same 91% is
            // expected.
            assertEquals("91%", text(quiz, R.id.textViewScore));
            press(askedI ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        }
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void translationQuizAsksTheEndOfASentence() {
        TranslationQuiz quiz = open(R.id.menuTranslationQuiz, TranslationQuiz.class);
        String intro = shadowOf(dialog()).getMessage().toString();
        assertTrue(intro.contains("Romanian verbs"));
        // The intro text must name the Romanian verbs and must not contain the other language's
        // name.
        assertFalse(intro.contains("Icelandic"));
        press(DialogInterface.BUTTON_POSITIVE);
        for (int turn = 1; turn <= 10; turn++) {
            assertEquals(turn + "/10", text(quiz, R.id.textViewQuestionNo));
            playTurn(quiz, app.getVerbs(), turn == 1);
        }
        assertEquals("Well done!", shadowOf(dialog()).getTitle().toString());

        // with under ten ticked verbs, backing out of the intro leaves the quiz
        quiz = open(R.id.menuTranslationQuiz, TranslationQuiz.class);
        // Cancelling the intro stands in for backing out of it. Once the looper has run, the
        // screen must be finishing.
        dialog().cancel();
        idle(0);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void leavingAQuizAfterARightAnswerBringsNoNextTurn() {
        Class<?>[] quizzes = {MultiChoice.class, ConjQuiz.class, TranslationQuiz.class};
        int[] items = {R.id.menuInfinitiveQuiz, R.id.menuConjQuiz, R.id.menuTranslationQuiz};
        for (int q = 0; q < quizzes.length; q++) {
            // The controller is kept so the screen can be taken through pause, stop and destroy.
            ActivityController<? extends Activity> controller = start(items[q], quizzes[q].asSubclass(Activity.class));
            press(DialogInterface.BUTTON_POSITIVE);
            // This destroy is posted 100 ms ahead, so it runs inside playTurn's idle after the
            // right answer.
            new Handler(Looper.getMainLooper()).postDelayed(() -> controller.pause().stop().destroy(), 100);  // back, before the next turn
            playTurn(controller.get(), app.getVerbs(), false);
            // The counter still reading 1/10 after that idle shows that the turn change did not
            // run on the destroyed screen.
            assertEquals(quizzes[q].getSimpleName(), "1/10", text(controller.get(), R.id.textViewQuestionNo));
        }
    }

    // true: the cards match, false: they don't, null: the Romanian card has both answers
    private static Boolean cardsMatch(String romanian, String english, List<Verb> verbs) {
        // A Romanian sentence can occur under several verbs or tenses with different translations,
        // which is why both flags are kept.
        boolean match = false;
        boolean mismatch = false;
        for (Verb v : verbs) {
            List<String> sentences = v.createAllPossibleSentences(false);
            List<String> translations = v.createAllPossibleSentences(true);
            for (int i = 0; i < sentences.size(); i++) {
                if (sentences.get(i).equals(romanian)) {
                    if (translations.get(i).equals(english)) match = true; else mismatch = true;
                }
            }
        }
        // A card that no given verb's sentences produce fails here, and the ticked-verbs test
        // relies on that.
        assertTrue("unknown card " + romanian, match || mismatch);
        // When both flags are set, the result is null; when only one is set, its value is
        // returned.
        return match == mismatch ? null : match;
    }

    private static int drawableOf(ImageView view) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the life and
        // snap images are compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // Turns the cards until a pair that matches, or not, as asked; returns false when the game ended first.
    private boolean waitForPair(SnapQuiz quiz, List<Verb> verbs, boolean match) {
        // Each round advances 3000 ms to bring a new pair of cards, and 1000 rounds bound the
        // wait.
        for (int turn = 0; turn < 1000; turn++) {
            // A showing dialog means the game has already ended, so the caller gets false.
            if (dialog().isShowing()) return false;
            Boolean matches = cardsMatch(text(quiz, R.id.textViewCard1), text(quiz, R.id.textViewCard2), verbs);
            // A null result, an ambiguous pair, never counts as either a match or a mismatch.
            if (matches != null && matches == match) return true;
            idle(3000);
        }
        fail("no such pair");
        return false;
    }

    @Test
    public void snapQuizScoresMatchesAndTakesLivesForMisses() {
        ActivityController<SnapQuiz> controller = start(R.id.menuSnapQuiz, SnapQuiz.class);
        SnapQuiz quiz = controller.get();
        press(DialogInterface.BUTTON_POSITIVE);
        View snap = quiz.findViewById(R.id.imageButtonSnap);
        ImageView life0 = (ImageView) quiz.findViewById(R.id.life0);
        // Before any miss, the first life shows life_off, and the miss below turns it to life_on.
        assertEquals(R.drawable.life_off, drawableOf(life0));

        waitForPair(quiz, app.getVerbs(), false);
        // Snapping a pair that does not match adds a fail, shows the incorrect snap image and
        // changes the first life image.
        snap.performClick();
        assertEquals(1, fails());
        assertEquals(R.drawable.snap_incorrect, drawableOf((ImageView) snap));
        assertEquals(R.drawable.life_on, drawableOf(life0));
        idle(3000);

        // Ten right snaps end the game, and each adds one to the confidence total, which is why
        // confidence equals the snap count.
        for (int snaps = 1; snaps <= 10; snaps++) {
            waitForPair(quiz, app.getVerbs(), true);
            snap.performClick();
            assertEquals("Snaps: " + snaps + "/10", text(quiz, R.id.textViewSnaps));
            assertEquals(snaps, confidence());
            idle(3000);
        }
        assertEquals("Well done!", shadowOf(dialog()).getTitle().toString());

        press(DialogInterface.BUTTON_POSITIVE);  // play again, and lose
        assertEquals("Snaps: 0/10", text(quiz, R.id.textViewSnaps));
        assertEquals(R.drawable.life_off, drawableOf(life0));
        // Three misses in a row end the game with the Sorry dialog. With the first game's miss,
        // the fail total becomes four.
        for (int lives = 3; lives > 0; lives--) {
            waitForPair(quiz, app.getVerbs(), false);
            snap.performClick();
            idle(3000);
        }
        assertEquals("Sorry!", shadowOf(dialog()).getTitle().toString());
        assertEquals(4, fails());

        press(DialogInterface.BUTTON_POSITIVE);  // play again, then leave mid-game
        // The test snaps just after restarting and then destroys the screen. After 3000 ms the
        // snap image must not have been reset to snap_normal.
        snap.performClick();
        controller.pause().stop().destroy();
        idle(3000);
        assertNotEquals(R.drawable.snap_normal, drawableOf((ImageView) snap));  // the cards turn no more
    }

    private static List<Button> letterButtons(GapFill quiz) {
        List<Button> buttons = new ArrayList<>();
        // The letter buttons sit in rows inside one layout, and only visible ones are collected,
        // because a letter used in the answer is hidden.
        ViewGroup rows = (ViewGroup) quiz.findViewById(R.id.linearLayoutButtons);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                Button b = (Button) row.getChildAt(c);
                if (b.getVisibility() == View.VISIBLE) buttons.add(b);
            }
        }
        return buttons;
    }

    private static String sorted(String letters) {
        // Sorting the characters compares a word with the shuffled letters whatever their order:
        // "voi" and "ivo" both give "iov".
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    private static Button letter(List<Button> buttons, boolean same, char c) {
        for (Button b : buttons) {
            // With same true this returns a visible button showing c; with false it returns one
            // showing any other letter, which is used for a wrong move.
            if (b.getVisibility() == View.VISIBLE && (b.getText().charAt(0) == c) == same) return b;
        }
        return null;
    }

    private static int lastTone() {
        // The shadow records every tone played, so the last entry is the sound of the latest
        // letter.
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        return tones.get(tones.size() - 1).type();
    }

    @Test
    public void gapfillSpellsTheMissingWordLetterByLetter() {
        askOnlyTheFuture();
        GapFill quiz = open(R.id.menuGapfill, GapFill.class);
        press(DialogInterface.BUTTON_POSITIVE);
        EditText answer = (EditText) quiz.findViewById(R.id.editTextUserAnswer);
        boolean missed = false;
        boolean askedI = false;
        for (int turn = 1; !askedI || turn <= 10; turn++) {
            assertTrue(turn < 200);
            // Turns 11, 21 and so on begin a new game, so the end dialog of the previous game is
            // answered first.
            if (turn % 10 == 1 && turn > 1) {
                assertEquals("Well done!", shadowOf(dialog()).getTitle().toString());
                press(DialogInterface.BUTTON_POSITIVE);  // play again
            }
            // For example, turn 13 must show 3/10.
            assertEquals((turn - 1) % 10 + 1 + "/10", text(quiz, R.id.gapfillTurnNoTextView));
            String question = text(quiz, R.id.textViewGapfillQuestion);
            askedI |= question.startsWith("I will");
            // The dictionary line shows the Romanian sentence with the missing word as a row of
            // underscores, so its words line up with the sentence's words.
            String[] gapped = text(quiz, R.id.textViewGapfillDictionaryInfo).split(" ");
            List<Button> buttons = letterButtons(quiz);
            StringBuilder letters = new StringBuilder();
            for (Button b : buttons) letters.append(b.getText());

            // the sentence asked, and its blanked word, spelt by the letters given
            String sentence = null;
            String word = null;
            // The test looks for a sentence of the same English question whose words match the
            // gapped line at every place but the blank, and whose blank word uses exactly the
            // offered letters.
            for (Verb v : app.getVerbs()) {
                List<String> romanian = v.createAllPossibleSentences(false);
                List<String> english = v.createAllPossibleSentences(true);
                for (int i = 0; i < romanian.size(); i++) {
                    String[] words = romanian.get(i).split(" ");
                    if (!english.get(i).equals(question) || words.length != gapped.length) continue;
                    String blanked = null;
                    for (int w = 0; w < words.length; w++) {
                        if (gapped[w].equals("_______")) blanked = words[w];
                        else if (!gapped[w].equals(words[w])) blanked = null;
                    }
                    if (blanked != null && sorted(blanked).equals(sorted(letters.toString()))) {
                        sentence = romanian.get(i);
                        word = blanked;
                    }
                }
            }
            assertNotNull("nothing fits " + question, word);

            Button wrong = letter(buttons, false, word.charAt(0));
            // Only one wrong letter is played in the whole test, on the first turn that offers a
            // different letter. It must set the error text colour, play the error tone and make
            // the fail total one.
            if (!missed && wrong != null) {
                wrong.performClick();
                assertEquals(Color.parseColor("#FF990000"), answer.getCurrentTextColor());
                assertEquals(ToneGenerator.TONE_PROP_NACK, lastTone());
                assertEquals(1, fails());
                missed = true;
            }
            // Letters are clicked in word order. A used button is hidden, so a repeated letter
            // takes another button.
            for (char c : word.toCharArray()) {
                letter(buttons, true, c).performClick();
            }
            assertEquals(word, answer.getText().toString());
            // Once the word is spelt, the dictionary line shows the whole sentence.
            assertEquals(sentence, text(quiz, R.id.textViewGapfillDictionaryInfo));
            assertEquals(ToneGenerator.TONE_PROP_ACK, lastTone());
            // Confidence rises by one each turn, so the total equals the turn number.
            assertEquals(turn, confidence());
            // The clock is advanced past the pause before the next sentence.
            idle(750);
        }
        assertTrue(missed);

        // leaving as a word is spelt: the next sentence doesn't come on the closed screen
        ActivityController<GapFill> controller = start(R.id.menuGapfill, GapFill.class);
        press(DialogInterface.BUTTON_POSITIVE);
        // Repeated passes over the buttons spell the word whatever its letter order, because each
        // pass clicks at least the next right letter.
        while (!letterButtons(controller.get()).isEmpty()) {
            for (Button b : letterButtons(controller.get())) b.performClick();  // a right letter goes, a wrong one stays
        }
        // The screen is destroyed before the pause after the word ends. The counter staying at
        // 1/10 shows that no next sentence came.
        controller.pause().stop().destroy();
        idle(750);
        assertEquals("1/10", text(controller.get(), R.id.gapfillTurnNoTextView));
    }

    @Test
    public void tickedVerbsChoicePlaysOnlyTheTickedVerbs() {
        ListView list = (ListView) launcher.findViewById(R.id.listViewVerbs);
        List<Verb> ticked = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Long-pressing the first ten verbs ticks them. A null row view is passed, since the
            // launcher's listener only uses the position.
            list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            ticked.add(app.getVerbs().get(i));
        }
        Class<?>[] quizzes = {MultiChoice.class, ConjQuiz.class, TranslationQuiz.class, SnapQuiz.class};
        int[] items = {R.id.menuInfinitiveQuiz, R.id.menuConjQuiz, R.id.menuTranslationQuiz, R.id.menuSnapQuiz};
        for (int q = 0; q < quizzes.length; q++) {
            Activity quiz = open(items[q], quizzes[q].asSubclass(Activity.class));
            // With ticked verbs present, each of these quizzes first asks which verbs to play, and
            // choice 1 limits the game to the ticked ones.
            CharSequence[] choices = shadowOf(dialog()).getItems();
            assertEquals("All verbs", choices[0].toString());
            assertEquals("Ticked verbs", choices[1].toString());
            shadowOf(dialog()).clickOnItem(1);
            idle(0);
            if (quiz instanceof SnapQuiz) {
                // Snap has no answer buttons, so thirty pairs of cards are checked against the
                // ticked verbs instead.
                for (int turn = 0; turn < 30; turn++) {
                    // throws on a card of an unticked verb
                    cardsMatch(text(quiz, R.id.textViewCard1), text(quiz, R.id.textViewCard2), ticked);
                    idle(3000);
                }
            } else {
                // playTurn works out its answers from the ticked list only, so a question about
                // any other verb makes it fail.
                for (int turn = 1; turn <= 10; turn++) playTurn(quiz, ticked, false);
            }
        }
    }

    private void tapSetting(ListView settings, int position) {
        shadowOf(settings).populateItems();
        settings.performItemClick(settings.getChildAt(position), position, position);
    }

    @Test
    public void settingsChooseTheTensesThatTheQuizzesAsk() {
        Preferences settings = open(R.id.menuSettings, Preferences.class);
        // The settings screen hosts its fragment in the content view, and the preference rows form
        // a ListView.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView tenses = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int position : new int[] {0, 1, 2}) {
            tapSetting(tenses, position);  // present, preterite, imperfect off: the future is left
        }
        List<String> future = Arrays.asList("voi", "vei", "va", "vom", "veţi", "vor");
        for (Verb v : app.getVerbs()) {
            for (String sentence : v.createAllPossibleSentences(false)) {
                // With only the future on, word 1 of each Romanian sentence is a future auxiliary,
                // as "voi" is in "eu voi merge".
                assertTrue(sentence, future.contains(sentence.split(" ")[1]));
            }
        }
        ConjQuiz quiz = open(R.id.menuConjQuiz, ConjQuiz.class);
        press(DialogInterface.BUTTON_POSITIVE);
        for (Button b : answerButtons(quiz)) {
            // The conj quiz's answer buttons also start with a future auxiliary, which shows the
            // setting reaches the quiz.
            assertTrue(future.contains(b.getText().toString().split(" ")[0]));
        }

        tapSetting(tenses, 3);  // every tense off: the present is still asked
        // With no tense chosen, fi's sentences are its present forms, each after its pronoun, so
        // the present serves as the fallback.
        Verb fi = app.getVerbs().get(0);
        assertEquals(Arrays.asList("eu sunt", "tu eşti", "el/ea este", "noi suntem", "voi sunteţi", "ei/ele sunt"),
                fi.createAllPossibleSentences(false));
    }
}
