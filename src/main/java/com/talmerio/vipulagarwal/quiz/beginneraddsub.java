/*
 * Runs a ten-question addition and subtraction quiz. onCreate shows two random operands from 0 to
 * 99 with a random + or - sign, starts the chronometer and attaches a submit listener. The
 * listener's own fields hold the question number, the score and the parsed reply. Each click
 * grades the reply against the operands and sign read back from their views, updates the counters,
 * then draws the next question. After the tenth graded click it stops the timer and starts endgame
 * with Score and Time extras, and a back press asks for confirmation before returning to
 * MainActivity.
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

public class beginneraddsub extends AppCompatActivity {
    /**
     * Views are looked up once in onCreate and shared with the click listener. The listener grades
     * by reading the operands and operator back from enternum, enternum2 and op, so the displayed
     * text is the question's only record.
     */
    TextView enternum, enternum2 , rightans, rightanstext, op,answertxt,qcount,scount;
    Button btnsubmit;
    EditText answer;
    Chronometer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginneraddsub);
        getSupportActionBar().setTitle("Addition / Subtraction Quiz");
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
        // Shown as the first question number; the listener keeps its own counter qc, which starts
        // at the same value.
        int questcount = 1;
        time.start();
        Random r = new Random();
        int min = 0, max = 100;
        // nextInt(100) yields 0 to 99, so each operand lies in 0..99; for example a draw of 42
        // plus min 0 shows 42.
        int i = r.nextInt(max - min) + min;
        enternum.setText(String.valueOf(i));
        String[] opstring = {"+", "-"};
        Random o = new Random();
        // Index 0 or 1 picks + or -. A subtraction such as 12 - 40 expects a negative reply, -28.
        int ostring = o.nextInt(opstring.length);
        op.setText(opstring[ostring]);
        r = new Random();
        min = 0;
        max = 100;
        int j = r.nextInt(max - min) + min;
        enternum2.setText(String.valueOf(j));
        qcount.setText(String.valueOf(questcount));
        int ques=10;
        // setOnClickListener replaces any earlier listener, so after ten passes only the last
        // anonymous listener is attached, and its counters start fresh.
        for(int v=0; v<ques;v++) {
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                // qc is the number of the question now shown, qdone mirrors it after each graded
                // click, sc is the score and ansint is the parsed reply.
                int qc=1;
                int qdone=0;
                int sc,ansint;
                @Override
                public void onClick(View v) {
                    // Trace: click n sets qc and qdone to n+1, so the tenth click leaves both at
                    // 11 and the check below ends the quiz.
                    if(qdone<=10) {

                        String x = enternum.getText().toString();
                        String y = enternum2.getText().toString();
                        String operator = op.getText().toString();
                        answertxt.setVisibility(View.VISIBLE);
                        // An empty reply counts as wrong without revealing the right answer, yet
                        // the question still advances below.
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
                            // The operator is read back from the view, so it must hold exactly +
                            // or -. Any other text matches no case, and the reply is neither
                            // scored nor answered.
                            switch (operator){
                                case "+":
                                    int result = Integer.parseInt(x) + Integer.parseInt(y);
                                    if (ansint == result) {
                                        answertxt.setText(cstring[ccstring]);
                                        sc++;
                                    }
                                    else {
                                        // A wrong reply reveals the right-answer label and value;
                                        // the delayed tasks below hide them again.
                                        rightanstext.setVisibility(View.VISIBLE);
                                        rightans.setVisibility(View.VISIBLE);
                                        answertxt.setText("Oops, Wrong answer");
                                        rightanstext.setText("Right Answer: ");
                                        rightans.setText(String.valueOf(result));
                                    }
                                    break;
                                case "-":
                                    result = Integer.parseInt(x) - Integer.parseInt(y);
                                    if (ansint == result) {
                                        answertxt.setText(cstring[ccstring]);
                                        sc++;
                                    }
                                    else {
                                        rightanstext.setVisibility(View.VISIBLE);
                                        rightans.setVisibility(View.VISIBLE);
                                        answertxt.setText("Oops, Wrong answer");
                                        rightanstext.setText("Right Answer: ");
                                        rightans.setText(String.valueOf(result));
                                    }
                                    break;
                            }
                        }
                        // Counters advance for every click that reaches here, right or wrong, and
                        // the score view is refreshed from sc.
                        qc++;
                        qdone = qc;
                        qcount.setText(String.valueOf(qc));
                        scount.setText(String.valueOf(sc));
                    }
                    if(qdone>10)
                    {
                        time.stop();
                        // Elapsed time is the current realtime clock minus the chronometer's base.
                        long elapsedMillis = SystemClock.elapsedRealtime() - time.getBase();
                        Intent intent = new Intent(beginneraddsub.this, endgame.class);
                        // Minutes and seconds are split without zero padding: 125000 ms gives 125
                        // s, then 2 and 5, sent as 2:5.
                        int seconds = (int)elapsedMillis/1000;
                        int minutes = seconds / 60;
                        seconds = seconds % 60;
                        String x = String.valueOf(minutes);
                        String y = String.valueOf(seconds);

                        x = x.concat(":").concat(y);
                        // endgame receives the score and the time as string extras under the keys
                        // Score and Time.
                        intent.putExtra("Score", String.valueOf(sc));
                        intent.putExtra("Time", x);
                        startActivity(intent);
                        finish();
                    }
                    // The next question is drawn the same way as in onCreate, replacing the
                    // operands and operator that the next click will grade.
                    Random r = new Random();
                    int min = 0, max = 100;
                    int i = r.nextInt(max - min) + min;
                    enternum.setText(String.valueOf(i));
                    String[] opstring = {"+", "-"};
                    Random o = new Random();
                    int ostring = o.nextInt(opstring.length);
                    op.setText(opstring[ostring]);
                    r = new Random();
                    min = 0;
                    max = 100;
                    int j = r.nextInt(max - min) + min;
                    enternum2.setText(String.valueOf(j));
                    answer.setText("");
                    // Feedback views are hidden after 1200 ms, so each message stays briefly
                    // visible while the new question is already shown.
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
     * A back press opens a confirmation dialog instead of the default back action.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Leave this quiz?"); // Setting Dialog Title

        alertDialog.setMessage("Are you sure you want to go to leave the quiz?"); // Setting Dialog Message

        // YES opens MainActivity and finishes this activity, dropping quiz progress and the timer;
        // NO only closes the dialog.
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(beginneraddsub.this, MainActivity.class);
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
