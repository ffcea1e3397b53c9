/*
 * onCreate fills two text views from the intent's extras and wires the new-game button to start
 * MainActivity. A back press is intercepted and routed to a confirmation dialog, so the user can
 * only leave this screen through MainActivity.
 */
package com.talmerio.vipulagarwal.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Game-over screen for the beginner quizzes. It shows the score and the time taken from the string
 * extras "Score" and "Time", the time as minutes:seconds such as "1:5".
 */
public class endgame extends AppCompatActivity {

    TextView scoretext, timetext;
    Button btnnewgame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endgame);

        getSupportActionBar().setTitle("Game Over");

        btnnewgame=(Button)findViewById(R.id.newgame);
        scoretext=(TextView)findViewById(R.id.score);
        timetext=(TextView)findViewById(R.id.time);
        // getExtras returns null when the intent carries no extras, so this screen needs at least
        // one extra to start; a missing key only makes getString return null for that view.
        Bundle bundle= getIntent().getExtras();
        scoretext.setText(bundle.getString("Score"));
        timetext.setText(bundle.getString("Time"));

        btnnewgame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Unlike the dialog's YES, this does not finish the game-over screen, so it stays
                // in the back stack under the new menu.
                Intent intent = new Intent(endgame.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Back press asks for confirmation instead of closing the screen.
     */
    @Override
    public void onBackPressed(){
        backButtonHandler();
    }

    /**
     * YES opens MainActivity and finishes this screen. NO only dismisses the dialog.
     */
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Leave this page?");
        alertDialog.setMessage("Are you sure you want to go to the Main Menu?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(endgame.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so pressing back from the menu does not
                        // return to it.
                        finish();
                    }
                });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }
}
