/*
 * Holds a poker tournament's settings (buy-in, rake, breaks, re-buy and add-on terms), its
 * players, a prize share per finishing position and one forced bet per blind level. Instances come
 * only from newInstance or deepCopy, because the constructor is private. The duration setters,
 * setInitialBlindsLevel, setUnLimitedTournament, setLevelsAmount and addLevel all pass through
 * adjustForcedBets, which trims or extends forcedBets to the current level count. setPlayers
 * refills prizeCoefficients from the default tables by player count, so custom coefficients must
 * be set after the players. Ordering is by name, while equals and hashCode use every field.
 */
package com.quararix.android.apps.pokertimer.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Model tournament.
 */
public class Tournament implements ITournament, Comparator<Tournament>, Comparable<Tournament> {

    /**
     * Identifies invalid calling some method.
     */
    public static final String ILLEGAL_TOURNAMENT_TYPE = "This action is not available in this type of tournament";
    /**
     * Identifies unlimited rebuys.
     */
    public static final int REBUY_UNLIMITED = -1;
    /**
     * Identifies the maximum number of summed break frequency.
     */
    public static final int MAX_BREAK_FREQUENCY = 10;
    /**
     * Identifies the minimum number of summed break frequency.
     */
    public static final int MIN_BREAK_FREQUENCY = 0;
    /**
     * Identifies the maximum number of summed limits.
     */
    public static final int MAX_LIMIT = 10;
    /**
     * Identifies the minimum number of summed limits.
     */
    public static final int MIN_LIMIT = 0;
    public static final int MIN_BLIND_LIMIT = 1;
    /**
     * The maximum price.
     */
    public static final int MAX_PRICE = 2000000000;
    /**
     * The maximum prize pull.
     */
    public static final int MAX_PRIZE_PULL = 100;
    /**
     * Identifies the minimum price.
     */
    public static final int MIN_PRICE = 0;
    /**
     * Identifies that add-on is not allowed.
     */
    public static final int ADDON_NOT_ALLOWED = 0;
    /**
     * Identifies that add-on is allowed.
     */
    public static final int ADDON_ALLOWED = 1;
    /**
     * Identifies default number of levels.
     */
    public static final int UNLIMITED_TOURNAMENT_LEVEL_COUNT = 20;
    /**
     * Identifies minimum number of chips in tournament.
     */
    public static final int MIN_CHIPS_LIMIT = 1;
    /**
     * Identifies minimum number of rebuy limit.
     */
    public static final int MIN_REBUY_LIMIT = 1;
    public static final int MIN_LATE_REGISTRATION_PERIOD_FOR_RE_ENTRY_TOURNAMENT = 1;
    public static final int DEFAULT_ANTE = 0;
    /* default values*/
    private static final int DEFAULT_GAME_DURATION = 60;
    /**
     * With the game default below, a new tournament starts at 60 / 15 = 4 levels before the
     * unlimited floor of 20 is applied.
     */
    private static final int DEFAULT_LEVEL_DURATION = 15;
    private static final int DEFAULT_BLIND_LEVEL = 0;
    private static final int DEFAULT_BREAKS_TIME = 5;
    private static final int DEFAULT_BREAKS_FREQUENCY = 4;
    private static final int DEFAULT_BUY_IN_PRICE = 100;
    private static final int DEFAULT_BUY_IN_CHIPS = 100;
    private static final int DEFAULT_LATE_REGISTRATION = 4;
    private static final double DEFAULT_RAKE_PERCENT = 10;
    private static final int DEFAULT_REBUY_PERIOD = 4;
    private static final int DEFAULT_REBUY_PRICE = 100;
    private static final int DEFAULT_REBUY_CHIPS = 100;
    private static final int DEFAULT_ADDON_PRICE = 100;
    private static final int DEFAULT_ADDON_CHIPS = 200;
    private static final int DEFAULT_ADDON_LIMIT = 1;
    private static final double DEFAULT_PRIZE_COEFFICIENT = 0;
    /**
     * Prize coefficients by player quantity.
     */
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_101 = {28, 17, 10.5, 8.25, 7.1, 6, 5, 4.1, 2.8, 2.25, 1.6, 1.6,
            1.6, 1.4, 1.4, 1.4};
    /**
     * Each table sums to 100 and is listed from first place down. The range in the name is the
     * player count that selects it in fillDefaultPrizeCoefficients.
     */
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_15_19 = {45, 25, 18, 12};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_20_25 = {40, 23, 17, 12, 8};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_26_30 = {35, 23, 17, 12, 8, 5};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_2_4 = {100};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_31_60 = {35, 20, 15, 10, 8, 7, 5};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_5_8 = {65, 35};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_61_70 = {30, 20, 12, 10, 8, 6.5, 5.5, 4.5, 3.5};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_71_90 = {29, 18.5, 12, 10, 8, 6.5, 5.5, 4.5, 3.5, 2.5};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_91_100 = {28.5, 17.25, 11, 9.1, 7.6, 6.4, 5.4, 4.3, 3.3, 2.35,
            1.6, 1.6, 1.6};
    private static final double[] DEFAULT_PRIZES_COEFFICIENT_9_14 = {50, 30, 20};
    /* general fields */
    private String name;
    /**
     * Offset added to a level's position when forced bets are generated, so with value 2 the first
     * generated bet starts at level 2.
     */
    private int initialBlindsLevel;
    private int gameDuration;
    private int levelDuration;
    private int buyInPrice;
    private int buyInChips;
    /**
     * When true, getLevelCount never reports fewer than UNLIMITED_TOURNAMENT_LEVEL_COUNT levels.
     */
    private boolean unLimitedTournament;
    private boolean rakeAllType;
    private int lateRegistrationPeriod;
    private double rakePercent;
    private int breaksFrequency;
    private int breakDuration;
    /**
     * One entry per level, kept at getLevelCount() entries by adjustForcedBets; index 0 supplies
     * getBigBlind and getSmallBlind.
     */
    private List<ForcedBet> forcedBets;
    private TournamentType tournamentType;
    private long id;

