package com.quararix.android.apps.pokertimer.ui.players;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

import java.util.List;

/**
 * Screen listing active players. The presenter loads the data and calls back showPlayers, while
 * adding and renaming go through NewPlayerActivity and return in onActivityResult.
 */
public class PlayersActivity extends BaseActivity implements View.OnClickListener, IPlayersActivity {
    /**
     * Passed to NewPlayerActivity as the id when a brand new player is created. It is also
     * the fallback id when a result carries no PLAYER_ID.
     */
    public static final long NEW_PLAYER_ID = -1;
    /**
     * Request codes tell onActivityResult whether the returned name and image belong to a new
     * player or to an existing one.
     */
    private static final int NEW_PLAYER = 1;
    private static final int UPDATE_PLAYER = 2;

    private ListView playersList;//Список игроков
    private TextView listIsEmpty;//Сообщение для пустого списка
    private Button btnAddNewPlayer;

    private LinearLayout dataAndActionLayout;//Лейоут с данными
    private ProgressBar progressBar;//Прогрессбар при загрузке информации

    private PlayersPresenter presenter;
    private PlayersListAdapter adapter;

    /**
     * Удаление представления
     */
    @Override
    public void delete(long playerId) {
        presenter.delete(playerId);
    }

    /**
     * Быстрое добавление нового игрока
     */
    @Override
    public void onClick(View v) {
        NewPlayerActivity.startNewActivityForResult(PlayersActivity.this, NEW_PLAYER_ID, null, NEW_PLAYER);
    }

    @Override
    public void onClickListItem(Player player) {
        // Players already in the running game get no click listener in the adapter, so this dialog
        // opens only for players outside the game.
        PlayerActionDialogFragment.newInstance(player.getId(),player.getName()).show(getSupportFragmentManager(), "players_playerdialog");
    }

    /**
     * Изменение имени представления
     */
    @Override
    public void rename(long playerId, String name) {
        // The current name goes to NewPlayerActivity so the form opens prefilled, and the reply
        // comes back under UPDATE_PLAYER.
        NewPlayerActivity.startNewActivityForResult(PlayersActivity.this, playerId, name, UPDATE_PLAYER);
    }

    /**
     * Заполнение списка игроков
     *
     * @param players Список игроков
     * @param playersInGame Список игроков в текущей игре
     */
    @Override
    public void showPlayers(List<Player> players, List<Player> playersInGame) {
        // Создание адаптера
        adapter =
                new PlayersListAdapter(PlayersActivity.this, this, players, playersInGame);

        // подключение адаптера
        playersList.setAdapter(adapter);

        // Данные загрузились, отображаем кнопку и снимаем прогрессбар
        progressBar.setVisibility(View.GONE);
        // Progress and data areas are toggled as a pair; loading() does the reverse before each
        // request.
        dataAndActionLayout.setVisibility(View.VISIBLE);

        // Проверка, пуст ли список
        if (adapter.isEmpty()) {
            listIsEmpty.setVisibility(View.VISIBLE);
            playersList.setVisibility(View.GONE);
        } else {
            listIsEmpty.setVisibility(View.GONE);
            playersList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Переключение на сообщения от доабвления или обновления добавления представлений
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Имя нового игрока
            String name = data.getStringExtra("PLAYER_NAME");
            // Путь к изображению игрока
            String imagePath = data.getStringExtra("PLAYER_IMAGE_URI");
            switch (requestCode) {
                case NEW_PLAYER:
                    presenter.addNewPlayer(name, imagePath);
                    break;
                case UPDATE_PLAYER:
                    // The id comes back as the long extra NewPlayerActivity puts.
                    long playerId = data.getLongExtra("PLAYER_ID", NEW_PLAYER_ID);
                    presenter.updatePlayer(playerId, name, imagePath);
                    break;
            }
        }
    }

    /**
     * Основной метод создания активности
     *
     * @param savedInstanceState Сохранённое состояние
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);// Задание основного шаблона

        // Привязка необходимых элементов и добавление обработчиков
        progressBar = (ProgressBar) findViewById(R.id.players_progress_bar);
        dataAndActionLayout = (LinearLayout) findViewById(R.id.players_layout_data_and_action);
        listIsEmpty = (TextView) findViewById(R.id.players_list_is_empty);//Сообщение для пустого списка
        playersList = (ListView) findViewById(R.id.players_list_view_players);//Список представлений

        presenter = new PlayersPresenter(this);

        btnAddNewPlayer = (Button) findViewById(R.id.players_button_new_player);//Кнопка быстрого добавления нового игрока
        btnAddNewPlayer.setOnClickListener(this);

    }

    /**
     * The presenter must be registered on the event bus before loading(), or the asynchronous
     * player list could arrive with no subscriber.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
        loading();
    }

    /**
     * Unregisters first, so no result reaches this screen after it stops; the next onStart reloads
     * everything.
     */
    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    /**
     * Hides the old data behind the progress bar until showPlayers swaps them back.
     */
    private void loading() {
        progressBar.setVisibility(View.VISIBLE);
        dataAndActionLayout.setVisibility(View.GONE);
        presenter.loadPlayers();
    }
}
