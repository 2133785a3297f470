/*
 * Builds logic puzzle levels. A Logic gets properties named "0" up to count minus one; random
 * relations are then set between chosen pairs, and each one set is also recorded as a
 * RelationInfo. The level selects a layout variant, which hands the logic, the records and its
 * highest and lowest property names to GeneratorResult. generateLevel repeats this until the
 * result counts as interesting for the level.
 */
package net.tellarix.logika.bl3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tellarix.logika.bl3.beans.GeneratorResult;
import net.tellarix.logika.bl3.beans.RelationInfo;

public class GameGenerator {

	//
	// PostCondition: getEigenschaften().size() == eigenschaftenCount
	//
	private static void generateEigenschaften(Logic target, int eigenschaftenCount) {
		// Names are the decimal indexes, so the variants address properties by those strings.
		for (int i=0; i<eigenschaftenCount; i++)
			target.addEigenschaft(Integer.toString(i));
	}

	/**
	 * Draws uniformly in the inclusive range and redraws while it hits unwantedRandom, e.g. 1 to 3
	 * without 2 yields 1 or 3; null excludes nothing. The range must hold another value, or the
	 * loop never ends.
	 */
	private static int generateRandomBut(Random rnd, int minInclusive, int maxInclusive, Integer unwantedRandom) {
		while (true) {
			int randomValue = minInclusive + rnd.nextInt(maxInclusive - minInclusive + 1);
			if (unwantedRandom != null) {
				if (unwantedRandom.intValue() == randomValue)
					continue;
			}
			return randomValue;
		}
	}

	//
	// Tries up to 100 times to set one not yet defined relation between idxA and idxB
	//
	private static void generateRelation(Logic log, String idxA, String idxB, boolean allowAllIsTrue, boolean allowAllIsFalse, boolean allowNoneIsFalse, boolean allowNoneIsTrue, List<RelationInfo> outInfo) {
		// Each try draws 0 to 4: 0 and 1 set alle to true, 2 sets alle false, 3 sets keine false
		// and 4 sets keine true, but only when that choice is allowed and its side is still null.
		// At most one value is set per call; if both sides are already set, every try fails and
		// nothing is recorded.
		int tries = 0;
		boolean successful = false;
		while (!successful && (tries < 100)) {
			tries++;
			int randomVal = new Random().nextInt(5);
			if ((randomVal <= 1) && allowAllIsTrue) {
				if (log.getRelation(idxA, idxB).getAlle() == null) {
					successful = true;
					log.setRelationAlle(idxA, idxB, true);
					outInfo.add(new RelationInfo(idxA, idxB, true, null));
				}
			} else if ((randomVal == 2) && allowAllIsFalse) {
				if (log.getRelation(idxA, idxB).getAlle() == null) {
					successful = true;
					log.setRelationAlle(idxA, idxB, false);
					outInfo.add(new RelationInfo(idxA, idxB, false, null));
				}
			} else if ((randomVal == 3) && allowNoneIsFalse) {
				if (log.getRelation(idxA, idxB).getKeine() == null) {
					successful = true;
					log.setRelationKeine(idxA, idxB, false);
					outInfo.add(new RelationInfo(idxA, idxB, null, false));
				}
			} else if ((randomVal == 4) && allowNoneIsTrue) {
				if (log.getRelation(idxA, idxB).getKeine() == null) {
					successful = true;
					log.setRelationKeine(idxA, idxB, true);
					outInfo.add(new RelationInfo(idxA, idxB, null, true));
				}
			}
		}
	}
	
	/**
	 * After 100 rejected candidates, the last one is returned anyway, so the call always ends.
	 */
	public static GeneratorResult generateLevel(int level) {
		int tries = 0;
		while (true) {
			tries++;
			GeneratorResult candidate = internalGenerateLevel(level);
			if (candidate.isInterestingResult(level)) {
				return candidate;
			}
			if (tries == 100)	//restart generation to see that the resulting level in not boring
				return candidate;
		}
	}
	
