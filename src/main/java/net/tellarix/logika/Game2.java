/*
 * Tracks one run of the second game. startLevel has Game2Generator build a Logic2 for the level
 * and fill a fresh Aussage list, and answer checks the player's two choices per item against that
 * logic. A wrong answer, or any answer on the final level, finishes the run. Elapsed time is
 * measured from construction to the latest correct answer.
 */
package net.tellarix.logika;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import net.tellarix.logika.bl2.Aussage;
import net.tellarix.logika.bl2.Game2Generator;
import net.tellarix.logika.bl2.Logic2;
import net.tellarix.logika.bl3.GameGenerator;

public class Game2 {

	public Long gameStarted = null;
	public Long lastCorrectAnswer = null;
	String currentIdPlayed = null;
	int currentLevel = -1;
	Logic2 currentLogic = null;
	List<Aussage> generatedAussagen = null;
	boolean finished = false;
	boolean high = false;
	
	public Game2(String currentIdPlayed) {
		this.currentIdPlayed = currentIdPlayed;
		this.gameStarted = System.currentTimeMillis();
	}

	public long getCurrentTimeElapsed() {
		if (this.lastCorrectAnswer == null) {
			return 0;
		} else {
			return this.lastCorrectAnswer - this.gameStarted;
		}
	}

	/**
	 * wahr and falsch must each hold at least getAmount() entries, matched by position. For each
	 * index i, the choice in wahr is checked with getAussage(1, 2, i, ...) and the choice in
	 * falsch with getAussage(1, 3, i, ...). A single false result makes the whole answer wrong,
	 * and the loop still checks every item.
	 */
	public boolean answer(List<Integer> wahr, List<Integer> falsch) {
		boolean allCorrect = true;
		for (int i = 0; i < this.currentLogic.getAmount(); i++) {
			int trueAussage = wahr.get(i);
			int trueAussageSec = falsch.get(i);
			if ( this.currentLogic.getAussage(1, 2, i, trueAussage) == false) {
				allCorrect = false;
			}
			if ( this.currentLogic.getAussage(1, 3, i, trueAussageSec) == false) {
				allCorrect = false;
			}
		}

		if (allCorrect == false) {
			this.finished = true;
		} else {
			this.lastCorrectAnswer = System.currentTimeMillis();
		}
		
		if (this.currentLevel == GameGenerator.getAnzahlLevel()) {
			this.finished = true;
		}
		
		return allCorrect;
	}

	/**
	 * A new list is created for every level, so Aussagen from the previous level are not kept.
	 */
	public void startLevel(Resources r, int level) {
		this.currentLevel = level;
		this.generatedAussagen = new ArrayList<Aussage>();
		this.currentLogic = Game2Generator.generateLevel(this.currentLevel, this.generatedAussagen);
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public Logic2 getCurrentLogic() {
		return currentLogic;
	}

	public List<Aussage> getGenerateAussagen() {
		return generatedAussagen;
	}

	public String getCurrentIdPlayed() {
		return currentIdPlayed;
	}
	
	/**
	 * Throws NullPointerException before startLevel, because currentLogic is still null.
	 */
	public int getCurrentAmount() {
		return this.currentLogic.getAmount();
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isHigh() {
		return high;
	}

	public void setHigh(boolean high) {
		this.high = high;
	}
	
	

}
