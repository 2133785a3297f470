/*
 * Runs level 2 of a logic puzzle one level at a time. Each level shows generated statements and
 * lets the player pick a city and a profession for each person through up to five pairs of
 * spinners. onCreate restores the game from the JSON that onSaveInstanceState stored, and onStart
 * creates a new game when there is none or the intent asks for a different one. startLevel leads
 * to drawLevel, and clickAnswer checks the picks through Game2.answer, then either schedules the
 * next level or shows a result dialog that leads back up. The shared state is currentGame and the
 * handler that runs the delayed steps.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tellarix.logika.bl2.Aussage;

public class Play2Activity extends AppCompatActivity
{
	/**
	 * Stays null until onCreate restores a saved game or onStart creates one, and onStart's null
	 * check depends on that.
	 */
	Game2 currentGame = null;
	// Runs the delayed next level or result dialog; onDestroy drops what is still pending.
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle bundle) {
		Log.i("onCreate","entering");
		super.onCreate(bundle);
		if (null != bundle) {
			setContentView(R.layout.activity_play2);
			Log.i("onCreate","saved instance found");
			// The key "game2" must match the one written in onSaveInstanceState, or the restore
			// finds no game.
			currentGame = new Gson().fromJson(bundle.getString("game2"), Game2.class);
			if (currentGame.isFinished()) {
				Log.i("onCreate","the game is already finished");
				setContentView(R.layout.activity_play2);
			} else {
				Log.i("onCreate","ok, continue the game");
				drawLevel();
			}
		} else {
			// Not recreating a game
			Log.i("onCreate","no saved instance found");
			setContentView(R.layout.activity_play2);
		}
	}


	/**
	 * Rebuilds the whole level view from currentGame. It resets the answer button, adds one
	 * TextView per statement, and loads spinner entries for the current number of people.
	 */
	private void drawLevel() {
		((Button)findViewById(R.id.answer)).setBackgroundResource(R.drawable.btn_yellow);
		((Button)findViewById(R.id.answer)).setEnabled(true);
		LinearLayout allegation =(LinearLayout) findViewById(R.id.allegation);
		// Clears the previous level's statements so they don't pile up when the next level is
		// drawn.
		allegation.removeAllViewsInLayout();
		String[] node1 = getResources().getStringArray(R.array.node1_name);
		String[] node2city = getResources().getStringArray(R.array.node2_city);
		String[] node3profession = getResources().getStringArray(R.array.node3_profession);
		// The node pair picks which resource arrays source and target index into: node 1 is a
		// name, 2 a city and 3 a profession. For example, firstNode 2, secondNode 3, source 0 and
		// target 1 gives node2to3yes or node2to3no with node2city[0] and node3profession[1].
		for (Aussage a: currentGame.getGenerateAussagen()) {
			TextView t=new TextView(this);
			t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_small));
			t.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			t.setBackgroundResource(R.drawable.background_white);
			t.setTextColor(Color.BLACK);
			// A statement whose node pair matches none of the six combinations is still added, but
			// it has no text.
			if ( (1 == a.getFirstNode()) && (2 == a.getSecondNode()))
			{
				// Boolean.TRUE.equals treats a null value the same as false, so the negative
				// wording is used.
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node1to2yes, node1[a.getSource()], node2city[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node1to2no, node1[a.getSource()], node2city[a.getTarget()]));
				}
			}
			else if ( (1 == a.getFirstNode()) && (3 == a.getSecondNode()))
			{
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node1to3yes, node1[a.getSource()], node3profession[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node1to3no, node1[a.getSource()], node3profession[a.getTarget()]));
				}
			}
			else if ( (2 == a.getFirstNode()) && (1 == a.getSecondNode()))
			{
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node2to1yes, node2city[a.getSource()], node1[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node2to1no, node2city[a.getSource()], node1[a.getTarget()]));
				}
			}
			else if ( (2 == a.getFirstNode()) && (3 == a.getSecondNode()))
			{
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node2to3yes, node2city[a.getSource()], node3profession[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node2to3no, node2city[a.getSource()], node3profession[a.getTarget()]));
				}
			}
			else if ( (3 == a.getFirstNode()) && (1 == a.getSecondNode()))
			{
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node3to1yes, node3profession[a.getSource()], node1[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node3to1no, node3profession[a.getSource()], node1[a.getTarget()]));
				}
			}
			else if ( (3 == a.getFirstNode()) && (2 == a.getSecondNode()))
			{
				if(Boolean.TRUE.equals(a.isValue())) {
					t.setText(getString(R.string.node3to2yes, node3profession[a.getSource()], node2city[a.getTarget()]));
				} else {
					t.setText(getString(R.string.node3to2no, node3profession[a.getSource()], node2city[a.getTarget()]));
				}
			}
			allegation.addView(t);
		}
		// Spinner und Place holder
		Spinner[] city = new Spinner[5];
		Spinner[] profession = new Spinner[5];

		this.fillSpinners(city, profession);
		String[] spCity;
		String[] spProfession;
		LinearLayout[] line = { (LinearLayout) findViewById(R.id.line1),
				(LinearLayout) findViewById(R.id.line2),
				(LinearLayout) findViewById(R.id.line3),
				(LinearLayout) findViewById(R.id.line4),
				(LinearLayout) findViewById(R.id.line5)};
		// Index 0 is a placeholder prompt, and entries 1..n are the first n cities or professions,
		// so a selected position minus one is the zero-based index. With an amount of 3, the array
		// has 4 entries, and picking position 3 means index 2.
		spCity = new String[currentGame.getCurrentAmount()+1];
		spProfession = new String[currentGame.getCurrentAmount()+1];
		spCity[0] = getString(R.string.node2name)+" ?";
		spProfession[0] = getString(R.string.node3name)+" ?";
		int br=0;
		while (br < currentGame.getCurrentAmount()) {
			spCity[br+1] = node2city[br];
			spProfession[br+1] = node3profession[br];
			br++;
		}
		// All five rows are handled. Rows at or beyond the current amount are hidden but still get
		// adapters. Resetting the background clears the green or red marks that drawRightAnswer
		// left.
		for(br=0; br < 5 ; br++)
		{
			city[br].setBackgroundResource(R.drawable.background_white);
			profession[br].setBackgroundResource(R.drawable.background_white);
			if (br < currentGame.getCurrentAmount())
				line[br].setVisibility(LinearLayout.VISIBLE);
			else
				line[br].setVisibility(LinearLayout.GONE);
			ArrayAdapter<String> spAdapterCity = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spCity);
			ArrayAdapter<String> spAdapterProfession = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spProfession);
			city[br].setAdapter(spAdapterCity);
			profession[br].setAdapter(spAdapterProfession);
		}		
	}

	/**
	 * Maps row index 0..4 to the layout's spinners, so both arrays must hold at least five slots.
	 */
	private void fillSpinners(Spinner[] city, Spinner[] profession) {
		city[0] = (Spinner) findViewById(R.id.spinner1_city);
		profession[0] = (Spinner)findViewById(R.id.spinner1_profession);
		city[1] = (Spinner) findViewById(R.id.spinner2_city);
		profession[1] = (Spinner)findViewById(R.id.spinner2_profession);
		city[2] = (Spinner) findViewById(R.id.spinner3_city);
		profession[2] = (Spinner)findViewById(R.id.spinner3_profession);
		city[3] = (Spinner) findViewById(R.id.spinner4_city);
		profession[3] = (Spinner)findViewById(R.id.spinner4_profession);
		city[4] = (Spinner) findViewById(R.id.spinner5_city);
		profession[4] = (Spinner)findViewById(R.id.spinner5_profession);
	}

	/**
	 * The title shows game number 2 and the level. Game2 prepares the level's statements from
	 * resources before drawLevel reads them.
	 */
	private void startLevel(int level) {
		setTitle(getString(R.string.logica_level, 2, level));
		this.currentGame.startLevel(this.getResources(), level);
		drawLevel();
	}

	@Override
	protected void onResume()
	{
		Log.i("onResume","entering");
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Dropping pending callbacks keeps a delayed next level or result dialog from running
		// against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		Log.i("onStart","entering");
		super.onStart();
		// Check if should start a new game
		String intentIdPlayed = getIntent().getStringExtra(MessageConstants.ID);
		if (null == intentIdPlayed)
			Log.i("onStart","no intent id!");
		else
			Log.i("onStart","intent id: "+intentIdPlayed);
		// A restored game with the same intent id, or any restored game when the intent has no id,
		// is continued rather than replaced.
		if ((null == currentGame) || ((null != intentIdPlayed) && (!intentIdPlayed.equals(currentGame.getCurrentIdPlayed())))) // Nothing to retrieve, we should start a new game
		{
			Log.i("onStart","creating new game");
			currentGame = new Game2(intentIdPlayed);
			startLevel(1);
		}
	}

	/**
	 * Colours every active row. Each pick is checked with getAussage(1, 2 or 3, row, selected
	 * index) against the current logic, using the same minus-one offset as the spinner entries.
	 */
	private void drawRightAnswer() {
		// Color all relations
		// Spinner und Place holder
		Spinner[] city = new Spinner[5];
		Spinner[] profession = new Spinner[5];
		fillSpinners(city, profession);
		for (int br = 0; br < currentGame.getCurrentAmount(); br++) {
			int selectedCity = city[br].getSelectedItemPosition()-1;
			int selectedProfession = profession[br].getSelectedItemPosition()-1;
			boolean answeredCityCorrect = currentGame.getCurrentLogic().getAussage(1, 2, br, selectedCity);
			boolean answeredProfessionCorrect = currentGame.getCurrentLogic().getAussage(1, 3, br, selectedProfession);
			city[br].setBackgroundResource(answeredCityCorrect?R.drawable.background_green:R.drawable.background_red);
			profession[br].setBackgroundResource(answeredProfessionCorrect?R.drawable.background_green:R.drawable.background_red);
		}
	}

	/**
	 * The parameters are final because the delayed Runnable reads them later. The dialog appears
	 * 1409 ms after the answer is coloured, so the player can see the marks first.
	 */
	private void showError(final boolean isHigh, final int levels, final String time, final long pointsScored) {
		drawRightAnswer();
		((Button)findViewById(R.id.answer)).setBackgroundResource(R.drawable.btn_red);
		((Button)findViewById(R.id.answer)).setEnabled(false);
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(Play2Activity.this);
				StringBuilder message = new StringBuilder(getString(R.string.thatsWrong));
				message.append("\n");message.append(getString(R.string.yourResult,levels,time,pointsScored));
				if (isHigh) {
					message.append("\n");message.append(getString(R.string.thatsANewHigh));
				}
				builder.setMessage(message.toString());
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
						// Leaving happens only through OK, after the dialog is cancelled.
						goBack();
					}
				});
				builder.create();
				builder.show();
			}
		}, 1409);		
	}

	/**
	 * 25 is used both as the level count in the congratulation text and in the result line; the
	 * caller computes the points for 25 levels as well.
	 */
	private void showSuccess(boolean isHigh, String time, long pointsScored)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		StringBuilder message = new StringBuilder(getString(R.string.congrats, 25, 2));
		message.append("\n");message.append(getString(R.string.yourResult,25,time,pointsScored));
		if (isHigh) {
			message.append("\n");message.append(getString(R.string.thatsANewHigh));
		}
		builder.setMessage(message.toString());
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
				goBack();
			}
		});
		builder.create();
		builder.show();
	}

	private void goBack() {
		// Navigates to the parent activity declared for this activity in the manifest.
		NavUtils.navigateUpFromSameTask(Play2Activity.this);
	}

	/**
	 * Marks the answers and disables the button, so repeated clicks during the delay can't submit
	 * again.
	 */
	private void rightAnswer() {
		drawRightAnswer();
		((Button)findViewById(R.id.answer)).setBackgroundResource(R.drawable.btn_green);
		((Button)findViewById(R.id.answer)).setEnabled(false);
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// currentGame.getCurrentLevel() is read when the Runnable runs, not when it is
				// posted.
				startLevel(currentGame.getCurrentLevel() + 1);
			}
		}, 1409);
	}

	/**
	 * Position 0 is the placeholder and -1 means nothing is selected, so either one on any visible
	 * row fails. Only rows below the current amount are checked. On failure a dialog is shown and
	 * false is returned so clickAnswer stops.
	 */
	private boolean verifyAllSelected() {
		boolean isOk = true;
		// Spinner und Place holder
		Spinner[] city = new Spinner[5];
		Spinner[] profession = new Spinner[5];
		this.fillSpinners(city, profession);
		for(int br=0;br < currentGame.getCurrentAmount();br++) {
			if (city[br].getSelectedItemPosition() == -1 || city[br].getSelectedItemPosition()==0)
				isOk = false;
			if (profession[br].getSelectedItemPosition() == -1 || profession[br].getSelectedItemPosition()==0)
				isOk = false;
		}			
		if (!isOk) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.stuffMissing));
			builder.setCancelable(true);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				                dialog.cancel();
				            }
				        });
			builder.create();
			builder.show();
		}
		return isOk;
	}
	// Fill the (empty) input lists with answers
	private void getAnswers(List<Integer> answers1, List<Integer> answers2) {
		// Spinner und Place holder
		Spinner[] city = new Spinner[5];
		Spinner[] profession = new Spinner[5];
		this.fillSpinners(city, profession);
		// Appends to the given lists in row order, turning each position into a zero-based index
		// by subtracting one for the placeholder, so callers must pass empty lists.
		for(int br=0;br < currentGame.getCurrentAmount();br++) {
			answers1.add(city[br].getSelectedItemPosition()-1);
			answers2.add(profession[br].getSelectedItemPosition()-1);
		}			
	}
	/**
	 * Flow: completeness check, then collecting the picks, then Game2.answer decides correctness,
	 * after which the game either continues or ends with a dialog.
	 */
	public void clickAnswer(View v)
	{
		if (!verifyAllSelected()) {
			return;
		}
		if (!currentGame.isFinished()) // safe the check, should be unnecessary
		{
			List<Integer> relation1Answers = new ArrayList<Integer>();
			List<Integer> relation2Answers = new ArrayList<Integer>();
			getAnswers(relation1Answers, relation2Answers);
			// currentGame.isFinished() and getCurrentLevel() are read again after this call, so
			// whatever answer changes in the game decides the branch taken below.
			boolean isCorrect = currentGame.answer(relation1Answers, relation2Answers);

			// Scores are kept in the private SharedPreferences named by Highscores.PREFS_NAME.
			Highscores hs = new Highscores(getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE)); 
			if (isCorrect)
			{
				// Only correct answers are recorded, for game 2 with the current level and elapsed
				// time. The high-score flag is stored in the game so the dialogs can read it
				// later.
				currentGame.setHigh(hs.gamePlayed(2, currentGame.getCurrentLevel(), currentGame.getCurrentTimeElapsed()));
				if (!currentGame.isFinished())
				{
					rightAnswer();
				}
				else {
					String time = hs.formatTime(currentGame.getCurrentTimeElapsed(),getString(R.string.minutes),getString(R.string.seconds));
					showSuccess(currentGame.isHigh(), time, hs.getHighScorePointsFor(25, currentGame.getCurrentTimeElapsed()));
				}
			}
			else {
				// A failed level counts the levels before it as completed. Failing at level 4
				// reports 3 levels and the points for 3. isHigh here is whatever an earlier
				// correct answer stored.
				showError(currentGame.isHigh(), currentGame.getCurrentLevel()-1, 
						hs.formatTime(currentGame.getCurrentTimeElapsed(),getString(R.string.minutes),getString(R.string.seconds)), 
						hs.getHighScorePointsFor(currentGame.getCurrentLevel()-1, currentGame.getCurrentTimeElapsed()));
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle b)
	{
		Log.i("onSaveInstanceState","entering");
		super.onSaveInstanceState(b);
		Log.i("onSaveInstanceState","saving game as json");
		// The whole Game2 is stored as JSON under "game2", the same key onCreate reads back.
		b.putString("game2", new Gson().toJson(this.currentGame));
		Log.i("onSaveInstanceState","exiting");
	}
}
