/*
 * Tests bl5 sequences. A SequenceItem rule, either generated or built with connect(), is expanded
 * by SequenceCalculator.calculateSequence into a given count of numbers that starts with 1. Each
 * Operand reads a value from the list so far at a position, using its constructor argument as an
 * offset.
 */
package net.tellarix.logika.bl5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SequenceTest {

    /**
     * Fixed input for the operand checks: position + offset selects an element, so offset -1 at
     * position 2 reads -234.
     */
    private static final List<Long> LIST = Arrays.asList(1L, -234L, 105L, -42L);

    /**
     * The rule is op, then the connector, then the item it connects to; the result is op combined
     * with that item.
     */
    private static SequenceConnectItem connect(Operand op, SequenceConnector con, SequenceItem to) {
        SequenceConnectItem item = new SequenceConnectItem();
        item.setOp(op);
        item.setCon(con);
        item.setConnectionTo(to);
        return item;
    }

    /**
     * For sizes 1 to 25, twelve numbers must start with 1, hold more than 4 distinct values and
     * stay within ±9999.
     */
    @Test
    public void everySizeGetsARuleOfTwelveVariedBoundedNumbers() {
        SequenceGenerator generator = new SequenceGenerator();
        for (int size = 1; size <= 25; size++) {
            List<Long> numbers = SequenceCalculator.calculateSequence(generator.generateSequence(size), 12);
            assertEquals(12, numbers.size());
            assertEquals(Long.valueOf(1), numbers.get(0));
            assertTrue(new HashSet<Long>(numbers).size() > 4);
            for (long n : numbers) {
                assertTrue(Math.abs(n) <= 9999);
            }
        }
    }

    @Test
    public void operandsReadDigitsIgnoringTheSignAndZeroOutOfRange() {
        // The digit sum of -234 is 2+3+4 = 9, and the digit product is 24. For 105 the digit
        // product is 0, and -42 gives first digit 4 and last digit 2. The sign is ignored
        // throughout.
        assertEquals(9, new OperandQuersumme(-1).getFigure(LIST, 2));
        assertEquals(24, new OperandQuermultiplikation(-1).getFigure(LIST, 2));
        assertEquals(0, new OperandQuermultiplikation(-1).getFigure(LIST, 3));
        assertEquals(4, new OperandErsteZahl(-1).getFigure(LIST, 4));
        assertEquals(2, new OperandLetzteZahl(-1).getFigure(LIST, 4));
        assertEquals(234, new OperandAbsoluteValue(-1).getFigure(LIST, 2));
        assertEquals(42, new OperandInvertedValue(-1).getFigure(LIST, 4));
        // Position + offset outside the list, such as 1 - 3 or 5 - 1 on four elements, gives 0.
        assertEquals(0, new OperandDirectFigure(-3).getFigure(LIST, 1));
        assertEquals(0, new OperandDirectFigure(-1).getFigure(LIST, 5));
        assertEquals(0, new OperandQuersumme(-2).getFigure(LIST, 0));
        // SquarePosition gives (5 - 2)² = 9, PointingPosition gives 1 - 2 = -1, and
        // CurrentPosition returns the position 7 itself.
        assertEquals(9, new OperandSquarePosition(-2).getFigure(LIST, 5));
        assertEquals(-1, new OperandPointingPosition(-2).getFigure(LIST, 1));
        assertEquals(7, new OperandCurrentPosition(-1).getFigure(LIST, 7));
    }

    @Test
    public void connectorsSubtractTheInnerChainMultiplyAndAdd() {
        Operand position = new OperandCurrentPosition(-1);
        Operand previous = new OperandDirectFigure(-1);
        // Each new value is the position minus the previous value: 1-1 = 0, 2-0 = 2, 3-2 = 1, 4-1
        // = 3.
        assertEquals(Arrays.asList(1L, 0L, 2L, 1L, 3L),
                SequenceCalculator.calculateSequence(connect(position, SequenceConnector.MINUS, previous), 5));
        assertEquals(Arrays.asList(1L, 1L, 2L, 6L, 24L),
                SequenceCalculator.calculateSequence(connect(position, SequenceConnector.MULTIPLY, previous), 5));
        // A null connector gives the same list as PLUS, 1+1 = 2, 2+2 = 4, 3+4 = 7, 4+7 = 11.
        assertEquals(Arrays.asList(1L, 2L, 4L, 7L, 11L),
                SequenceCalculator.calculateSequence(connect(position, null, previous), 5));
        assertEquals(Arrays.asList(1L, 2L, 4L, 7L, 11L),
                SequenceCalculator.calculateSequence(connect(position, SequenceConnector.PLUS, previous), 5));
    }
}