    /* re-buy and addon */
    private int reBuyPrice;
    private int reBuyChips;
    private int reBuyLimit;
    private int reBuyTime;
    private int addonPrice;
    private int addonChips;
    private int addonsLimit;

    //player's position with prize coefficient
    private List<Double> prizeCoefficients;
    private List<Player> players;
    private boolean favorite;
    /**
     * Within this class it is only set, read back and compared in equals and hashCode.
     */
    private int forcedBetLevel;

    /**
     * The durations start at 1 so getLevelCount never divides by zero when a setter calls
     * adjustForcedBets before levelDuration is set. The lists start empty so forcedBets.clear()
     * and shrinkList have a list to work on.
     */
    private Tournament() {
        this.players = new ArrayList<Player>();
        this.prizeCoefficients = new ArrayList<Double>();
        this.forcedBets = new ArrayList<ForcedBet>();
        this.gameDuration = 1;
        this.levelDuration = 1;
    }

    /**
     * Make a copy of input tournament
     *
     * @param input Tournament object which will be copied.
     * @return copy of input tournament.
     */
    public static Tournament deepCopy(Tournament input) {
        Tournament output = new Tournament();

        // Setting the type first can raise reBuyLimit from 0 to MIN_REBUY_LIMIT, but setReBuyLimit
        // below overwrites it with the source's value.
        output.setTournamentType(input.getTournamentType());
        output.setRakePercent(input.getRakePercent());
        output.setRakeAllType(input.isRakeAll());
        output.setBreakDuration(input.getBreakDuration());
        output.setBreaksFrequency(input.getBreaksFrequency());
        output.setUnLimitedTournament(input.isUnLimitedTournament());
        output.setBuyInPrice(input.getBuyInPrice());
        output.setBuyInChips(input.getBuyInChips());
        output.setFavorite(input.isFavorite());
        // While levelDuration is still 1, this briefly generates one bet per duration unit.
        // setInitialBlindsLevel and setLevelDuration rebuild and trim the list, and setForcedBets
        // at the end replaces it anyway.
        output.setGameDuration(input.getGameDuration());
        output.setInitialBlindsLevel(input.getInitialBlindsLevel());
        output.setLateRegistrationPeriod(input.getLateRegistrationPeriod());
        output.setLevelDuration(input.getLevelDuration());
        output.setName(input.getName());
        output.setAddonPrice(input.getAddonPrice());
        output.setAddonChips(input.getAddonChips());
        output.setAddonsLimit(input.getAddonsLimit());
        output.setReBuyLimit(input.getReBuyLimit());
        output.setReBuyPrice(input.getReBuyPrice());
        output.setReBuyChips(input.getReBuyChips());
        output.setReBuyPeriod(input.getReBuyPeriod());

        /* copy all players */
        List<Player> players = input.getPlayers();
        List<Player> playersCopies = new ArrayList<Player>();
        for (Player element : players) {
            // Each player goes through Player's copy constructor, so changes to the copy's players
            // do not reach the source list's Player objects.
            playersCopies.add(new Player(element));
        }
        output.setPlayers(playersCopies);

        /* copy all prize coefficients */
        List<Double> coefficients = input.getPrizeCoefficients();
        List<Double> coefficientsCopies = new ArrayList<Double>();
        for (Double element : coefficients) {
            coefficientsCopies.add(element);
        }
        output.setPrizeCoefficients(coefficientsCopies);

        /* copy all forced bets */
        List<ForcedBet> forcedBets = input.getForcedBets();
        List<ForcedBet> forcedBetsCopies = new ArrayList<ForcedBet>();
        for (ForcedBet element : forcedBets) {
            // Forced bets go through ForcedBet.newInstance rather than being shared between the
            // two tournaments.
            forcedBetsCopies.add(ForcedBet.newInstance(element));
        }
        output.setForcedBets(forcedBetsCopies);
        return output;
    }

