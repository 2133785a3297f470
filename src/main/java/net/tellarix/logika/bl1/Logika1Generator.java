/*
 * Builds random logic puzzles: trees of conditions whose leaves compare two arithmetic figures
 * with an operator. generateComplexBedingung4Level turns a level into a leaf count and into flags
 * for negation, exclusive or and operator figures. generateComplexBedingung then grows the tree
 * one leaf at a time, taking each leaf from generateSingleBedingung and each join from
 * generateBedingungConnector. Inside a leaf, the second figure is either built by a tryTo helper
 * from operands that combine to the first figure's number, or drawn at random. Every draw except
 * the connector's uses the shared rnd field, and the tree is changed in place as it grows.
 */
package net.tellarix.logika.bl1;

import java.util.Random;

public class Logika1Generator {
	
	/**
	 * Source of randomness for every choice in this class except the connector pick, which draws
	 * from its own new Random.
	 */
	Random rnd = new Random();
	
	
	/**
	 * Draws x in 0..9. With XOR allowed, 0 gives EXKLUSIV_ODER (10%), 1 to 4 give UND (40%) and 5
	 * to 9 give ODER (50%). Without XOR, UND and ODER split 50/50.
	 */
	private BedingungCombineConnector generateBedingungConnector(boolean allowExkOder) {
		BedingungCombineConnector ret;
		int x=new Random().nextInt(10);
		if (allowExkOder && x==0) {
			ret = BedingungCombineConnector.EXKLUSIV_ODER;
		} else
			if (x <5) {
				ret = BedingungCombineConnector.UND;
			} else {
				ret = BedingungCombineConnector.ODER;
			}
	    return ret;
	}
	
	private BedingungSingle generateSingleBedingung(boolean allowNegative, boolean allowFigureExtensions) {
		//generate random BedingungSingle
		
		//1. allow negative
		boolean negativ = allowNegative && (rnd.nextInt(5)==0); //20% negated
		
		//2. True oder False
		boolean wahr = (rnd.nextInt(2)==0); //50/50

		//3. Vergleichsoperator '=' (50%), sonst '>', '<' oder ungleich
		FigureConnector concon;
		// Values 0 to 2 pick the three other operators at 1/6 each, and values 3 to 5 all fall to
		// IST_GLEICH, which gives the 50%.
		switch (rnd.nextInt(6)) {
		case 0: concon=FigureConnector.GROESSER; break;
		case 1: concon=FigureConnector.KLEINER; break;
		case 2: concon=FigureConnector.UNGLEICH; break;
		default: concon=FigureConnector.IST_GLEICH;
		}
		
		//5. erstellen FigureLogik
		Figure f1l=null;
		int extends1 = rnd.nextInt(7);
		// When extensions are allowed, 4 of the 7 values of extends1 build an operator figure.
		// Multiplication and power take single-digit operands, and power takes an exponent of 2 or
		// 3.
		if (allowFigureExtensions && (extends1 <=3)) {
			switch (extends1) {
			case 0:
				f1l = new FigureAddition(createSimpleNumber(),createSimpleNumber());
				break;
			case 1:
				f1l = new FigureSubtraktion(createSimpleNumber(),createSimpleNumber());
				break;
			case 2:
				f1l = new FigureMultiplikation(createSimpleNumber(false),createSimpleNumber(false));
				break;
			case 3:
				f1l = new FigurePotenz(createSimpleNumber(false),rnd.nextInt(2)+2);
				break;
			default:
			break;				
			}
		} else {
			f1l = new FigureSimpleNumber(createSimpleNumber());
		}
		
		
		//6. create the second Figure, matching the first one if the condition should be true
		Figure f2l=null;
		int extends2 = rnd.nextInt(8);
				
		// When wahr, the helper builds operands that combine to f1l.getNumber(), or falls back to
		// a plain number of that value. When not wahr, the operator figure is random and can still
		// match by chance.
		if (allowFigureExtensions && (extends2 <=4)) { //62.5% with a math operator
		 switch (extends2) {
			case 0:if (wahr) {f2l=tryToFindAdditionThatResultsIn(f1l.getNumber());} else {f2l=new FigureAddition(createSimpleNumber(),createSimpleNumber());} break;
			case 1:if (wahr) {f2l=tryToFindSubtraktionThatResultsIn(f1l.getNumber());} else {f2l=new FigureSubtraktion(createSimpleNumber(),createSimpleNumber());} break;
			case 2:if (wahr) {f2l=tryToCreateMultiplikationThatResultsIn(f1l.getNumber());} else {f2l=new FigureMultiplikation(createSimpleNumber(false),createSimpleNumber(false));} break;
			case 3:if (wahr) {f2l=tryToCreatePotenzThatResultsIn(f1l.getNumber());} else {f2l=new FigurePotenz(createSimpleNumber(false),rnd.nextInt(2)+2);} break;
			default:if (wahr) {f2l=tryToCreateDivisionThatResultsIn(f1l.getNumber());} else {f2l=new FigureSimpleNumber(createSimpleNumber());} break;
		 	}
		
		} else { 
			// The second figure copies the first figure's number, and is replaced by a random
			// number when wahr is false; that random number can equal the first by chance.
			f2l = new FigureSimpleNumber(f1l.getNumber());
			if (!wahr) {
				f2l=new FigureSimpleNumber(createSimpleNumber());
			}
		}
		
		return new BedingungSingle(negativ, f1l, f2l,concon);
		
	}

