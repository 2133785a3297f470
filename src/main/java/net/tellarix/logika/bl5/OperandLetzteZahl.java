/*
 * Returns the last decimal digit of the element at current index plus delta, taken from its
 * decimal string.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandLetzteZahl extends Operand{

	public OperandLetzteZahl(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);		
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
			char[] tmp = String.valueOf(getFromSequence(list, currentPosition)).toCharArray();
			// The sign sits only at the front, so -35 gives 5, and 0 or a missing element gives 0.
			int j = tmp.length-1;
			return Long.parseLong(String.valueOf(new char[] {tmp[j]}));
	}

	@Override
	public String toString() {
		return "OperandLetzteZahl [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}	
}
