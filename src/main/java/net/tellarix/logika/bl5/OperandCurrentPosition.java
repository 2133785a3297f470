/*
 * Returns the current index itself and ignores both the list and the delta, so at index 4 it
 * yields 4.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandCurrentPosition extends Operand {

	public OperandCurrentPosition(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
		return currentPosition;		
	}

	@Override
	public String toString() {
		return "OperandCurrentPosition []";
	}

	
}
