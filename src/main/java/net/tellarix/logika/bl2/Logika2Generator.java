/*
 * Generates random conditions for puzzle levels. A single condition compares two figures, each a
 * plain number or a small calculation on digits, and may be negated; two singles can be joined by
 * UND, ODER or EXKLUSIV_ODER. generateComplexBedingung4Level turns a level into a round count plus
 * the negation and calculation switches. For a solvable single, the second figure is built from
 * the first figure's number by the tryTo search helpers.
 */
package net.tellarix.logika.bl2;

import java.util.Random;

public class Logika2Generator {
	Random rnd = new Random();

	private BedingungCombineConnector generateBedingungConnector(boolean hasNegation) {
		// Each call uses a fresh Random and draws 0 to 9. With negation allowed, EXKLUSIV_ODER
		// gets 1 in 10, UND gets 1 to 4 and ODER gets 5 to 9; without negation, UND gets 0 to 4.
		int rndVal = new Random().nextInt(10);
		
		if (hasNegation && rndVal == 0)
			return BedingungCombineConnector.EXKLUSIV_ODER; // EXKLUSIV_ODER is less likely
		
		if (rndVal < 5)
			return BedingungCombineConnector.UND;
		
		return BedingungCombineConnector.ODER;
	}

	private BedingungSingle generateSingleBedingung(boolean hasNegation, boolean hasCalculation) {
		boolean hasNegationHere = hasNegation && rnd.nextInt(5) == 0;		// negation is less likely
		// When true, fig2 is built to equal fig1's number; otherwise both sides are drawn
		// independently.
		boolean isSolvable = rnd.nextInt(2) == 0;
		
		// Draws 0 to 2 pick GROESSER, KLEINER or UNGLEICH, while 3 to 5 keep IST_GLEICH, so
		// equality comes up in half the draws.
		int rndVal = rnd.nextInt(6);
		FigureConnector conn = FigureConnector.IST_GLEICH;
		if (rndVal == 0)
			conn = FigureConnector.GROESSER;
		else if (rndVal == 1)
			conn = FigureConnector.KLEINER;
		else if (rndVal == 2)
			conn = FigureConnector.UNGLEICH;
		
		rndVal = rnd.nextInt(8);
		Figure fig1 = null;
		// With calculation, draws 0 to 3 pick an operation and draws 4 to 7 still give a plain
		// number.
		if (!hasCalculation || rndVal > 4) {
			fig1 = new FigureSimpleNumber(createSimpleNumber());
		} else {
			if (rndVal == 0)
				fig1 = new FigureAddition(createSimpleNumber(), createSimpleNumber());
			else if (rndVal == 1)
				fig1 = new FigureSubtraktion(createSimpleNumber(), createSimpleNumber());
			else if (rndVal == 2)
				fig1 = new FigureMultiplikation(createSimpleNumber(false), createSimpleNumber(false));
			else if (rndVal == 3)
				fig1 = new FigurePotenz(createSimpleNumber(false), rnd.nextInt(2)+2);
			else
				fig1 = new FigureSimpleNumber(createSimpleNumber());
		}

		rndVal = rnd.nextInt(8);
		Figure fig2 = null;
		if (!hasCalculation || rndVal > 4) {
			// Copies fig1's number; an unsolvable side draws a fresh number instead, which may
			// still match by chance.
			fig2 = new FigureSimpleNumber(fig1.getNumber());
			if (! isSolvable)
				fig2 = new FigureSimpleNumber(createSimpleNumber());
		} else {
			// Draw 4 tries a division when solvable, but gives a plain random number otherwise.
			if (rndVal == 0)
				fig2 = isSolvable ? tryToFindAdditionThatResultsIn(fig1.getNumber())
						: new FigureAddition(createSimpleNumber(), createSimpleNumber());
			else if (rndVal == 1)
				fig2 = isSolvable ? tryToFindSubtraktionThatResultsIn(fig1.getNumber())
						: new FigureSubtraktion(createSimpleNumber(), createSimpleNumber());
			else if (rndVal == 2)
				fig2 = isSolvable ? tryToCreateMultiplikationThatResultsIn(fig1.getNumber())
						: new FigureMultiplikation(createSimpleNumber(false), createSimpleNumber(false));
			else if (rndVal == 3)
				fig2 = isSolvable ? tryToCreatePotenzThatResultsIn(fig1.getNumber())
						: new FigurePotenz(createSimpleNumber(false), rnd.nextInt(2)+2);
			else
				fig2 = isSolvable ? tryToCreateDivisionThatResultsIn(fig1.getNumber())
						: new FigureSimpleNumber(createSimpleNumber());
		}

		return new BedingungSingle(hasNegationHere, fig1, fig2, conn);
	}
	
