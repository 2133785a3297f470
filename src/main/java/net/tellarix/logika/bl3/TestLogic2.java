/*
 * Builds a three-item puzzle, fixes three facts, each followed by derivation, and prints the
 * matrices plus two derived cells.
 */
package net.tellarix.logika.bl3;

public class TestLogic2 {
	public static void main(String args[]) {
		Logic2 original = new Logic2(3);
		original.legeFest(1, 3, 0, 1, true);
		original.legeFest(1, 2, 0, 0, true);
		original.legeFest(1, 3, 1, 0, false);
		
		System.out.println(original.toString());
		
		System.out.println(original.getAussage(2,3,0,1));

		System.out.println(original.getAussage(1,3,1,2));

	}
}
