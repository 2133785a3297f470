/*
 * Multiplies the decimal digits of the element at current index plus delta.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public class OperandQuermultiplikation extends Operand {

	public OperandQuermultiplikation(int deltaToCurrentPosition) {
		super(deltaToCurrentPosition);		
	}

	@Override
	public long getFigure(List<Long> list, int currentPosition) {
			char[] tmp = String.valueOf(getFromSequence(list, currentPosition)).toCharArray();
			long result = 1;
			for (int i = 0; i < tmp.length; i++){
				// Only digits count, so the minus of -23 is skipped and the product is 6; any zero
				// digit makes it 0, as does a missing element.
				if (Character.isDigit(tmp[i]))
					result *= Long.valueOf(String.copyValueOf(new char[] {tmp[i]}));
			}
			return result;
	}

	@Override
	public String toString() {
		return "OperandQuermultiplikation [deltaToCurrentPosition="
				+ deltaToCurrentPosition + "]";
	}	
}
