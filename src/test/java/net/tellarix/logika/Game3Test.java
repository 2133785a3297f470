/*
 * Calls Game3.answer directly on a hand-built Logic with the two properties "0" and "1", so no
 * level generation takes part. The answers helper builds a fresh game for each of the three
 * answers because an answer can finish the game.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.tellarix.logika.bl3.Logic;

import org.junit.Test;

public class Game3Test {

    /** Which of the answers 1..3 the game takes for a question about a relation "0" to "1". */
    private static boolean[] answers(int question, Boolean alle, Boolean keine) {
        // Slot i - 1 holds the result for answer i, so answers 1..3 fill indices 0..2.
        boolean[] right = new boolean[3];
        for (int i = 1; i <= 3; i++) {
            Game3 game = new Game3("id");
            game.currentLevel = 1;
            game.currentLogic = new Logic();
            game.currentLogic.addEigenschaft("0");
            game.currentLogic.addEigenschaft("1");
            game.currentLogic.getRelation("0", "1").setAlle(alle);
            game.currentLogic.getRelation("0", "1").setKeine(keine);
            game.questionEigenschaftSource = "0";
            game.questionEigenschaftTarget = "1";
            game.question2Ask = question;
            right[i - 1] = game.answer(i);
            // At level 1 a right answer must leave the game open and a wrong one must finish it,
            // so isFinished is always the opposite of the result.
            assertTrue(game.isFinished() != right[i - 1]);
        }
        return right;
    }

    @Test
    public void answersMapToTheQuestionAsked() {
        // Each line sets the relation's two flags and lists which answers count as right; for
        // QUESTIONS_3, both flags false makes answers 1 and 2 right, and both null makes only
        // answer 3 right.
        assertArrayEquals(new boolean[] {true, false, false}, answers(Game3.QUESTIONS_1, true, false));
        assertArrayEquals(new boolean[] {false, true, false}, answers(Game3.QUESTIONS_1, false, null));
        assertArrayEquals(new boolean[] {true, false, false}, answers(Game3.QUESTIONS_2, false, true));
        assertArrayEquals(new boolean[] {false, true, false}, answers(Game3.QUESTIONS_2, null, false));
        assertArrayEquals(new boolean[] {true, true, false}, answers(Game3.QUESTIONS_3, false, false));
        assertArrayEquals(new boolean[] {false, false, true}, answers(Game3.QUESTIONS_3, null, null));
    }

    @Test
    public void aRightAnswerOnTheLastLevelEndsTheRun() {
        Game3 game = new Game3("id");
        game.currentLogic = new Logic();
        game.currentLogic.addEigenschaft("0");
        game.currentLogic.addEigenschaft("1");
        game.questionEigenschaftSource = "0";
        game.questionEigenschaftTarget = "1";
        game.question2Ask = Game3.QUESTIONS_1;
        // With the relation left untouched, answer 3 is right for QUESTIONS_1; at level 24 the
        // game stays open and at level 25 the same answer finishes it.
        game.currentLevel = 24;
        assertTrue(game.answer(3));
        assertFalse(game.isFinished());
        game.currentLevel = 25;
        assertTrue(game.answer(3));
        assertTrue(game.isFinished());
    }
}
