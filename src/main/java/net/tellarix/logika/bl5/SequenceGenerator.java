/*
 * Builds random rules and keeps one only after its first twelve values pass a range and variety
 * check. generateSequence draws a chain of operands, computes it through SequenceCalculator and
 * retries until isResultOk accepts.
 */
package net.tellarix.logika.bl5;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SequenceGenerator {

	Random rnd = new Random();

	private int generateDeltaToCurrentPosition() {
		int tmp = -1;
		// Each pass continues with chance one in four, so -1 is most likely, then -2, -3 and so
		// on.
		while (rnd.nextInt(4) == 0) {
			tmp -= 1;
		}
		return tmp; // -1, -2, -3...
	}

	/**
	 * rnd 5 -> 0,1,2,3,4 { -, *, +} p(-)=0,2 p(*)=0,2 p(+)=0,6
	 * 
	 * @return connector
	 */
	private SequenceConnector generateConnector() {
		int tmp = rnd.nextInt(5);
		if (tmp == 0)
			return SequenceConnector.MINUS;
		else if (tmp == 1)
			return SequenceConnector.MULTIPLY;
		else
			return SequenceConnector.PLUS;
	}

	// 1,2,3,or higher numbers
	private int generateFigure() {
		int tmp = 1;
		// Adds one per consecutive true flip: 1 with chance 1/2, 2 with 1/4.
		while (rnd.nextBoolean())
			tmp += 1;
		return tmp;
	}

	/**
	 * generate single operand by random
	 * 
	 * @return operand
	 */
	private Operand generateSingleOperand() {
		int current = generateDeltaToCurrentPosition();

		// Each of the 11 operand kinds is equally likely; the delta above is drawn even when the
		// fixed-number case ignores it.
		switch (rnd.nextInt(11)) {
		case 0:
			return new OperandCurrentPosition(current);
		case 1:
			return new OperandDirectFigure(current);
		case 2:
			return new OperandErsteZahl(current);
		case 3:
			return new OperandFixNumber(generateFigure());
		case 4:
			return new OperandLetzteZahl(current);
		case 5:
			return new OperandPointingPosition(current);
		case 6:
			return new OperandQuermultiplikation(current);
		case 7:
			return new OperandQuersumme(current);
		case 8:
			return new OperandSquarePosition(current);
		case 9:
			return new OperandInvertedValue(current);
		case 10:
			return new OperandAbsoluteValue(current);
		}
		return null;
	}

	private SequenceItem generateInternalSequence(int size) {
		SequenceItem res = generateSingleOperand();
		int counter = 1;
		// Operand count: 1 for size up to 2, 2 for sizes 3 to 11, 3 for 12 or more.
		int maxcount = size > 2 ? (size < 12 ? 2 : 3) : 1;

		while (counter < maxcount) {
			SequenceConnectItem tmp = new SequenceConnectItem();
			tmp.setConnectionTo(res);
			tmp.setCon(generateConnector());
			tmp.setOp(generateSingleOperand());
			// Each new link wraps the previous rule, so the first operand drawn ends up innermost.
			res = tmp;
			counter++;
		}
		return res;
	}

	private boolean isResultOk(List<Long> results) {
		Set<Long> tmp = new HashSet<Long>();
		for (Long l : results) {
			if (l < -9999)
				return false;
			else if (l > 9999)
				return false;
			else
				tmp.add(l);
		}
		// Accepts only values within -9999..9999 with at least five distinct ones.
		return tmp.size() > 4;
	}

	public SequenceItem generateSequence(int size) {
		while (true) {
			SequenceItem res = generateInternalSequence(size);
			// Always checks twelve values whatever size is.
			List<Long> tmp = SequenceCalculator.calculateSequence(res, 12);
			if (isResultOk(tmp))
				return res;
		}
	}
}
