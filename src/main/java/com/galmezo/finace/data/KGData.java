/*
 * Adds one integer game-type field to KData.
 */
package com.galmezo.finace.data;

/**
 * K线数据
 */
public class KGData extends KData {
	private int Kgame_type;

	public int getKgame_type() {
		return Kgame_type;
	}

	public void setKgame_type(int kgame_type) {
		Kgame_type = kgame_type;
	}

	@Override
	public String toString() {
		// Shows only the game type; inherited fields are left out.
		return "KGData [Kgame_type=" + Kgame_type + "]";
	}
}
