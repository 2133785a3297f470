package net.tellarix.logika.bl5;

import java.util.ArrayList;
import java.util.List;

/**
 * calculate sequence
 * 
 * class {SequenceCalculator}:
 * 		calculate sequence by given rule and numbers of elements
 * 
 */
public class SequenceCalculator {
	
	/**
	 * calculate result of sub-sequence rule
	 * 
	 * @param rule -- actual rule 
	 * @param currentPosition -- position in sequence 
	 * @param numList -- list of already calculated numbers of rule, for recursion
	 * @return calculated number
	 */
	private static long calculateResult(SequenceItem rule, int currentPosition, List<Long> numList) {
		if (rule instanceof Operand){
				return ((Operand) rule).getFigure(numList, currentPosition);
		} else {	//rule instanceof SequenceConnectItem
				// Any SequenceItem that is not an Operand must be a SequenceConnectItem, otherwise
				// the cast fails.
				long preRuleResult = calculateResult(((SequenceConnectItem) rule).getConnectionTo(), currentPosition, numList); //recursion to prepared rule items
				long actRuleResult = ((SequenceConnectItem) rule).getOp().getFigure(numList, currentPosition);				
				// Order matters: MINUS computes this item's operand minus the inner chain; any
				// other or null connector adds.
				if (SequenceConnector.MINUS.equals(((SequenceConnectItem) rule).getCon()))
					return actRuleResult - preRuleResult;
				else if (SequenceConnector.MULTIPLY.equals(((SequenceConnectItem) rule).getCon()))
					return actRuleResult * preRuleResult;
				else
					return actRuleResult + preRuleResult;
		}
	}		
	
	/**
	 * calculate NumList for given rule item and array size
	 * 
	 * @param rule -- actual rule item
	 * @param size -- total size of array
	 * @return calculated List of sequence numbers
	 */
	public static List<Long> calculateSequence(SequenceItem rule, int size){
		List<Long> result = new ArrayList<Long>();
		
		// first element is always a 1 (default value)
		result.add(1L);
		
		// Each element sees only earlier ones in the list; for size 1 or less the result is just
		// [1].
		for (int i = 1; i < size; i++){
			long tmp = calculateResult(rule, i, result);			
			result.add(tmp);
		}
	return result;
	}
}
