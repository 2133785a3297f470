/*
 * Tests bl4 algorithms: lists of Operation, each wrapped in an OperationWrapper, which
 * GameCalculator.calculateX runs to give the final X. VariablenInit sets a variable, Zuweisung
 * sets a variable to the sum of two values, Schleife repeats one operation a given number of
 * times, and Bedingung compares two values and runs one of two branches, either of which may be
 * null. The generator tests count generation steps and check variable order and the bound on X.
 */
package net.tellarix.logika.bl4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AlgorithmTest {

    /**
     * Wraps the operations in the given order and returns the X that calculateX computes.
     */
    private static int x(Operation... operations) {
        List<OperationWrapper> list = new ArrayList<OperationWrapper>();
        for (Operation op : operations) {
            list.add(new OperationWrapper(op));
        }
        return GameCalculator.calculateX(list);
    }

    @Test
    public void fixedAlgorithmGivesTwo() {
        // X = 1 against 2 takes the first branch, so Y = X + 1 = 2; the outer loop then runs X = Y
        // + 0 twice, which leaves X = 2.
        Schleife inner = new Schleife(1, new Zuweisung('X', new VariablenWert('Y'), new Zahl(0)));
        assertEquals(2, x(new VariablenInit('X', 1), new VariablenInit('Y', 2),
                new Bedingung(new VariablenWert('X'), false, new Zahl(2),
                        new Zuweisung('Y', new VariablenWert('X'), new Zahl(1)),
                        new Zuweisung('Y', new VariablenWert('X'), new Zahl(3))),
                new Schleife(2, inner)));
    }

    @Test
    public void loopsRepeatConditionsBranchAndAssignmentsAdd() {
        Zuweisung addTwo = new Zuweisung('X', new VariablenWert('X'), new Zahl(2));
        // Three repeats give 1 + 3 × 2 = 7, and zero repeats leave X at 1.
        assertEquals(7, x(new VariablenInit('X', 1), new Schleife(3, addTwo)));
        assertEquals(1, x(new VariablenInit('X', 1), new Schleife(0, addTwo)));
        // Here the first branch runs, giving 3; null branches change nothing; in the third case
        // the second branch runs, also giving 3.
        assertEquals(3, x(new VariablenInit('X', 1), new Bedingung(new VariablenWert('X'), true, new Zahl(0), addTwo, null)));
        assertEquals(1, x(new VariablenInit('X', 1), new Bedingung(new VariablenWert('X'), true, new Zahl(1), null, null)));
        assertEquals(3, x(new VariablenInit('X', 1), new Bedingung(new Zahl(1), false, new VariablenWert('X'), null, addTwo)));
        // X = X + X with X = 4 gives 8.
        assertEquals(8, x(new VariablenInit('X', 4), new Zuweisung('X', new VariablenWert('X'), new VariablenWert('X'))));
    }

    /** Assignments and loops in op; each generation step adds one of them, a condition with its own assignment. */
    private static int steps(Operation op) {
        if (op instanceof OperationWrapper) {
            return steps(((OperationWrapper) op).getOp());
        } else if (op instanceof Schleife) {
            return 1 + steps(((Schleife) op).getOp());
        } else if (op instanceof Bedingung) {
            // Counts the steps in both branches; a null branch counts 0 because instanceof is
            // false for null.
            return steps(((Bedingung) op).getWenn()) + steps(((Bedingung) op).getSonst());
        }
        return op instanceof Zuweisung ? 1 : 0;
    }

    @Test
    public void everyGenerationStepLandsInTheAlgorithm() {
        GameGenerator generator = new GameGenerator();
        // The fixed seed makes the runs repeatable, and the 20 runs share one random stream, so
        // they check 20 different algorithms.
        generator.rnd = new Random(7);
        for (int run = 0; run < 20; run++) {
            int steps = 0;
            for (OperationWrapper op : generator.generateOperations(25, Integer.MAX_VALUE)) {
                steps += steps(op.getOp());
            }
            // At level 25 every run must contain 4 + 25 / 2 = 4 + 12 = 16 steps, using integer
            // division.
            assertEquals(4 + 25 / 2, steps);
        }
    }

    @Test
    public void generatedAlgorithmsStartWithTheirVariablesAndStayUnderTheTarget() {
        GameGenerator generator = new GameGenerator();
        for (int level = 1; level <= GameGenerator.getAnzahlLevel(); level++) {
            List<OperationWrapper> ops = generator.generateOperations(level, 5);
            // With 5 as the second argument, the computed X may not exceed 5 on any level.
            assertTrue(GameCalculator.calculateX(ops) <= 5);
            // Levels 1 and 2 use X only, levels 3 to 12 use X and Y, and from 13 on X, Y and Z are
            // used. The first operations must initialise them in that order.
            List<Character> variables = Arrays.asList('X', 'Y', 'Z').subList(0, level > 12 ? 3 : level > 2 ? 2 : 1);
            for (int v = 0; v < variables.size(); v++) {
                assertEquals(variables.get(v), ((VariablenInit) ops.get(v).getOp()).getVariable());
            }
        }
    }
}
