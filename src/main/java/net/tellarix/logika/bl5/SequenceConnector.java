package net.tellarix.logika.bl5;

/**
 * SequenceConnector
 * 
 * enum {@code SequenceConnector}:
 * 		contains mathematic signs
 * 
 */
public enum SequenceConnector {
	/**
	 * Any connector other than MINUS or MULTIPLY is evaluated as addition.
	 */
	PLUS, 
	MINUS, 
	MULTIPLY;
}
