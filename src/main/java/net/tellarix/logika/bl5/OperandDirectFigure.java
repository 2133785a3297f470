/*
 * Returns the element at current index plus delta unchanged; with delta -1 it repeats the previous
 * value, and out-of-range targets give 0.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandDirectFigure extends Operand{
	
	public OperandDirectFigure(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
			return getFromSequence(list, currentPosition);
	}
	
	@Override
	public String toString() {
		return "OperandDirectFigure [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}
}
