package net.tellarix.logika.bl4;

// Haelt eine Operation, damit GameGenerator sie spaeter durch eine Schleife oder Bedingung ersetzen kann
public class OperationWrapper implements Operation {

	Operation op;

	public OperationWrapper(Operation op) {
		super();
		this.op = op;
	}

	public Operation getOp() {
		return op;
	}

	public void setOp(Operation op) {
		this.op = op;
	}

	@Override
	public String toString() {
		return "OperationWrapper [op=" + op + "]";
	}
}
