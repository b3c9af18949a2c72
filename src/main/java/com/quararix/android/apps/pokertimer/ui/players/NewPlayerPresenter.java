/*
 * Supplies data to the new-player screen: contacts for name hints and existing player names for
 * the duplicate check. loadData requests the active players under this class's tag, the EventBus
 * reply fills the name list, and onLoad tells the view once both the contact and player-name flags
 * are set. start must come before loadData so the reply is received; stop unregisters.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import android.content.Context;
import android.text.TextUtils;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IPlayers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class NewPlayerPresenter {

    private static final String TAG_ALL_PLAYER = "NewPlayerPresenter_all_player";

    private INewPlayerActivity activity;
    private Context context;
    private IPlayers players;

    /**
     * Both flags must be true before the view is told to enable input.
     */
    private boolean playerNameLoad = false;
    private boolean contactLoad = false;

    private List<Contact> contactList;
    private List<Contact> hintList;
    private List<String> playerNameList;

    public static class Contact {
        private String name;
        private String imageUri;

        /**
         * Stands in for a null or empty uri, so getImageUri never returns null.
         */
        public static final String DEFAULT_IMAGE_URI = "";

        public Contact(String name, String imageUri) {
            this.name = name;

            if (TextUtils.isEmpty(imageUri)) {
                this.imageUri = DEFAULT_IMAGE_URI;
            } else {
                this.imageUri = imageUri;
            }
        }

        public String getName() {
            return name;
        }

        public String getImageUri() {
            return imageUri;
        }
    }

    public NewPlayerPresenter(Context context, INewPlayerActivity activity) {
        this.context = context;
        this.activity = activity;
        players = PokerTimerApplication.getInstance().getPlayers();

        contactList = new ArrayList<Contact>();
        playerNameList = new ArrayList<String>();
        hintList = new ArrayList<Contact>();
    }

    /**
     * Matches a case-insensitive substring using the English locale: "an" matches "Ann" and
     * "Joanna". A null or empty query gives an empty list. The same list instance is cleared and
     * returned on every call.
     */
    public List<Contact> getHint(String name) {
        hintList.clear();

        if (!TextUtils.isEmpty(name)) {

            Contact contact;
            for (Iterator<Contact> i = contactList.iterator(); i.hasNext(); ) {
                contact = i.next();
                // Null contacts and contacts without a name are skipped.
                if (contact != null) {
                    if (contact.getName() != null) {
                        if (contact.getName().toLowerCase(Locale.ENGLISH).contains(name.toLowerCase(Locale.ENGLISH))) {
                            hintList.add(contact);
                        }
                    }
                }
            }
        }
        return hintList;
    }

    /**
     * Case-insensitive comparison: "ANN" matches a stored "Ann".
     */
    public boolean isNameExist(String name) {
        for (String playerName : playerNameList) {
            if (playerName.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public void loadData() {
        players.requestAllActivePlayer(TAG_ALL_PLAYER);
        // contactLoad is set without waiting, so the view is enabled by whichever runs last, this
        // call or the player reply.
        contactLoad = true;
        onLoad();
    }

    public void onEventMainThread(DataReceived<List<Player>> dataReceived) {
        if (dataReceived.getTag().equals(TAG_ALL_PLAYER)) {
            List<Player> playerList = dataReceived.getData();
            for (Player player : playerList) {
                // Names are appended to those already in the list, not replacing them.
                playerNameList.add(player.getName());
            }

            playerNameLoad = true;
            onLoad();
        }

    }

    public void onLoad() {
        if (contactLoad && playerNameLoad) {
            activity.onLoad();
        }
    }

    public void start() {
        EventBus.getDefault().register(this);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
