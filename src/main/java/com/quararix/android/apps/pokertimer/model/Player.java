package com.quararix.android.apps.pokertimer.model;

import java.util.Comparator;

/**
 * Provides a player of a specific tournament
 */
public class Player implements Comparable<Player>, Comparator<Player> {
	
	public static final int IN_PLAY_STATUS = -1;
	/**
	 * Amount of addons
	 */
	private int addonsAmount;
	/**
	 * Amount of buy-ins
	 */
	private int buyinsAmount;
	/**
	 * Flag is true when instance deleted.
	 */
	private boolean deleted = false;
	/**
	 * Source id of corresponding persistence object
	 */
	private long id = -1L;
	
	/**
	 * Name of this player
	 */
	private String name = "";
	private String imageUri;
	/**
	 * Transient, so Java serialization leaves it out and a restored player has no listener. Every
	 * notification checks for null first.
	 */
	private transient IPlayerStateChangeListener listener;
	/**
	 * Amount of rebuys
	 */
	private int rebuysAmount;
	/**
	 * Status of the player, true if player still playing and false
	 * otherwise
	 */
	private boolean status;
	/**
	 * Place number of Player in the tournament, 0 while the player is in play
	 */
	private int position;
	private long winning;
	
	/**
	 * A new player is in play, has one buy-in and has no place yet (position 0).
	 */
	public Player() {
		this.status = true;
		this.rebuysAmount = 0;
		this.addonsAmount = 0;
		this.buyinsAmount = 1;
		position = 0;
	}
	
	/**
	 * The copy shares the source's listener, so its events reach the same receiver.
	 */
	public Player(Player source) {
		if (source == null)
			throw new IllegalArgumentException("Cannot instatiate class. Parameter must be not null value");
		this.id = source.getId();
		this.name = source.getName();
		this.imageUri = source.getImageUri();
		this.deleted = source.isDeleted();
		this.buyinsAmount = source.getBuyInsAmount();
		this.rebuysAmount = source.getRebuysAmount();
		this.addonsAmount = source.getAddonsAmount();
		this.listener = source.getListener();
		this.status = !source.isLost();
		this.winning = source.getWinning();
		position = source.getPosition();
		
	}
	
	/**
	 * One player have taken an add-on
	 */
	public void addon() {
		addonsAmount++;
		if (listener != null)
			listener.onAddon();
	}
	
	/**
	 * Lets a Player instance serve as a Comparator. It ignores this instance and uses item1's
	 * compareTo.
	 */
	@Override
	public int compare(Player item1, Player item2) {
		return item1.compareTo(item2);
	}
	
	/**
	 * Players still in play (position 0) sort before placed ones, by larger winning first and then
	 * by name ignoring case. Placed players sort from the highest position number down, for
	 * example 5, 3, 1. The result can be 0 for players that equals treats as different, so a
	 * sorted set may drop one of them.
	 */
	@Override
	public int compareTo(Player other) {
		if (other.getPosition() == 0 && position == 0) {
			if (getWinning() > other.getWinning())
				return -1;
			if (getWinning() < other.getWinning())
				return 1;
			return name.compareToIgnoreCase(other.getName());
		}
		if (other.getPosition() == 0) {
			return 1;
		}
		if (position == 0) {
			return -1;
		} else {
			return other.getPosition() - position;
		}
	}
	
	/**
	 * Compares every field except the listener. Because it uses getClass, a subclass instance
	 * never equals a Player.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		Player other = (Player) object;
		if (addonsAmount != other.addonsAmount)
			return false;
		if (buyinsAmount != other.buyinsAmount)
			return false;
		if (deleted != other.deleted)
			return false;
		if (id != other.id)
			return false;
		if (imageUri == null) {
			if (other.imageUri != null)
				return false;
		} else if (!imageUri.equals(other.imageUri))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (position != other.position)
			return false;
		if (rebuysAmount != other.rebuysAmount)
			return false;
		if (status != other.status)
			return false;
		if (winning != other.winning)
			return false;
		return true;
	}
	
	/**
	 * Return addons amount
	 */
	public int getAddonsAmount() {
		return addonsAmount;
	}
	
	/**
	 * Return buy-in amount
	 */
	public int getBuyInsAmount() {
		return buyinsAmount;
	}
	
	/**
	 * Return player id
	 */
	public long getId() {
		return id;
	}
	
	public String getImageUri() {
		return imageUri;
	}
	
	public IPlayerStateChangeListener getListener() {
		return listener;
	}
	
	/**
	 * Set status of the player as lost, the listener will receive
	 * notification about it
	 */
	public void getLost() {
		// Only the change from playing to lost sends a notification. Calling it on a player who is
		// already lost does nothing.
		if (status) {
			status = false;
			if (listener != null)
				listener.onGotLost(this);
		}
	}
	
	/**
	 * Return name of the player
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Return Player position place number
	 */
	public int getPosition() {
		return position;
	}
	
	/**
	 * Return rebuyins amount
	 */
	public int getRebuysAmount() {
		return rebuysAmount;
	}
	
	public long getWinning() {
		return winning;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + addonsAmount;
		result = prime * result + buyinsAmount;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (deleted ? 1231 : 1237);
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + ((imageUri == null) ? 0 : imageUri.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + position;
		result = prime * result + rebuysAmount;
		result = prime * result + (status ? 1231 : 1237);
		result = prime * result + (int) (winning ^ (winning >>> 32));
		return result;
	}
	
	/**
	 * Check deleting status
	 */
	public boolean isDeleted() {
		return deleted;
	}
	
	/**
	 * Return status of player
	 */
	public boolean isLost() {
		return !status;
	}
	
	/**
	 * Re-entry player
	 */
	public void reEntry() {
		// Always marks the player as playing, adds a buy-in and notifies, even if the player was
		// not lost.
		status = true;
		buyinsAmount++;
		if (listener != null)
			listener.onReEntry(this);
	}
	
	/**
	 * Increase rebuy count
	 */
	public void rebuy() {
		rebuysAmount++;
		// Passes the new total, not a count of one.
		if (listener != null)
			listener.onRebuy(rebuysAmount);
	}
	
	/**
	 * Set addons amount value
	 */
	public void setAddonsAmount(int addonsAmount) {
		this.addonsAmount = addonsAmount;
	}
	
	/**
	 * Set buy-in amount
	 */
	public void setBuyInsAmount(int buyinsAmount) {
		this.buyinsAmount = buyinsAmount;
	}
	
	/**
	 * Set deleted value
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	
	/**
	 * Set source id
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}
	
	/**
	 * Sets the name of a player.Name cannot be null or empty
	 * string
	 * @throws IllegalArgumentException in case name is null or
	 *             empty string
	 */
	public void setName(String name) {
		if ((name == null) || (name.length() == 0)) {
			throw new IllegalArgumentException("The player name cannot be null or empty string.");
		}
		this.name = name;
	}
	
	/**
	 * Set Player listener for notification processing
	 */
	public void setPlayerStateChangeListener(IPlayerStateChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Set Player position
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * Set rebuyins amount
	 */
	public void setRebuysAmount(int rebuysAmount) {
		this.rebuysAmount = rebuysAmount;
	}
	
	/**
	 * Set status of player
	 */
	public void setStatus(boolean status) {
		this.status = status;
	}
	
	public void setWinning(long winning) {
		this.winning = winning;
	}
}
