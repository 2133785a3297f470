/*
 * Runs the algorithm round. A Game4 holds a list of operations that the activity prints as
 * indented text lines: variable lines, comparisons with two branches, repeated blocks and sums.
 * The player types a number into a field, and clickAnswer parses it and passes it to answer, which
 * asks the game whether it is right and records the result in Highscores. answer then either
 * schedules the next level after 1409 ms or shows the error or success dialog, and onStart creates
 * a new game at level 1 unless a restored game already matches the intent id. The game survives
 * recreation as JSON under game4, written and read by a Gson with the same interface adapters.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.tellarix.logika.bl4.Bedingung;
import net.tellarix.logika.bl4.Operation;
import net.tellarix.logika.bl4.OperationWrapper;
import net.tellarix.logika.bl4.Schleife;
import net.tellarix.logika.bl4.VariablenInit;
import net.tellarix.logika.bl4.Wert;
import net.tellarix.logika.bl4.Zuweisung;

public class Play4Activity extends AppCompatActivity {

	/**
	 * Null until onCreate restores it or onStart creates one; every drawing and answering method
	 * reads it.
	 */
	Game4 currentGame = null;
	// Runs the delayed next level or result dialog; onDestroy drops what is still pending.
	final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("onCreate", "entering");
		super.onCreate(savedInstanceState);
		
		// restore a game saved in onSaveInstanceState
		if(savedInstanceState != null) {
			setContentView(R.layout.activity_play4);

			Log.i("onCreate", "saved instance found");
			
			// Registers PropertyBasedInterfaceMarshal for Wert and Operation, the same setup
			// onSaveInstanceState writes with; both places must stay matching for the saved game
			// to read back.
			Gson gson = new GsonBuilder()
			        .registerTypeAdapter(Wert.class, new PropertyBasedInterfaceMarshal())
			        .registerTypeAdapter(Operation.class, new PropertyBasedInterfaceMarshal())
			        .create();
			
			currentGame = gson.fromJson(savedInstanceState.getString("game4"), Game4.class);
			// A finished restored game gets only the bare layout, and onStart keeps it unless the
			// intent id differs.
			if(currentGame.isFinished()) {
				Log.i("onCreate", "the game is already finished");
				setContentView(R.layout.activity_play4);
				
			} else {
				Log.i("onCreate", "ok, continue the game");
				drawLevel();
			}
		} else {
			Log.i("onCreate", "no saved instance found");
			setContentView(R.layout.activity_play4);
		}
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
		
		// A new game starts when none exists yet, or when the intent id is non-null and differs
		// from the current game's id; a null intent id keeps a restored game.
		if(currentGame == null
			|| (intentId != null
					&& !intentId.equals(currentGame.getCurrentIdPlayed()))) {
			
			Log.i("onStart", "creating new game");
			this.currentGame = new Game4(intentId);
			
			startLevel(1);
		}
	}
	
	/**
	 * Sets the title from the round number 4 and the level, lets the game build the level, then
	 * redraws it.
	 */
	private void startLevel(int level) {

		setTitle(this.getString(R.string.logica_level, 4, level));
		
		currentGame.startLevel(level);
		drawLevel();
	}
	
	/**
	 * Appends one line to the algorithm list, indented three spaces per nesting level; level 2
	 * gives six leading spaces.
	 */
	private void add2AlgoView(String text, int level) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.algorithm);
		
		TextView tv = new TextView(this);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_small));
		tv.setGravity(Gravity.LEFT);
		tv.setBackgroundResource(R.drawable.background_white);
		tv.setTextColor(Color.BLACK);
		
		// indent by nesting depth
		String prefix = "";
		for(int i = 0; i < level; i++) {
			prefix += "   ";
		}
		
		tv.setText(prefix + text);
		layout.addView(tv);
	}
	
	/**
	 * Renders op recursively. A Bedingung prints its wenn line and wenn branch one level deeper,
	 * then the sonst line and sonst branch one level deeper; a Schleife prints its header and body
	 * one level deeper; an OperationWrapper is unwrapped at the same level, and any other type
	 * prints nothing. Example: a Schleife around a Zuweisung at level 0 gives the repeat line,
	 * then the sum line with three leading spaces.
	 */
	private void addSingleOperation2View(Operation op, int level) {
		
		if(op instanceof VariablenInit) {
			VariablenInit vInit = (VariablenInit)op;
			
			add2AlgoView(vInit.getVariable() + " = " + vInit.getWert(), level);
			
		} else if(op instanceof Bedingung) {
			Bedingung bedingung = (Bedingung)op;
			// isGreater picks the sign; false always shows <.
			String opStr = bedingung.isGreater() ? ">" : "<";
			add2AlgoView(this.getString(R.string.wenn) + 
					" " + bedingung.getWertLinks().toString() + 
					" " + opStr +
					" " + bedingung.getWertRechts(),
					level);
			addSingleOperation2View(bedingung.getWenn(), level + 1);
			add2AlgoView(this.getString(R.string.sonst), level);
			addSingleOperation2View(bedingung.getSonst(), level + 1);
			
		} else if(op instanceof Schleife) {
			Schleife schleife = (Schleife)op;
			
			add2AlgoView(this.getString(R.string.repeat, schleife.getIterations()), level);
			addSingleOperation2View(schleife.getOp(), level + 1);
			
		} else if(op instanceof OperationWrapper) {
			addSingleOperation2View(((OperationWrapper)op).getOp(), level);
			
		} else if(op instanceof Zuweisung) {
			Zuweisung zuweisung = (Zuweisung)op;
			add2AlgoView(zuweisung.getVariable() +
					" = " + zuweisung.getWertLinks().toString() +
					" + " + zuweisung.getWertRechts().toString(), level);
		}
	}
	
	/**
	 * Disables the submit button so the same level can't be answered twice, and colours it green
	 * or red.
	 */
	private void colorButtonAnswer(boolean rightAnswer) {
		Button answer = (Button)findViewById(R.id.answerAlgorithm);
		
		answer.setEnabled(false);
		if(rightAnswer) {
			answer.setBackgroundResource(R.drawable.btn_green);
		} else {
			answer.setBackgroundResource(R.drawable.btn_red);
		}
	}
	
	/**
	 * Resets the input field, re-enables the button in brown, then clears and rebuilds the
	 * algorithm list from each top-level operation at depth 0.
	 */
	private void drawLevel() {
		
		EditText et = (EditText)findViewById(R.id.valueXAnswer);
		et.setText("");
		
		Button answer = (Button)findViewById(R.id.answerAlgorithm);
		answer.setEnabled(true);
		answer.setBackgroundResource(R.drawable.btn_brown);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.algorithm);
		layout.removeAllViewsInLayout();
		
		for(OperationWrapper op : currentGame.getOperations()) {
			addSingleOperation2View(op.getOp(), 0);
		}
	}	
	
	private void rightAnswer() {
		
		colorButtonAnswer(true);
		
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	startLevel(currentGame.getCurrentLevel() + 1);
            }
        }, 1409);
	}

	/**
	 * xOfAlgo is the value the game expects, taken from getAnswer; the dialog shows it as the
	 * right answer after 1409 ms.
	 */
	private void showError(final int xOfAlgo, final boolean neueHighscore, final int level, final String time, final long points) {

		colorButtonAnswer(false);
		
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	AlertDialog.Builder dialogBuilder = new	AlertDialog.Builder(Play4Activity.this);
            	StringBuilder msg = new StringBuilder(Play4Activity.this.getString(R.string.thatsWrong) + "\n" + Play4Activity.this.getString(R.string.wouldHaveBeenRight) + " " + Integer.toString(xOfAlgo));
            	
            	msg.append("\n");
            	msg.append(Play4Activity.this.getString(R.string.yourResult, level, time, points));
            	if(neueHighscore) {
            		msg.append("\n");
                	msg.append(Play4Activity.this.getString(R.string.thatsANewHigh));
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

	/**
	 * Final dialog after the last level, with the fixed 25 as the level and the same 4 used in the
	 * title.
	 */
	private void showSuccess(boolean neueHighscore, String time, long points) {
		AlertDialog.Builder dialogBuilder = new	AlertDialog.Builder(this);
		
		StringBuilder msg = new StringBuilder(this.getString(R.string.congrats, 25, 4));
    	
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
	
	private void goBack() {
		NavUtils.navigateUpFromSameTask(this);
	}

	/**
	 * Only a correct answer is recorded with gamePlayed(4, ...), and its result becomes the
	 * highscore flag; a wrong one reports getCurrentLevel() - 1 as the level and for the points.
	 */
	private void answer(int answer) {
		if(!currentGame.isFinished()) {
			boolean correct = currentGame.answer(answer);
		
			final Highscores hs = new Highscores(getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE));
			if(correct) {
				currentGame.setHighscore(hs.gamePlayed(4, currentGame.getCurrentLevel(), currentGame.getCurrentTimeElapsed()));
    			if(!currentGame.isFinished()) {
    				rightAnswer();
    			} else {
    				showSuccess(currentGame.isHighscore(), hs.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds)), hs.getHighScorePointsFor(25, currentGame.getCurrentTimeElapsed()));
    			}
			} else {
				showError(currentGame.getAnswer(), currentGame.isHighscore(), currentGame.getCurrentLevel() - 1, hs.formatTime(currentGame.getCurrentTimeElapsed(), getString(R.string.minutes), getString(R.string.seconds)), hs.getHighScorePointsFor(currentGame.getCurrentLevel() - 1, currentGame.getCurrentTimeElapsed()));
	    	}
		}
	}
	
	/**
	 * Unparsable input leaves answer at -1, and only values of 0 or more reach answer: "12"
	 * submits 12, while empty text, "abc" or "-3" do nothing.
	 */
	public void clickAnswer(View v) {
		EditText et = (EditText)findViewById(R.id.valueXAnswer);
		int answer = -1;
		try {
			answer = Integer.parseInt(et.getText().toString());
		} catch (Exception e) {}
		if(answer >= 0) {
			answer(answer);
		}
	}
			
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Log.i("onSaveInstanceState", "entering");
		// Always call the superclass so it can save the view hierarchy state
		
		super.onSaveInstanceState(savedInstanceState);
		
		Log.i("onSaveInstanceState", "saving game as json");
		
		Gson gson = new GsonBuilder()
        .registerTypeAdapter(Wert.class, new PropertyBasedInterfaceMarshal())
        .registerTypeAdapter(Operation.class, new PropertyBasedInterfaceMarshal())
        .create();
		// Stored under game4, the key onCreate reads back with the same adapters.
		savedInstanceState.putString("game4", gson.toJson(currentGame));
		
		Log.i("onSaveInstanceState", "exiting");
	}
}
