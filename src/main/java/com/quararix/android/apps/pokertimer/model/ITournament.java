package com.quararix.android.apps.pokertimer.model;

import java.util.List;

/**
 * Provides info about a tournament
 */
public interface ITournament {
	void addLevel(int levelsAmount);
	
	/**
	 * Returns addon chips amount
	 */
	int getAddonChips();
	
	/**
	 * Returns addon price
	 */
	int getAddonPrice();
	
	/**
	 * Returns addons limit
	 */
	int getAddonsLimit();
	
	/**
	 * Returns big blind value
	 *
	 * @return big blind
	 */
	int getBigBlind();
	
	/**
	 * Returns tournament break duration in minutes
	 */
	int getBreakDuration();
	
	/**
	 * Returns breaks frequency of the tournament
	 */
	int getBreaksFrequency();
	
	/**
	 * Returns buy-in chips amount
	 */
	int getBuyInChips();
	
	/**
	 * Returns buy-in price
	 */
	int getBuyInPrice();
	
	/**
	 * Returns a list of forced bets for all levels
	 */
	List<ForcedBet> getForcedBets();
	
	/**
	 * Returns in-game duration time
	 */
	int getGameDuration();
	
	/**
	 * Returns late registration period
	 */
	int getLateRegistrationPeriod();
	
	/**
	 * Returns level count
	 */
	int getLevelCount();
	
	/**
	 * Returns current level duration time in minutes
	 */
	int getLevelDuration();
	
	/**
	 * Returns tournament name
	 */
	String getName();
	
	/**
	 * Returns tournament players
	 */
	List<Player> getPlayers();
	
	/**
	 * Returns current players amount
	 */
	int getPlayersAmount();
	
	/**
	 * Returns a list of prize coefficients
	 */
	List<Double> getPrizeCoefficients();
	
	/**
	 * Returns rake percent value
	 */
	double getRakePercent();
	
	/**
	 * Returns rebuy chips amount
	 */
	int getReBuyChips();
	
	/**
	 * Returns rebuy limit
	 */
	int getReBuyLimit();
	
	/**
	 * Returns re-buy period
	 */
	int getReBuyPeriod();
	
	/**
	 * Returns re-buy price
	 */
	int getReBuyPrice();
	
	/**
	 * Returns a tournament type
	 */
	TournamentType getTournamentType();
	
	/**
	 * Pairs with setRakeAllType, which switches the rake between a percent and an amount.
	 */
	boolean isRakeAll();
	
	/**
	 * Checks does corresponding poker type tournament has re-buy option
	 *
	 * @return true in case it is possible to play any rebuy count during a tournament.
	 */
	boolean isUnLimitedTournament();
	
	/**
	 * Sets addon chips amount
	 */
	void setAddonChips(int addonChips);
	
	/**
	 * Sets addon price
	 */
	void setAddonPrice(int addonPrice);
	
	/**
	 * Sets forced bets for all levels
	 */
	void setForcedBets(List<ForcedBet> forcedBets);
	
	/**
	 * Sets in-game duration time
	 */
	void setGameDuration(int gameDuration);
	
	/**
	 * Sets level amount and level duration
	 */
	void setLevelsAmount(int levelsAmount, int levelDuration);
	
	/**
	 * Sets tournament players
	 */
	void setPlayers(List<Player> players);
	
	/**
	 * Sets players amount value, new players amount cannot be
	 * less than current players amount
	 * @throws IllegalArgumentException if new players amount is
	 *             less than current players amount
	 */
	void setPlayersAmount(int playersAmount);
	
	/**
	 * Sets prize coefficients. Sets the list of places to be
	 * paid to <p />
	 * according
	 * to a <p />
	 * tournament, pays last place and first place ranks automatically
	 * <p/>
	 * - [N, 1] < br/>
	 * - [N, A, 1] <br/>
	 * - [N, A, B, 1] <br/> * where A and B- then middle places
	 * needs to pay, N-last place, 1-first place
	 * @throws IllegalArgumentException if there is invalid( null )
	 *             list of coefficient
	 */
	void setPrizeCoefficients(List<Double> coefficients);
	
	/**
	 * Switch type of rake between percents or amount
	 */
	void setRakeAllType(boolean isAmount);
	
	/**
	 * Sets rebuy chips amount
	 */
	void setReBuyChips(int reBuyChips);
	
	/**
	 * Sets value that limits amount of re-buyable players. If
	 * re-buy limit is 0, than we have a neverending tournament
	 * with any re-buy count.
	 * <p/>
	 * value must be >=0
	 * @throws IllegalArgumentException in case limit is less than
	 *             0
	 */
	void setReBuyLimit(int reBuyLimit);
	
	/**
	 * Sets re-buy period, zero means no re-buy
	 */
	void setReBuyPeriod(int reBuyPeriod);
	
	/**
	 * Sets re-buy price
	 */
	void setReBuyPrice(int reBuyPrice);
	
	/**
	 * Sets the flag that isUnLimitedTournament reads back.
	 */
	void setUnLimitedTournament(boolean isUnLimited);
	
}
