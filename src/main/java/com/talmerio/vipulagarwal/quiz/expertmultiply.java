/*
 * Runs a 90-second multiplication quiz. Each question shows two random numbers from 9 to 99, the
 * player types their product, and a submit click grades it, updates the score and question
 * counters, and draws the next pair. The operands are kept only in the two TextViews, so the click
 * handler reads them back from the screen to compute the expected product. The quiz ends after ten
 * submissions or when the countdown finishes. Both paths start the result activity with the score
 * and answered count as string extras. Back goes through a confirmation dialog that stops the
 * timer before leaving.
 */
package com.talmerio.vipulagarwal.quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class expertmultiply extends AppCompatActivity {

    TextView op,enternum,enternum2,answertxt,qcount,scount,time,rightans,rightanstext;
    EditText answer;
    Button btnsubmit;
    /**
     * sc counts correct answers. qc is the number of the question on screen, starting at 1, and is
     * shared by the click handler and the timer's onFinish.
     */
    int sc;
    int qc=1;
    CountDownTimer cT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expertmultiply);

        getSupportActionBar().setTitle("Multiplication Quiz");

        op=(TextView)findViewById(R.id.operator);
        enternum=(TextView)findViewById(R.id.enternum);
        enternum2=(TextView)findViewById(R.id.enternum2);
        btnsubmit=(Button)findViewById(R.id.submitbutton);
        answer=(EditText) findViewById(R.id.enterans);
        answertxt=(TextView)findViewById(R.id.anstext);
        qcount=(TextView)findViewById(R.id.quescount);
        scount=(TextView)findViewById(R.id.scorecount);
        rightans=(TextView)findViewById(R.id.rightanswer);
        rightanstext=(TextView)findViewById(R.id.rightanstext);
        time=(TextView)findViewById(R.id.countdown);

        int min = 9;
        Random r = new Random();
        // nextInt(91) yields 0 to 90, so with min 9 each operand falls in 9 to 99 and the product
        // in 81 to 9801.
        int i = r.nextInt(91) + min;
        enternum.setText(String.valueOf(i));
        op.setText("*");
        int j = r.nextInt(91) + min;
        enternum2.setText(String.valueOf(j));
        qcount.setText(String.valueOf(qc));

        // 90000 ms in total with a tick each second. onTick renders mm:ss; for example, 75000 ms
        // left gives 01:15.
        cT = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {
                time.setText(String.format("%02d", millisUntilFinished /60000)+":"+ String.format("%02d", ((millisUntilFinished % 60000) / 1000)));

            }

            public void onFinish() {
                // Starts the result screen without finishing this activity; the time view then
                // reads done!.
                Intent intent = new Intent(expertmultiply.this, endgameexpert.class);
                intent.putExtra("Score",String.valueOf(sc));
                // qc is the question on screen at timeout, so qc-1 is the number answered.
                intent.putExtra("Questions",String.valueOf(qc-1));
                startActivity(intent);
                time.setText("done!");
            }

        };
        cT.start();

        // setOnClickListener replaces any earlier listener, so after ten passes only the last
        // listener stays attached, with its own qdone starting at 0.
        for(int v=0;v<10;v++) {

            btnsubmit.setOnClickListener(new View.OnClickListener() {
                // qdone mirrors qc after each graded click. As a field of the listener, it keeps
                // its value across clicks.
                int qdone=0;


                public void onClick(View view) {

                    // The first click passes with qdone 0. After that qdone equals qc, so grading
                    // runs while qc is at most 10.
                    if(qdone<=10) {
                        String x = enternum.getText().toString();
                        String y = enternum2.getText().toString();
                        answertxt.setVisibility(View.VISIBLE);

                        // A blank answer is graded wrong without showing the right answer, but it
                        // still advances the question count below.
                        if (answer.getText().toString().equals("")) {

                            answertxt.setText("Oops, Wrong answer");

                        } else {

                            int ans;
                            try {
                                ans = Integer.parseInt(answer.getText().toString());
                            } catch (NumberFormatException e) {
                                // a lone sign or a number too long for an int matches no answer
                                ans = Integer.MIN_VALUE;
                            }

                            String[] cstring = {"Correct. Keep Going!", "You are a fast learner!", "Great going!"};
                            Random c = new Random();
                            int ccstring = c.nextInt(cstring.length);

                            answertxt.setVisibility(View.VISIBLE);

                            // The expected product is recomputed from the operand text now on
                            // screen. Products are at least 81, so the Integer.MIN_VALUE fallback
                            // never matches.
                            int result = Integer.parseInt(x) * Integer.parseInt(y);

                            if(ans==result) {
                                answertxt.setText(cstring[ccstring]);
                                sc=sc+1;

                            }
                            else
                            {
                                rightanstext.setVisibility(View.VISIBLE);
                                rightans.setVisibility(View.VISIBLE);
                                answertxt.setText("Oops, Wrong answer");
                                rightanstext.setText("Right Answer: ");
                                rightans.setText(String.valueOf(result));
                            }
                        }


                        // Every submit, blank or not, moves to the next question. Trace: qc starts
                        // at 1, so the tenth click raises it to 11 and qdone becomes 11.
                        qc=qc+1;
                        qdone=qc;
                        qcount.setText(String.valueOf(qc));
                        scount.setText(String.valueOf(sc));
                    }

                    // With qdone at 11, the result screen gets Questions = qc-1 = 10. cT.cancel()
                    // keeps the timer from opening a second result screen later.
                    if(qdone>10) {
                        Intent intent = new Intent(expertmultiply.this, endgameexpert.class);
                        intent.putExtra("Score",String.valueOf(sc));
                        intent.putExtra("Questions",String.valueOf(qc-1));
                        startActivity(intent);
                        cT.cancel();
                        finish();
                    }

                    // finish() does not return from onClick, so a new pair is still drawn here
                    // before the activity closes.
                    int min = 9;
                    Random r = new Random();
                    int i = r.nextInt(91) + min;
                    enternum.setText(String.valueOf(i));
                    op.setText("*");
                    int j = r.nextInt(91) + min;
                    enternum2.setText(String.valueOf(j));
                    answer.setText("");

                    // The feedback and right-answer views are hidden 1.2 seconds after each
                    // submit, each through its own delayed post.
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
    @Override
    public void onBackPressed(){
        backButtonHandler();
    }

    /**
     * YES returns to MainActivity, stops the countdown and finishes the quiz. NO only dismisses the
     * dialog.
     */
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Leave this quiz?");
        alertDialog.setMessage("Are you sure you want to go to leave the quiz?");

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(expertmultiply.this, MainActivity.class);
                        startActivity(intent);
                        // Cancelling the timer stops its onFinish from opening the result screen
                        // after the quiz has been left.
                        cT.cancel();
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
