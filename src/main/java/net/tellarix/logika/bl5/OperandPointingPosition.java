/*
 * Returns the index the delta points to, current index plus delta, without reading the list; at
 * index 5 with delta -2 it yields 3.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandPointingPosition extends Operand {

	public OperandPointingPosition(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
		return getPointingPosition(currentPosition);		
	}

	@Override
	public String toString() {
		return "OperandPointingPosition [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}

	
}
