/*
 * Runs a logic quiz round. A Game3 supplies relations between properties plus one question, and
 * the activity draws them as text rows with three answer buttons. onStart creates a new game at
 * level 1 unless a game restored in onCreate already belongs to the same intent id. A button click
 * goes through answer, which asks the game whether the choice is right and records the result in
 * Highscores. It then either schedules the next level after a delay or shows the error or success
 * dialog, and the game is kept across recreation as Gson JSON under the key game3.
 */
package net.tellarix.logika;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import net.tellarix.logika.bl3.beans.RelationInfo;

public class Play3Activity extends AppCompatActivity {

	/**
	 * Null until onCreate restores it or onStart creates one; every drawing and answering method
	 * reads it, so none of them may run before that.
	 */
	Game3 currentGame = null;
	// Runs the delayed next level or result dialog; onDestroy drops what is still pending.
	final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("onCreate", "entering");
		super.onCreate(savedInstanceState);
		
		// restore a game saved in onSaveInstanceState
		if(savedInstanceState != null) {
			setContentView(R.layout.activity_play3);

			Log.i("onCreate", "saved instance found");
			Gson gson = new Gson();
			currentGame = gson.fromJson(savedInstanceState.getString("game3"), Game3.class);
			// A finished restored game gets only the bare layout, and onStart keeps it unless the
			// intent id differs, so no level is drawn.
			if(currentGame.isFinished()) {
				Log.i("onCreate", "the game is already finished");
				setContentView(R.layout.activity_play3);
				
			} else {
				Log.i("onCreate", "ok, continue the game");
				drawLevel();
			}
		} else {
			Log.i("onCreate", "no saved instance found");
			setContentView(R.layout.activity_play3);
		}
	}
	
		
	/**
	 * Rebuilds the screen from currentGame: one centred row per generated relation, the question
	 * header as source -> target, and the three answer texts, then re-enables the buttons that
	 * drawRightAnswer disabled.
	 */
	private void drawLevel() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.relations);
		// Clears the previous level's rows so relations don't pile up from one level to the next.
		layout.removeAllViewsInLayout();
		
		for(RelationInfo relationInfo : currentGame.getGeneratedRelations()) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_small));
			tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			tv.setBackgroundResource(R.drawable.background_white);
			tv.setTextColor(Color.BLACK);
			
			// The template comes from the first non-null flag, and getAlle true or false wins over
			// getKeine; a relation with both flags null keeps an empty row. In this loop only
			// noneAre asks for the target in its false form.
			if(Boolean.TRUE.equals(relationInfo.getAlle())) {
				tv.setText(this.getString(R.string.alleAre, currentGame.getProperty(relationInfo.getSource(), true), currentGame.getProperty(relationInfo.getTarget(), true)));
			} else if(Boolean.FALSE.equals(relationInfo.getAlle())) {
				tv.setText(this.getString(R.string.notAllAre, currentGame.getProperty(relationInfo.getSource(), true), currentGame.getProperty(relationInfo.getTarget(), true)));
			} else if(Boolean.TRUE.equals(relationInfo.getKeine())) {
				tv.setText(this.getString(R.string.noneAre, currentGame.getProperty(relationInfo.getSource(), true), currentGame.getProperty(relationInfo.getTarget(), false)));
			} else if(Boolean.FALSE.equals(relationInfo.getKeine())) {
				tv.setText(this.getString(R.string.someAre, currentGame.getProperty(relationInfo.getSource(), true), currentGame.getProperty(relationInfo.getTarget(), true)));
			}
			
			layout.addView(tv);
		}
		
		TextView tvQuestion = (TextView)findViewById(R.id.question);
		tvQuestion.setText(this.getString(R.string.thatMeans));
		
		TextView tvHeader = (TextView)findViewById(R.id.header);
		tvHeader.setText(currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true) + " -> " + currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true));
		
		Button answer1 = (Button)findViewById(R.id.answer1);
		Button answer2 = (Button)findViewById(R.id.answer2);
		Button answer3 = (Button)findViewById(R.id.answer3);
		
		answer1.setBackgroundResource(R.drawable.btn_pink);
		answer2.setBackgroundResource(R.drawable.btn_pink);
		answer3.setBackgroundResource(R.drawable.btn_pink);
		
		// The third button is always the don't-know choice, built from getPropertyAccu of the
		// source and the false form of the target.
		answer3.setText(this.getString(R.string.weDontKnow, currentGame.getPropertyAccu(currentGame.getQuestionEigenschaftSource()), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), false)));
		
		// getQuestion2Ask picks the pair for buttons 1 and 2: 1 gives all/not all, 2 gives
		// none/some, and any other value gives not all/some.
		if(currentGame.getQuestion2Ask() == 1) {
			answer1.setText(this.getString(R.string.alleAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true)));
			answer2.setText(this.getString(R.string.notAllAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true)));
		} else if(currentGame.getQuestion2Ask() == 2) {
			answer1.setText(this.getString(R.string.noneAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), false)));
			answer2.setText(this.getString(R.string.someAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true)));
		} else {
			answer1.setText(this.getString(R.string.notAllAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true)));
			answer2.setText(this.getString(R.string.someAre, currentGame.getProperty(currentGame.getQuestionEigenschaftSource(), true), currentGame.getProperty(currentGame.getQuestionEigenschaftTarget(), true)));
		}
		
		answer1.setEnabled(true);
		answer2.setEnabled(true);
		answer3.setEnabled(true);
	}
	
	/**
	 * Sets the title from the round number 3 and the level, lets the game build the level from the
	 * resources, then redraws.
	 */
	private void startLevel(int level) {

		setTitle(this.getString(R.string.logica_level, 3, level));
		
		currentGame.startLevel(getResources(), level);
		drawLevel();
	}
	
	@Override
	protected void onResume() {
		Log.i("onResume", "entering");
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		Log.i("onStart", "entering");
		
		super.onStart();
		
		String intentId = getIntent().getStringExtra(MessageConstants.ID);
		if(intentId == null) {
			Log.i("onStart", "no intent id!");
		} else {
			Log.i("onStart", "intent id: " + intentId);
		}
		
		// A new game starts when none exists yet, or when the intent carries an id other than the
		// one the current game plays; a null intent id keeps a restored game. Example: a restored
		// game for id A opened by an intent with id B is replaced by a fresh Game3(B) at level 1.
		if(currentGame == null
			|| (intentId != null
					&& !intentId.equals(currentGame.getCurrentIdPlayed()))) {
			
			Log.i("onStart", "creating new game");
			this.currentGame = new Game3(intentId);
			
			startLevel(1);
		}
	}
	
	/**
	 * Shows the wrong-answer outcome: the accepted button turns green and the others red, then
	 * after 1409 ms a dialog gives that button's text, the result line and, if flagged, the
	 * highscore note; OK leaves through goBack.
	 */
	private void showError(final boolean neueHighscore, final int level, final String time, final long points) {
		CharSequence rightAnswer = null;
		
		// find the answer the game accepts as right
		int i = 0;
		// Probes answers 1 to 3 in order with currentGame.answer and stops at the first accepted
		// one, so i ends as its index. If none is accepted, rightAnswer stays null and neither the
		// colouring nor the dialog happens.
		while(i < 3) {
			i++;
			if(currentGame.answer(i)) {
				if(i == 1) {
					Button btn = (Button)findViewById(R.id.answer1);
					rightAnswer = btn.getText();
				} else if(i == 2) {
					Button btn = (Button)findViewById(R.id.answer2);
					rightAnswer = btn.getText();
				} else {
					Button btn = (Button)findViewById(R.id.answer3);
					rightAnswer = btn.getText();
				}
			}
			
			if(rightAnswer != null) {
				break;
			}
		}
		
		if(rightAnswer != null) {
			
			drawRightAnswer(i);
			
			// Copied into a final local so the anonymous Runnable can read it.
			final CharSequence answerForDialog = rightAnswer;
			handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	AlertDialog.Builder dialogBuilder = new	AlertDialog.Builder(Play3Activity.this);
	            	StringBuilder msg = new StringBuilder(Play3Activity.this.getString(R.string.thatsWrong) + "\n" + Play3Activity.this.getString(R.string.wouldHaveBeenRight) + " " + answerForDialog);
	            	
	            	msg.append("\n");
	            	msg.append(Play3Activity.this.getString(R.string.yourResult, level, time, points));
	            	if(neueHighscore) {
	            		msg.append("\n");
	                	msg.append(Play3Activity.this.getString(R.string.thatsANewHigh));
	            	}
	            	
	            	dialogBuilder.setMessage(msg.toString());
	            	dialogBuilder.setCancelable(true);
	            	dialogBuilder.setPositiveButton("OK",
	            			new DialogInterface.OnClickListener() {
	            				public void onClick(DialogInterface dialog, int id) {
	            					dialog.cancel();
	            					goBack();
	            				}
	            			});
	            		
	            	dialogBuilder.create();
	            		
	            	dialogBuilder.show();
	            }
	        }, 1409);
		}
	}
	
	/**
	 * Final dialog after the last level; it passes the fixed 25 where showError passes the reached
	 * level, and the same 3 used in the title.
	 */
	private void showSuccess(final boolean neueHighscore, final String time, final long points) {
		AlertDialog.Builder dialogBuilder = new	AlertDialog.Builder(this);
		
		StringBuilder msg = new StringBuilder(this.getString(R.string.congrats, 25, 3));
    	
    	msg.append("\n");
    	msg.append(this.getString(R.string.yourResult, 25, time, points));
    	if(neueHighscore) {
    		msg.append("\n");
        	msg.append(this.getString(R.string.thatsANewHigh));
    	}
    	
		dialogBuilder.setMessage(msg.toString());
		dialogBuilder.setCancelable(true);
		dialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						goBack();
					}
				});
			
		dialogBuilder.create();
			
		dialogBuilder.show();
	}
	
	/**
	 * Returns to this activity's parent with NavUtils.navigateUpFromSameTask; both dialogs' OK
	 * buttons end here.
	 */
	private void goBack() {
		NavUtils.navigateUpFromSameTask(this);
	}
	
	/**
	 * Disables all three buttons so no further click reaches answer, and colours button i green
	 * and the other two red; an i outside 1 to 3 turns all three red.
	 */
	private void drawRightAnswer(int i) {
		Button answer1 = (Button)findViewById(R.id.answer1);
		Button answer2 = (Button)findViewById(R.id.answer2);
		Button answer3 = (Button)findViewById(R.id.answer3);
		
		answer1.setEnabled(false);
		answer2.setEnabled(false);
		answer3.setEnabled(false);
		answer1.setBackgroundResource(i == 1 ? R.drawable.btn_green : R.drawable.btn_red);
		answer2.setBackgroundResource(i == 2 ? R.drawable.btn_green : R.drawable.btn_red);
		answer3.setBackgroundResource(i == 3 ? R.drawable.btn_green : R.drawable.btn_red);
	}

	/**
	 * Shows the colouring, then starts the next level after 1409 ms; the level is read when the
	 * Runnable runs, as currentGame.getCurrentLevel() + 1.
	 */
	private void rightAnswer(int i) {

		drawRightAnswer(i);
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	startLevel(currentGame.getCurrentLevel() + 1);
            }
        }, 1409);
		
	}
	
	/**
	 * Ignored once the game is finished. On a wrong answer the reported level and points use
	 * getCurrentLevel() - 1, so a wrong answer while it returns 5 reports level 4.
	 */
	private void answer(int i) {
		if(!currentGame.isFinished()) {
			boolean correct = currentGame.answer(i);
			    		
    		final Highscores hs = new Highscores(getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE));
    		// Only accepted answers are recorded with gamePlayed, and its result is kept as the
    		// highscore flag. A wrong answer reports the flag from the last accepted one.
    		if(correct) {
    			currentGame.setHighscore(hs.gamePlayed(3, currentGame.getCurrentLevel(), currentGame.getCurrentTimeElapsed()));
    			if(!currentGame.isFinished()) {
    				rightAnswer(i);
    			} else {
    				showSuccess(currentGame.isHighscore(), hs.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds)), hs.getHighScorePointsFor(25, currentGame.getCurrentTimeElapsed()));
    			}
    		} else {
    			showError(currentGame.isHighscore(), currentGame.getCurrentLevel() - 1, hs.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds)), hs.getHighScorePointsFor(currentGame.getCurrentLevel() - 1, currentGame.getCurrentTimeElapsed()));
    		}
		}
	}
	
	/**
	 * Click handlers for the three buttons; each passes its fixed index 1, 2 or 3 to answer.
	 */
	public void clickAnswer1(View v) {
		answer(1);
	}
	public void clickAnswer2(View v) {
		answer(2);
	}
	public void clickAnswerDontKnow(View v) {
		answer(3);
	}
			
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.i("onSaveInstanceState", "entering");
		// Always call the superclass so it can save the view hierarchy state
		
		super.onSaveInstanceState(savedInstanceState);
		
		Log.i("onSaveInstanceState", "saving game as json");
		Gson gson = new Gson();
		// Stored under game3, the key onCreate reads back.
		savedInstanceState.putString("game3", gson.toJson(currentGame));
		
		Log.i("onSaveInstanceState", "exiting");
	}
}