    /**
     * Sets main default values for all fields.
     */
    public static Tournament newInstance(TournamentType tournamentType) {
        // Trace of the forced bets: setGameDuration(60) with levelDuration 1 builds 60 bets.
        // setLevelDuration(15) gives 60 / 15 = 4 levels and trims to 4. setInitialBlindsLevel(0)
        // clears and regenerates 4. setUnLimitedTournament(true) then raises the count to 20 and
        // asks for 16 more, starting at position 4.
        Tournament newInstance = new Tournament();

        // For RE_BUY this sets reBuyLimit to MIN_REBUY_LIMIT, which the branch below then replaces
        // with REBUY_UNLIMITED, so the type must be set before the limit.
        newInstance.setTournamentType(tournamentType);
        // An empty list makes setPlayersAmount(0) match no range, so the coefficient list ends up
        // empty.
        newInstance.setPlayers(new ArrayList<Player>());
        newInstance.setGameDuration(DEFAULT_GAME_DURATION);
        newInstance.setLevelDuration(DEFAULT_LEVEL_DURATION);
        newInstance.setInitialBlindsLevel(DEFAULT_BLIND_LEVEL);
        newInstance.setBreakDuration(DEFAULT_BREAKS_TIME);
        newInstance.setBreaksFrequency(DEFAULT_BREAKS_FREQUENCY);
        newInstance.setBuyInPrice(DEFAULT_BUY_IN_PRICE);
        newInstance.setBuyInChips(DEFAULT_BUY_IN_CHIPS);
        newInstance.setLateRegistrationPeriod(DEFAULT_LATE_REGISTRATION);
        newInstance.setRakePercent(DEFAULT_RAKE_PERCENT);

        // Only re-buy tournaments get re-buy and add-on defaults; other types keep them at 0.
        if (tournamentType == TournamentType.RE_BUY) {
            newInstance.setReBuyPeriod(DEFAULT_REBUY_PERIOD);
            newInstance.setReBuyLimit(REBUY_UNLIMITED);
            newInstance.setReBuyPrice(DEFAULT_REBUY_PRICE);
            newInstance.setReBuyChips(DEFAULT_REBUY_CHIPS);
            newInstance.setAddonsLimit(DEFAULT_ADDON_LIMIT);
            newInstance.setAddonPrice(DEFAULT_ADDON_PRICE);
            newInstance.setAddonChips(DEFAULT_ADDON_CHIPS);
        }

        newInstance.setPrizeCoefficients(new ArrayList<Double>());
        // This is set last, and its adjustForcedBets call lifts the level count from 4 to 20.
        newInstance.setUnLimitedTournament(true);
        newInstance.setFavorite(false);

        return newInstance;
    }

    @Override
    public void addLevel(int levelsAmount) {
        // The argument counts levels beyond the default of 20. For example, addLevel(3) with
        // levelDuration 15 fits the bets to 23 levels and sets gameDuration to 345, skipping
        // setGameDuration's check.
        levelsAmount += UNLIMITED_TOURNAMENT_LEVEL_COUNT;
        adjustForcedBets(levelsAmount);
        gameDuration = levelsAmount * levelDuration;
    }

