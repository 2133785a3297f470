/*
 * Prints a random rule and its first twelve values for each size from 1 to 25, separated by blank
 * lines.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class SequenceGeneratorTest {
	public static void main(String[] args) {
		final int max = 12;
		SequenceGenerator sg = new SequenceGenerator();
		
		for (int i = 1; i <= 25; i++) {
			SequenceItem res = sg.generateSequence(i);
			List<Long> test = SequenceCalculator.calculateSequence(res, max);
			System.out.println(res.toString());
			System.out.println(test.toString());
			System.out.println("\n");								
		}		
	}
}
