/*
 * Builds a random puzzle by drawing clues about pairs of the three nodes until Logic2 knows every
 * relation. Each accepted clue is appended to the caller's list, so replaying that list through
 * legeFest in order reaches the returned state.
 */
package net.tellarix.logika.bl2;

import java.util.List;
import java.util.Random;

public class Game2Generator {

	public static Logic2 generateLevel(int level, final List<Aussage> aussagen) {
		int count = 2;
		// Levels up to 2, including zero or negative ones, use 2 entries per node; levels 3 to 7
		// use 3, 8 to 14 use 4, and 15 and above use 5.
		if (level>=3 && level<=7) {
			count = 3;
		} else if (level>=8 && level<=14) {
			count = 4;
		} else if (level>=15) {
			count = 5;
		}

		Logic2 logic2 = new Logic2(count);
		final Random random = new Random();

		// A drawn clue whose cell is already known, either directly or by derivation, is dropped,
		// so each recorded clue adds information.
		while (!logic2.isAllClear()) {
			final int firstNode = random.nextInt(3) + 1;

			int secondNode = firstNode;
			while (firstNode==secondNode) {
				secondNode = random.nextInt(3) + 1;
			}

			final int source = random.nextInt(count);
			final int target = random.nextInt(count);

			final Boolean aussage = logic2.getAussage(firstNode,secondNode,source,target);
			if (aussage==null) {
				final boolean value;
				// nextInt(10) gives 0 to 9, so the values 4 to 9 make six in ten clues true.
				if (random.nextInt(10)>3) {
					value = true;
				} else {
					value = false;
				}
				aussagen.add(new Aussage(firstNode,secondNode, source, target, value));
				logic2.legeFest(firstNode,secondNode,source,target,value);
			}
		}
		return logic2;
	}
}
