/*
 * Reads the element at current index plus delta and returns its magnitude, so a stored -7 yields 7
 * and a missing element yields 0.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandAbsoluteValue extends Operand {

	public OperandAbsoluteValue(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
		return Math.abs(getFromSequence(list, currentPosition));
	}

	@Override
	public String toString() {
		return "OperandAbsoluteValue ["					
				+ "deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}	
}
