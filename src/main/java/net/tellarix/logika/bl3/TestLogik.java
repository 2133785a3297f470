/*
 * Checks the Logic inference engine by asserting derived answers after small sets of facts, then
 * prints relations from generated levels. main runs the three checks in order; a failed assertion
 * throws a RuntimeException and stops the run.
 */
package net.tellarix.logika.bl3;

import net.tellarix.logika.bl3.beans.Eigenschaft;
import net.tellarix.logika.bl3.beans.GeneratorResult;
import net.tellarix.logika.bl3.beans.Relation;

public class TestLogik {
    private static void assertNull(Object obj) {
        if (obj != null) {
            throw new RuntimeException("sollte null sein");
        }
    }

    /**
     * Treats null as a value of its own: two nulls pass, one null fails, otherwise both must be
     * equal. Callers pass the expected value first.
     */
    private static void assertEquals(Boolean middle, Boolean should) {
        if (middle == null) {
            if (should != null) {
                throw new RuntimeException("sollte null sein");
            }
            return;
        }
        if (!middle.equals(should)) {
            throw new RuntimeException("sollte gleich sein");
        }
    }

    /**
     * Some 1 are 2 and no 3 is 2, so setRelationKeine("3","2",true) finds rel(1,2).keine false and
     * calls setRelationAlle("1","3",false): not all 1 are 3.
     */
    public static void testSituation() {
        Logic logic = new Logic();

        logic.addEigenschaft("0");
        logic.addEigenschaft("1");
        logic.addEigenschaft("2");
        logic.addEigenschaft("3");

        logic.setRelationKeine("0", "1", false);
        logic.setRelationKeine("1", "2", false);
        logic.setRelationKeine("3", "2", true);

        assertEquals(false, logic.getRelation("1", "3").getAlle());
        assertEquals(false, logic.sindAlle("1", "3"));
    }

    /**
     * Builds all A are B, all B are C and all D are E, all E are F; only once all C are D links
     * the chains does sindManche("F","A") become known, while sindAlle("F","A") stays null because
     * nothing says every F is an A.
     */
    public static void testLogik() {
        Logic logic = new Logic();
        logic.addEigenschaft("A");
        logic.addEigenschaft("B");
        logic.addEigenschaft("C");
        logic.addEigenschaft("D");
        logic.addEigenschaft("E");
        logic.addEigenschaft("F");
        logic.addEigenschaft("G");
        logic.addEigenschaft("H");
        logic.addEigenschaft("I");
        logic.addEigenschaft("J");
        logic.addEigenschaft("K");
        logic.addEigenschaft("L");
        logic.addEigenschaft("M");
        logic.addEigenschaft("N");
        logic.addEigenschaft("O");

        logic.setRelationAlle("B", "C", true);
        logic.setRelationAlle("A", "B", true);

        assertEquals(true, logic.sindManche("C", "A"));

        logic.setRelationAlle("E", "F", true);
        logic.setRelationAlle("D", "E", true);

        assertEquals(true, logic.sindManche("F", "D"));
        assertNull(logic.sindManche("F", "A"));

        logic.setRelationAlle("C", "D", true);
        assertEquals(true, logic.sindManche("F", "A"));
        assertEquals(null, logic.sindAlle("F", "A"));
        assertEquals(true, logic.sindAlle("A", "F"));
        // Some G are C and every C lies under F, so some G are F; nothing links G to B, so that
        // stays null.
        logic.setRelationKeine("G", "C", false);
        assertEquals(true, logic.sindManche("G", "F"));
        assertEquals(null, logic.sindManche("G", "B"));

    }

    /**
     * Generates ten levels per level number and prints the relation between each question source
     * and target; getRelationFromEigenschaft adds an empty relation when none exists.
     */
    public static void testGenerator() {
        for (int j = 1; j <= GameGenerator.getAnzahlLevel(); j++) {
            int max = 10;
            for (int i = 0; i < max; i++) {
                GeneratorResult result = GameGenerator.generateLevel(j);
                Eigenschaft eigenschaft = result.getLogic().getEigenschaft(result.getQuestionSource());
                Relation r = result.getLogic().getRelationFromEigenschaft(eigenschaft, result.getQuestionTarget());
                System.out.println("Level " + Integer.toString(j) + ": " + r.toString());
            }
        }
    }

    public static void main(String[] args) {
        testSituation();
        testLogik();
        testGenerator();
    }
}
