/*
 * Prints one generated condition for each level from 1 to 25, with its isTrue result and its
 * formatted text.
 */
package net.tellarix.logika.bl1;

public class TestBedingungGenerator {

	public static void main(String[] args) {
		Logika1Generator l1g = new Logika1Generator();
		Logika1Formatter l1f = new Logika1Formatter("oder","x-oder","und");
		
		for (int a=1; a <=25; a++) {
			Bedingung b1=l1g.generateComplexBedingung4Level(a);
			System.out.println(Integer.toString(a) +" " + Boolean.toString(b1.isTrue()) + ": " + l1f.format(b1));
		}
	}

}
