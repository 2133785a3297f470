/*
 * Tests bl1 conditions. A BedingungSingle compares two Figure values with a FigureConnector and
 * can be negated, and a BedingungCombine joins two conditions with UND, ODER or EXKLUSIV_ODER.
 * Logika1Formatter prints such a tree from the words it is given for or, xor and and, in that
 * constructor order.
 */
package net.tellarix.logika.bl1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConditionTest {

    /**
     * The constructor takes the negation flag first, then the left figure, the right figure and
     * the comparison.
     */
    private static BedingungSingle single(boolean not, Figure left, Figure right, FigureConnector op) {
        return new BedingungSingle(not, left, right, op);
    }

    @Test
    public void everyLevelGivesAConditionThatEvaluatesAndPrints() {
        Logika1Generator generator = new Logika1Generator();
        Logika1Formatter formatter = new Logika1Formatter("oder", "x-oder", "und");
        // Generated conditions are random, so only the following are checked for levels 1 to 25:
        // the result is not null, isTrue() runs without throwing, and the printed text is not
        // empty.
        for (int level = 1; level <= 25; level++) {
            Bedingung condition = generator.generateComplexBedingung4Level(level);
            assertNotNull(condition);
            condition.isTrue();
            assertFalse(formatter.format(condition).isEmpty());
        }
        // Level 1 gives a single comparison of two plain numbers.
        BedingungSingle first = (BedingungSingle) generator.generateComplexBedingung4Level(1);
        assertTrue(first.getFig1() instanceof FigureSimpleNumber && first.getFig2() instanceof FigureSimpleNumber);
    }

    @Test
    public void comparisonsFiguresAndConnectorsDecideTheTruth() {
        // 2+3 = 5 is greater than 2*2 = 4, so the condition is true, and the negated copy is
        // false.
        assertTrue(single(false, new FigureAddition(2, 3), new FigureMultiplikation(2, 2), FigureConnector.GROESSER).isTrue());
        assertFalse(single(true, new FigureAddition(2, 3), new FigureMultiplikation(2, 2), FigureConnector.GROESSER).isTrue());
        // FigureDivision(7, 2) equals 3, so the division truncates.
        assertTrue(single(false, new FigureDivision(7, 2), new FigureSimpleNumber(3), FigureConnector.IST_GLEICH).isTrue());
        // FigurePotenz(2, 10) is 2^10 = 1024.
        assertTrue(single(false, new FigurePotenz(2, 10), new FigureSimpleNumber(1024), FigureConnector.IST_GLEICH).isTrue());
        // 3-5 = -2, which is smaller than -1.
        assertTrue(single(false, new FigureSubtraktion(3, 5), new FigureSimpleNumber(-1), FigureConnector.KLEINER).isTrue());
        assertFalse(single(false, new FigureSimpleNumber(4), new FigureSimpleNumber(4), FigureConnector.UNGLEICH).isTrue());

        Bedingung yes = single(false, new FigureSimpleNumber(1), new FigureSimpleNumber(1), FigureConnector.IST_GLEICH);
        Bedingung no = single(true, new FigureSimpleNumber(1), new FigureSimpleNumber(1), FigureConnector.IST_GLEICH);
        // With one true and one false part, UND gives false, ODER gives true and EXKLUSIV_ODER
        // gives true. Two true parts give false under EXKLUSIV_ODER.
        assertFalse(new BedingungCombine(yes, no, BedingungCombineConnector.UND).isTrue());
        assertTrue(new BedingungCombine(yes, no, BedingungCombineConnector.ODER).isTrue());
        assertTrue(new BedingungCombine(yes, no, BedingungCombineConnector.EXKLUSIV_ODER).isTrue());
        assertFalse(new BedingungCombine(yes, yes, BedingungCombineConnector.EXKLUSIV_ODER).isTrue());
    }

    @Test
    public void formatterBracketsInnerCombinationsAndNegations() {
        Bedingung a = single(false, new FigureAddition(2, 3), new FigureSimpleNumber(5), FigureConnector.IST_GLEICH);
        Bedingung b = single(true, new FigurePotenz(2, 3), new FigureDivision(9, 3), FigureConnector.KLEINER);
        Bedingung c = single(false, new FigureSubtraktion(5, 3), new FigureMultiplikation(3, 4), FigureConnector.UNGLEICH);
        Bedingung tree = new BedingungCombine(new BedingungCombine(a, b, BedingungCombineConnector.UND), c, BedingungCombineConnector.EXKLUSIV_ODER);
        // The inner combination is bracketed while the outer one is not, and the negated
        // comparison prints as !( ... ). Figures print as 2+3, 5-3, 3*4, 9:3 and 2^3, and
        // comparisons print as =, <, !=.
        assertEquals("(2+3 = 5 and !(2^3 < 9:3)) xor 5-3 != 3*4", new Logika1Formatter("or", "xor", "and").format(tree));
    }
}
