/*
 * One link of a rule chain: the calculator evaluates connectionTo first, evaluates op at the same
 * index, then returns op minus, times or plus that earlier result according to con.
 */
package net.tellarix.logika.bl5;

/**
 * Sequence connect item
 * 
 * class {@code SequenceConnectItem}:
 * 		contains operand, connector and another (connected) SequenceItem
 * 
 */
public class SequenceConnectItem implements SequenceItem {
	
	private Operand op;
	private SequenceConnector con; 
	/**
	 * Either an Operand or another link; the calculator treats anything that is not an Operand as
	 * a link.
	 */
	private SequenceItem connectionTo;
	
	public Operand getOp() {
		return op;
	}
	public void setOp(Operand op) {
		this.op = op;
	}
	public SequenceConnector getCon() {
		return con;
	}
	public void setCon(SequenceConnector con) {
		this.con = con;
	}
	public SequenceItem getConnectionTo() {
		return connectionTo;
	}
	public void setConnectionTo(SequenceItem connection) {
		this.connectionTo = connection;
	}
	@Override
	public String toString() {
		return "SequenceConnectItem [op=" + op + ", con=" + con
				+ ", connectionTo=" + connectionTo + "]";
	}
	
}
