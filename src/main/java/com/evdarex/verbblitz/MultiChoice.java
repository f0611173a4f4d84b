package com.evdarex.verbblitz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen: shows an English infinitive and four buttons holding infinitives in the target
 * language. Each game cycles once through a pot of up to numberOfTurns verbs, and the wrong
 * options are drawn from that same pot.
 */
public class MultiChoice extends Activity {

    private ArrayList<Verb> allVerbs;
    private ArrayList<Verb> verbPot;

    private ArrayList<Button> buttons;
    private int[] buttonColours;

    private TextView textViewQuestion;
    private TextView textViewQuestionNo;
    private TextView textViewScore;

    private Button multiChoiceButton0;
    private Button multiChoiceButton1;
    private Button multiChoiceButton2;
    private Button multiChoiceButton3;

    private int currentTurn;
    /**
     * intro() sets this to true. A new activity instance starts with it false, so onCreate goes to
     * intro().
     */
    private Boolean shownIntro = false;
    /**
     * Gates button taps. displayTurn sets it true only once every button shows the new turn. A
     * correct answer sets it false so that taps during the delay before the next turn are not
     * scored.
     */
    private Boolean canClick = false;
    private int correctClicks;
    private int totalClicks;
    private int score;

    /**
     * Also the minimum number of learnt verbs needed before intro offers the learnt-only game, so
     * that a filtered pot can still be full.
     */
    private final int numberOfTurns = 10;
    /**
     * Must equal the number of buttons. buttonColours is sized by it, and displayTurn fills
     * buttons 0 to numberOfOptions - 1.
     */
    private final int numberOfOptions = 4;

