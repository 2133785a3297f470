/*
 * Runs the third game. startLevel gets a Logic, its relations and a source/target question pair
 * from the bl3 GameGenerator, then draws distinct property names from string resources. It also
 * picks one of three question kinds from the Relation between source and target. answer then
 * checks the player's choice (1, 2 or 3) against that Relation's alle and keine values under the
 * chosen question kind. Finishing and elapsed time follow the same rules as the other games.
 */
package net.tellarix.logika;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tellarix.logika.bl3.GameGenerator;
import net.tellarix.logika.bl3.Logic;
import net.tellarix.logika.bl3.beans.GeneratorResult;
import net.tellarix.logika.bl3.beans.Relation;
import net.tellarix.logika.bl3.beans.RelationInfo;

public class Game3 {

	public final static int QUESTIONS_1 = 1;
	public final static int QUESTIONS_2 = 2;
	public final static int QUESTIONS_3 = 3;
	
	public Long gameStarted = null;
	public Long lastCorrectAnswer = null;
	String currentIdPlayed = null;
	int currentLevel = -1;
	Logic currentLogic = null;
	/**
	 * The three property lists are parallel: index i holds the singular, plural and accusative
	 * forms taken from the same resource index.
	 */
	List<String> _properitesPlural = null;
	List<String> _properitesSingular = null;
	List<String> _propertiesAccu = null;
	String questionEigenschaftSource = null;
	String questionEigenschaftTarget = null;
	List<RelationInfo> generatedRelations = null;
	/**
	 * Holds QUESTIONS_1, QUESTIONS_2 or QUESTIONS_3 once startLevel has run.
	 */
	Integer question2Ask = null;
	boolean finished = false;
	boolean highscore = false;
	
	public Game3(String currentIdPlayed) {
		this.currentIdPlayed = currentIdPlayed;
		this.gameStarted = System.currentTimeMillis();
	}

	public Relation getAnswerRelation() {
		return this.currentLogic.getRelation(this.questionEigenschaftSource, this.questionEigenschaftTarget);
	}
	
	public long getCurrentTimeElapsed() {
		if (this.lastCorrectAnswer == null) {
			return 0;
		} else {
			return this.lastCorrectAnswer - this.gameStarted;
		}
	}

