/*
 * Unit tests for bl.Logic, which holds properties added by key and derives "all", "none" and
 * "some" relations between them. sindAlle, istKeiner and sindManche answer true, false, or null
 * while a relation is still undecided.
 */
package net.tellarix.logika.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.tellarix.logika.bl3.WiderspruchException;

import org.junit.Test;

public class LogicTest {

    private static Logic logic(String... keys) {
        Logic logic = new Logic();
        for (String key : keys) {
            logic.addEigenschaft(key);
        }
        return logic;
    }

    @Test
    public void noneAndSomeSpreadThroughAll() {
        Logic logic = logic("A", "B", "C", "G");
        // From A all B and B none C it follows that A none C and that "none" holds both ways, so B
        // all C is false and some B are A.
        logic.setRelationAlle("A", "B", true);
        logic.setRelationKeine("B", "C", true);
        assertTrue(logic.istKeiner("A", "C"));
        assertTrue(logic.istKeiner("C", "B"));
        assertFalse(logic.sindAlle("B", "C"));
        assertTrue(logic.sindManche("B", "A"));

        // Passing false gives "not none", that is some G are A, which spreads to some G are B. G
        // all C is false because no B is C, while G all B stays null.
        logic.setRelationKeine("G", "A", false);
        assertTrue(logic.sindManche("G", "B"));
        assertFalse(logic.sindAlle("G", "C"));
        assertNull(logic.sindAlle("G", "B"));
        assertEquals(4, logic.getNoOfEigenschaften());
    }

    @Test
    public void unknownKeysAreIgnoredAndAContradictionThrows() {
        Logic logic = logic("A", "B");
        // A relation naming the unknown key X is dropped without an error, so the query returns
        // null.
        logic.setRelationAlle("A", "X", true);
        assertNull(logic.sindAlle("A", "X"));

        // After A none B, setting A all B throws WiderspruchException with the message "alle", the
        // relation that was being set.
        logic.setRelationKeine("A", "B", true);
        try {
            logic.setRelationAlle("A", "B", true);
            fail();
        } catch (WiderspruchException expected) {
            assertEquals("alle", expected.getMessage());
        }
    }
}
