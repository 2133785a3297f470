/*
 * Runs the fourth game. startLevel asks the bl4 GameGenerator for a list of operations for the
 * level, passing 999 as the second argument. getAnswer computes the expected value from those
 * operations with GameCalculator, and answer compares the player's number to it. A wrong answer,
 * or any answer on the final level, finishes the run.
 */
package net.tellarix.logika;

import java.util.List;

import net.tellarix.logika.bl4.GameCalculator;
import net.tellarix.logika.bl4.GameGenerator;
import net.tellarix.logika.bl4.OperationWrapper;

public class Game4 {

	public Long gameStarted = null;
	public Long lastCorrectAnswer = null;
	String currentIdPlayed = null;
	int currentLevel = -1;
	List<OperationWrapper> operations = null;
	boolean finished = false;
	boolean highscore = false;
	
	public Game4(String currentIdPlayed) {
		this.currentIdPlayed = currentIdPlayed;
		this.gameStarted = System.currentTimeMillis();
	}

	/**
	 * The value is recomputed on every call and is not cached. It depends on operations, which is
	 * null until startLevel runs.
	 */
	public int getAnswer() {
		return GameCalculator.calculateX(operations);
	}

	public long getCurrentTimeElapsed() {
		if (lastCorrectAnswer == null) {
			return 0;
		} else {
			return this.lastCorrectAnswer - this.gameStarted;
		}
	}

	public boolean answer(int value) {
		boolean correct = (getAnswer() == value);
	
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
		GameGenerator logic = new GameGenerator();
		this.operations = logic.generateOperations(this.currentLevel, 999);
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

	public boolean isHighscore() {
		return highscore;
	}

	public void setHighscore(boolean highscore) {
		this.highscore = highscore;
	}

	public List<OperationWrapper> getOperations() {
		return operations;
	}
	
	

}
