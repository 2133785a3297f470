/*
 * Tests Logic2, a grid of yes/no cells between groups of items. legeFest fixes one cell and
 * derives further cells, while getAussage returns true, false, or null for a cell still open. Both
 * take two group numbers, then an item index in each group. In these tests Logic2(3) uses groups 1
 * to 3 and items 0 to 2.
 */
package net.tellarix.logika.bl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GridTest {

    @Test
    public void everyLevelsHintsClearTheWholeGrid() {
        // The expected getAmount() for levels 1 to 25, in order.
        int[] amounts = {2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        for (int level = 1; level <= 25; level++) {
            List<Aussage> hints = new ArrayList<Aussage>();
            Logic2 logic = Game2Generator.generateLevel(level, hints);
            assertEquals(amounts[level - 1], logic.getAmount());
            assertTrue(logic.isAllClear());

            // Replays the hints on an empty grid, and together they must clear the whole grid.
            Logic2 replay = new Logic2(logic.getAmount());
            for (Aussage hint : hints) {
                // Each hint must still be open when its turn comes, so no hint follows from the
                // earlier ones.
                assertNull(replay.getAussage(hint.getFirstNode(), hint.getSecondNode(), hint.getSource(), hint.getTarget()));
                replay.legeFest(hint.getFirstNode(), hint.getSecondNode(), hint.getSource(), hint.getTarget(), hint.isValue());
            }
            assertTrue(replay.isAllClear());
        }
    }

    @Test
    public void oneTrueRulesOutTheRestAndTheLastOpenCellIsTrue() {
        Logic2 logic = new Logic2(3);
        // Item 0 of group 1 matching item 1 of group 2 makes the other cells in that row and
        // column false, while cell (1, 0) stays open.
        logic.legeFest(1, 2, 0, 1, true);
        assertFalse(logic.getAussage(1, 2, 0, 0));
        assertFalse(logic.getAussage(1, 2, 2, 1));
        assertNull(logic.getAussage(1, 2, 1, 0));

        // This is cell (1, 0) seen from group 2. With it false, item 1 has only (1, 2) left, which
        // becomes true; that leaves (2, 0) as the last open cell, which also becomes true.
        logic.legeFest(2, 1, 0, 1, false);
        assertTrue(logic.getAussage(1, 2, 2, 0));
        assertTrue(logic.getAussage(1, 2, 1, 2));
        assertTrue(logic.getAussage(2, 1, 2, 1));
    }

    @Test
    public void aMatchCarriesWhatIsKnownToTheThirdGroup() {
        Logic2 logic = new Logic2(3);
        // Item 0 of group 1 matches item 2 of group 3 and item 1 of group 2, so item 1 of group 2
        // must match item 2 of group 3, and item 0 of group 3 cannot match item 1 of group 2.
        logic.legeFest(1, 3, 0, 2, true);
        logic.legeFest(1, 2, 0, 1, true);
        assertTrue(logic.getAussage(2, 3, 1, 2));
        assertFalse(logic.getAussage(3, 2, 0, 1));
    }

    @Test
    public void conditionGeneratorsGiveAConditionOnEveryLevel() {
        // Level 4 of the bl2 generator gives a combined condition, and FigureDivision(8, 2) equals
        // 4.
        Bedingung four = new Logika2Generator().generateComplexBedingung4Level(4);
        assertTrue(four instanceof BedingungCombine);
        four.isTrue();
        assertTrue(new BedingungSingle(false, new FigureDivision(8, 2), new FigureSimpleNumber(4), FigureConnector.IST_GLEICH).isTrue());
        // Both the bl2 and the bl1 Logika2Generator run on every level; only the absence of an
        // exception is checked.
        for (int level = 1; level <= 25; level++) {
            new Logika2Generator().generateComplexBedingung4Level(level).isTrue();
            new net.tellarix.logika.bl1.Logika2Generator().generateComplexBedingung4Level(level).isTrue();
        }
    }
}
