/*
 * Runs a roll game in which handlers set the number of players and rounds during setup, then give
 * each player a random number per round. lockGame marks setup: while it is true players can be
 * added and the round count changed, and the first roll sets it false. A roll stores a number from
 * 1 to 99 and adds it to the player's running sum, either for every unrolled player at once
 * (RollForAll) or, after Roll, for a tapped row. rounds counts the rounds still to play and
 * totalRounds the rounds chosen. NextRound moves on only once every player has rolled, and rolls
 * made while rounds is 1 replace each sum with its truncated average over totalRounds. After
 * changes, list() rebinds the ListView and Rating() updates the top and worst labels.
 */
package com.SelroNor.android.roll;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    int rounds = 1;
    int totalRounds = 1;
    /**
     * True during setup; the first roll sets it false, which blocks adding players and changing
     * rounds until Clear, or removing the last player, sets it back.
     */
    boolean lockGame = true;
    /**
     * Kept equal to PlayersList.size(); Rating loops up to this count rather than the list size.
     */
    int players = 0;
    //Creating ArrayList to store all the players
    ArrayList<Players> PlayersList = new ArrayList<Players>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    //Method to pick number of players
    public void Increase(View v)
    {
        // The bound is checked before incrementing, so the count can reach 101.
        if( (100 >= players) && lockGame )
        {
            //Increase number of players playing the game
            players++;

            //Create a new object in ArrayList based on number of players
            PlayersList.add(new Players(0, ""+players));

            TextView text = (TextView)findViewById(R.id.numbers_of_players);
            text.setText(""+players);
            list();
        }
    }

    //Method to decrease numbers of players
    public void Decrease(View v)
    {
        if(players>0)
        {
            // Removing the last entry keeps each name matching its position, 1 to players.
            PlayersList.remove(players-1);

            players--;

            if(players == 0)
            {
                lockGame = true;
            }
        }
        TextView text = (TextView)findViewById(R.id.numbers_of_players);
        text.setText(""+players);
        list();
    }

    //Method to pick numbers of rounds
    public void IncreaseRound (View v)
    {
        if(rounds<10 && lockGame)
        {
            // totalRounds keeps the chosen count as the divisor for the average, while rounds is
            // counted down by NextRound.
            totalRounds++;
            rounds++;

            TextView text = (TextView)findViewById(R.id.rounds);
            text.setText(""+rounds);

            Button nextButton = (Button)findViewById(R.id.next_round_button);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    //Method to decrease numbers of rounds
    public void DecreaseRound (View v)
    {
        if(rounds>1 && lockGame)
        {
            totalRounds--;
            rounds--;

            TextView text = (TextView)findViewById(R.id.rounds);
            text.setText(""+rounds);

            if(rounds == 1)
            {
                lockGame = true;

                Button nextButton = (Button)findViewById(R.id.next_round_button);
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    //Method for Roll button one time button click
    public void Roll(View v) {
        if (!PlayersList.isEmpty())
            {
            ListView lv = (ListView) findViewById(R.id.main_list_number);
            // Tapping a row rolls only for that player, and a row whose number is already non-zero
            // is ignored, so each player rolls once per round.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    if (PlayersList.get(position).getNumber() == 0) {
                        PlayersList.get(position).setNumber(RandomNumber());

                        PlayersList.get(position).setSumOfRolls(PlayersList.get(position).getNumber());

                        // The sum becomes an average only in the last remaining round.
                        if (rounds == 1) {
                            Average(position);
                        }

                        list();
                        Rating();
                    }
                }
            });

            lockGame = false;

            list();
            Rating();
        }
    }

    //Method for Roll button after every click is genering number for every name on the listview
    public void RollForAll(View v)
    {
        if (!PlayersList.isEmpty())
        {
            for(int i = 0; i < PlayersList.size(); i++)
            {
                if(PlayersList.get(i).getNumber() == 0)
                {
                    PlayersList.get(i).setNumber(RandomNumber());

                    PlayersList.get(i).setSumOfRolls(PlayersList.get(i).getNumber());

                    if(rounds == 1)
                    {
                        Average(i);
                    }
                }
            }
            lockGame = false;
            list();
            Rating();
        }
    }

    //Method to call for ListView when there is a new change
    public void list()
    {
        // A new adapter is built on every call, so the ListView redraws from the current
        // PlayersList.
        ListAdapter adapter = new ListAdapter(this, PlayersList);

        ListView lv = (ListView) findViewById(R.id.main_list_number);
        lv.setAdapter(adapter);
    }

    //Method to rate players based on max or min number
    public void Rating()
    {
        // Both extremes start from the first player and use strict comparisons, so ties keep the
        // earliest index; with sums 40, 70, 20 the top is player 2 (70) and the worst player 3
        // (20).
        double max = PlayersList.get(0).getSumOfRolls();
        double min = PlayersList.get(0).getSumOfRolls();
        int maxPosition = 0;
        int MinPosition = 0;

        for(int i=0; i<players;i++)
        {
            if(max < PlayersList.get(i).getSumOfRolls())
            {
               max = PlayersList.get(i).getSumOfRolls();

                maxPosition = i;
            }
            else if(min > PlayersList.get(i).getSumOfRolls() && PlayersList.get(i).getSumOfRolls() > 0 )
            {
               min = PlayersList.get(i).getSumOfRolls();

                MinPosition = i;
            }
        }

        TextView text = (TextView) findViewById(R.id.maxRating);
        text.setText("TOP Player "+PlayersList.get(maxPosition).getPlayer_name()+" ("+PlayersList.get(maxPosition).getSumOfRolls()+")");

        TextView stext = (TextView) findViewById(R.id.minRating);
        stext.setText("WORST Player "+PlayersList.get(MinPosition).getPlayer_name()+" ("+PlayersList.get(MinPosition).getSumOfRolls()+")");
    }

    //Method to start a new round when all players rolls a number
    public void NextRound(View v)
    {
        boolean finished = true;

        for(int i = 0; i < PlayersList.size(); i++)
        {
            // Every rolled player holds 1 to 99, so a zero here means someone still has to roll
            // and the round cannot end.
            if(PlayersList.get(i).getNumber() == 0)
            {
                finished = false;
            }
        }

        if(finished)
        {
            for(int i = 0; i < PlayersList.size(); i++)
            {
                // Zeroing the numbers lets everyone roll again while their sums carry over.
                PlayersList.get(i).setNumber(0);
            }

            rounds--;

            // When rounds reaches 1 the last round is under way, so the button is hidden and that
            // round's rolls trigger Average.
            if(rounds == 1)
            {
                Button nextButton = (Button)findViewById(R.id.next_round_button);
                nextButton.setVisibility(View.GONE);
            }

            TextView text = (TextView)findViewById(R.id.rounds);
            text.setText(""+rounds);

            list();
        }
    }

    //Method to reset all
    public void Clear(View v)
    {
        PlayersList.clear();

        rounds = 1;
        players = 0;
        totalRounds = 1;
        lockGame = true;

        TextView textp = (TextView)findViewById(R.id.numbers_of_players);
        textp.setText(""+players);

        TextView textr = (TextView)findViewById(R.id.rounds);
        textr.setText(""+rounds);

        TextView stext = (TextView) findViewById(R.id.maxRating);
        stext.setText("");

        stext = (TextView) findViewById(R.id.minRating);
        stext.setText("");

        Button nextButton = (Button)findViewById(R.id.next_round_button);
        nextButton.setVisibility(View.GONE);

        list();
    }

    //Method to calculate Average
    public void Average(int i)
    {
        // The sum divided by totalRounds gives a double, which setAvgSumofRolls truncates,
        // e.g. 150 / 4 = 37.5 stored as 37.0.
        PlayersList.get(i).setAvgSumofRolls(PlayersList.get(i).getSumOfRolls() / totalRounds);
    }

    //Method to generate random number between 1 and 99
    public int RandomNumber()
    {
        Random rand = new Random();

        // nextInt(99) returns 0 to 98, so the result is 1 to 99 and never the 0 that marks an
        // unrolled player.
        return rand.nextInt(99) + 1;
    }
}
