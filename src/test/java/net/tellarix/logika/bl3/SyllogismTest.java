/*
 * Tests the bl3 Logic, which derives "all", "none" and "some" between properties and returns null
 * while a relation is undecided. Also checks that each GameGenerator level asks only about stated
 * properties, and runs one more Logic2 grid case.
 */
package net.tellarix.logika.bl3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.tellarix.logika.bl3.beans.GeneratorResult;
import net.tellarix.logika.bl3.beans.RelationInfo;

import org.junit.Test;

public class SyllogismTest {

    private static Logic logic(String... keys) {
        Logic logic = new Logic();
        for (String key : keys) {
            logic.addEigenschaft(key);
        }
        return logic;
    }

    @Test
    public void allFollowsAlongAChainAndSomeBackwards() {
        Logic logic = logic("A", "B", "C", "D");
        // The chain is set in reverse order, B all C before A all B, and A all C is still derived.
        // Some C are A, but C all A stays null, and D, with no relations, gives null.
        logic.setRelationAlle("B", "C", true);
        logic.setRelationAlle("A", "B", true);
        assertTrue(logic.sindAlle("A", "C"));
        assertTrue(logic.sindManche("C", "A"));
        assertNull(logic.sindAlle("C", "A"));
        assertNull(logic.sindManche("D", "A"));

        // C none D together with A all C gives D none A, so "some A are D" is false.
        logic.setRelationKeine("C", "D", true);
        assertTrue(logic.istKeiner("D", "A"));
        assertFalse(logic.sindManche("A", "D"));
    }

    @Test
    public void someAndNoneRuleOutAll() {
        Logic logic = logic("0", "1", "2", "3");
        // This gives some 0 are 1, some 1 are 2 and no 3 is 2. Some 1 are 2 and none of those are
        // 3, so 1 all 3 is false; some 0 are 1, so 1 none 0 is false.
        logic.setRelationKeine("0", "1", false);
        logic.setRelationKeine("1", "2", false);
        logic.setRelationKeine("3", "2", true);
        assertFalse(logic.sindAlle("1", "3"));
        assertFalse(logic.istKeiner("1", "0"));
    }

    @Test
    public void aContradictionThrows() {
        // A all B and B all C give A all C, so setting A none C throws with the message "keine".
        Logic logic = logic("A", "B", "C");
        logic.setRelationAlle("A", "B", true);
        logic.setRelationAlle("B", "C", true);
        try {
            logic.setRelationKeine("A", "C", true);
            fail();
        } catch (WiderspruchException expected) {
            assertEquals("keine", expected.getMessage());
        }
    }

    @Test
    public void everyLevelAsksAboutPropertiesItStates() {
        // Each level must state at least one relation, every stated relation must name existing
        // properties, and the relation asked about must exist.
        for (int level = 1; level <= GameGenerator.getAnzahlLevel(); level++) {
            GeneratorResult result = GameGenerator.generateLevel(level);
            Logic logic = result.getLogic();
            assertFalse(result.getGeneratedRelations().isEmpty());
            for (RelationInfo info : result.getGeneratedRelations()) {
                assertNotNull(logic.getEigenschaft(info.getSource()));
                assertNotNull(logic.getEigenschaft(info.getTarget()));
            }
            assertNotNull(logic.getRelation(result.getQuestionSource(), result.getQuestionTarget()));
        }
    }

    @Test
    public void gridKnowsWhatTwoMatchesImply() {
        Logic2 grid = new Logic2(3);
        // Item 0 of group 1 links item 0 of group 2 with item 1 of group 3, so (2, 3, 0, 2) is
        // false. Item 1 of group 1 loses item 1 of group 3 to item 0, and item 0 was fixed false,
        // so only item 2 remains and it becomes true.
        grid.legeFest(1, 3, 0, 1, true);
        grid.legeFest(1, 2, 0, 0, true);
        grid.legeFest(1, 3, 1, 0, false);
        assertTrue(grid.getAussage(2, 3, 0, 1));
        assertFalse(grid.getAussage(2, 3, 0, 2));
        assertFalse(grid.getAussage(1, 3, 1, 1));
        assertTrue(grid.getAussage(1, 3, 1, 2));
    }
}
