package net.tellarix.logika.bl4;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Generator, welcher die Liste an Operationen erstellen soll
 */
public class GameGenerator {
	/**
	 * getVariable counts from index 23, which is X, so limits 0, 1, 2 give X, Y, Z; the umlauts
	 * are never reached there.
	 */
	public static final String ALPHABET_UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÜ";
	Random rnd = new Random();

	private int getRandomNumber() {
		int i = 0;
		// Each round goes on with chance 3/4: 0 comes out with 1/4, 1 with 3/16, 2 with 9/64.
		while(rnd.nextInt(4) != 0) { // 0 oder mehr ist moeglich, kleinere Zahlen wahrscheinlicher
			i++;
		}

		return i;
	}

	// Buchstabe der Variable
	private char getVariable(int limit) {
		// Array ab X beginnen
		return ALPHABET_UPPERCASE.toCharArray()[23 + limit];
	}

	// Zufaellige Variable oder Zahl generieren
	private Wert generateWert(int variableCount) {
		return generateWert(variableCount, false);
	}

	private Wert generateWert(int limit, boolean forceVar) {
		if(forceVar) {
			// Muss Variable sein
		} else if(rnd.nextInt(2) != 0) { // 50% dass Variable
			return new Zahl(getRandomNumber());
		}

		// Reached for every forced call and for half the others; picks among the first limit
		// variables, starting at X.
		return new VariablenWert(getVariable(rnd.nextInt(limit)));
	}

	private Zuweisung generateZuweisung(int variableCount) {
		// Erst die Variable, auf die das Ergebnis gespeichert werden soll 
		// Zweiter Wert muss eine Variable sein
		return new Zuweisung(getVariable(rnd.nextInt(variableCount)), generateWert(variableCount, true), generateWert(variableCount));
	}

	private Schleife generateSchleife(Operation op) {
		return new Schleife(getRandomNumber(), op);
	}

	/**
	 * The wrapped operation lands in wenn or sonst at random; the other branch gets a new
	 * assignment.
	 */
	private Bedingung generateBedingung(int variableCount, Operation ifOperation) {
		if(rnd.nextBoolean()) {
			return new Bedingung(generateWert(variableCount), rnd.nextBoolean(), generateWert(variableCount), ifOperation, generateZuweisung(variableCount));
		} else {
			return new Bedingung(generateWert(variableCount), rnd.nextBoolean(), generateWert(variableCount), generateZuweisung(variableCount), ifOperation);
		}
	}


	/*
	 * Generiert die Operationen neu, bis X nicht groesser als target ist
	 */
	public List<OperationWrapper> generateOperations(int level, int target) {
		// Regenerates with no attempt limit until X does not exceed target.
		List<OperationWrapper> list = generateOperations(level);
		int x = GameCalculator.calculateX(list);

		while(x > target) {
			list = generateOperations(level);
			x = GameCalculator.calculateX(list);
		}

		return list;
	}

	private List<OperationWrapper>generateOperations(int level) {
		int variableCount;
		// Levels up to 2 use only X, 3 to 12 add Y, above 12 also Z.
		if(level > 12) {
			variableCount = 3;
		} else if(level > 2) {
			variableCount = 2;
		} else {
			variableCount = 1;
		}

		List<OperationWrapper> ops = new ArrayList<>();
		List<OperationWrapper> emptyOps = new ArrayList<>();

		// Level 1 gives 4 steps, level 25 gives 16.
		int i = 4 + level / 2;

		while(i-- > 0) {
			// Zuweisung, Schleife, Bedingung
			int type = rnd.nextInt(3);
			// The first step is always an assignment, because loops and conditions must wrap an
			// existing wrapper.
			if(type == 0 || emptyOps.size() == 0) { // Zuweisung 
				OperationWrapper ow = new OperationWrapper(generateZuweisung(variableCount));
				ops.add(ow);
				// Wenn eine Zuweisung eingefügt wird, bleibt das wrapper object immer das selbe
				emptyOps.add(ow); 
			} else if(type == 1) { // Füge eine Schleife hinzu
				// Wenn eine Schleife generiert wurde, soll das wrapper object die neue Schleife beinhalten
				OperationWrapper emptyWrapper = emptyOps.get(rnd.nextInt(emptyOps.size()));

				// The loop holds a new wrapper around the previous operation, so a later step can wrap
				// that one in turn.
				OperationWrapper op = new OperationWrapper(emptyWrapper.getOp());
				Schleife s = generateSchleife(op);

				// The chosen wrapper now holds the loop around its previous operation.
				emptyWrapper.setOp(s);

				// Das alte Objekt muss jetzt ausgefüllt werden
				emptyOps.add(op);
			} else if(type == 2) { // Fuege Bedingung hinzu
				// Wenn eine Bedingung generiert wurde, soll das wrapper object die neue Bedingung beinhalten
				OperationWrapper emptyWrapper = emptyOps.get(rnd.nextInt(emptyOps.size()));

				OperationWrapper op = new OperationWrapper(emptyWrapper.getOp());
				Bedingung s = generateBedingung(variableCount, op);

				emptyWrapper.setOp(s);

				// Das alte Objekt muss jetzt ausgefüllt werden
				emptyOps.add(op);
			}
		}

		// Startwerte der Variablen setzen
		for(int v=0; v < variableCount; v++) {
			// Inserting at index v puts the inits first, in order X, Y, Z, so every variable has a
			// value before anything reads it.
			ops.add(v, new OperationWrapper(new VariablenInit(getVariable(v), getRandomNumber())));
		}

		return ops;
	}

	public static int getAnzahlLevel() {
		return 25;
	}
}
