/*
 * Sums the decimal digits of the element at current index plus delta.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandQuersumme  extends Operand {

	public OperandQuersumme(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);		
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
			char[] tmp = String.valueOf(getFromSequence(list, currentPosition)).toCharArray();
			long result = 0;
			for (int i = 0; i < tmp.length; i++){
				// The digit test skips a minus sign, so -23 gives 5 and 409 gives 13; a missing
				// element gives 0.
				if (Character.isDigit(tmp[i]))
					result += Long.valueOf(String.copyValueOf(new char[] {tmp[i]}));
			}
			return result;
	}

	@Override
	public String toString() {
		return "OperandQuersumme [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}	
}
