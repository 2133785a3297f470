/*
 * Returns the negated element at current index plus delta, so 5 becomes -5 and a missing element
 * stays 0.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandInvertedValue extends Operand{

	public OperandInvertedValue(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);		
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
		return getFromSequence(list, currentPosition) * -1;
	}

	@Override
	public String toString() {
		return "OperandInvertedValue ["						
				+ "deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}


	
}
