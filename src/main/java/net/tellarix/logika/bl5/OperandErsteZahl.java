/*
 * Returns the leading decimal digit of the element at current index plus delta.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandErsteZahl extends Operand {

	public OperandErsteZahl(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);		
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
			char[] tmp = String.valueOf(getFromSequence(list, currentPosition)).toCharArray();
			// The scan skips a leading minus sign, so -35 gives 3, while 0 or a missing element
			// gives 0.
			int j = 0;
			while(!Character.isDigit(tmp[j])) j++;
			
			return Long.parseLong(String.valueOf(new char[] {tmp[j]}));
	}

	@Override
	public String toString() {
		return "OperandErsteZahl [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}	
}
