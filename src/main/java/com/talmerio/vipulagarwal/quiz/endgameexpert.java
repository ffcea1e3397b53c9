/*
 * Shows the end-of-quiz result screen. It reads the "Score" and "Questions" string extras from the
 * launching intent, displays both, and chooses an encouragement message from the score's band. The
 * new-game button and the back button both lead to MainActivity. The back path first asks for
 * confirmation and finishes this screen on YES.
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

public class endgameexpert extends AppCompatActivity {

    TextView scoretext,gyan, qcount;
    Button btnnewgame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endgameexpert);

        getSupportActionBar().setTitle("Game Over");

        btnnewgame=(Button)findViewById(R.id.newgame);

        scoretext=(TextView)findViewById(R.id.score);
        gyan=(TextView)findViewById(R.id.comment);
        qcount=(TextView)findViewById(R.id.quescount);
        // The launching intent must carry both extras. The quiz activities here send
        // String.valueOf of their int counters, so parseInt below gets a plain number.
        Bundle bundle= getIntent().getExtras();
        String sctext=bundle.getString("Score");
        int score=Integer.parseInt(sctext);
        String qc=bundle.getString("Questions");
        scoretext.setText(sctext);
        qcount.setText(qc);

        btnnewgame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Opens MainActivity without finishing this screen, unlike the YES path of the
                // back dialog.
                Intent intent = new Intent(endgameexpert.this, MainActivity.class);
                startActivity(intent);
            }
        });


        // The bands overlap at 7. A score of 7 matches the 5–7 test first, so the third message is
        // reached only for 8 and 9. A value above 10 matches no branch and leaves the message text
        // unchanged.
        if(score<5) {
            gyan.setText("You should try again. You can easily score above 5 this time");
        }
        else if(score>=5 && score<=7) {
            gyan.setText("This is not a bad score. But you can easily do better next time. Dont give up!");
        }
        else if(score>=7 && score<=9) {
            gyan.setText("You are almost there. You can aim at a full score next time. Try again!");
        }
        else if(score==10) {
            gyan.setText("Wow. You have mastered this. Time to try other question types");
        }



    }
    @Override
    public void onBackPressed(){
        // Back is routed through a confirmation dialog instead of the default finish.
        backButtonHandler();
    }

    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Leave this page?");
        alertDialog.setMessage("Are you sure you want to go to the Main Menu?");

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(endgameexpert.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes this result screen from the back stack, so it is not
                        // returned to from MainActivity.
                        finish();

                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

}