    private Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multichoice);

        textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
        textViewQuestionNo = (TextView) findViewById(R.id.textViewQuestionNo);
        textViewScore = (TextView) findViewById(R.id.textViewScore);
        textViewQuestion.setAlpha(0);  // start invisible

        multiChoiceButton0 = (Button) findViewById(R.id.multiChoiceButton0);
        multiChoiceButton1 = (Button) findViewById(R.id.multiChoiceButton1);
        multiChoiceButton2 = (Button) findViewById(R.id.multiChoiceButton2);
        multiChoiceButton3 = (Button) findViewById(R.id.multiChoiceButton3);

        // create arraylist of buttons for convenience
        buttons = new ArrayList<Button>();

        buttonColours = new int[numberOfOptions];

        buttons.add(multiChoiceButton0); buttons.add(multiChoiceButton1);
        buttons.add(multiChoiceButton2); buttons.add(multiChoiceButton3);

        // set up buttons
        for (int i = 0; i < buttons.size(); i++) {
            Button b = buttons.get(i);
            b.setLines(2);
            // record default background colour
            ColorDrawable buttonDrawable = (ColorDrawable) b.getBackground();
            buttonColours[i] = buttonDrawable.getColor();

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick) checkAnswer((Button) v);
                }
            });

        }

        allVerbs = new ArrayList<Verb>();
        // A copy, so the learnt-only filter in intro can replace allVerbs without altering the
        // application's list.
        for (Verb v: ((MyApplication)MultiChoice.this.getApplication()).getVerbs()) {
            allVerbs.add(v);
        }

        if (shownIntro) newGame(); else intro();
    }

    @Override
    protected void onDestroy() {
        // Drops the nextTurn still pending from checkAnswer's delayed post.
        handler.removeCallbacksAndMessages(null); // No next turn once the quiz is left.
        super.onDestroy();
    }


    private void intro() {
        shownIntro = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        int learnt = 0;
        for (int i=0; i<allVerbs.size(); i++) {
            if (allVerbs.get(i).isLearnt) learnt++;
        }

        Log.d("InfinitiveQuiz", "learnt: " + learnt);

        String language = getString(R.string.language);

        // The learnt-only choice is offered only when at least numberOfTurns verbs are ticked.
        // With 7 ticked, only the plain intro is shown.
        if (learnt >= numberOfTurns) {

            String choices[] = new String[2];
            choices[0] = getResources().getString(R.string.game_type_all_verbs);
            choices[1] = getResources().getString(R.string.game_type_ticked_verbs);

            builder.setTitle(R.string.game_type)
                    .setItems(choices, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which_item) {
                            // If they chose to select from their learnt verbs only

                            if (which_item == 1) {
                                // Item 1 is choices[1], the ticked-verbs option. Item 0 keeps
                                // every verb.
                                allVerbs = new ArrayList<Verb>();
                                for (Verb v: ((MyApplication)MultiChoice.this.getApplication()).getVerbs()) {
                                    if (v.isLearnt) allVerbs.add(v);
                                }
                            }

                            newGame();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info);

        } else {
            builder.setTitle("Infinitive Quiz")
                    .setMessage("How well do you know the meanings of " + language + " verbs? Test yourself " +
                            "by matching a series of English and " + language + " infinitives!")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            newGame();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info);
        }

        // finish if user cancels
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) { finish(); }
        });

        // create the dialog box
        AlertDialog alert = builder.create();

        // show the dialog box
        alert.show();
    }



    // Set up a new game
    private void newGame() {
        // Set up game and start playing
        textViewScore.setText("0%");

        // Select a 'pot' of 10 verbs, which will be cycled through once each
        // randomly.
        ArrayList<Integer> verbIndexes = new ArrayList<Integer>();

        for (Integer i = 0; i < allVerbs.size(); i++) verbIndexes.add(i);
        Log.d("MultiChoice", "indexes size is " + verbIndexes.size());


        // choose a random 'potful' of unique verbs
        verbPot = new ArrayList<Verb>();

        // draw verbs from all verbs and add to pot
        while (verbPot.size() < numberOfTurns  && verbIndexes.size() > 0) {
            int rIndex = new Random().nextInt(verbIndexes.size());
            // choose this randomly drawn index from the verbs array
            int verbIndex = verbIndexes.get(rIndex);
            // add this verb to the pot
            Verb v = allVerbs.get(verbIndex);
            verbPot.add(v);
            // remove this index from the list
            verbIndexes.remove(rIndex);
        }

        // initialise game
        correctClicks = 0; totalClicks = 0;
        currentTurn = 0;

        // start the game
        displayTurn();
    }


    private void displayTurn() {
        // For example "3/10". The total is the pot size, not numberOfTurns.
        textViewQuestionNo.setText((currentTurn + 1) + "/" + verbPot.size());

        textViewQuestion.setAlpha(1);
        // question

        Verb thisVerb = verbPot.get(currentTurn);

        String question = thisVerb.getEnglishInfinitive();
        // The English text is shown with every '|' removed.
        question = question.replace("|", "");

        textViewQuestion.setText(question);
        animatePopout(textViewQuestion);

        // get all indexes of verbs other than that of the current verbPot index
        ArrayList<Integer> otherVerbIndexes = new ArrayList<Integer>();

        // Wrong options come only from the pot, never from the wider allVerbs.
        for (int j = 0; j < verbPot.size(); j++) {
            // select only this alternative if it's a distractor - not the real answer
            if (j != currentTurn) otherVerbIndexes.add(j);
        }

        // randomly select 3 possible choices from the pot verbs, excluding the
        // current real verb.

        ArrayList<Verb> randomVerbs = new ArrayList<Verb>();
        randomVerbs.add(thisVerb);  // put the right answer in the list

        // The right answer goes in first, then up to three distinct pot verbs. The loop below
        // assumes randomVerbs then holds numberOfOptions verbs, so the pot needs at least four.
        while (randomVerbs.size() < numberOfOptions && otherVerbIndexes.size() > 0) {
            int rIndex = new Random().nextInt(otherVerbIndexes.size());
            int verbIndex = otherVerbIndexes.get(rIndex);
            otherVerbIndexes.remove(rIndex);
            randomVerbs.add(verbPot.get(verbIndex));
        }

        // Set the verb options in a random order

        for (int i = 0; i < numberOfOptions; i++) {
            // select a random verb from the possible alternatives
            int rIndex = new Random().nextInt(randomVerbs.size());
            Verb rVerb = randomVerbs.get(rIndex);
            randomVerbs.remove(rIndex);

            // Add this verb to a button in a random fashion

            Button b = buttons.get(i);

            // reset appearance
            b.setBackgroundColor(buttonColours[i]);
            b.setTextColor(Color.WHITE);

            // put this verb in the button
            String answer = rVerb.getInfinitive();
            b.setText(answer);
            // prevent automatic caps on some devices
            b.setTransformationMethod(null);
            // fade it in
            animateFadeUp(b);
        }

        canClick = true;
    }


    private void checkAnswer(Button button) {

        Log.e("MultiChoice", "button pressed : " + button);

        // Matched by text, ignoring case. Two pot verbs with the same infinitive text would both
        // count as right.
        String chosen = button.getText().toString();
        Verb thisVerb = verbPot.get(currentTurn);

        String real = thisVerb.getInfinitive();

        animatePopout(button);

        // Counts every tap, wrong ones included, so the score is accuracy over taps. For example,
        // 10 right answers plus 5 wrong taps give 10/15 = 67%.
        totalClicks++;

        if (chosen.equalsIgnoreCase(real)) {
            // Only a correct answer blocks further taps. After a wrong one the player can keep
            // trying.
            canClick = false;  // prevent further button clicks
            correctClicks++;
            // colour the button green

            button.setBackgroundColor(0x9900FF00);
            button.setTextColor(0xFF005500);  // dark green

            // confidence rules - but don't reduce confidence for this set of verbs
            ((MyApplication)MultiChoice.this.getApplication()).verbConf(thisVerb);

            // darken other buttons
            for (int i = 0; i < buttons.size(); i++) {
                Button b = buttons.get(i);
                if (button != b) animateFadeDown(b);
            }

            // The next turn comes 1250 ms later. onDestroy removes it if the screen is left first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() { // This code will always run on the UI thread, therefore is safe to modify UI elements.
                    nextTurn();
                }
            }, 1250);
        } else {
            button.setBackgroundColor(0x99FF0000);
            button.setTextColor(Color.WHITE);

            // TODO make text smaller for longer infinitives

            ((MyApplication)MultiChoice.this.getApplication()).verbFail(thisVerb);

            // wrong - shake
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
            button.startAnimation(shake);
        }

        // totalClicks is at least 1 here. For example, 2/3 gives 66.67, which rounds to 67.
        score = Math.round(100 * ((float) correctClicks / totalClicks));
        textViewScore.setText(score + "%");
    }


    private void nextTurn() {
        currentTurn++;
        // The game ends after verbPot.size() turns.
        if (currentTurn < verbPot.size()) {
            displayTurn();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Well done!")
                    .setMessage("You completed that set of ten verbs with an accuracy score of " + score + "%. Do you want to play again?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Replays from the same allVerbs, so a learnt-only choice carries over.
                        public void onClick(DialogInterface dialog, int which) { newGame(); }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { finish(); }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }

    // Animations

    private void animatePopout(View v) {

        // The view shrinks to 97% over 100 ms, then grows back from 100 ms to 200 ms. The pivot is
        // the view's centre.
        float shrink = 0.97f;

        AnimationSet popOutAnim = new AnimationSet(true);
        popOutAnim.setInterpolator(new LinearInterpolator());

        ScaleAnimation animShrink = new ScaleAnimation(1.0f, shrink, 1.0f, shrink, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animShrink.setDuration(100);

        ScaleAnimation animPopOut = new ScaleAnimation(shrink, 1.0f, shrink, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animPopOut.setDuration(100);
        animPopOut.setStartOffset(100);

        popOutAnim.addAnimation(animShrink);
        popOutAnim.addAnimation(animPopOut);
        v.startAnimation(popOutAnim);
    }

    private void animateFadeDown(View v) {
        AlphaAnimation fadeDown = new AlphaAnimation(1, 0.25f);
        // fillAfter keeps the view at 0.25 alpha until animateFadeUp replaces the animation.
        fadeDown.setFillAfter(true);
        fadeDown.setDuration(500);
        v.startAnimation(fadeDown);
    }

    private void animateFadeUp(View v) {
        AlphaAnimation fadeUp = new AlphaAnimation(0.25f, 1);
        fadeUp.setFillAfter(true);
        fadeUp.setDuration(250);
        v.startAnimation(fadeUp);
    }
}
