package com.evdarex.verbblitz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * A snap game. A sentence and a translation card change every three seconds, and the player
 * presses snap when they match. Ten correct snaps win; three wrong snaps lose.
 */
public class SnapQuiz extends Activity {

    private ArrayList<Verb> allVerbs; // All the verbs in the app.
    private ArrayList<Verb> verbPot; // The selection of verbs for this quiz.

    private TextView textViewCard1;
    private TextView textViewCard2;
    private TextView textViewSnaps;
    private ImageButton imageButtonSnap;

    // TextViews used to contain the two cards
    private TextView[] card = new TextView[] {textViewCard1, textViewCard2};

    private ImageView life0;
    private ImageView life1;
    private ImageView life2;
    private ImageView[] lives;
    /**
     * Counts wrong snaps. It is also the index of the next life icon to switch on, and runs from 0
     * to lives.length.
     */
    private int livesLost = 0;

    private Verb thisVerb; // The currently displayed verb;
    /**
     * Each new pair sets this true and the first snap sets it false, so one pair can score or cost
     * a life only once.
     */
    private Boolean canClick = false; // Can the player click on snap at the moment?
    private Boolean shownIntro = false;
    private Boolean cardsMatch = false; // Do the two cards currently on display match?
    private int score; // How many snaps have been got?
    private final int numberOfTurns = 10; // How many verbs to put in the pot?
    /**
     * Every delayed card turn goes through this handler, so removeCallbacks(turnCards) can cancel
     * whichever one is pending.
     */
    private Handler cardTurnHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapquiz);

        // Attach the TextViews to variables
        textViewCard1 = (TextView)findViewById(R.id.textViewCard1);
        textViewCard2 = (TextView)findViewById(R.id.textViewCard2);
        textViewSnaps = (TextView)findViewById(R.id.textViewSnaps);

        life0 = (ImageView)findViewById(R.id.life0);
        life1 = (ImageView)findViewById(R.id.life1);
        life2 = (ImageView)findViewById(R.id.life2);
        lives = new ImageView[] {life0, life1, life2};

        imageButtonSnap = (ImageButton)findViewById(R.id.imageButtonSnap);
        imageButtonSnap.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Log.d("SnapQuiz", "snap pressed");
                pressSnap();
            }
        });


        // Load the complete set of verbs, from MyApplication.
        allVerbs = new ArrayList<>();
        MyApplication verbListApplication = ((MyApplication) getApplication());
        ArrayList<Verb> verbs = verbListApplication.getVerbs();
        for (Verb verb : verbs) {
            allVerbs.add(verb);
        }

        if (shownIntro) {
            newGame();
        } else {
            intro();
        }

    } //onCreate

    @Override
    protected void onDestroy() {
        // turnCards reposts itself through displayPair every 3s, so it never stops on its own.
        cardTurnHandler.removeCallbacks(turnCards); // Stop turning the cards once the quiz is left.
        super.onDestroy();
    }

    private void intro()
    {
        shownIntro = true;

        AlertDialog.Builder introBox = new AlertDialog.Builder(this);

        // How many verbs does the player have marked as known?
        int numOfLearntVerbs = 0;
        for (int i = 0; i < allVerbs.size(); i++) {
            if (allVerbs.get(i).isLearnt) {
                numOfLearntVerbs ++;
            }
        }

        // For the name of the language for this app:
        String language = getString(R.string.language);
        // The ticked-only choice is offered only with at least ten learnt verbs, so that pot
        // always fills to numberOfTurns.
        if (numOfLearntVerbs >= numberOfTurns) {
            // If they have at least 10 learnt verbs, present them with a choice of quiz content.
            String[] gameTypes = {
                    getResources().getString(R.string.game_type_all_verbs),
                    getResources().getString(R.string.game_type_ticked_verbs)
            };
            introBox.setTitle(R.string.game_type)
                .setItems(gameTypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 1 is the ticked-verbs choice. Item 0 keeps the full list loaded in
                        // onCreate.
                        if (which == 1) {
                            allVerbs = new ArrayList<Verb>();
                            MyApplication verbListApplication = ((MyApplication) getApplication());
                            ArrayList<Verb> verbs = verbListApplication.getVerbs();
                            for (Verb verb : verbs) {
                                if (verb.isLearnt) {
                                    allVerbs.add(verb);
                                }
                            }
                        } // if
                        newGame();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info);
        } // if at least 10 learnt verbs
        else {
        // If they don't have enough learnt verbs yet, give instructions.
            introBox.setTitle("Snap Quiz")
                .setMessage("The " + language + " and English phrases will change every few seconds. When the " + language + " matches the English translation, click SNAP. Be careful though - you only have three chances to get it wrong! Try to reach 10 snaps.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        newGame();
                    } // onClick
                })
                .setIcon(android.R.drawable.ic_dialog_info);

        }
        // In either case - if the player cancels the quiz:
        introBox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or an outside tap dismisses the dialog without a choice. No game has
                // started, so the activity closes.
                finish();
            }
        });
        introBox.create().show();
    }

    private void pressSnap() {
        // The button pops on every press, even when the press is ignored.
        animatePopout(imageButtonSnap);
        if (canClick) {
            cardTurnHandler.removeCallbacks(turnCards); // Avoid the queued-up function to turn over the cards.
            // Cleared before scoring, so a second tap before the next pair does nothing.
            canClick = false;
            Boolean miss = false;
            if (cardsMatch) {
                // If the two cards on display do match:
                imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_correct));
                score += 1;
                animatePopout(textViewSnaps);
                ((MyApplication)getApplication()).verbConf(thisVerb);
                textViewSnaps.setText("Snaps: " + score + "/" + 10);
                // Ten is fixed here and in the label, separately from numberOfTurns. Pairs are
                // drawn with replacement, so a pot of under ten verbs still gives enough turns.
                if (score >= 10) {
                    gameWon();
                    miss = true; // Cheating really, but it does stop it doing other stuff when the game is over...
                }
            } else {
                // If the two cards are a miss:
                imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_incorrect));
                ((MyApplication)getApplication()).verbFail(thisVerb);
                // livesLost is 0 to 2 here. The third miss ends the game with canClick false, so
                // index 3 is never reached before newGame resets it.
                lives[livesLost].setImageDrawable(getResources().getDrawable(R.drawable.life_on));
                livesLost++;
                if (livesLost >= lives.length) {
                    // If they've now lost all their lives.
                    miss = true; // Cheating again...
                    gameLost();
                }
            }
            // Schedule a turnCards() command for 2s from now.
            if (!miss) { // ...unless the game is over.
                // This is a 2s pause after a snap instead of the usual 3s. displayPair then posts
                // the 3s turn again.
                cardTurnHandler.postDelayed(turnCards, 2000);
            }
        } // If they haven't finished the game yet.
    } // pressSnap()

    /**
     * Shrinks a view to 97% around its centre over 100ms, then grows it back over the next 100ms:
     * 200ms in all.
     */
    private void animatePopout(View animatedTextView){
        // Zoom in and then out on a View.

        // Animate the text zooming out a little
        ScaleAnimation shrink =  new ScaleAnimation(1f, .97f, 1f, .97f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        shrink.setDuration(100);

        // Swing rapidly back to normal size
        ScaleAnimation restore =  new ScaleAnimation(.97f, 1f, .97f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        restore.setDuration(100);
        restore.setStartOffset(100);

        // true makes the set's interpolator apply to both children, so both halves run linearly.
        AnimationSet zoomSet = new AnimationSet(true);
        zoomSet.setInterpolator(new LinearInterpolator());
        zoomSet.addAnimation(shrink);
        zoomSet.addAnimation(restore);

        animatedTextView.startAnimation(zoomSet);
    }

    /**
     * Resets the display and lives, then draws up to numberOfTurns distinct verbs from allVerbs.
     */
    private void newGame() {
        textViewSnaps.setText("Snaps: " + 0 + "/" + 10);
        for (int i = 0; i < lives.length; i++) {
            lives[i].setImageDrawable(getResources().getDrawable(R.drawable.life_off));
        }
        // Set up an ArrayList to hold the verbs to be studied:

        /*
        Construct an Arraylist of integers. Each is initially set to its index within allVerbs.
        Select a random integer from that Arraylist, and add the verb at that index within allVerbs
        to verbPot. Remove that random integer from the original ArrayList, so it can't be picked
        again.
        Repeat picking out a random integer until either:
                The ArrayList is empty,
                Verb pot is the approprate size. (set above)
         */
        ArrayList<Integer> remainingIndices = new ArrayList<>();
        for (Integer i = 0; i < allVerbs.size(); i ++) {
            remainingIndices.add(i);
        }

        Log.d("SnapQuiz", "indexes size is " + remainingIndices.size());
        verbPot = new ArrayList<>();
        // Pot size is min(numberOfTurns, allVerbs.size()). For example, 25 verbs give 10, 6 give
        // 6, and none gives an empty pot.
        while (verbPot.size() < numberOfTurns && remainingIndices.size() > 0) {
            int randomNumber = new Random().nextInt(remainingIndices.size());
            int randomIndex = remainingIndices.get(randomNumber);
            Verb randomVerb = allVerbs.get(randomIndex);
            verbPot.add(randomVerb);
            // An int argument selects remove(int index), so this drops the slot at that position,
            // not the Integer value.
            remainingIndices.remove(randomNumber);
        }

        livesLost = 0;
        score = 0;
        // displayPair needs verbPot to be non-empty, because nextInt(0) throws.
        displayPair();
    } // newGame()

    // This Runnable turns over the cards by showing the next pair.
    Runnable turnCards = new Runnable() {
        @Override
        public void run() {
            displayPair();
        } //run()
    };

    /**
     * Shows one sentence and either its translation or a different one, then schedules the next
     * pair in 3s.
     */
    private void displayPair() {

        // Reset the snap button (from a previous turn)
        imageButtonSnap.setImageDrawable(getResources().getDrawable(R.drawable.snap_normal));

        // Pick a random verb
        int randomNumber = new Random().nextInt(verbPot.size()); // Range 0 - (verbPot.size()-1)
        thisVerb = verbPot.get(randomNumber);

        // View versions of the two cards
        ArrayList<String> cardText;
        ArrayList<String> cardTranslation;
        cardText = thisVerb.createAllPossibleSentences(false);
        cardTranslation = thisVerb.createAllPossibleSentences(true);
        // Both lists are read at one index, so they must have the same size and order for a pair
        // to be a true match.
        int randomSentence = new Random().nextInt(cardText.size());
        String cardOneText = cardText.get(randomSentence);
        String cardTwoText = cardTranslation.get(randomSentence);
        Log.e("trans", cardOneText + "/" + cardTwoText);

        cardsMatch = true; // Default to using the original pair.
        // nextInt(10) > 2 is true for 3 to 9, so 7 pairs in 10 are a mismatch and 3 in 10 match.
        if (new Random().nextInt(10) > 2)
        {
            cardsMatch = false;
            String otherTranslation = cardTranslation.get(new Random().nextInt(cardTranslation.size()));
            // Don't repeat the same card:
            while (otherTranslation.equalsIgnoreCase(cardTwoText))
            {
                // Keeps drawing until the text differs from the true translation, ignoring case,
                // so a false cardsMatch always shows a wrong card.
                otherTranslation = cardTranslation.get(new Random().nextInt(cardTranslation.size()));
            }
            cardTwoText = otherTranslation;
        }

        textViewCard1.setText(cardOneText);
        textViewCard2.setText(cardTwoText);

        // Visual effects for the display:
        animatePopout(textViewCard1);
        animatePopout(textViewCard2);

        // Allow for either the appearance of the next pair, or a player snap.
        canClick = true;
        cardTurnHandler.postDelayed(turnCards, 3000);
    } // displayPair()

    /**
     * No new turn is posted after a win or loss, so the board stays still behind this dialog.
     */
    private void gameWon(){
        new AlertDialog.Builder(this)
                .setTitle("Well done!")
                .setMessage("You got all 10 snaps! Do you want to play again?")

                // Yes button:
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        newGame();
                    }
                })

                // Negative (No) button:
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish(); // Quits the game.
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show(); // Displays the new AlertDialog
    } // gameWon()

    /**
     * Reached on the third wrong snap. Yes restarts with full lives through newGame.
     */
    private void gameLost(){
        new AlertDialog.Builder(this)
                .setTitle("Sorry!")
                .setMessage("You ran out of lives! Do you want to play again?")

                // Yes button:
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        newGame();
                    }
                })

                // Negative (No) button:
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish(); // Quits the game
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show(); // Displays the new AlertDialog
    } // gameLost()

}
