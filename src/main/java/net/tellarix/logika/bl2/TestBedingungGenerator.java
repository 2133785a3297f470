/*
 * Prints one condition generated for level 4 to standard output.
 */
package net.tellarix.logika.bl2;

public class TestBedingungGenerator {

	public static void main(String[] args) {
		Logika2Generator gener = new Logika2Generator();		
		Bedingung bed = gener.generateComplexBedingung4Level(4);
		System.out.println(bed.toString());
	}

}
