// Stand-in for AndEngine's TMXTile: the row and column of a placed tile.
package org.andengine.d.b;

public class l {
	private final int row;
	private final int column;

	l(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int a() {
		return row;
	}

	public int b() {
		return column;
	}
}
