/*
 * Runs a ten-question multiplication quiz on the addition and subtraction layout. onCreate shows
 * two random factors from 0 to 9 with a * sign, starts the chronometer and attaches a submit
 * listener. The listener's fields track the question number, the score and the parsed reply. Each
 * click compares the reply with the product of the displayed factors, updates the counters and
 * draws new factors. Once ten replies are graded it stops the timer and passes Score and Time
 * extras to endgame, and a back press asks for confirmation before returning to MainActivity.
 */
package com.talmerio.vipulagarwal.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class beginnermultiply extends AppCompatActivity {
    TextView enternum, enternum2 , rightans, rightanstext, op,answertxt,qcount, scount;
    Button btnsubmit;
    EditText answer;
    Chronometer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The add/subtract layout is reused, so the operator view simply receives * as its text
       // here.
       setContentView(R.layout.activity_beginneraddsub);
        getSupportActionBar().setTitle("Multiplication Quiz");
        op = (TextView) findViewById(R.id.operator);
        enternum = (TextView) findViewById(R.id.enternum);
        enternum2 = (TextView) findViewById(R.id.enternum2);
        btnsubmit = (Button) findViewById(R.id.submitbutton);
        answer = (EditText) findViewById(R.id.enterans);
        answertxt = (TextView) findViewById(R.id.anstext);
        qcount = (TextView) findViewById(R.id.quescount);
        scount = (TextView) findViewById(R.id.scorecount);
        rightans = (TextView) findViewById(R.id.rightanswer);
        rightanstext = (TextView) findViewById(R.id.rightanstext);
        time = (Chronometer)findViewById(R.id.chronometer);
        int qc = 1;
        time.start();
        // nextInt(10) gives 0 to 9 for each factor, so products range from 0 to 81; for example 7
        // and 9 expect 63.
        int min = 0, max = 10;
        Random r = new Random();
        int i = r.nextInt(max - min) + min;
        enternum.setText(String.valueOf(i));
        op.setText("*");
        r = new Random();
        int j = r.nextInt(max - min) + min;
        enternum2.setText(String.valueOf(j));
        qcount.setText(String.valueOf(qc));
        int ques=10;
        // Each pass replaces the button's listener, so only the last instance stays attached, with
        // fresh counters.
        for(int v=0; v<ques;v++) {
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                // This qc shadows the local qc above and numbers the question on screen. qdone
                // copies it after each click, and sc counts correct replies.
                int qc=1;
                int qdone=0;
                int sc,ansint;
                @Override
                public void onClick(View v) {
                    if(qdone<=10) {
                        String x = enternum.getText().toString();
                        String y = enternum2.getText().toString();
                        answertxt.setVisibility(View.VISIBLE);
                        // Blank input is marked wrong and still uses up a question.
                        if (answer.getText().toString().equals(""))
                            answertxt.setText("Oops, Wrong answer");
                        else {
                            try {
                                ansint = Integer.parseInt(answer.getText().toString());
                            } catch (NumberFormatException e) {
                                // a lone sign or a number too long for an int matches no answer
                                ansint = Integer.MIN_VALUE;
                            }
                            String[] cstring = {"Correct. Keep Going!", "You are a fast learner!", "Great going!"};
                            Random c = new Random();
                            int ccstring = c.nextInt(cstring.length);
                            answertxt.setVisibility(View.VISIBLE);
                            // The operator view is not read; every question is graded as the
                            // product of the two displayed factors.
                            int result = Integer.parseInt(x) * Integer.parseInt(y);
                            if (ansint == result) {
                                answertxt.setText(cstring[ccstring]);
                                sc++;
                             }
                            else{
                                rightanstext.setVisibility(View.VISIBLE);
                                rightans.setVisibility(View.VISIBLE);
                                answertxt.setText("Oops, Wrong answer");
                                rightanstext.setText("Right Answer: ");
                                rightans.setText(String.valueOf(result));
                            }
                        }
                            // Trace: click n sets qc and qdone to n+1, so the tenth click gives 11
                            // and triggers the end block.
                            qc++;
                            qdone = qc;
                        qcount.setText(String.valueOf(qc));
                        scount.setText(String.valueOf(sc));
                    }

                    if(qdone>10)
                    {
                        time.stop();
                        long elapsedMillis = SystemClock.elapsedRealtime() - time.getBase();
                        Intent intent = new Intent(beginnermultiply.this, endgame.class);
                        // For 65000 ms this gives 65 s, so minutes 1 and seconds 5, sent as Time
                        // 1:5.
                        int seconds = (int)elapsedMillis/1000;
                        int minutes = seconds / 60;
                        seconds = seconds % 60;
                        String x = String.valueOf(minutes);
                        String y = String.valueOf(seconds);
                        x = x.concat(":").concat(y);
                        intent.putExtra("Score", String.valueOf(sc));
                        intent.putExtra("Time", x);
                        startActivity(intent);
                        finish();
                    }
                    // New factors are drawn after every click, including the last, and become what
                    // the next click grades.
                    Random r = new Random();
                    int min = 0, max = 10;
                    int i = r.nextInt(max - min) + min;
                    enternum.setText(String.valueOf(i));
                    op.setText("*");
                    r = new Random();
                    min = 0;
                    max = 10;
                    int j = r.nextInt(max - min) + min;
                    enternum2.setText(String.valueOf(j));
                    answer.setText("");
                    // Each feedback view is hidden 1200 ms later, after the new factors are
                    // already on screen.
                    answertxt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answertxt.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);
                    rightans.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rightans.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);
                    rightanstext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rightanstext.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);
                }
            });
        }
    }
    /**
     * A back press routes through the confirmation dialog instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Leave this quiz?"); // Setting Dialog Title

        alertDialog.setMessage("Are you sure you want to go to leave the quiz?"); // Setting Dialog Message

        // YES returns to MainActivity and finishes, discarding the score and the timer; NO only
        // closes the dialog.
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(beginnermultiply.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();// Canceling the dialog
            }
        });
        alertDialog.show();
    }
}
