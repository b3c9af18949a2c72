package com.quararix.android.apps.pokertimer.model;

/**
 * Kind of tournament. The numeric type is stored in the database and indexes R.array.types, so
 * the codes must not change.
 */
public enum TournamentType {
	FREEZE_OUT(0), RE_BUY(1), RE_ENTRY(2);
	private int type;

	private TournamentType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Inverse of getType(). An unknown code throws IllegalArgumentException.
	 */
	public static TournamentType newInstance(int type) {
		for (TournamentType tournamentType : values()) {
			if (tournamentType.type == type) {
				return tournamentType;
			}
		}
		throw new IllegalArgumentException("Unknown tournament type: " + type);
	}
}
