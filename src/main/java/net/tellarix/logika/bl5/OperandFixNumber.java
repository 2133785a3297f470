/*
 * Returns a constant drawn once at construction; the constructor argument only sets the inherited
 * delta, which is never read here.
 */
package net.tellarix.logika.bl5;

import java.util.List;
import java.util.Random;

public class OperandFixNumber extends Operand {

	int fixNumber = -1;

	public OperandFixNumber(int zahl) {
		super(zahl);
		Random rng = new Random();
		// The result lies in 1..12; an inner draw of 3 limits it to 1..3.
		fixNumber = rng.nextInt(rng.nextInt(12)+1)+1;
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {		
		return fixNumber;
	}

	@Override
	public String toString() {
		return "OperandFixNumber [fixNumber=" + fixNumber + "]";
	}	
}
