/*
 * Declares game storage operations. Each synchronous call returns its result directly, and each
 * request call takes a tag instead and delivers its result later, as Games does through a tagged
 * DataReceived on the EventBus.
 */
package com.quararix.android.apps.pokertimer.provider;

import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.List;

public interface IGames
{
    public long add(Game game);

    public boolean addPlayer(Game game, Player player);

    public List<Game> allFinishedGames();

    public Game currentGame();

    public boolean remove(long id);

    public boolean remove(long[] id);

    /**
     * Request methods return nothing; callers match the later posted result by the tag they pass.
     */
    public void requestAdd(final String tag, final Game game);

    public void requestAddPlayer(final String tag, final Game game, final Player player);

    public void requestAllFinishedGames(final String tag);

    public void requestCurrentGame(final String tag);

    public void requestRemove(final String tag, final long id);

    public void requestRemove(final String tag, final long[] ids);

    public void requestUpdate(final String tag, final Game game);

    public void requestUpdatePlayer(final String tag, final Game game, final Player player);

    public void requestWithId(final long id, final String tag);

    public boolean update(Game game);

    public boolean updatePlayer(Game game, Player player);

    public Game withId(long id);
}