	/**
	 * Two properties with one relation between them.
	 */
	private static GeneratorResult generateVariant1() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 2);

		generateRelation(log, "0", "1", true, true, true, true, info);
		
		return new GeneratorResult(log, info, "1", "0");
	}

	/**
	 * Three properties, with 2 and 0 each tied to the middle property 1.
	 */
	private static GeneratorResult generateVariant2() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 3);
		
		generateRelation(log, "2", "1", true, true, true, true, info);
		generateRelation(log, "0", "1", true, true, true, true, info);
		
		return new GeneratorResult(log, info, "2", "0");
	}

	/**
	 * Four properties, whose relations 3-2, 0-1, 1-2 and 0-2 link ends 3 and 0 through the middle
	 * ones.
	 */
	private static GeneratorResult generateVariant3() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 4);

		generateRelation(log, "3", "2", true, true, true, true, info);
		generateRelation(log, "0", "1", true, true, true, true, info);
		generateRelation(log, "1", "2", true, true, true, true, info);
		generateRelation(log, "0", "2", true, true, true, true, info);
		
		return new GeneratorResult(log, info, "3", "0");
	}

	/**
	 * Same as variant 3, except the fourth relation is 1-3 instead of 0-2.
	 */
	public static GeneratorResult generateVariant4() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 4);
	
		generateRelation(log, "3", "2", true, true, true, true, info);
		generateRelation(log, "0", "1", true, true, true, true, info);
		generateRelation(log, "1", "2", true, true, true, true, info);
		generateRelation(log, "1", "3", true, true, true, true, info);
		
		return new GeneratorResult(log, info, "3", "0");
	}
	
	/**
	 * Ends 4 and 0 each get a relation to a different middle from 1 to 3, e.g. 4-2 and then 0-1 or
	 * 0-3. Then 2 to 4 extra random pairs follow: an end pairs only with a middle, and a middle
	 * pairs with any other index. The same ordered pair drawn again can only fill a side that is
	 * still null.
	 */
	public static GeneratorResult generateVariant5() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 5);
		
		Random rnd = new Random();
		
		int randomIdxMiddle = generateRandomBut(rnd, 1, 3, null);
		generateRelation(log, "4", Integer.toString(randomIdxMiddle), true, true, true, true, info);		
		randomIdxMiddle = generateRandomBut(rnd, 1, 3, randomIdxMiddle);
		generateRelation(log, "0", Integer.toString(randomIdxMiddle), true, true, true, true, info);

		int relationsCount = generateRandomBut(rnd, 2, 4, null);
		for (int i=0; i<relationsCount; i++) {
			int idx1 = generateRandomBut(rnd, 0, 4, null);
			int idx2;
			if ((idx1 == 0) || (idx1 == 4)) {
				idx2 = generateRandomBut(rnd, 1, 3, null);				
			} else {
				idx2 = generateRandomBut(rnd, 0, 4, idx1);
			}
			generateRelation(log, Integer.toString(idx1), Integer.toString(idx2), true, true, true, true, info);
		}		
		return new GeneratorResult(log, info, "4", "0");
	}

	/**
	 * Same scheme as variant 5 with six properties: middles 1 to 4, ends 5 and 0, and 3 to 5 extra
	 * relations.
	 */
	public static GeneratorResult generateVariant6() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 6);
		
		Random rnd = new Random();
		
		int randomIdxMiddle = generateRandomBut(rnd, 1, 4, null);
		generateRelation(log, "5", Integer.toString(randomIdxMiddle), true, true, true, true, info);		
		randomIdxMiddle = generateRandomBut(rnd, 1, 4, randomIdxMiddle);
		generateRelation(log, "0", Integer.toString(randomIdxMiddle), true, true, true, true, info);
		
		int relationsCount = generateRandomBut(rnd, 3, 5, null);
		for (int i=0; i<relationsCount; i++) {
			int idx1 = generateRandomBut(rnd, 0, 5, null);
			int idx2;
			if ((idx1 == 0) || (idx1 == 5)) {
				idx2 = generateRandomBut(rnd, 1, 4, null);				
			} else {
				idx2 = generateRandomBut(rnd, 0, 5, idx1);
			}
			generateRelation(log, Integer.toString(idx1), Integer.toString(idx2), true, true, true, true, info);
		}
		return new GeneratorResult(log, info, "5", "0");
	}

	/**
	 * Fixed layout of seven relations over six properties, tying end 5 to 4 and end 0 to 1, with 1
	 * to 4 linked among themselves.
	 */
	public static GeneratorResult generateVariant6A() {
		Logic log = new Logic();
		List<RelationInfo> info = new ArrayList<RelationInfo>();
		generateEigenschaften(log, 6);
		
		generateRelation(log, "5", "4", true, true, true, true, info);
		generateRelation(log, "0", "1", true, true, true, true, info);
		generateRelation(log, "1", "2", true, true, true, true, info);
		generateRelation(log, "2", "3", true, true, true, true, info);
		generateRelation(log, "3", "4", true, true, true, true, info);
		generateRelation(log, "3", "1", true, true, true, true, info);
		generateRelation(log, "2", "4", true, true, true, true, info);
		return new GeneratorResult(log, info, "5", "0");		
	}
	
	/**
	 * Levels 1 to 3 use small fixed layouts, and 4 to 9 pick variant 3 or 4 evenly. Every draw for
	 * 10 to 15 builds variant 5, and all other levels, including those below 1, build variant 6.
	 */
	private static GeneratorResult internalGenerateLevel(int level) {
		if (level == 1) {
			return generateVariant1();
		} else if ((level == 2) || (level == 3)) {
			return generateVariant2();
		} else if ((level == 4) || (level == 5) || (level == 6) || (level == 7) || (level == 8) || (level == 9)) {
			int randomVal = new Random().nextInt(2);
			if (randomVal == 0) {
				return generateVariant3();
			} else {
				return generateVariant4();
			}
		} else if ((level == 10) || (level == 11) || (level == 12) || (level == 13) || (level == 14) || (level == 15)) {
			int randomVal = new Random().nextInt(3);
			if (randomVal == 0) {
				return generateVariant5();
			} else if (randomVal == 1) {
				return generateVariant5();
			} else {
				return generateVariant5();
			}
		} else {			
			return generateVariant6();
		}
	}

	/**
	 * Reports 25 levels, so levels 16 to 25 all share variant 6.
	 */
	public static int getAnzahlLevel() {
		return 25;
	}
	
}
