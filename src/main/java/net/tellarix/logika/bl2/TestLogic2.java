/*
 * Fixes five facts in a Logic2 built with 3, then prints it and its isAllClear result. Next, it
 * generates levels 1 to 25 and prints each puzzle, the Aussage list the generator fills, and
 * isAllClear.
 */
package net.tellarix.logika.bl2;

import java.util.ArrayList;

public class TestLogic2 {
	public static void main(String args[]) {
		Logic2 log = new Logic2(3);
		
		log.legeFest(2, 1, 1, 2, false);
		
		log.legeFest(3, 1, 2, 0, true);
		log.legeFest(2, 3, 2, 1, true);

		log.legeFest(1, 2, 2, 0, false);
		log.legeFest(1, 2, 1, 2, false);

		System.out.println(log.toString());
		System.out.println(Boolean.toString(log.isAllClear()));

		for (int i=1; i<=25; i++) {		
			// A fresh list for each level means each printout shows only that level's entries.
			ArrayList<Aussage> usedAussagen = new ArrayList<Aussage>();
			
			Logic2 log2 = Game2Generator.generateLevel(i, usedAussagen);
			
			System.out.println("\nLevel "+Integer.toString(i)+":");
			System.out.println(log2.toString());
			System.out.println(usedAussagen.toString());
			System.out.println(Boolean.toString(log2.isAllClear()));
		}
	}
}
