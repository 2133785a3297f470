/*
 * Interprets a list of operations in list order, over one map from variable letter to int that
 * every nested operation shares, and returns the final value of X.
 */
package net.tellarix.logika.bl4;

import java.util.HashMap;
import java.util.List;

public class GameCalculator {

	public static int calculateX(List<OperationWrapper>operations) {
		HashMap<Character, Integer>werte = new HashMap<>();
		
		for(OperationWrapper op : operations) {
			internalCalculate(op.getOp(), werte);
		}
		
		// If nothing assigned X, get returns null and unboxing it to int throws
		// NullPointerException.
		return werte.get('X');
	}
	
	
	/**
	 * Dispatches on the concrete type; a type not handled here is silently skipped.
	 */
	private static void internalCalculate(Operation op, HashMap<Character, Integer>map) {
		if(op instanceof VariablenInit) {
			VariablenInit vi = (VariablenInit)op;
			map.put(vi.getVariable(), vi.getWert());
		} else if(op instanceof Schleife) {
			Schleife sl = (Schleife)op;
			// A count of zero or less runs the body not at all; nested loops multiply, so 2 around
			// 3 runs the inner operation 6 times.
			for(int i=0; i < sl.getIterations(); i++) {
				internalCalculate(sl.getOp(), map);
			}
		} else if(op instanceof Zuweisung) {
			Zuweisung zw = (Zuweisung)op;
			
			// Reading a letter with no map entry throws NullPointerException, so an init or
			// assignment for it must come earlier in the list.
			int wert = zw.getWertLinks().getWert(map) + zw.getWertRechts().getWert(map);
			map.put(zw.getVariable(), wert);
		} else if(op instanceof OperationWrapper) {
			internalCalculate(((OperationWrapper)op).getOp(), map);
		} else if(op instanceof Bedingung) {
			Bedingung cd = (Bedingung)op;
			
			int wertLinks = cd.getWertLinks().getWert(map);
			int wertRechts = cd.getWertRechts().getWert(map);
			
			boolean wahr = false;
			if(cd.isGreater()) {
				wahr = wertLinks > wertRechts;
			} else {
				wahr = wertLinks < wertRechts;
			}
			
			if(wahr) {
				internalCalculate(cd.getWenn(), map);
			} else {
				internalCalculate(cd.getSonst(), map);
			}
		}
	}
}
