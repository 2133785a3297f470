/*
 * Loop operation: GameCalculator runs op the given number of times against the same variable map,
 * so its assignments accumulate; op may be another Schleife or a wrapper.
 */
package net.tellarix.logika.bl4;

// Wiederholt die Operation mehrere Male
public class Schleife implements Operation {

	int iterations;
	Operation op;
	
	public Schleife(int iterations, Operation op) {
		super();
		this.iterations = iterations;
		this.op = op;
	}

	public int getIterations() {
		return iterations;
	}

	public Operation getOp() {
		return op;
	}

	@Override
	public String toString() {
		return "Schleife [iterations=" + iterations + ", op=" + op + "]";
	}
	
}
