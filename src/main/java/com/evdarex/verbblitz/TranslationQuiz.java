package com.evdarex.verbblitz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * A multiple-choice quiz. Each turn shows a translated sentence and the first word of its answer,
 * and four buttons offer the rest of the answer. There is one turn per verb in the pot.
 */
public class TranslationQuiz extends Activity {

    private ArrayList<Verb> allVerbs; // All the verbs in the app.
    private ArrayList<Verb> verbPot; // The selection of verbs for this quiz.

    private TextView textViewQuestion;
    private TextView textViewQuestionNo;
    private TextView textViewScore;
    private Button multiChoiceButton0;
    private Button multiChoiceButton1;
    private Button multiChoiceButton2;
    private Button multiChoiceButton3;

    private ArrayList<Button> buttons;

    private Verb thisVerb; // The currently displayed verb;
    private String correctString; // Content of the current correct answer (button string minus its first word)
    /**
     * Cleared only after a right answer. Wrong answers leave it true so the player can try again.
     */
    private Boolean canClick = false; // Can the player answer at the moment?
    private Boolean shownIntro = false;
    private final int numberOfTurns = 10; // How many verb turns before ending the game?
    private final int numberOfOptions = 4; // How many options per verb?
    private int currentTurn; // Which turn of the game has the player got to? (0 is first turn)
    private int totalClicks; // Counting all answer clicks, right or wrong
    private int correctClicks;
    /**
     * This is rounded: for example, 7 right out of 9 clicks is 77.8, shown as 78%.
     */
    private int score; // Percent of correctClicks : totalClicks
    /**
     * Created on the main thread during construction, so the 800ms next-turn callback runs there
     * and can update views.
     */
    private Handler handler = new Handler(); // Moves on to the next turn after a right answer.


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multichoice);

        // Attach the TextViews to variables
        textViewQuestion = (TextView)findViewById(R.id.textViewQuestion);
        textViewQuestionNo = (TextView)findViewById(R.id.textViewQuestionNo);
        textViewScore = (TextView)findViewById(R.id.textViewScore);

        multiChoiceButton0 = (Button)findViewById(R.id.multiChoiceButton0);
        multiChoiceButton1 = (Button)findViewById(R.id.multiChoiceButton1);
        multiChoiceButton2 = (Button)findViewById(R.id.multiChoiceButton2);
        multiChoiceButton3 = (Button)findViewById(R.id.multiChoiceButton3);

        buttons = new ArrayList<>();
        buttons.add(multiChoiceButton0);
        buttons.add(multiChoiceButton1);
        buttons.add(multiChoiceButton2);
        buttons.add(multiChoiceButton3);
        for (int i = 0; i < buttons.size(); i++) {
            // Whatever button is clicked, pass it on to checkAnswer:
            buttons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (canClick) {
                        checkAnswer((Button)view);
                    }
                }
            });
        }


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
        handler.removeCallbacksAndMessages(null); // No next turn once the quiz is left.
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
        Log.d("InfinitiveQuiz","learnt: " + numOfLearntVerbs);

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
                            // Item 1 is the ticked-verbs choice. Item 0 keeps the full list loaded
                            // in onCreate.
                            if (which == 1) {
                                allVerbs = new ArrayList<Verb>();
                                MyApplication verbListApplication = ((MyApplication) getApplication());
                                ArrayList<Verb> verbs = verbListApplication.getVerbs();
                                for (Verb verb : verbs) {
                                    if (verb.isLearnt) {
                                        allVerbs.add(verb);
                                    }
                                } // for verb
                            } // if the user selected 'learnt' words only to study.
                            newGame();
                        } // onClick()
                    })
                    .setIcon(android.R.drawable.ic_dialog_info);
        } // if at least 10 learnt verbs
        else {
            // If they don't have enough learnt verbs yet, give instructions.
            introBox.setTitle("Infinitive Quiz")
                    .setMessage("How well do you know the meanings of " + getString(R.string.language) + " verbs? Test yourself by matching a series of English and " + getString(R.string.language) + " infinitives!")
                    // Okay button:
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            newGame();
                        } // onClick
                    }) // positive button
                    .setIcon(android.R.drawable.ic_dialog_info);
        }
        // In either case, if the player cancels the quiz:
        introBox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or an outside tap dismisses the dialog without a choice. No game has
                // started, so the activity closes.
                finish();
            }
        });
        introBox.create().show(); // Displays the new introBox
    } // intro()



    /**
     * Resets the score and draws up to numberOfTurns distinct verbs. Turns then run through
     * verbPot in order.
     */
    private void newGame() {

        textViewScore.setText("0%");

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

        Log.d("MultiChoice", "indexes size is " + remainingIndices.size());
        verbPot = new ArrayList<>();
        while (verbPot.size() < numberOfTurns && remainingIndices.size() > 0) {
            int randomNumber = new Random().nextInt(remainingIndices.size());
            int randomIndex = remainingIndices.get(randomNumber);
            Verb randomVerb = allVerbs.get(randomIndex);
            verbPot.add(randomVerb);
            // An int argument selects remove(int index), so this drops the slot at that position,
            // not the Integer value.
            remainingIndices.remove(randomNumber);
        }

        correctClicks = 0;
        totalClicks = 0;
        currentTurn = 0;
        // displayTurn reads verbPot.get(0), so verbPot must not be empty.
        displayTurn();
    } // newGame()



    /**
     * Builds one question: a sentence's translation plus the first word of the matching answer,
     * and up to four answers with their first word dropped.
     */
    private void displayTurn() {

        textViewQuestionNo.setText((currentTurn + 1) + "/" + verbPot.size());

        // Pick the verb for this turn.
        thisVerb = verbPot.get(currentTurn);

        // Take all possible complete sentences that the user could use, based on this verb.
        ArrayList<String> answers;
        ArrayList<String> questions;
        answers = thisVerb.createAllPossibleSentences(false);
        questions = thisVerb.createAllPossibleSentences(true);

        // Pick one to be the question and the correct answer.
        int randomIndex = new Random().nextInt(answers.size());
        String correctAnswer = answers.get(randomIndex);
        String question = questions.get(randomIndex);
        Log.e("trans", correctAnswer + "/" + question);

        // Work out which part of the correct answer is there to be filled in.
        String correctAnswerMissingPart = correctAnswer.substring(0, correctAnswer.indexOf(" "));

        textViewQuestion.setText(question + "\n\n" + correctAnswerMissingPart + "...");

        // remove the used string from the array.
        answers.remove(randomIndex);
        questions.remove(randomIndex);

        // Put the correct answer into a new string array:
        ArrayList<String> options = new ArrayList<>();
        options.add(correctAnswer);

        // Select more from the same list, while it still contains more.
        while (options.size() < numberOfOptions && answers.size() > 0) {
            randomIndex = new Random().nextInt(answers.size());
            String randomAnswer = answers.get(randomIndex);
            options.add(randomAnswer);
            answers.remove(randomIndex);
        }

        // Each pass removes one entry, so options must hold numberOfOptions entries, since
        // nextInt(0) throws once it is empty.
        for(int i = 0; i < numberOfOptions; i ++)
        {
            // Select one of the possible options to fill in this button:
            randomIndex = new Random().nextInt(options.size());
            String buttonText = options.get(randomIndex);
            Boolean isCorrect = buttonText.equalsIgnoreCase(correctAnswer);
            // For "a b c", the button shows "b c". correctString stores the same cut text.
            buttonText = buttonText.substring(buttonText.indexOf(" ") + 1); // Drop the first word.
            if (isCorrect)
            {
                correctString = buttonText;
            }
            options.remove(randomIndex);

            // Fill in a button with the string.
            Button button = buttons.get(i);
            // Colours are reset because the buttons keep their highlight from the previous turn.
            button.setBackgroundColor(getResources().getColor(R.color.button_material_light)); // Reset the button colour
            button.setTextColor(getResources().getColor(R.color.button_material_dark));
            button.setText(buttonText);
            button.setTransformationMethod(null); // Restore text to lower-case
        }

        // Answers are accepted only once all the buttons are filled.
        canClick = true;
    } // displayTurn()



    // When a button is clicked
    private void checkAnswer(Button incomingButton) {
        Log.e("MultiChoice", "button pressed : " + incomingButton);
        String clickedWord = incomingButton.getText().toString();
        totalClicks ++;
        // Any button whose remaining text equals correctString, ignoring case, counts as right.
        if (clickedWord.equalsIgnoreCase(correctString)) {
            canClick = false;
            // correctClicks rises at most once per turn, since canClick is cleared here.
            correctClicks ++;

            // Update their verb history.
            MyApplication verbListApplication = ((MyApplication) getApplication());
            verbListApplication.verbConf(thisVerb);

            // Highlight the button as correct.
            incomingButton.setBackgroundColor(0x9900FF00);
            incomingButton.setTextColor(0xFF005500);

            // Move to the next turn in 0.8s.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    nextTurn();
                }
            }, 800);
        }
        else {
            // A wrong button stays clickable, and each press counts again in totalClicks and
            // verbFail.
            MyApplication verbListApplication = ((MyApplication) getApplication());
            verbListApplication.verbFail(thisVerb);

            // Highlight the button as incorrect.
            incomingButton.setBackgroundColor(0x99FF0000);
            incomingButton.setTextColor(0xFFFFFFFF);
        }
        // Regardless of whether the correct button was pressed:
        score = Math.round((float)correctClicks / totalClicks*100);
        textViewScore.setText(score + "%");
    } // checkAnswer()



    /**
     * Called 800ms after a right answer. After the last verb, it shows the final score instead of
     * a new turn.
     */
    private void nextTurn() {
        currentTurn ++;
        if (currentTurn < verbPot.size()) { // If there are still verbs left in this set
            displayTurn();
        } else {
            // Display game completed screen.
            new AlertDialog.Builder(this)
                    .setTitle("Well done!")
                    .setMessage("You completed that set of ten verbs with an accuracy score of " + score + "%. Do you want to play again?")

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
        }
    } // nextTurn()


}
