package com.quararix.android.apps.pokertimer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides info about forced bets: ante, small blind and big blind
 */
public class ForcedBet {
	
	public static final int MAX_SMALL_BLIND = 1000000000;
	/**
	 * Twice the small blind cap, 2,000,000,000, which still fits in an int (limit 2,147,483,647).
	 */
	public static final int MAX_BIG_BLIND = MAX_SMALL_BLIND * 2;
	public static final int MAX_ANTE = MAX_SMALL_BLIND;
	private int ante;
	private int bigBlind;
	private int smallBlind;
	
	/**
	 * Generates list of standard forced bets
	 * @param startIndex index from what level or from what forced bets should start
	 * @param length how many forced bets to return
	 */
	public static List<ForcedBet> generateForcedBetList(int startIndex, int length) {
		List<ForcedBet> list = new ArrayList<ForcedBet>();
		int[] smallBlinds = {1, 2, 3, 5};
		// Builds one entry more than needed, and the subList below drops it. Example: startIndex 2
		// and length 3 build entries 0 to 5 and return entries 2, 3 and 4.
		for(int i = 0; i < (length + startIndex + 1); i++) {
			
			ForcedBet currentBet = new ForcedBet();
			
			// setting up ante
			currentBet.setAnte(0);
			
			// setting up small and big blinds
			if (i < 4) {
				currentBet.setSmallBlind(smallBlinds[i]);
				currentBet.setBigBlind(2 * smallBlinds[i]);
			} else {
				// multiply by ten while the result stays within the maximum, otherwise cap it
				if (list.get(i - 4).getSmallBlind() < MAX_SMALL_BLIND / 10) {
					currentBet.setSmallBlind(list.get(i - 4).getSmallBlind() * 10);
				} else {
					currentBet.setSmallBlind(MAX_SMALL_BLIND);
				}
				if (list.get(i - 4).getBigBlind() < MAX_BIG_BLIND / 10) {
					currentBet.setBigBlind(list.get(i - 4).getBigBlind() * 10);
				} else {
					currentBet.setBigBlind(MAX_BIG_BLIND);
				}
			}
			
			list.add(currentBet);
		}
		return list.subList(startIndex, list.size() - 1);
	}
	
	/**
	 * Creates a new instance of ForcedBet class
	 */
	public static ForcedBet newInstance(ForcedBet src) {
		ForcedBet instance = new ForcedBet();
		instance.setAnte(src.getAnte());
		instance.setBigBlind(src.getBigBlind());
		instance.setSmallBlind(src.getSmallBlind());
		return instance;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (!(object instanceof ForcedBet))
			return false;
		ForcedBet other = (ForcedBet) object;
		if (ante != other.ante)
			return false;
		if (bigBlind != other.bigBlind)
			return false;
		if (smallBlind != other.smallBlind)
			return false;
		return true;
	}
	
	/**
	 * Returns ante value
	 */
	public int getAnte() {
		return ante;
	}
	
	/**
	 * Returns big blind value
	 */
	public int getBigBlind() {
		return bigBlind;
	}
	
	/**
	 * Returns small blind value
	 */
	public int getSmallBlind() {
		return smallBlind;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ante;
		result = prime * result + bigBlind;
		result = prime * result + smallBlind;
		return result;
	}
	
	/**
	 * Sets ante value
	 */
	public void setAnte(int ante) {
		this.ante = ante;
	}
	
	/**
	 * Sets big blind value
	 */
	public void setBigBlind(int bigBlind) {
		this.bigBlind = bigBlind;
	}
	
	/**
	 * Sets small blind value
	 */
	public void setSmallBlind(int smallBlind) {
		this.smallBlind = smallBlind;
	}
	
}
