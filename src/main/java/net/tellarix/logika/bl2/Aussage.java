/*
 * Holds one generated clue, the five values the generator passes to Logic2.legeFest, kept in the
 * order they were drawn and exposed only through getters.
 */
package net.tellarix.logika.bl2;

public class Aussage {
	/**
	 * firstNode and secondNode are node numbers from 1 to 3, and source and target are entry
	 * indexes within those nodes.
	 */
	int firstNode;
	int secondNode;
	int source;
	int target;
	boolean value;
	
	public Aussage(int firstNode, int secondNode, int source, int target,
			boolean value) {
		super();
		this.secondNode = secondNode;
		this.firstNode = firstNode;
		this.source = source;
		this.value = value;
		this.target = target;
	}

	public int getFirstNode() {
		return firstNode;
	}
	
	public int getSecondNode() {
		return secondNode;
	}
	
	public int getSource() {
		return source;
	}

	public int getTarget() {
		return target;
	}

	public boolean isValue() {
		return value;
	}

	@Override
	public String toString() {
		return "Aussage{" +
				"firstNode=" + firstNode +
				", secondNode=" + secondNode +
				", source=" + source +
				", target=" + target +
				", value=" + value +
				'}';
	}
}