    @Override
    public int compare(Tournament firstTournament, Tournament secondTournament) {
        // String.compareTo throws NullPointerException when the first tournament's name is unset.
        // Equal names give 0 even when equals is false, so sorted collections using this order
        // keep only one of them.
        return firstTournament.getName().compareTo(secondTournament.getName());
    }

    @Override
    public int compareTo(Tournament tournament) {
        // Same name-only order as compare; name is null until setName is called.
        return name.compareTo(tournament.getName());
    }

    @Override
    public boolean equals(Object object) {
        // Every field takes part, including id and the element-wise contents of the players,
        // prizeCoefficients and forcedBets lists.
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }
        Tournament other = (Tournament) object;

        if (addonChips != other.addonChips) {
            return false;
        }

        if (addonPrice != other.addonPrice) {
            return false;
        }

        if (addonsLimit != other.addonsLimit) {
            return false;
        }

        if (breakDuration != other.breakDuration) {
            return false;
        }

        if (breaksFrequency != other.breaksFrequency) {
            return false;
        }

        if (buyInChips != other.buyInChips) {
            return false;
        }

        if (buyInPrice != other.buyInPrice) {
            return false;
        }

        if (favorite != other.favorite) {
            return false;
        }

        if (forcedBetLevel != other.forcedBetLevel) {
            return false;
        }

        if (forcedBets == null) {
            if (other.forcedBets != null) {
                return false;
            }
        } else if (!forcedBets.equals(other.forcedBets)) {
            return false;
        }

        if (gameDuration != other.gameDuration) {
            return false;
        }

        if (id != other.id) {
            return false;
        }

        if (initialBlindsLevel != other.initialBlindsLevel) {
            return false;
        }

        if (lateRegistrationPeriod != other.lateRegistrationPeriod) {
            return false;
        }

