/*
 * Runs a spelling quiz over up to maxTurns verbs drawn at random from the application's verb list.
 * After the intro dialog, newGame picks the verbs and resets the counters. Each displayTurn picks
 * one sentence, shows its matching entry from the conjugated list as the prompt, blanks one word
 * and lays that word's letters out as shuffled buttons. clickLetter accepts letters only in order,
 * tracked by currentLetter, and a finished word schedules nextTurn on the handler, which shows the
 * next verb or the closing dialog. correctAttempts and totalAttempts feed the percentage shown
 * live and at the end, and the application is told of each success or miss for the verb.
 */
package com.evdarex.verbblitz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class GapFill extends AppCompatActivity {

    enum GameType {ALL_CASES, NOMINATIVE, ACCUSATIVE, DATIVE, GENITIVE}

    /**
     * When true, answers come only from the letter buttons, and newGame hides the enter button and
     * locks the text field. When false, typed answers are checked by checkAnswer.
     */
    Boolean isButtonPressGame = true;
    SoundPlayer soundPlayer = new SoundPlayer(this);
    private Boolean canClick = false;   // enter button clicks ignored except when true
    private int maxTurns = 10;
    private String[] gameOptions = {"All Cases", "Nominative", "Accusative", "Dative", "Genitive"};
    private TextView textViewGapfillDictionaryInfo;

    // views
    private TextView textViewGapfillQuestion;
    private TextView textViewFeedback;
    private TextView gapfillTurnNoTextView;
    private EditText editTextUserAnswer;
    private LinearLayout linearLayoutButtons;
    private Button buttonEnter;
    private TextView gapfillScoreTextView;
    /**
     * Last computed percentage, read by the end dialog.
     */
    int score;
    /**
     * Carries the delayed nextTurn calls; onDestroy clears it.
     */
    private Handler handler = new Handler();

    private int currentTurn;
    /**
     * Position in correctAnswer of the next letter to be clicked; reset to 0 each turn.
     */
    private int currentLetter;
    private int correctAttempts;
    private int totalAttempts;
    private GameType gameType;
    private ArrayList<Verb> allVerbs;
    private ArrayList<Verb> verbs;
    /**
     * Starts as the whole chosen sentence but ends each displayTurn as just the blanked word.
     */
    private String correctAnswer;
    /**
     * The full chosen sentence, pronoun included, shown once the word is complete.
     */
    private String fullSentence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gapfill);
        setTitle("Gapfill");
        textViewGapfillQuestion = (TextView) findViewById(R.id.textViewGapfillQuestion);
        textViewFeedback = (TextView) findViewById(R.id.textViewFeedback);
        editTextUserAnswer = (EditText) findViewById(R.id.editTextUserAnswer);
        linearLayoutButtons = (LinearLayout) findViewById(R.id.linearLayoutButtons);
        gapfillTurnNoTextView = (TextView) findViewById(R.id.gapfillTurnNoTextView);
        gapfillScoreTextView = (TextView) findViewById(R.id.gapfillScoreTextView);
        textViewGapfillDictionaryInfo = (TextView) findViewById(R.id.textViewGapfillDictionaryInfo);
        textViewGapfillQuestion.setText("");
        textViewFeedback.setText("");
        editTextUserAnswer.setText("");
        // newGame draws from this list, so it must be set before intro can start a game.
        allVerbs = ((MyApplication) getApplication()).getVerbs();
        buttonEnter = (Button) findViewById(R.id.buttonEnter);
        buttonEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick) {
                    checkAnswer();
                }
            }
        });

        intro();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null); // No next sentence once the quiz is left.
        soundPlayer.release();
        super.onDestroy();
    }

    private void intro() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String subjectLanguage = getString(R.string.language);
        dialog.setTitle("Gapfill")
                .setMessage("Spell the missing " + subjectLanguage + " words for each of the " + maxTurns + " sentences.")
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg, int which) {
                                newGame();
                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_info);
        // Dismissing the dialog without pressing OK leaves the activity, since no game has been
        // set up.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish(); // exit if cancelled on first intro
            }
        });
        dialog.create().show();
    }

    private void newGame() {
        gapfillScoreTextView.setText("100%");

        correctAttempts = 0;
        totalAttempts = 0;

        if (isButtonPressGame) {
            buttonEnter.setVisibility(View.GONE);
            editTextUserAnswer.setEnabled(false);
            editTextUserAnswer.setFocusable(false);
        } else {
            buttonEnter.setVisibility(View.VISIBLE);
            editTextUserAnswer.setEnabled(true);
            editTextUserAnswer.setFocusable(true);
        }

        // Drawing indexes without replacement keeps any verb from repeating in one game. With
        // fewer verbs than maxTurns, the game is shorter.
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; i < allVerbs.size(); i++) {
            indexes.add(i);
        }

        verbs = new ArrayList<Verb>();
        while (verbs.size() < maxTurns && indexes.size() > 0) {
            Random random = new Random();
            int randomIndex = random.nextInt(indexes.size());
            int index = indexes.get(randomIndex);
            verbs.add(allVerbs.get(index));
            indexes.remove(randomIndex);
        }

        currentTurn = 0;
        displayTurn();
    }

    private void displayTurn() {
        // clear everything and reset the answer text style
        linearLayoutButtons.removeAllViews();
        editTextUserAnswer.setTypeface(null, Typeface.NORMAL);
        // The label shows maxTurns even when fewer verbs were drawn.
        gapfillTurnNoTextView.setText((currentTurn + 1) + "/" + maxTurns);
        currentLetter = 0;
        editTextUserAnswer.setTextColor(Color.BLACK);
        editTextUserAnswer.setText("");

        Verb verb = verbs.get(currentTurn);
        Log.d("GapFill", "verb: " + verb.infinitive);
        // The same index pos is used in both lists, so they must line up entry for entry: the
        // first gives the answer sentence, the second the prompt.
        ArrayList<String> sentences = verb.createAllPossibleSentences(false);
        ArrayList<String> conjugated = verb.createAllPossibleSentences(true);

        // Needs at least one sentence, since nextInt rejects a bound of 0.
        int pos = new Random().nextInt(sentences.size());
        correctAnswer = sentences.get(pos);
        fullSentence = correctAnswer;

        // strip pronoun off out of sentence
        String[] pronouns = Verb.pronouns;
        String pronoun = "";
        // The first pronoun, in Verb.pronouns order, that starts the sentence followed by a space
        // is removed. If none does, pronoun stays empty and the blank is taken from the whole
        // sentence.
        for (int i = 0; i < pronouns.length; i++) {
            String pronounSpace = pronouns[i] + " ";
            if (correctAnswer.indexOf(pronounSpace) == 0) {
                pronoun = pronouns[i];
                correctAnswer = correctAnswer.substring(pronounSpace.length());
                break;
            }
        }

        // strip out a random word
        String[] words = correctAnswer.split(" ");
        int blankPos = new Random().nextInt(words.length);
        String answerWord = words[blankPos];
        // auxiliary words that are never blanked out when there are other words
        ArrayList<String> forbiddenWords = new ArrayList<String>() {{
            add("har");
            add("hadde");
            add("vil");
            add("ville");
            add("ha");
        }};
        // Draws again until the word is not "/" and, when the sentence has more than one word, is
        // not in the list above.
        while (answerWord.equalsIgnoreCase("/") || (words.length > 1 && forbiddenWords.indexOf(answerWord) >= 0)) {
            blankPos = new Random().nextInt(words.length);
            answerWord = words[blankPos];
        }
        // Rebuilds the sentence with seven underscores at blankPos and single spaces between
        // words.
        String questionSentence = "";
        int counter = 0;
        for (String word : words) {
            if (counter == blankPos) {
                questionSentence += "_______";
            } else {
                questionSentence += word;
            }
            if (counter < words.length - 1) {
                questionSentence += " ";
            }
            counter++;
        }
        correctAnswer = answerWord;

        textViewFeedback.setText("");
        textViewGapfillQuestion.setText(conjugated.get(pos));
        textViewGapfillDictionaryInfo.setText(pronoun + " " + questionSentence);
        textViewGapfillDictionaryInfo.setTextColor(Color.parseColor("#FF999999"));
        textViewGapfillDictionaryInfo.setTypeface(null, Typeface.NORMAL);
        canClick = true;

        int buttonsPerLine = 5;
        // Rounds up: a 7-letter answer needs (7 + 4) / 5 = 2 rows of five, so 3 buttons are
        // hidden.
        int totalLines = (correctAnswer.toCharArray().length + buttonsPerLine - 1) / buttonsPerLine;
        ArrayList<String> letters = new ArrayList<String>();
        for (char c: correctAnswer.toCharArray()) {
            letters.add(""+c);
        }

        for (int row = 0; row < totalLines; row++) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            for (int column = 0; column < buttonsPerLine; column++) {
                Button letterButton = new Button(this);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                buttonParams.setMargins(5, 5, 5, 5);
                letterButton.setLayoutParams(buttonParams);
                if (letters.size() > 0) {
                    // Letters are drawn without replacement, so each letter of the answer, repeats
                    // included, gets exactly one button.
                    int randomPosition = new Random().nextInt(letters.size());
                    letterButton.setText(letters.get(randomPosition));
                    letters.remove(randomPosition);
                } else {
                    // GONE takes the spare slots out of the layout, so the visible buttons share
                    // the row width by their weight of 1.
                    letterButton.setVisibility(View.GONE);
                }
                letterButton.setBackgroundColor(Color.BLUE);
                letterButton.setTextColor(Color.WHITE);
                linearLayout.addView(letterButton);
                letterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickLetter((Button) view);
                    }
                });
            }
            linearLayoutButtons.addView(linearLayout);
        }
    }

    /**
     * Every click counts as an attempt. A click is right only if its letter matches the next
     * letter of the answer, ignoring case.
     */
    private void clickLetter(Button button) {
        String clickedLetter = button.getText().toString().toLowerCase();
        Verb verb = verbs.get(currentTurn);
        String correctLetter = correctAnswer.substring(currentLetter,currentLetter+1);
        totalAttempts++;
        if (clickedLetter.equalsIgnoreCase(correctLetter)) {
            editTextUserAnswer.setText(editTextUserAnswer.getText() + clickedLetter.toLowerCase());
            editTextUserAnswer.setTextColor(Color.parseColor("#FF009900"));
            currentLetter++;
            // Each right click hides its button, and the buttons hold exactly the answer's
            // letters. So when the word is complete, no letter button is left to press during the
            // 750 ms before nextTurn.
            if (currentLetter >= correctAnswer.length() ) {
                textViewGapfillDictionaryInfo.setText(fullSentence);
                textViewGapfillDictionaryInfo.setTypeface(null, Typeface.BOLD);
                textViewGapfillDictionaryInfo.setTextColor(Color.parseColor("#FF009900"));
                soundPlayer.playCorrect();
                editTextUserAnswer.setTypeface(null, Typeface.BOLD);
                ((MyApplication) getApplication()).verbConf(verb);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextTurn();
                    }
                }, 750);
            }
            correctAttempts++;
            // INVISIBLE keeps the button's space so the grid does not shift.
            button.setVisibility(View.INVISIBLE);
        } else {
            // A wrong letter leaves the button and currentLetter unchanged, so the player can try
            // again.
            soundPlayer.playIncorrect();
            editTextUserAnswer.setTextColor(Color.parseColor("#FF990000"));
            ((MyApplication) getApplication()).verbFail(verb);
        }
        updateScore();
    }

    private int pickOne(String[] optionList) {
        Random random = new Random();
        return random.nextInt(optionList.length);
    }

    private void nextTurn() {
        currentTurn++;
        // The game ends when the drawn verbs run out, which can be before maxTurns.
        if (currentTurn < verbs.size()) {
            displayTurn();
        } else {
            // at end of game
            gameFinished();
        }
    }

    /**
     * Yes starts a new game, which redraws the verbs and resets the counters; No leaves the
     * activity.
     */
    private void gameFinished() {
        new AlertDialog.Builder(this)
                .setTitle("Well done!")
                .setMessage("You completed that set of " + maxTurns + " conjugated sentences with an accuracy score of " + score + "%. Do you want to play again?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        newGame();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Reached only through the enter button. It compares the whole typed word with the blank,
     * ignoring case, and on a match waits 1500 ms before the next turn.
     */
    private void checkAnswer() {
        totalAttempts++;
        String result = editTextUserAnswer.getText().toString();
        if (result.equalsIgnoreCase(correctAnswer)) {
            soundPlayer.playCorrect();
            correctAttempts++;
            editTextUserAnswer.setTypeface(null, Typeface.BOLD);
            editTextUserAnswer.setTextColor(Color.parseColor("#FF009900"));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextTurn();
                }
            }, 1500);
        } else {
            // answer was wrong
            editTextUserAnswer.setTextColor(Color.RED);
        }
        updateScore();
    }

    private void updateScore() {
        // Called only right after totalAttempts is raised, so the divisor is at least 1; 9 right
        // of 12 gives 75.
        score = Math.round(((float) correctAttempts / totalAttempts) * 100);
        gapfillScoreTextView.setText(score + "%");
    }

}