	/**
	 * Each successful iteration adds one leaf: the first creates a single condition, the second
	 * wraps it in a combination, and later ones graft a new leaf into the tree. The result
	 * therefore has at most maxLevel leaves and is null when maxLevel is below 1. Callers pass
	 * allowNegative as the XOR flag too.
	 */
	private Bedingung generateComplexBedingung(int maxLevel, boolean allowNegative, boolean allowFigureExtensions ) {
		Bedingung b=null;		
		for (int x = 0;x<maxLevel; x++) {
			if (b==null) {
				b=generateSingleBedingung(allowNegative,allowFigureExtensions);
			} else {
				if (b instanceof BedingungSingle) {
					b=new BedingungCombine(b,generateSingleBedingung(allowNegative,allowFigureExtensions),generateBedingungConnector(allowNegative));
				} else if (b instanceof BedingungCombine) {
					//start from top				
					boolean done=false;
					// Each attempt walks down from the root for up to 3 random left or right
					// steps. Reaching a single condition replaces it with a combination of itself
					// and a new leaf. Three steps through combinations restart at the root, and
					// after 100 failed attempts the iteration adds no leaf.
					for(int g=0;(!done) && (g<100); g++) {
						BedingungCombine bc1g=(BedingungCombine) b;
						for (int xx=0; (!done) && (xx<3); xx++) {
						if (rnd.nextInt(2)==0) {
							//left side
							if (bc1g.getBed1() instanceof BedingungSingle) {
							BedingungCombine bc1h=new BedingungCombine(bc1g.getBed1(),generateSingleBedingung(allowNegative,allowFigureExtensions),generateBedingungConnector(allowNegative));
							bc1g.setBed1(bc1h); done=true;								
							} else {
								bc1g=(BedingungCombine)bc1g.getBed1();
							}
						} else {
							if (bc1g.getBed2() instanceof BedingungSingle) {
								BedingungCombine bc1h=new BedingungCombine(bc1g.getBed2(),generateSingleBedingung(allowNegative,allowFigureExtensions),generateBedingungConnector(allowNegative));
								bc1g.setBed2(bc1h); done=true;								
								} else {
									bc1g=(BedingungCombine)bc1g.getBed2();
								}
							}
						}
					
					}
					
				}
			
			
			
			}
			
		}		
				
		
		return b;
	}
	
