/*
 * Solves a grid logic puzzle of three nodes with amount entries each. Each node pair has a matrix
 * that records whether entry source of the lower node and entry target of the higher node belong
 * together (TRUE), do not (FALSE) or are unknown (null). legeFest writes one fact and then repeats
 * the deduction passes until nothing changes. getAussage reads a fact in either node order, and
 * isAllClear tells when every cell is known.
 */
package net.tellarix.logika.bl2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logic2 {
	
	int amount = -1;
	/**
	 * The row index is the entry of the lower-numbered node and the column index the entry of the
	 * higher one.
	 */
	Boolean[][] node1ToNode2 = null;
	Boolean[][] node1ToNode3 = null;
	Boolean[][] node2ToNode3 = null;

	public Logic2(int amount) {
		this.amount = amount;
		this.node1ToNode2 = new Boolean[amount][amount];
		this.node1ToNode3 = new Boolean[amount][amount];
		this.node2ToNode3 = new Boolean[amount][amount];
	}

	@Override
	public String toString() {
		return "Logic2 [amount=" + amount + ", node1ToNode2="
				+ Arrays.deepToString(node1ToNode2) + ", node1ToNode3="
				+ Arrays.deepToString(node1ToNode3) + ", node2ToNode3="
				+ Arrays.deepToString(node2ToNode3) + "]";
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Applies the one-to-one rule along each row i, using only the counts of TRUE and FALSE. A row
	 * with exactly one TRUE gets its nulls set to false, and a row with amount-1 FALSE and no TRUE
	 * gets its last null set to true. For amount 3, [TRUE,null,null] becomes [TRUE,false,false]
	 * and [false,null,false] becomes [false,true,false].
	 */
	private boolean doAbleitungen4ArrayVertical(Boolean[][] array) {
		boolean change = false;
		for (int i=0; i<amount; i++) {

			final List<Integer> falses = new ArrayList<Integer>();
			final List<Integer> trues  = new ArrayList<Integer>();

			for (int j=0; j<amount; j++) {
				final Boolean v = array[i][j];
				if (Boolean.FALSE.equals(v)) {
					falses.add(i);
				} else if (Boolean.TRUE.equals(v)) {
					trues.add(i);
				}
			}

			if (trues.size()==1 && falses.size()<(amount-1)) {
				for (int j=0; j<amount; j++) {
					if (array[i][j]==null) {
						array[i][j] = false;
						change = true;
					}
				}
			} else if (falses.size()==(amount-1) && 0==trues.size()) {
				for (int j=0; j<amount; j++) {
					if (array[i][j]==null) {
						array[i][j] = true;
						change = true;
					}
				}

			}
		}
		return change;
	}

	/**
	 * Applies the same rule as the row pass, down each column i through array[j][i].
	 */
	private boolean doAbleitungen4ArrayHorizontal(Boolean[][] array) {
		boolean onechange = false;
		for (int i=0; i<amount; i++) {

			final List<Integer> falses = new ArrayList<Integer>();
			final List<Integer> trues  = new ArrayList<Integer>();

			for (int j=0; j<amount; j++) {
				final Boolean v = array[j][i];
				if (Boolean.FALSE.equals(v)) {
					falses.add(j);
				} else if (Boolean.TRUE.equals(v)) {
					trues.add(j);
				}
			}

			if (trues.size()==1 && falses.size()<(amount-1)) {
				for (int j=0; j<amount; j++) {
					if (array[j][i]==null) {
						array[j][i] = false;
						onechange = true;
					}
				}
			} else if (falses.size()==(amount-1) && 0==trues.size()) {
				for (int j=0; j<amount; j++) {
					if (array[j][i]==null) {
						array[j][i] = true;
						onechange = true;
					}
				}
			}
		}
		return onechange;
	}

	/**
	 * Applies transitivity: when two entries belong together, their relation to any entry of the
	 * third node must match, so a known value is copied into the unknown cell on the other side.
	 * E.g. node1ToNode2[0][1] TRUE and node1ToNode3[0][2] FALSE make node2ToNode3[1][2] FALSE.
	 */
	private boolean doTrueAbleitungen() {
		boolean onechange = false;

		// true in 1:2 -> sync 1:3 and 2:3
		for (int A=0; A<amount; A++) {
			for (int B=0; B<amount; B++) {
				if (Boolean.TRUE.equals(node1ToNode2[A][B])) {
					for (int C=0; C<amount; C++) {
						if (node1ToNode3[A][C] != null && node2ToNode3[B][C] == null) {
							node2ToNode3[B][C] = node1ToNode3[A][C];
							onechange = true;
						}
					}
					for (int C=0; C<amount; C++) {
						if (node2ToNode3[B][C] != null && node1ToNode3[A][C] == null) {
							node1ToNode3[A][C] = node2ToNode3[B][C];
							onechange = true;
						}
					}
				}
			}
		}

		// true in 1:3 -> sync 1:2 and 2:3
		for (int a=0; a<amount; a++) {
			for (int c=0; c<amount; c++) {
				if (Boolean.TRUE.equals(node1ToNode3[a][c])) {
					for (int b=0; b<amount; b++) {
						if (node1ToNode2[a][b] != null && node2ToNode3[b][c] == null) {
							node2ToNode3[b][c] = node1ToNode2[a][b];
							onechange = true;
						}
					}
					for (int b=0; b<amount; b++) {
						if (node2ToNode3[b][c] != null && node1ToNode2[a][b] == null) {
							node1ToNode2[a][b] = node2ToNode3[b][c];
							onechange = true;
						}
					}
				}
			}
		}

		// true in 2:3 -> sync 1:2 and 1:3
		for (int b=0; b<amount; b++) {
			for (int c=0; c<amount; c++) {
				if (Boolean.TRUE.equals(node2ToNode3[b][c])) {
					for (int a=0; a<amount; a++) {
						if (node1ToNode2[a][b] != null && node1ToNode3[a][c] == null) {
							node1ToNode3[a][c] = node1ToNode2[a][b];
							onechange = true;
						}
					}
					for (int a=0; a<amount; a++) {
						if (node1ToNode3[a][c] != null && node1ToNode2[a][b] == null) {
							node1ToNode2[a][b] = node1ToNode3[a][c];
							onechange = true;
						}
					}
				}
			}
		}

		return onechange;
	}

	/**
	 * Runs one pass of every rule over all three matrices and reports whether any cell was filled.
	 * Each rule runs even after an earlier one has changed something.
	 */
	private boolean doAbleitungen() {

		boolean change = false;

		if (doTrueAbleitungen())
			change = true;

		if (doAbleitungen4ArrayVertical(node1ToNode2))
			change = true;

		if (doAbleitungen4ArrayHorizontal(node1ToNode2))
			change = true;

		if (doAbleitungen4ArrayVertical(node1ToNode3))
			change = true;

		if (doAbleitungen4ArrayHorizontal(node1ToNode3))
			change = true;

		if (doAbleitungen4ArrayVertical(node2ToNode3))
			change = true;

		if (doAbleitungen4ArrayHorizontal(node2ToNode3))
			change = true;

		return change;
	}

	/**
	 * The repeat loop ends because derivations only fill null cells and each pass that reports a
	 * change fills at least one of the 3*amount*amount cells.
	 */
	public void legeFest(int firstNode, int secondNode, int source, int target,
			boolean value) {
		internalLegeFestOhneAbleitungen(firstNode, secondNode, source, target, value);
		while(doAbleitungen()) ;
	}

	/**
	 * Equal nodes return TRUE for any entries. A higher first node is swapped together with source
	 * and target, so (2,1,a,b) reads node1ToNode2[b][a]. Any pair other than 1-2 or 2-3 reads
	 * node1ToNode3.
	 */
	public Boolean getAussage(int firstNode, int secondNode, int source,
			int target) {
		
		if (firstNode==secondNode) {
			return true;
		}
		
		if (secondNode<firstNode) {
			int temp = secondNode;
			secondNode = firstNode;
			firstNode = temp;
			temp = target;
			target = source;
			source = temp;
		}
		
		if (firstNode==1 && secondNode==2) {
			return node1ToNode2[source][target];
		} else if (firstNode==2 && secondNode==3) {
			return node2ToNode3[source][target];
		} else {
			return node1ToNode3[source][target];
		}

	}

	/**
	 * Uses the same normalisation as getAussage; equal nodes store nothing.
	 */
	private void internalLegeFestOhneAbleitungen(int firstNode, int secondNode, int source,
			int target, boolean value) {

		if (firstNode==secondNode) {
			return;
		}
		
		if (secondNode<firstNode) {
			int temp = secondNode;
			secondNode = firstNode;
			firstNode = temp;
			temp = target;
			target = source;
			source = temp;
		}

		if (firstNode==1 && secondNode==2) {
			node1ToNode2[source][target] = value;
		} else if (firstNode==2 && secondNode==3) {
			node2ToNode3[source][target] = value;
		} else {
			node1ToNode3[source][target] = value;
		}
	}

	/**
	 * Passes the nodes in ascending order, so A and B index the matrices directly; the method
	 * returns false at the first null.
	 */
	public boolean isAllClear() {
		for (int A=0; A<amount; A++) {
			for (int B=0; B<amount; B++) {
				Boolean a = getAussage(1, 2, A, B);
				Boolean b = getAussage(2, 3, A, B);
				Boolean c = getAussage(1, 3, A, B);
				if (a==null || b==null || c==null) {
					return false;
				}
			}
		}
		return true;
	}

}
