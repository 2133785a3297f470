/*
 * Holds the outcome of one generation run: a Logic instance, the list of generated relations, and
 * a question that pairs a source name with a target name. isInterestingResult looks up the
 * relation between source and target in the Logic and decides, by level, whether that question is
 * worth keeping. A relation that fits the level's pattern is always kept. Any other relation is
 * kept only by a random draw with probability 1/factor. The remaining methods are plain accessors.
 */
package net.tellarix.logika.bl3.beans;

import java.util.List;
import java.util.Random;

import net.tellarix.logika.bl3.Logic;

public class GeneratorResult {

	private Logic logic;
	private String questionSource;
	private List<RelationInfo>generatedRelations;
	private String questionTarget;
	
	public GeneratorResult(Logic logic, List<RelationInfo>generatedRelations,  String questionSource, String questionTarget) {
		super();
		this.logic = logic;
		this.questionSource = questionSource;
		this.generatedRelations = generatedRelations;
		this.questionTarget = questionTarget;
	}
	
	public boolean isInterestingResult(int level) {
		
		Relation relation = logic.getRelation(questionSource, questionTarget);
		
		/*
		 * Pruefen ob die Relation interessant fuer den anfrageLevel ist
		 * Falls die Relation nicht dem anfrageLevel entspricht, soll mit einer Wahrscheinlichkeit von 1/X (Geprueft durch Anzahl X) 
		 * true zurueckzugeben werden
		 */	
		
		boolean result = false;
		// A factor of 5 means 1-in-5 acceptance and stays in place when no branch changes it; -1
		// marks the relation as always interesting.
		int factor = 5;
		
		if(level == 1) {
			// beides ist NULL
			if(relation.getAlle() == null && relation.getKeine() == null) {
				factor = 10;
			} else if(relation.getAlle() == null && Boolean.FALSE.equals(relation.getKeine())) {
				factor = 20;
			} else if(!Boolean.TRUE.equals(relation.getKeine())) {
				// At level 1, any pair whose keine is not TRUE lands here (for example alle=TRUE)
				// and is always accepted; keine=TRUE keeps the default factor of 5.
				factor = -1;
			}
		} else if(level == 2 || level == 3) {
			
			// beides ist NULL
			if(relation.getAlle() == null && relation.getKeine() == null) {
				factor = 20;
			} else if(Boolean.TRUE.equals(relation.getKeine()) || (relation.getAlle() == null && Boolean.FALSE.equals(relation.getKeine())) || Boolean.FALSE.equals(relation.getAlle()) && relation.getKeine() == null) {
				// At levels 2 and 3, keine=TRUE, (null, FALSE) or (FALSE, null) are accepted half
				// the time; every other non-null combination is always accepted.
				factor = 2;
			} else {
				factor = -1;
			}
		} else if(level >= 4 && level <= 9) {
			// beides ist NULL
			if(relation.getAlle() == null && relation.getKeine() == null) {
				factor = 10;
			} else if(!Boolean.FALSE.equals(relation.getAlle()) || relation.getKeine() != null) {
				// At levels 4 to 9, only alle=FALSE with keine=null skips both branches and keeps
				// factor 5.
				factor = -1;
			}
			
		} else if(level >= 10 && level <= 15) {
			// Mindestens einer ist nicht null = interessant
			if(relation.getAlle() != null || relation.getKeine() != null) {
				factor = -1;
			}
			
		}else if(level >= 16 && level <= 25) {
			// Mindestens einer ist nicht null = interessant
			if(relation.getAlle() != null || relation.getKeine() != null) {
				factor = -1;
			}
		} else {
			// Unbekannter Level: immer interessant
			factor = -1;
		}
		
		if(factor == -1) { // interessante Relation
			result = true;
		} else {
			// A fresh Random is created on each call, so the outcome for the same relation varies
			// between calls.
			Random rnd = new Random();
			// nextInt(factor) is 0 with probability 1/factor, for example 1/20 = 5% when factor is
			// 20; factor is always positive here because -1 takes the other branch.
			if(rnd.nextInt(factor) == 0) {
				result = true;
			}
		}
		
		return result;
	}
	
	public String getQuestionSource() {
		return questionSource;
	}

	public String getQuestionTarget() {
		return questionTarget;
	}
	
	public List<RelationInfo>getGeneratedRelations() {
		return generatedRelations;
	}
	
	public Logic getLogic() {
		return logic;
	}

	@Override
	public String toString() {
		return "GeneratorResult{" +
				"logic=" + logic +
				", generatedRelations=" + generatedRelations +
				", questionSource='" + questionSource + '\'' +
				", targetSource='" + questionTarget + '\'' +
				'}';
	}
}