	//higher levels combine more conditions
	public Bedingung generateComplexBedingung4Level(int level) {
		// Levels 1 and 2 give one leaf, plain and then with operators. Level 3 gives two leaves,
		// and levels 4 and 5 add negation and XOR. Above 5 the tree has level/3 leaves, so 9 gives
		// 3 and 25 gives 8. Levels below 1 return null.
		if (level==1) {
			return generateComplexBedingung(1,false, false);
		} else 	if (level==2) {
			{
				return generateComplexBedingung(1,false, true);
			}
		} else 	if (level==3) {
			return generateComplexBedingung(2,false, true);
		} else 	if ((level==4) || (level==5)) {
			return generateComplexBedingung(2,true, true);
		} else 	{
			return generateComplexBedingung((level)/3,true, true);
		}
	}
	
	
	
	private int createSimpleNumber() {
		return createSimpleNumber(true);
	}
	
	/**
	 * When allowed, half the draws give 0..99; all others give 0..9.
	 */
	private int createSimpleNumber(boolean allow2Digd) {
		if (allow2Digd && (rnd.nextInt(2)==0)) {
			return rnd.nextInt(100);
		} else {
			return rnd.nextInt(10);
		}
		
	}
	/**
	 * Scans digit pairs in order and takes the first pair whose sum is whatit, shown in random
	 * order; for example, 12 gives 3 and 9. Values outside 0..18 fall back to a plain number.
	 */
	private Figure tryToFindAdditionThatResultsIn(int whatit) {
		for (int x =0; x<10;x++) {
			for (int y =0; y<10;y++) {
				if ((x+y)==whatit) {
					if (rnd.nextInt(2)==0) {
						return new FigureAddition(x,y);
					} else {
						return new FigureAddition(y,x);
					}
				}
			}
		}
		return new FigureSimpleNumber(whatit);
	}
	
	/**
	 * The first x-y match wins, so 3 gives 3-0 and -2 gives 0-2. Only values in -9..9 can be
	 * reached.
	 */
	private Figure tryToFindSubtraktionThatResultsIn(int whatit) {
		for (int x =0; x<10;x++) {
			for (int y =0; y<10;y++) {
				if ((x-y)==whatit) { //second might be negative -> allow !!!
					return new FigureSubtraktion(x,y);
				}
			}
		}
		return new FigureSimpleNumber(whatit);
	}
	
	
	/**
	 * 0 gives 0*0, and 12 gives 2*6 in either order. A value with no pair of digit factors, such
	 * as 13, becomes a plain number.
	 */
	private Figure tryToCreateMultiplikationThatResultsIn(int whatit) {
		for (int x =0; x<10;x++) {
			for (int y =0; y<10;y++) {
				if ((x*y)==whatit) {
					if (rnd.nextInt(2)==0) {
						return new FigureMultiplikation(x,y);
					} else {
						return new FigureMultiplikation(y,x);
					}
				}
			}
		}
		return new FigureSimpleNumber(whatit);
	}
	
	/**
	 * Tries the squares and cubes of 0..9, with Math.pow rounded to an int. Because x is scanned
	 * before y, 64 is found first as 4^3.
	 */
	private Figure tryToCreatePotenzThatResultsIn(int whatit) {
		for (int x =0; x<10;x++) {
			for (int y =2; y<=3;y++) {
				if (Long.valueOf(Math.round(Math.pow(x,y))).intValue()==whatit) {
						return new FigurePotenz(x,y);
				}
			}
		}
		return new FigureSimpleNumber(whatit);
	}
	
	
	/**
	 * For whatit in 0..99, the first match is x equal to whatit with divisor 1, because a smaller
	 * x cannot reach that quotient. Any other value becomes a plain number.
	 */
	private Figure tryToCreateDivisionThatResultsIn(int whatit) {
		for (int x =0; x<100;x++) {
			for (int y =1; y<10;y++) {
				if (((x%y)==0) && (x/y)==whatit) {
						return new FigureDivision(x,y);
				}
			}
		}
		return new FigureSimpleNumber(whatit);
	}
}