	/**
	 * question2Ask is unboxed in the comparisons, so startLevel must run first. For kind 1, answer
	 * 1 is correct when alle is TRUE and answer 2 when alle is FALSE. Kind 2 applies the same test
	 * to keine. For kind 3, answer 1 needs alle FALSE and answer 2 needs keine FALSE. Any other
	 * value is correct only when alle and keine are both null.
	 */
	public boolean answer(int value) {
		boolean correct = false;

		Relation relation = getAnswerRelation();
		
		// 1 = richtig
		// 2 = falsch
		// 3 = weder noch
		
		if (this.question2Ask == Game3.QUESTIONS_1) {
			if (value == 1) {
				correct = Boolean.TRUE.equals(relation.getAlle());
			} else if (value == 2) {
				correct = Boolean.FALSE.equals(relation.getAlle());
			} else if (relation.getAlle() == null && relation.getKeine() == null) {
				correct = true;
			}
		}
		if (this.question2Ask == Game3.QUESTIONS_2) {
			if (value == 1) {
				correct = Boolean.TRUE.equals(relation.getKeine());
			} else if (value == 2) {
				correct = Boolean.FALSE.equals(relation.getKeine());
			} else if (relation.getAlle() == null && relation.getKeine() == null) {
				correct = true;
			}
		}
		if (this.question2Ask == Game3.QUESTIONS_3) {
			if (value == 1) {
				correct = Boolean.FALSE.equals(relation.getAlle());
			} else if (value == 2) {
				correct = Boolean.FALSE.equals(relation.getKeine());
			} else if (relation.getAlle() == null && relation.getKeine() == null) {
				correct = true;
			}
		}
		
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

	public void startLevel(Resources r, int level) {
		this.currentLevel = level;
		
		GeneratorResult generatedLogic = GameGenerator.generateLevel(this.currentLevel);
		currentLogic = generatedLogic.getLogic();
		generatedRelations = generatedLogic.getGeneratedRelations();
		questionEigenschaftSource = generatedLogic.getQuestionSource();
		questionEigenschaftTarget = generatedLogic.getQuestionTarget();

		String[] propsSing = r.getStringArray(R.array.properties_singular);
		String[] propsPlural = r.getStringArray(R.array.properties_plural);
		String[] propsAccu = r.getStringArray(R.array.properties_accu);
		Random r1 = new Random();

		_properitesPlural = new ArrayList<String>();
		_properitesSingular = new ArrayList<String>();
		_propertiesAccu = new ArrayList<String>();
		// Each pass of the outer loop retries random picks until one new singular is added, so the
		// lists grow by exactly one per property. The singular array must hold at least as many
		// distinct entries as getNoOfEigenschaften(), or the inner loop never ends. The plural and
		// accusative arrays must be at least as long as the singular one.
		for (int i = 1; i <= generatedLogic.getLogic().getNoOfEigenschaften(); i++) {
			do {
				int tmpInt = r1.nextInt(propsSing.length);
				String candidate = propsSing[tmpInt];
				if (!_properitesSingular.contains(candidate)) {
					_properitesSingular.add(candidate);
					_properitesPlural.add(propsPlural[tmpInt]);
					_propertiesAccu.add(propsAccu[tmpInt]);
				}
			} while (_properitesSingular.size() < i);
		}

		// The question kind is chosen so that the relation decides it. Example: if alle is TRUE,
		// kind 1 is asked and answer 1 is correct. If alle is FALSE and keine is null, kind 1 or
		// kind 3 is picked with equal odds. If both are null, any of the three kinds may come up,
		// and only answer 3 is correct.
		Relation relation = this.currentLogic.getRelation(this.questionEigenschaftSource, this.questionEigenschaftTarget);
		if (relation.getAlle() == null && relation.getKeine() == null) {
			question2Ask = r1.nextInt(3)+1;
		} else if (Boolean.TRUE.equals(relation.getAlle())) {
			question2Ask = QUESTIONS_1;
		} else if (Boolean.TRUE.equals(relation.getKeine())) {
			question2Ask = QUESTIONS_2;
		} else if (Boolean.FALSE.equals(relation.getAlle()) && relation.getKeine() == null) {
			if (r1.nextInt(2) == 0) {
				question2Ask = QUESTIONS_1;
			} else {
				question2Ask = QUESTIONS_3;
			}
		} else if (relation.getAlle() == null && Boolean.FALSE.equals(relation.getKeine())) {
			if (r1.nextInt(2) == 0) {
				question2Ask = QUESTIONS_2;
			} else {
				question2Ask = QUESTIONS_3;
			}
		} else {
			// alle and keine both false
			if (r1.nextInt(2) == 0) {
				question2Ask = QUESTIONS_2;
			} else {
				question2Ask = QUESTIONS_3;
			}
		}
	}
	
	/**
	 * The string is parsed as a zero-based index, so "0" returns the first property. Text that is
	 * not a number throws NumberFormatException.
	 */
	public String getPropertyAccu(String level) {
		int index = Integer.parseInt(level);
		return this._propertiesAccu.get(index);
	}
	
	public String getProperty(String level, boolean plural) {
		int index = Integer.parseInt(level);
		if (plural) {
			return this._properitesPlural.get(index);
		} else {
			return this._properitesSingular.get(index);
		}
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public Logic getCurrentLogic() {
		return currentLogic;
	}

	public List<String> getPropertiesPlural() {
		return _properitesPlural;
	}

	public List<String> getPropertiesSingular() {
		return _properitesSingular;
	}

	public String getQuestionEigenschaftSource() {
		return questionEigenschaftSource;
	}

	public String getQuestionEigenschaftTarget() {
		return questionEigenschaftTarget;
	}

	public List<RelationInfo> getGeneratedRelations() {
		return generatedRelations;
	}
	
	public String getCurrentIdPlayed() {
		return currentIdPlayed;
	}

	public Integer getQuestion2Ask() {
		return question2Ask;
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
	
}
