/*
 * Solves a grid logic puzzle over three groups, numbered 1, 2 and 3, of amount items each, keeping
 * every cross-group match as a Boolean cell where null means unknown. legeFest writes one fact and
 * then reruns all derivation passes until a whole round changes nothing; getAussage reads a cell
 * and isAllClear reports whether no cell is left null. Derivations only fill null cells, so the
 * loop ends after at most 3*amount*amount changes, while a fact passed to legeFest overwrites its
 * cell as is.
 */
package net.tellarix.logika.bl3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic2 {
	int amount = -1;
	/**
	 * Cell [a][b] says whether item a of group 1 matches item b of group 2; the other two matrices
	 * use the same lower-group-first layout.
	 */
	Boolean node1ToNode2[][] = null;
	Boolean node1ToNode3[][] = null;
	Boolean node2ToNode3[][] = null;

	/**
	 * All cells start null; a negative amount makes array creation throw
	 * NegativeArraySizeException.
	 */
	public Logic2(int amount) {
		this.amount = amount;
		node1ToNode2 = new Boolean[amount][amount];
		node1ToNode3 = new Boolean[amount][amount];
		node2ToNode3 = new Boolean[amount][amount];
	}

	@Override
	public String toString() {
		return "Logic2 [amount=" + amount + ", node1ToNode2=" + Arrays.deepToString(node1ToNode2) + ", node1ToNode3="
				+ Arrays.deepToString(node1ToNode3) + ", node2ToNode3=" + Arrays.deepToString(node2ToNode3) + "]";
	}
	
	/**
	 * Per row i: if it holds exactly one true and is not already full, its remaining nulls become
	 * false; if it holds amount-1 falses and no true, its one null becomes true. With amount 3,
	 * [true,null,null] becomes [true,false,false] and [false,false,null] becomes
	 * [false,false,true]. mit gathers false cells and ohne true ones; only their sizes matter.
	 * Returns whether any cell changed.
	 */
	private boolean doAbleitungen4ArrayVertical(Boolean array[][]) {
		boolean result = false;
		for(int i=0; i<amount; i++) {
			List<Integer> mit = new ArrayList<Integer>();
			List<Integer> ohne = new ArrayList<Integer>();
			for(int j=0; j<amount; j++) {
				Boolean foo = array[i][j];
				if (Boolean.FALSE.equals(foo)) {
					mit.add(i);
				}
				else
				if (Boolean.TRUE.equals(foo)) {
					ohne.add(i);
				}
			}
			if (ohne.size()==1 && mit.size() < (amount-1)) {
				// vier nicht -> alle anderen
				for(int j=0; j<amount; j++) {
					if (null == array[i][j]) {
						array[i][j] = false;
						result = true;
					}
				}
			} else
			if (mit.size() == (amount-1) && ohne.size()==0) {
				// vier
				for(int j=0; j<amount; j++) {
					if (null == array[i][j]) {
						array[i][j] = true;
						result = true;
					}
				}			
			}
		}
		return result;
	}
	/**
	 * Same rule as the vertical pass, applied to each column i (cells [j][i]) instead of each row.
	 */
	private boolean doAbleitungen4ArrayHorizontal(Boolean array[][]) {
		boolean result = false;
		for(int i=0; i<amount; i++) {
			List<Integer> mit = new ArrayList<Integer>();
			List<Integer> ohne = new ArrayList<Integer>();
			for(int j=0; j<amount; j++) {
				Boolean foo = array[j][i];
				if (Boolean.FALSE.equals(foo)) {
					mit.add(j);
				}
				else
				if (Boolean.TRUE.equals(foo)) {
					ohne.add(j);
				}
			}
			if (ohne.size()==1 && mit.size() < (amount-1)) {
				// vier nicht -> alle anderen
				for(int j=0; j<amount; j++) {
					if (null == array[j][i]) {
						array[j][i] = false;
						result = true;
					}
				}
			} else
			if (mit.size() == (amount-1) && ohne.size()==0) {
				// vier
				for(int j=0; j<amount; j++) {
					if (null == array[j][i]) {
						array[j][i] = true;
						result = true;
					}
				}			
			}
			
		}
		return result;
	}
	/**
	 * A true cell pairs one item of one group with one item of another, so both must relate alike
	 * to every item of the third group; each block copies a known value into the matching null
	 * cell in either direction, and only null cells are written.
	 */
	private boolean doTrueAbleitungen() {
		boolean result = false;
		// 2 == 3 -> 1 != 2 -> 1 != 3
		for(int iA=0; iA<amount; iA++) {
			for(int iB=0; iB<amount; iB++) {
				// Example: node1ToNode2[0][2] is true and node1ToNode3[0][1] is false, so
				// node2ToNode3[2][1] becomes false.
				if (Boolean.TRUE.equals(node1ToNode2[iA][iB])) {
					for(int iC=0; iC<amount; iC++) {
						if (node1ToNode3[iA][iC] != null && node2ToNode3[iB][iC]==null) {
							node2ToNode3[iB][iC] = node1ToNode3[iA][iC];
							result = true;
						}
					}
					for(int iC=0; iC<amount; iC++) {
						if (node2ToNode3[iB][iC] != null && node1ToNode3[iA][iC]==null) {
							node1ToNode3[iA][iC] = node2ToNode3[iB][iC];
							result = true;
						}
					}					
				}
			}
		}
		for(int iA=0; iA<amount; iA++) {
			for(int iB=0; iB<amount; iB++) {
				if (Boolean.TRUE.equals(node1ToNode3[iA][iB])) {
					for(int iC=0; iC<amount; iC++) {
						if (node1ToNode2[iA][iC] != null && node2ToNode3[iC][iB]==null) {
							node2ToNode3[iC][iB] = node1ToNode2[iA][iC];
							result = true;
						}
					}
					for(int iC=0; iC<amount; iC++) {
						if (node2ToNode3[iC][iB] != null && node1ToNode2[iA][iC]==null) {
							node1ToNode2[iA][iC] = node2ToNode3[iC][iB];
							result = true;
						}
					}					
				}
			}
		}		
		for(int iA=0; iA<amount; iA++) {
			for(int iB=0; iB<amount; iB++) {
				if (Boolean.TRUE.equals(node2ToNode3[iA][iB])) {
					for(int iC=0; iC<amount; iC++) {
						if (node1ToNode2[iC][iA] != null && node1ToNode3[iC][iB]==null) {
							node1ToNode3[iC][iB] = node1ToNode2[iC][iA];
							result = true;
						}
					}
					for(int iC=0; iC<amount; iC++) {
						if (node1ToNode3[iC][iB] != null && node1ToNode2[iC][iA]==null) {
							node1ToNode2[iC][iA] = node1ToNode3[iC][iB];
							result = true;
						}
					}					
				}
			}
		}		
		return result;
	}
	private boolean doAbleitungen() {
		boolean result = false;
		// |= rather than || so every pass runs each round, even after an earlier one reported a
		// change.
		result |= doTrueAbleitungen();
		result |= doAbleitungen4ArrayVertical(node1ToNode2);
		result |= doAbleitungen4ArrayHorizontal(node1ToNode2);
		result |= doAbleitungen4ArrayVertical(node1ToNode3);
		result |= doAbleitungen4ArrayHorizontal(node1ToNode3);
		result |= doAbleitungen4ArrayVertical(node2ToNode3);
		result |= doAbleitungen4ArrayHorizontal(node2ToNode3);
		
		return result;
	}
	/**
	 * i1 and i2 name groups 1 to 3 and iA, iB item indices; only i1 and i2 are reordered, so iA
	 * always indexes the lower-numbered group.
	 */
	public void legeFest(int i1, int i2, int iA, int iB, boolean value) {
		internalLegeFestOhneAbleitungen(i1, i2, iA, iB, value);
		// repeat derivations until nothing changes any more
		while (doAbleitungen()) {
			
		}
	}
	/**
	 * The same group on both sides gives true whatever the indices; any pair other than 1-2 and
	 * 2-3 reads node1ToNode3, and null means not yet known.
	 */
	public Boolean getAussage(int i1, int i2, int iA, int iB) {
		if (i1==i2)
			return true;
		Boolean result = null;
		if (i2<i1) {
			int temp = i1;
			i1 = i2;
			i2 = temp;
		}
		if (i1==1 && i2==2) {
			result = node1ToNode2[iA][iB];
		} else 
		if (i1==2 && i2==3) {
			result = node2ToNode3[iA][iB];			
		} else {
			result = node1ToNode3[iA][iB];
		}
		return result;
	}
	/**
	 * Writes the fact without derivations, overwriting any earlier value; equal groups are
	 * ignored.
	 */
	private void internalLegeFestOhneAbleitungen(int i1, int i2, int iA, int iB, boolean value) {
		if (i1==i2)
			return;
		if (i2<i1) {
			int temp = i1;
			i1 = i2;
			i2 = temp;
		}
		if (i1==1 && i2==2) {
			node1ToNode2[iA][iB] = value;
		} else 
		if (i1==2 && i2==3) {
			node2ToNode3[iA][iB] = value;			
		} else {
			node1ToNode3[iA][iB] = value;
		}
		
		// 4 Fälle
		// 2 == 3 -> 1 != 2 -> 1 != 3
		// 3 == 2 -> 1 != 3 -> 1 != 2
		// 1 == 3 -> 2 != 1 -> 2 != 3
		// 1 == 2 -> 3 != 2 -> 3 != 1
		
		// 2 == 3 -> 1 == 2 -> 1 == 3
		// 3 == 2 -> 1 == 3 -> 1 == 2
		// 1 == 3 -> 2 == 3 -> 2 == 1
		// 1 == 2 -> 3 == 2 ->  3 == 1
	}
	
	/**
	 * Returns false at the first null cell in any matrix, so true means every match is decided.
	 */
	public boolean isAllClear() {
		for(int iA=0; iA<amount; iA++) {
			for(int iB=0; iB<amount; iB++) {
				Boolean n1n2 = getAussage(1,2,iA,iB);
				Boolean n2n3 = getAussage(2,3,iA,iB);
				Boolean n13 = getAussage(1,3,iA,iB);
				if (null == n1n2 || null == n2n3 || null == n13)
					return false;
			}			
		}
		return true;
	}
}