        if (levelDuration != other.levelDuration) {
            return false;
        }

        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }

        if (players == null) {
            if (other.players != null) {
                return false;
            }
        } else if (!players.equals(other.players)) {
            return false;
        }

        if (prizeCoefficients == null) {
            if (other.prizeCoefficients != null) {
                return false;
            }
        } else if (!prizeCoefficients.equals(other.prizeCoefficients)) {
            return false;
        }

        if (rakeAllType != other.rakeAllType) {
            return false;
        }

        // Bit comparison makes NaN equal to NaN and 0.0 differ from -0.0, matching the hash below.
        if (Double.doubleToLongBits(rakePercent) != Double.doubleToLongBits(other.rakePercent)) {
            return false;
        }

        if (reBuyChips != other.reBuyChips) {
            return false;
        }

        if (reBuyLimit != other.reBuyLimit) {
            return false;
        }

        if (reBuyPrice != other.reBuyPrice) {
            return false;
        }

        if (reBuyTime != other.reBuyTime) {
            return false;
        }

        if (tournamentType != other.tournamentType) {
            return false;
        }

        if (unLimitedTournament != other.unLimitedTournament) {
            return false;
        }
        return true;
    }

    public int getAddonChips() {
        return addonChips;
    }

    public void setAddonChips(int addonChips) {
        this.addonChips = addonChips;
    }

    public int getAddonPrice() {
        return addonPrice;
    }

    public void setAddonPrice(int addonPrice) {
        if (addonPrice < 0) {
            throw new IllegalArgumentException("Addon price cannot be negative.");
        }
        this.addonPrice = addonPrice;
    }

    public int getAddonsLimit() {
        return addonsLimit;
    }

    public void setAddonsLimit(int addonsLimit) {
        if (addonsLimit < 0) {
            throw new IllegalArgumentException("Addons limit cannot be negative.");
        }
        this.addonsLimit = addonsLimit;
    }

    @Override
    public int getBigBlind() {
        // -1 means no levels exist yet; otherwise the big blind comes from the first level's bet.
        return forcedBets.isEmpty() ? -1 : forcedBets.get(0).getBigBlind();
    }

    public int getBreakDuration() {
        return breakDuration;
    }

    public void setBreakDuration(int breakDuration) {
        if (breakDuration < 0) {
            throw new IllegalArgumentException("Breaks duration cannot be negative.");
        }
        this.breakDuration = breakDuration;
    }

    public int getBreaksFrequency() {
        return breaksFrequency;
    }

    public void setBreaksFrequency(int breaksFrequency) {
        if (breaksFrequency < 0) {
            throw new IllegalArgumentException("Breaks frequency cannot be negative.");
        }
        this.breaksFrequency = breaksFrequency;
    }

    public int getBuyInChips() {
        return buyInChips;
    }

    public void setBuyInChips(int buyInChips) {
        this.buyInChips = buyInChips;
    }

    public int getBuyInPrice() {
        return buyInPrice;
    }

    public void setBuyInPrice(int buyInPrice) {
        if (buyInPrice < 0) {
            throw new IllegalArgumentException("BuyIn price cannot be negative.");
        }
        this.buyInPrice = buyInPrice;
    }

    public int getForcedBetLevel() {
        return forcedBetLevel;
    }

    public void setForcedBetLevel(int betLevel) {
        this.forcedBetLevel = betLevel;
    }

    public List<ForcedBet> getForcedBets() {
        return forcedBets;
    }

    /**
     * The list is stored as given, not copied, and later setters clear, trim and append to it, so
     * it must be mutable and owned by this tournament afterwards.
     */
    public void setForcedBets(List<ForcedBet> forcedBets) {
        if (forcedBets == null) {
            throw new IllegalArgumentException("Forced bets list cannot be null.");
        }
        this.forcedBets = forcedBets;
    }

    @Override
    public int getGameDuration() {
        return gameDuration;
    }

    @Override
    public void setGameDuration(int gameDuration) {
        // After storing, the forced bets are refitted, because the level count depends on
        // gameDuration.
        if (gameDuration <= 0) {
            throw new IllegalArgumentException("The game duration cannot be negative value or zero.");
        }
        this.gameDuration = gameDuration;
        adjustForcedBets(getLevelCount());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getInitialBlindsLevel() {
        return initialBlindsLevel;
    }

    public void setInitialBlindsLevel(int initialBlindsLevel) {
        // Clearing first makes every bet regenerate from the new base level; without it,
        // adjustForcedBets would keep the old entries and only append.
        forcedBets.clear();
        this.initialBlindsLevel = initialBlindsLevel;
        adjustForcedBets(getLevelCount());
    }

    public int getLateRegistrationPeriod() {
        return lateRegistrationPeriod;
    }

    public void setLateRegistrationPeriod(int lateRegistrationPeriod) {
        this.lateRegistrationPeriod = lateRegistrationPeriod;
    }

    public int getLevelCount() {
        // Ceiling division: 60 / 15 gives 4, while 65 / 15 gives 4 plus a partial level, so 5.
        int levelCount = gameDuration / levelDuration;
        if (gameDuration % levelDuration != 0) {
            levelCount++;
        }
        // With the unlimited flag set, 4 computed levels report as 20 and 25 stay 25; without it,
        // the computed count is returned as is.
        return (unLimitedTournament && (levelCount < UNLIMITED_TOURNAMENT_LEVEL_COUNT))
                ? UNLIMITED_TOURNAMENT_LEVEL_COUNT : levelCount;
    }

    public int getLevelDuration() {
        return levelDuration;
    }

    public void setLevelDuration(int levelDuration) {
        // A zero level duration is rejected here because getLevelCount divides by it.
        if (levelDuration <= 0) {
            throw new IllegalArgumentException("The level duration cannot be negative value or zero.");
        }
        this.levelDuration = levelDuration;
        adjustForcedBets(getLevelCount());
    }

    @Override
    public void setLevelsAmount(int levelCount, int levelDuration) {
        if (levelCount <= 0) {
            throw new IllegalArgumentException("The levels amount cannot be negative value or zero.");
        }
        // Fields are written directly and the bets are fitted to levelCount itself, not
        // getLevelCount(). So 8 levels of 20 give gameDuration 160 and 8 bets, even when the
        // unlimited floor is 20.
        this.levelDuration = levelDuration;
        gameDuration = levelDuration * levelCount;
        adjustForcedBets(levelCount);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // An empty or null name is rejected, which keeps compare and compareTo from throwing for
        // instances named through this setter.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("The tournament name cannot be null or empty string.");
        }
        this.name = name;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        if (players == null) {
            throw new IllegalArgumentException("Players cannot be null.");
        }

        // The default coefficients are recomputed from the new size before the list is stored,
        // which discards any custom coefficients. The list is kept by reference.
        setPlayersAmount(players.size());
        this.players = players;
    }

    public int getPlayersAmount() {
        return players.size();
    }

    public void setPlayersAmount(int playersAmount) {
        // Only refills prizeCoefficients; the players list and getPlayersAmount are unchanged.
        fillDefaultPrizeCoefficients(playersAmount);
    }

    public double getPrizeCoefficient(int playerNumber) {
        // Positions are 1-based, so position 1 reads index 0; a position outside 1 to size throws
        // IndexOutOfBoundsException.
        return prizeCoefficients.get(playerNumber - 1);
    }

    public void setPrizeCoefficient(int position, double value) {
        // List.set only replaces an existing entry, so the position must be from 1 to the list
        // size; it cannot grow the list.
        prizeCoefficients.set(position - 1, value);
    }

    public List<Double> getPrizeCoefficients() {
        return prizeCoefficients;
    }

    public void setPrizeCoefficients(List<Double> coefficients) {
        if (coefficients == null) {
            throw new IllegalArgumentException("Prizes coefficients cannot be null.");
        }
        prizeCoefficients = coefficients;
    }

    public double getRakePercent() {
        return rakePercent;
    }

    public void setRakePercent(double rakePercent) {
        this.rakePercent = rakePercent;
    }

    public int getReBuyChips() {
        return reBuyChips;
    }

    public void setReBuyChips(int chips) {
        reBuyChips = chips;
    }

    public int getReBuyLimit() {
        return reBuyLimit;
    }

    public void setReBuyLimit(int reBuyLimit) {
        // REBUY_UNLIMITED (-1) and any non-negative count pass; only values below -1 are rejected.
        if (reBuyLimit < REBUY_UNLIMITED) {
            throw new IllegalArgumentException("The rebuy limit cannot be negative.");
        }
        this.reBuyLimit = reBuyLimit;
    }

    public int getReBuyPeriod() {
        return reBuyTime;
    }

    public void setReBuyPeriod(int reBuyPeriod) {
        if (reBuyPeriod < 0) {
            throw new IllegalArgumentException("The rebuy time cannot be negative.");
        }
        // The period is stored in reBuyTime, which getReBuyPeriod returns.
        reBuyTime = reBuyPeriod;
    }

    public int getReBuyPrice() {
        return reBuyPrice;
    }

    public void setReBuyPrice(int price) {
        if (price < 0) {
            throw new IllegalArgumentException("The rebuy price cannot be negative.");
        }
        reBuyPrice = price;
    }

    public int getSmallBlind() {
        return forcedBets.isEmpty() ? -1 : forcedBets.get(0).getSmallBlind();
    }

    public TournamentType getTournamentType() {
        return tournamentType;
    }

    public void setTournamentType(TournamentType tournamentType) {
        this.tournamentType = tournamentType;
        // REBUY_UNLIMITED is below MIN_REBUY_LIMIT, so switching an unlimited tournament to RE_BUY
        // here turns its limit into 1.
        if (tournamentType == TournamentType.RE_BUY && reBuyLimit < MIN_REBUY_LIMIT) {
            reBuyLimit = MIN_REBUY_LIMIT;
        }
        // A re-entry tournament with late registration 0 gets the default of 4; any other value is
        // kept.
        if (tournamentType == TournamentType.RE_ENTRY && lateRegistrationPeriod == 0) {
            lateRegistrationPeriod = DEFAULT_LATE_REGISTRATION;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + addonChips;
        result = prime * result + addonPrice;
        result = prime * result + addonsLimit;
        result = prime * result + breakDuration;
        result = prime * result + breaksFrequency;
        result = prime * result + buyInChips;
        result = prime * result + buyInPrice;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. The hash covers
        // the same fields as equals, so it changes whenever a field or list changes, and an
        // instance should not be mutated while it sits in a hash-based collection.
        result = prime * result + (favorite ? 1231 : 1237);
        result = prime * result + forcedBetLevel;
        result = prime * result + ((forcedBets == null) ? 0 : forcedBets.hashCode());
        result = prime * result + gameDuration;
        // Folds the 64-bit id into 32 bits the way Long.hashCode does.
        result = prime * result + (int) (id ^ (id >>> 32));
        result = prime * result + initialBlindsLevel;
        result = prime * result + lateRegistrationPeriod;
        result = prime * result + levelDuration;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((players == null) ? 0 : players.hashCode());
        result = prime * result + ((prizeCoefficients == null) ? 0 : prizeCoefficients.hashCode());
        result = prime * result + (rakeAllType ? 1231 : 1237);
        long temp;
        temp = Double.doubleToLongBits(rakePercent);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + reBuyChips;
        result = prime * result + reBuyLimit;
        result = prime * result + reBuyPrice;
        result = prime * result + reBuyTime;
        result = prime * result + ((tournamentType == null) ? 0 : tournamentType.hashCode());
        result = prime * result + (unLimitedTournament ? 1231 : 1237);
        return result;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean isRakeAll() {
        return rakeAllType;
    }

    @Override
    public void setRakeAllType(boolean rakeAllType) {
        this.rakeAllType = rakeAllType;
    }

    @Override
    public boolean isUnLimitedTournament() {
        return unLimitedTournament;
    }

    @Override
    public void setUnLimitedTournament(boolean unLimitedTournament) {
        this.unLimitedTournament = unLimitedTournament;
        // Toggling the flag can change the level count, for example 4 to 20 when set and 20 back
        // to 4 when cleared, so the bets are refitted.
        adjustForcedBets(getLevelCount());
    }

    /**
     * Fits the forced bets list to the given number of levels.
     */
    private void adjustForcedBets(int levelCount) {
        // After this step the list holds at most levelCount entries, so the difference passed
        // below is levelCount minus size and never negative.
        shrinkList(forcedBets, levelCount);
        List<ForcedBet> generatedBets = ForcedBet
                .generateForcedBetList(forcedBets.size() + initialBlindsLevel, Math.abs(forcedBets.size() - levelCount));
        forcedBets.addAll(generatedBets);
    }

    /**
     * Automatically filling of prize coefficients.
     *
     * @param quantity The number of players
     * @param array    Prize coefficients by player number.
     */
    private void fillingPrizeCoefficients(int quantity, double[] array) {
        // The index is declared outside the loop so the zero-filling loop below resumes at the
        // first position past the table.
        int i = 0;
        for (; i < array.length; i++) {
            prizeCoefficients.add(array[i]);
        }

        // Positions past the table get DEFAULT_PRIZE_COEFFICIENT. Every range in
        // fillDefaultPrizeCoefficients has at least as many players as its table has entries, so
        // the list ends with exactly quantity items: 6 players give 65, 35, 0, 0, 0, 0.
        for (; i < quantity; i++) {
            prizeCoefficients.add(DEFAULT_PRIZE_COEFFICIENT);
        }
    }

    /**
     * Filling prize coefficients list
     */
    private void fillDefaultPrizeCoefficients(int playerQuantity) {
        // Clearing first means the old coefficients never mix with the new table, and a count of 0
        // or 1, or a negative one, leaves the list empty since no range matches.
        prizeCoefficients.clear();
        if (playerQuantity >= 2 && playerQuantity <= 4) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_2_4);
        } else if (playerQuantity >= 5 && playerQuantity <= 8) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_5_8);
        } else if (playerQuantity >= 9 && playerQuantity <= 14) {
            // For example, 12 players get 50, 30, 20 followed by nine zeros, 12 entries in all.
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_9_14);
        } else if (playerQuantity >= 15 && playerQuantity <= 19) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_15_19);
        } else if (playerQuantity >= 20 && playerQuantity <= 25) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_20_25);
        } else if (playerQuantity >= 26 && playerQuantity <= 30) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_26_30);
        } else if (playerQuantity >= 31 && playerQuantity <= 60) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_31_60);
        } else if (playerQuantity >= 61 && playerQuantity <= 70) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_61_70);
        } else if (playerQuantity >= 71 && playerQuantity <= 90) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_71_90);
        } else if (playerQuantity >= 91 && playerQuantity <= 100) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_91_100);
        } else if (playerQuantity >= 101) {
            fillingPrizeCoefficients(playerQuantity, DEFAULT_PRIZES_COEFFICIENT_101);
        }
    }

    /**
     * Truncates the list to the given size.
     *
     * @param list Forced bets list.
     * @param size Size of list.
     */
    private void shrinkList(List<?> list, int size) {
        if (size < list.size()) {
            // Clearing the subList view removes the tail in place, so the same list object stays
            // referenced by forcedBets; a size at or above the current length leaves it unchanged.
            list.subList(size, list.size()).clear();
        }
    }
}
