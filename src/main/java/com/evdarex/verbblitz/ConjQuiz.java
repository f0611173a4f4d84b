/*
 * Runs a multiple-choice conjugation quiz of up to ten turns. An intro dialog lets the player use
 * every verb or only learnt ones; newGame then draws distinct verbs at random, and displayTurn
 * shows a translation prompt with four button options built from the verb's possible sentences.
 * Clicks go to checkAnswer, which compares the button text with correctString, reports the result
 * to the application, updates the percentage score, and on a correct answer posts nextTurn on the
 * handler after 1250 ms. canClick blocks clicks from a correct answer until the next turn is
 * shown, and a final dialog offers another game or closes the activity.
 */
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
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ConjQuiz extends Activity {
		
	/**
	 * Rounded percentage of correct clicks over all clicks in the current game, also shown in the
	 * game-over dialog.
	 */
	private int score;
	private int correctClicks;
	private int totalClicks;
    private TextView textViewQuestion;
    private TextView textViewQuestionNo;
    private TextView textViewScore;
    private Verb thisVerb;
    private ArrayList<Verb> verbPot;
    private ArrayList<Verb> allVerbs;
    private ArrayList<Button> buttons;
    /**
     * Background colours read from the layout at creation, indexed like buttons, so each turn can
     * restore them after checkAnswer recolours a button.
     */
    private int[] buttonColours;
    /**
     * Text of the button holding this turn's answer, set in displayTurn and compared
     * case-insensitively in checkAnswer.
     */
    private String correctString;
    
	/**
	 * Upper bound on verbs per game, and also the least number of learnt verbs needed before the
	 * game-type choice is offered.
	 */
	private final int numberOfTurns = 10;
	private final int numberOfOptions = 4;

	private int currentTurn;
	/**
	 * True only while a turn waits for its right answer; a correct click sets it false so clicks
	 * during the 1250 ms delay are ignored.
	 */
	private Boolean canClick = false;
	/**
	 * Starts false for each new activity instance and is set true only in intro, so onCreate
	 * always shows the intro.
	 */
	private Boolean shownIntro = false;

	/**
	 * Read from a string resource; two values of it switch the quiz to full sentences with the
	 * pronoun kept.
	 */
	String identifier;

	private Button multiChoiceButton0;
	private Button multiChoiceButton1;
	private Button multiChoiceButton2;
	private Button multiChoiceButton3;
	/**
	 * Posts the delayed nextTurn; its pending callbacks are dropped in onDestroy.
	 */
	private Handler handler = new Handler();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multichoice);
        identifier = getString(R.string.identifier);
        
        textViewQuestion = (TextView)findViewById(R.id.textViewQuestion);
        textViewQuestionNo = (TextView)findViewById(R.id.textViewQuestionNo);
        textViewScore = (TextView)findViewById(R.id.textViewScore);

        multiChoiceButton0 = (Button)findViewById(R.id.multiChoiceButton0);
        multiChoiceButton1 = (Button)findViewById(R.id.multiChoiceButton1);
        multiChoiceButton2 = (Button)findViewById(R.id.multiChoiceButton2);
        multiChoiceButton3 = (Button)findViewById(R.id.multiChoiceButton3);
        
        buttons = new ArrayList<Button>();
        buttonColours = new int[numberOfOptions];
        buttons.add(multiChoiceButton0);
        buttons.add(multiChoiceButton1);
        buttons.add(multiChoiceButton2);
        buttons.add(multiChoiceButton3);
		// Each button's background must be a ColorDrawable, or the cast throws; the colour is
		// stored at the button's index.
		for(int i=0;i<buttons.size();i++) {
        	Button b = buttons.get(i);
        	b.setLines(2);
        	ColorDrawable colorDrawable = (ColorDrawable) b.getBackground();
        	buttonColours[i] = colorDrawable.getColor();
	        b.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	            public void onClick(View v) {  
	            	// A click that is not expected is ignored rather than counted.
	            	if(canClick) {
	            		checkAnswer((Button)v);
	            	}
	            }  
	        });  
		}
		
		// get all verbs
		allVerbs = new ArrayList<Verb>();
		// Copied into a new list, so replacing allVerbs in intro never touches the application's
		// own list.
		for(Verb v : ((MyApplication) getApplication()).getVerbs()) {
			allVerbs.add(v);
		}

        // set up the game
		if(shownIntro) {
			newGame();
		} else {
			intro();
		}

    }

    @Override
    protected void onDestroy() {
    	handler.removeCallbacksAndMessages(null); // No next turn once the quiz is left.
    	super.onDestroy();
    }
    
    private void intro() {
		shownIntro = true;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ConjQuiz.this);
		int numberLearnt = 0;
		for(int i=0;i<allVerbs.size();i++) {
			if(allVerbs.get(i).isLearnt) {
				numberLearnt++;
			}
		}
		// The learnt-only game is offered only when it can fill all ten turns.
		if(numberLearnt>=numberOfTurns) {
			String[] options = { getResources().getString(R.string.game_type_all_verbs), getResources().getString(R.string.game_type_ticked_verbs) }; 
			alertDialog.setTitle(R.string.game_type)
	    	.setItems(options, new DialogInterface.OnClickListener() {					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Index 1 is the second item, the learnt-only game, which swaps allVerbs for
					// the learnt subset; index 0 keeps every verb.
					if(which == 1) {
						allVerbs = new ArrayList<Verb>();
						for(Verb v : ((MyApplication) getApplication()).getVerbs()) {
							if(v.isLearnt) {
								allVerbs.add(v);
							}
						}
					}
					newGame();
				} 
			})
			.setIcon(android.R.drawable.ic_dialog_info);

		} else {
    		alertDialog.setTitle("Conj Quiz")
	    	.setMessage("Choose the correct verb form for each of the pronouns.")
	    	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			newGame();
	    		}
	    	})
	    	.setIcon(android.R.drawable.ic_dialog_info);
		}
    	// Dismissing the dialog without a choice closes the activity, since no game has been set
    	// up.
    	alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
    		@Override
    		public void onCancel(DialogInterface arg0) {
    	        ConjQuiz.this.finish();
			}
    	});
    	alertDialog.create().show();    	
    }
    
    private void newGame() {
        textViewScore.setText("0%");
		// Create list of verb indexes
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        for(Integer i=0;i<allVerbs.size();i++) {
        	indexList.add(i);
        }
		 Log.d("MultiChoice", "indexes size is "+indexList.size());
        
		// Create the list of verbs
		verbPot = new ArrayList<Verb>();
        // Samples without replacement: a random position is taken and removed, so no verb repeats;
        // it stops at ten verbs or when none remain, e.g. six verbs give six turns shown as "1/6".
        while(verbPot.size()<numberOfTurns && indexList.size()>0) {
	        Random random = new Random();
	        int nextVerbIndex = random.nextInt(indexList.size());
	        int choiceIndex = indexList.get(nextVerbIndex);
	        Verb nextVerb = allVerbs.get(choiceIndex);
	        verbPot.add(nextVerb);
	        indexList.remove(nextVerbIndex);
        }

        // restart the game
        correctClicks = 0;
        totalClicks = 0;
        currentTurn = 0;
        displayTurn();
    }
    
    /**
     * Tests each entry of Verb.pronouns plus a space as a prefix and strips the first match; with
     * returnPronoun true it returns the matched pronoun with its trailing space instead, or ""
     * when none matched. For "p rest" with pronoun "p" it gives "rest" or "p ".
     */
    private String removePronoun(String tense, Boolean returnPronoun) {
    	Log.d("alternatives", "removing pronoun from "+tense);
    	String[] pronouns = Verb.pronouns;
    	String ret = "";
    	for(int j=0;j<pronouns.length;j++) {
    		String pronoun = pronouns[j]+" ";
    		int endOfPronoun = pronoun.length();
    		// Only a match at index 0 counts, and the added space keeps a pronoun from matching
    		// the start of a longer word.
    		if(tense.indexOf(pronoun) == 0) {
    			Log.d("alternatives", "found pronoun "+pronoun);
    			tense = tense.substring(endOfPronoun);
    			ret = pronoun;
    			break;
    		}
    	}
    	if(returnPronoun) {
    		tense = ret;
    	}
    	return tense;
    }
    
    private void displayTurn() {
        textViewQuestionNo.setText((currentTurn+1)+"/"+verbPot.size());
		thisVerb = verbPot.get(currentTurn);
		// The two lists are taken to line up by index, since one answerId picks both the sentence
		// and its translation.
		ArrayList<String> alternatives = thisVerb.createAllPossibleSentences(false);
		ArrayList<String> translations = thisVerb.createAllPossibleSentences(true);
		Log.d("alternatives", "alternatives to start with are "+alternatives);
        Random random = new Random();
        int answerId = random.nextInt(alternatives.size());
		String tenseString = alternatives.get(answerId);
		String translation = translations.get(answerId);
		Log.e("trans", tenseString+"/"+translation);
		if(identifier.equalsIgnoreCase("com.evdarex.verbs.scottish")
			|| identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
			textViewQuestion.setText(translation);
		} else {
			// find the leading pronoun of the answer
			String[] pronouns = Verb.pronouns;
			String pronoun = "";
			// No break here, so if several pronouns match, the last one in array order is shown.
			for(int j=0;j<pronouns.length;j++) {
				String candidate = pronouns[j]+" ";
				if(tenseString.indexOf(candidate) == 0) {
					pronoun = candidate;
				}
			}
			if(pronoun.length()>0) {
				// The prompt shows the translation and then the pronoun with "...", telling the
				// player which person to pick the form for.
				textViewQuestion.setText(translation+"\n\n"+pronoun+"...");
			} else {
				textViewQuestion.setText(translation);
			}
		}
        animatePopout(textViewQuestion);
		// The answer is removed from the pool so the loop below draws only distractors.
		alternatives.remove(answerId);
		translations.remove(answerId);
        ArrayList<String> options = new ArrayList<String>();
		if(identifier.equalsIgnoreCase("com.evdarex.verbs.scottish")
			|| identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
			options.add(tenseString);
		} else {
			options.add(removePronoun(tenseString, false));
		}
		// remove pronouns from all alternatives
        while(options.size()<numberOfOptions && alternatives.size()>0) {
        	// get a random alternative
        	answerId = random.nextInt(alternatives.size());
        	// Draws random remaining sentences until four distinct options exist or the pool is
        	// empty; the contains check matters because stripped sentences can share one form, and
        	// a copy of the answer would make two buttons correct.
        	String thisOption = alternatives.get(answerId);
        	// remove the pronoun
    		if(!identifier.equalsIgnoreCase("com.evdarex.verbs.scottish")
    			&& !identifier.equalsIgnoreCase("com.evdarex.verbs.welsh")) {
        		thisOption = removePronoun(thisOption, false);
        	}
        	if(!options.contains(thisOption)) {
        		options.add(thisOption);
        	}
        	alternatives.remove(answerId);
        }
        Log.e("alternatives", ""+options);
        // Each pass takes a random option and removes it, so the answer lands on a random button.
        for(int i=0; i<numberOfOptions; i++) {
        	int answerIndex = random.nextInt(options.size());
        	String thisOption = options.get(answerIndex);
            Boolean isCorrect = false;
    		// The expected text is recomputed each pass, stripped unless in full-sentence mode,
    		// and matched case-insensitively.
    		if(thisOption.equalsIgnoreCase(
    			identifier.equalsIgnoreCase("com.evdarex.verbs.scottish")
    			|| identifier.equalsIgnoreCase("com.evdarex.verbs.welsh") ?
    				tenseString : removePronoun(tenseString, false))) {
    			isCorrect = true;
    		}
	        if(isCorrect) {
	        	correctString = thisOption;
	        }
        	options.remove(answerIndex);
        	Button button = buttons.get(i);
        	button.setLines(2);
        	// Undoes the green or red set by checkAnswer on the last turn.
        	button.setBackgroundColor(buttonColours[i]);
        	button.setTextColor(Color.WHITE);
            // Fades back up from the 25% opacity that animateFadeDown left on the other buttons.
            animateFadeUp(button);
            button.setText(thisOption);
            // Removes any text transformation, such as an all-caps one from the button theme, so
            // options keep their own letter case.
            button.setTransformationMethod(null);
		}
        canClick = true;
    }
    
    private void checkAnswer(Button button) {
    	Log.e("MultiChoice", "button pressed : "+button);
    	Log.e("Multichoice", "correct answer : "+correctString);
    	String enteredString = button.getText().toString();
        animatePopout(button);
    	// Every click counts, so wrong guesses lower the score even when the turn is later
    	// answered: one wrong then one right gives 1/2, 50%.
    	totalClicks++;
    	if(enteredString.equalsIgnoreCase(this.correctString)) {
    		canClick = false;
    		correctClicks++;
    		// Colours are ARGB: semi-transparent green background with dark green text.
    		button.setBackgroundColor(0x9900FF00);
            button.setTextColor(0xFF005500);
            ((MyApplication) getApplication()).verbConf(thisVerb);
    		for(int i=0; i<buttons.size(); i++) {
    			Button thisButton = buttons.get(i);
    			if(button!=thisButton) {
        			animateFadeDown(thisButton);
    			}
    		}
        	// The delay lets the other buttons fade before the next turn replaces them.
        	handler.postDelayed(new Runnable() {
        	    public void run() {
		            nextTurn();
        	    }
        	}, 1250);			
    	} else {
            ((MyApplication) getApplication()).verbFail(thisVerb);
    		button.setBackgroundColor(0x99FF0000);
            button.setTextColor(Color.WHITE);
    	}
    	
    	// Example: 7 correct out of 9 clicks gives 77.78, rounded to 78.
    	score = Math.round(((float)correctClicks/(float)totalClicks)*100);
        textViewScore.setText(score+"%");
    }
    
    private void nextTurn() {
        currentTurn++;

        // currentTurn counts from 0, so it equals verbPot.size() once the last verb is done.
        if(currentTurn < verbPot.size()) {
        	// Continue playing
        	displayTurn();
        	
        } else {
        	// Game over
    		new AlertDialog.Builder(ConjQuiz.this)
            .setTitle("Well done!")
            .setMessage("You completed that set of ten verbs with an accuracy score of "+score+"%. Do you want to play again?")
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// A new game reuses the current allVerbs, learnt-only if that was chosen,
                	// without showing the intro again.
                	newGame();
                }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	finish();
                }
            })
            .setIcon(android.R.drawable.ic_dialog_info)
            .show();

        }
    }
	    
    /**
     * Shrinks the view to 97% about its centre over 100 ms, then the offset scale-up restores it
     * over the next 100 ms.
     */
    private void animatePopout(View view) {
    	ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.97f, 1.0f, 0.97f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    	scaleDown.setDuration(100);
    	ScaleAnimation scaleUp = new ScaleAnimation(0.97f, 1.0f, 0.97f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    	scaleUp.setDuration(100);
    	scaleUp.setStartOffset(100);
    	AnimationSet animation = new AnimationSet(true);
    	animation.setInterpolator(new LinearInterpolator());
    	animation.addAnimation(scaleDown);
    	animation.addAnimation(scaleUp);
		view.startAnimation(animation);
    }
    
    private void animateFadeDown(View view) {
    	AlphaAnimation fade = new AlphaAnimation(1.0f, 0.25f);
        // Fill-after keeps the view at 25% opacity until another animation replaces this one.
        fade.setFillAfter(true);
        fade.setDuration(500);
        view.startAnimation(fade);
    }
    
    private void animateFadeUp(View view) {
    	AlphaAnimation fade = new AlphaAnimation(0.25f, 1.00f);
        // Fill-after keeps full opacity once done, overriding the fade-down left on the view.
        fade.setFillAfter(true);
        fade.setDuration(250);
        view.startAnimation(fade);
    }


}
