/*
 * Squares the index current index plus delta without reading the list, widening to long first; at
 * index 4 with delta -1 it yields 9.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandSquarePosition extends Operand {

	public OperandSquarePosition(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
		long position = getPointingPosition(currentPosition);
		return position * position;		
	}

	@Override
	public String toString() {
		return "OperandSquarePosition [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}

	
}
