/*
 * Base for rule terms: each subclass turns the values computed so far and the current index into
 * one number, mostly by reading the element at current index plus a fixed delta.
 */
package net.tellarix.logika.bl5;

import java.util.List;

public abstract class Operand implements SequenceItem {				
		
	int deltaToCurrentPosition = -1; // default -1
	
	public Operand(int deltaToCurrentPosition) {
		this.deltaToCurrentPosition = deltaToCurrentPosition;
	}
	
	abstract public long getFigure(List<Long> list, int currentPosition);

	protected int getPointingPosition(int currentPosition) {
		return currentPosition + deltaToCurrentPosition;
	}
	
	/**
	 * Any target outside the list yields 0; e.g. current index 1 with delta -2 points at -1 and
	 * gives 0.
	 */
	protected long getFromSequence(List<Long> list, int currentPosition){
		if (getPointingPosition(currentPosition)<0) 
				return 0;
		else try {
			return list.get(getPointingPosition(currentPosition));
		} catch (IndexOutOfBoundsException e) {
			return 0;
		}
	}

	@Override
	public String toString() {
		return "Operand [deltaToCurrentPosition=" + deltaToCurrentPosition
				+ "]";
	}	
}