	/**
	 * Returns null when level is below 1. Later rounds combine only while currBed is still single,
	 * so any level of 2 or more gives exactly two joined singles.
	 */
	private Bedingung generateComplexBedingung(int level, boolean hasNegation, boolean hasCalculation) {
		Bedingung currBed = null;
		Bedingung nextBed = null;
		for (int i=0; i<level; i++) {
			if (currBed == null) {
				currBed = generateSingleBedingung(hasNegation, hasCalculation);
			} else {
				if (currBed instanceof BedingungSingle) {
					nextBed = generateSingleBedingung(hasNegation, hasCalculation);
					currBed = new BedingungCombine(currBed, nextBed, generateBedingungConnector(hasNegation));
				}
			}
		}
		return currBed;
	}

	/**
	 * Level 1 gives a plain single, 2 adds calculations, 3 joins two singles, and 4 and 5 add
	 * negation. Levels below 1 also reach the last branch, e.g. 0 gives one round and -3 gives
	 * none, so null.
	 */
	public Bedingung generateComplexBedingung4Level(int level) {
		if (level == 1) {
			return generateComplexBedingung(1, false, false);
		} else if (level == 2) {
			return generateComplexBedingung(1, false, true);
		} else if (level == 3) {
			return generateComplexBedingung(2, false, true);
		} else if ((level == 4) || (level == 5)) {
			return generateComplexBedingung(2, true, true);
		} else {
			// From 6 on there are (level + 3) / 3 rounds, e.g. 6 gives 3 and 25 gives 9.
			return generateComplexBedingung((level + 3) / 3, true, true);
		}
	}

	private int createSimpleNumber() {
		return createSimpleNumber(true);
	}

	/**
	 * With true, draws from 0 to 99 or 0 to 9 with equal chance; with false, results stay in 0 to
	 * 9.
	 */
	private int createSimpleNumber(boolean greaterThan9) {
		if (greaterThan9 && rnd.nextInt(2) == 0) {
			return rnd.nextInt(100);
		} else {
			return rnd.nextInt(10);
		}
	}

	/**
	 * The first digit pair found wins, with random operand order, e.g. 7 gives 0+7 or 7+0. A
	 * target outside 0 to 18 returns a plain number.
	 */
	private Figure tryToFindAdditionThatResultsIn(int resultWanted) {
		for (int num1 = 0; num1 < 10; num1++) {
			for (int num2 = 0; num2 < 10; num2++) {
				if (num1 + num2 == resultWanted) {
					if (rnd.nextInt(2) == 0)
						return new FigureAddition(num1, num2);
					else
						return new FigureAddition(num2, num1);
				}
			}			
		}
		return new FigureSimpleNumber(resultWanted);
	}

	/**
	 * No operands are swapped, so 3 gives 3-0; only targets from -9 to 9 can match.
	 */
	private Figure tryToFindSubtraktionThatResultsIn(int resultWanted) {
		for (int num1 = 0; num1 < 10; num1++) {
			for (int num2 = 0; num2 < 10; num2++) {
				if (num1 - num2 == resultWanted) {
					return new FigureSubtraktion(num1, num2);
				}
			}			
		}
		return new FigureSimpleNumber(resultWanted);
	}

	/**
	 * A target of 12 gives 2*6 or 6*2; a value such as 11, with no pair of digit factors, becomes
	 * a plain number.
	 */
	private Figure tryToCreateMultiplikationThatResultsIn(int resultWanted) {
		for (int num1 = 0; num1 < 10; num1++) {
			for (int num2 = 0; num2 < 10; num2++) {
				if (num1 * num2 == resultWanted) {
					if (rnd.nextInt(2) == 0)
						return new FigureMultiplikation(num1, num2);
					else
						return new FigureMultiplikation(num2, num1);
				}
			}			
		}
		return new FigureSimpleNumber(resultWanted);
	}

	/**
	 * The search runs by base, so 8 gives 2 cubed and 1 gives 1 squared, because base 0 fails
	 * first.
	 */
	private Figure tryToCreatePotenzThatResultsIn(int resultWanted) {
		for (int num1 = 0; num1 < 10; num1++) {
			for (int pow = 2; pow <= 3; pow++) {
				if (Long.valueOf(Math.round(Math.pow(num1, pow))).intValue() == resultWanted) {
					return new FigurePotenz(num1, pow);
				}
			}			
		}
		return new FigureSimpleNumber(resultWanted);
	}

	/**
	 * The smallest dividend wins, e.g. 3 gives 3/1; only targets from 0 to 9 can match.
	 */
	private Figure tryToCreateDivisionThatResultsIn(int resultWanted) {
		for (int num1 = 0; num1 < 10; num1++) {
			// divisor starts at 1 to avoid division by zero
			for (int num2 = 1; num2 < 10; num2++) {
				if ((num1 % num2 == 0) && (num1 / num2 == resultWanted)) {
					return new FigureDivision(num1, num2);
				}
			}			
		}
		return new FigureSimpleNumber(resultWanted);
	}

}
