/*
 * Tracks one run of the first game. startLevel builds a Bedingung for the level, and answer checks
 * the player's true/false choice against it. A wrong answer, or any answer given on the final
 * level, marks the run finished. Elapsed time runs from construction to the latest correct answer
 * and stays 0 until there is one.
 */
package net.tellarix.logika;

import net.tellarix.logika.bl1.Bedingung;
import net.tellarix.logika.bl1.Logika1Generator;
import net.tellarix.logika.bl3.GameGenerator;

public class Game1 {

	public Long gameStarted = null;
	public Long lastCorrectAnswer = null;
	String currentIdPlayed = null;
	int currentLevel = -1;
	Bedingung currentBedingung = null;
	boolean finished = false;
	boolean high = false;
	
	public Game1(String currentIdPlayed) {
		this.currentIdPlayed = currentIdPlayed;
		this.gameStarted = System.currentTimeMillis();
	}

	public long getCurrentTimeElapsed() {
		if (lastCorrectAnswer == null) {
			return 0;
		} else {
			return this.lastCorrectAnswer - this.gameStarted;
		}
	}

	/**
	 * startLevel must run first, because currentBedingung is null before that. The final-level
	 * check uses the level count from the bl3 GameGenerator.
	 */
	public boolean answer(boolean value) {
		boolean correct = value == currentBedingung.isTrue();
	
		if (correct == false) {
			this.finished = true;
		} else {
			this.lastCorrectAnswer = System.currentTimeMillis();
		}
		
		if (this.currentLevel == GameGenerator.getAnzahlLevel()) {
			this.finished = true;
		}
		
		return correct;
	}

	public void startLevel(int level) {
		this.currentLevel = level;
		Logika1Generator logic = new Logika1Generator();
		this.currentBedingung = logic.generateComplexBedingung4Level(this.currentLevel);
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public String getCurrentIdPlayed() {
		return currentIdPlayed;
	}

	public boolean isFinished() {
		return finished;
	}
	
	public Bedingung getCurrentBedingung() {
		return currentBedingung;
	}

	public boolean isHigh() {
		return high;
	}

	public void setHigh(boolean high) {
		this.high = high;
	}
	
}
