/*
 * Runs a timed addition/subtraction quiz: each question is two random numbers from 99 to 9999
 * joined by a random + or -, and the numbers are shown in on-screen text views. Each press of
 * submit reads the question back from those views, checks the typed answer, updates the score and
 * question count, and shows a new question. After the tenth submit, or when the 90-second
 * countdown ends, the score and the number of answered questions go to endgameexpert. Pressing
 * back asks for confirmation before the quiz is left.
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

public class teststart extends AppCompatActivity {

    /**
     * The operand views and op are both the display and the only record of the current question,
     * because the submit handler parses the question back out of them.
     */
    TextView op;
    TextView enternum;
    TextView enternum2;
    EditText answer;
    TextView answertxt;
    TextView qcount;
    TextView scount;
    TextView rightans;
    TextView rightanstext;
    TextView time;

    Button btnsubmit;
    /**
     * qc is the number of the question on screen, so qc-1 questions have been submitted. sc counts
     * correct answers and starts at 0.
     */
    int qc=1;
    int sc;
    /**
     * Kept in a field so that both the end-of-quiz path and the back dialog can cancel it.
     */
    CountDownTimer cT;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teststart);

        //Finding ids
        getSupportActionBar().setTitle("Addition / Subtraction Quiz");
        op= (TextView) findViewById(R.id.operator);
        enternum= (TextView) findViewById(R.id.enternum);
        enternum2= (TextView) findViewById(R.id.enternum2);
        btnsubmit= (Button) findViewById(R.id.submitbutton);
        answer= (EditText) findViewById(R.id.enterans);
        answertxt= (TextView) findViewById(R.id.anstext);
        qcount=(TextView)findViewById(R.id.quescount);
        scount=(TextView)findViewById(R.id.scorecount);
        rightans=(TextView)findViewById(R.id.rightanswer);
        rightanstext=(TextView)findViewById(R.id.rightanstext);
        time=(TextView)findViewById(R.id.countdown);

        int min = 99;
        Random r = new Random();
        // nextInt(9901) returns 0..9900, and adding 99 puts each operand in the range 99..9999.
        int a1 = r.nextInt(9901)+min;
        enternum.setText(String.valueOf(a1));

        String[] opstring = {"+", "-" };
        Random r1 = new Random();
        // Index 0 or 1, so + and - are equally likely.
        int b=r1.nextInt(opstring.length);
        op.setText(opstring[b]);

        int c1 = r.nextInt(9901)+min;
        enternum2.setText(String.valueOf(c1));

        qcount.setText(String.valueOf(qc));

        // 90-second limit ticking once a second; when it runs out, the score and the number of
        // questions answered go to the end screen.
        cT = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: with 75000 ms left, 75000/60000 gives "01" and (75000%60000)/1000 gives
                // 15, so the display reads "01:15".
                String v = String.format("%02d", millisUntilFinished/60000);
                int va = (int)((millisUntilFinished%60000)/1000);
                time.setText(v+":"+String.format("%02d", va));

            }

            public void onFinish() {
                Intent g1 = new Intent(teststart.this, endgameexpert.class);
                g1.putExtra("Score", String.valueOf(sc));
                // qc already points at the next unanswered question, so qc-1 is how many questions
                // were submitted before time ran out.
                g1.putExtra("Questions", String.valueOf(qc-1));
                startActivity(g1);
                time.setText("done!");
            }
        }.start();

        //displaying right answers and asking next question
        for( int k=0; k<10; k++ ){
            btnsubmit.setOnClickListener(new View.OnClickListener()
            {
                // qdone copies qc after each submit. It starts at 0, so the first click always
                // passes the check below.
                int qdone=0;
                @Override
                public void onClick(View v)
                {
                    if(qdone <= 10) {
                        //reading the current question from the screen
                        String x = enternum.getText().toString();
                        String y = enternum2.getText().toString();
                        String p = op.getText().toString();

                        //displaying the result of the current question
                        answertxt.setVisibility(View.VISIBLE);
                        // An empty answer leaves sc unchanged and does not show the right answer.
                        if (answer.getText().toString().equals("")) {
                            //an empty answer counts as wrong
                            answertxt.setText("Oops, Wrong answer");
                        } else {

                            int ans;
                            try {
                                // Negative input such as -4880 parses normally, and subtraction
                                // needs it because 99-9999 gives -9900. Correct answers lie
                                // between -9900 and 19998, so the MIN_VALUE fallback can never
                                // match one.
                                ans = Integer.parseInt(answer.getText().toString());
                            } catch (NumberFormatException e) {
                                // a lone sign or a number too long for an int matches no answer
                                ans = Integer.MIN_VALUE;
                            }
                            String[] cstring = {"Correct. Keep Going!", "You are a fast learner!", "Great going!"};
                            Random r1 = new Random();
                            // Picks one of the three praise messages at random for a correct
                            // answer.
                            int c = r1.nextInt(cstring.length);
                            answertxt.setVisibility(View.VISIBLE);

                            // This activity only ever sets op to + or -, so exactly one case runs.
                            // The operand texts always come from String.valueOf, so they always
                            // parse.
                            switch (p) {
                                case "+":
                                    int k1 = Integer.parseInt(x) + Integer.parseInt(y);
                                    // Example: for 1200 + 345, k1 is 1545, and only a typed 1545
                                    // raises the score.
                                    if (ans == (k1)) {
                                        answertxt.setText(cstring[c]);
                                        sc++;
                                    } else {
                                        rightanstext.setVisibility(View.VISIBLE);
                                        rightans.setVisibility(View.VISIBLE);
                                        answertxt.setText("Oops, Wrong answer");
                                        rightanstext.setText("Right Answer: ");
                                        rightans.setText(String.valueOf(k1));
                                    }
                                    break;
                                case "-":
                                    int k2 = Integer.parseInt(x) - Integer.parseInt(y);
                                    if (ans == (k2)) {
                                        answertxt.setText(cstring[c]);
                                        sc++;
                                    } else {
                                        rightanstext.setVisibility(View.VISIBLE);
                                        rightans.setVisibility(View.VISIBLE);
                                        answertxt.setText("Oops, Wrong answer");
                                        rightanstext.setText("Right Answer: ");
                                        rightans.setText(String.valueOf(k2));
                                    }
                                    break;
                            }
                        }
                        // qc advances on every submit, whether the answer was right, wrong or
                        // empty.
                        qc++;

                        qdone = qc;
                        qcount.setText(String.valueOf(qc));
                        scount.setText(String.valueOf(sc));

                    }

                    // Trace: qc starts at 1, and the tenth submit makes qc and qdone 11, which is
                    // over 10, so the results go out with Questions = 10.
                    if(qdone > 10)
                    {
                        Intent g1 = new Intent(teststart.this, endgameexpert.class);
                        g1.putExtra("Score", String.valueOf(sc));
                        g1.putExtra("Questions", String.valueOf(qc-1));
                        startActivity(g1);
                        // Cancelling stops onFinish from starting the end screen a second time
                        // once the time limit is reached.
                        cT.cancel();
                        finish();
                    }

                    //generating new question-set
                    int min = 99;
                    Random r = new Random();
                    int a1 = r.nextInt(9901)+min;
                    enternum.setText(String.valueOf(a1));

                    String[] opstring = {"+", "-" };
                    Random r1 = new Random();
                    int b=r1.nextInt(opstring.length);
                    op.setText(opstring[b]);

                    int c1 = r.nextInt(9901)+min;
                    enternum2.setText(String.valueOf(c1));

                    // Clears the input so the next answer starts empty.
                    answer.setText("");

                    // The feedback stays up for 1200 ms while the new question is already showing,
                    // then the three runnables hide it.
                    answertxt.postDelayed(new Runnable(){
                        public void run(){
                            answertxt.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);

                    rightans.postDelayed(new Runnable(){
                        public void run(){
                            rightans.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);

                    rightanstext.postDelayed(new Runnable(){
                        public void run(){
                            rightanstext.setVisibility(View.INVISIBLE);
                        }
                    }, 1200);
                }
            });
        }
    }

    /**
     * Back does not leave at once; it goes through the confirmation dialog.
     */
    public void onBackPressed() {
        backButtonHandler();
    }

    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                teststart.this);
        alertDialog.setTitle("Leave this quiz?");
        alertDialog.setMessage("Are you sure you want to go to leave the quiz?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // YES returns to MainActivity, stops the countdown, and finish() removes this quiz
                // from the back stack.
                Intent i = new Intent(teststart.this, MainActivity.class);
                startActivity(i);
                cT.cancel();
                finish();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog, and the countdown keeps running the whole time.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

}
