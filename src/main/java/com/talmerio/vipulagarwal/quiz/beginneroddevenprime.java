/*
 * Runs a ten-question yes/no quiz asking whether a random number from 2 to 999 is odd, even or
 * prime. onCreate shows the number and one of the three property words, starts the chronometer and
 * attaches a submit listener. The radio buttons carry the reply, yes as 1 and no as 0. Each click
 * computes the true answer as 1 or 0 from the displayed number and word, scores a match, updates
 * the counters, then draws a new number and word and clears both radio buttons. After ten replies
 * the timer stops, endgame receives Score and Time extras, and a back press asks before returning
 * to MainActivity.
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
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Random;

public class beginneroddevenprime extends AppCompatActivity {
    /**
     * The number and the property word live only in enternum and op; the listener reads them back
     * to grade each reply.
     */
    TextView enternum,rightans, rightanstext, op,answertxt,qcount,scount;
    Button btnsubmit;
    RadioButton answeryes,answerno;
    Chronometer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginneroddevenprime);
        getSupportActionBar().setTitle("Odd / Even / Prime Numbers Quiz");
        op = (TextView) findViewById(R.id.operator);
        enternum = (TextView) findViewById(R.id.enternum);
        btnsubmit = (Button) findViewById(R.id.submitbutton);
        answeryes = (RadioButton) findViewById(R.id.ansyes);
        answerno = (RadioButton) findViewById(R.id.ansno);
        answertxt = (TextView) findViewById(R.id.anstext);
        qcount = (TextView) findViewById(R.id.quescount);
        scount = (TextView) findViewById(R.id.scorecount);
        rightans = (TextView) findViewById(R.id.rightanswer);
        rightanstext = (TextView) findViewById(R.id.rightanstext);
        time = (Chronometer)findViewById(R.id.chronometer);
        int qc = 1;
        time.start();
        Random r = new Random();
        int min = 2, max = 1000;
        // nextInt(998) + 2 gives 2 to 999, so the smallest value the prime check ever sees is 2.
        int i = r.nextInt(max - min) + min;
        enternum.setText(String.valueOf(i));
        String[] opstring = {"Odd", "Even", "Prime"};
        Random o = new Random();
        // Index 0, 1 or 2 picks the property, and these strings must match the switch cases below
        // exactly.
        int ostring = o.nextInt(opstring.length);
        op.setText(opstring[ostring]);
        qcount.setText(String.valueOf(qc));
        int ques=10;
        for(int v=0; v<ques;v++) {
            // Only the listener from the last pass remains attached, since each setOnClickListener
            // call replaces the previous one.
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                int qc=1;
                int qdone=0;
                int sc, ansint;
                @Override
                public void onClick(View v) {
                    // In the cases below, m is the trial-division bound and n is the parsed
                    // number.
                    int m,n;
                    if(qdone<=10) {
                        String x = enternum.getText().toString();
                        String operator = op.getText().toString();
                        answertxt.setVisibility(View.VISIBLE);
                        // With no button selected, grading is skipped and the reply counts as
                        // wrong, but the question still advances.
                        if (answeryes.isChecked() || answerno.isChecked()) {
                            if (answeryes.isChecked())
                                ansint = 1;
                            // If both buttons report checked, this second test runs last and
                            // leaves ansint at 0.
                            if (answerno.isChecked())
                                ansint = 0;
                            String[] cstring = {"Correct. Keep Going!", "You are a fast learner!", "Great going!"};
                            Random c = new Random();
                            int ccstring = c.nextInt(cstring.length);
                            answertxt.setVisibility(View.VISIBLE);
                            // result is 1 when the statement about the number is true; ansflag
                            // becomes 1 only when the reply differs from it.
                            int ansflag=0,result=0;
                            switch (operator){
                                case "Odd":n = Integer.parseInt(x);
                                    // For n = 37, 37 % 2 is 1, so Odd is true and yes is the right
                                    // reply.
                                    if (n % 2 == 1) result = 1;
                                    else result = 0;
                                    if (ansint == result){
                                        answertxt.setText(cstring[ccstring]);
                                        sc++;
                                        ansflag=0;
                                    }
                                    if(ansint!=result){
                                        ansflag=1;
                                    }
                                    break;
                                case "Even": n = Integer.parseInt(x);
                                    if (n % 2 == 0) result = 1;
                                    else result = 0;
                                    if (ansint == result){
                                        answertxt.setText(cstring[ccstring]);
                                        sc++;
                                         ansflag=0;
                                    }
                                    if(ansint!=result){
                                        ansflag=1;
                                    }
                                    break;
                                case "Prime":
                                    // trial division by every number from 2 up to half the value
                                    n = 0;
                                    int l=0, flag=0;
                                    result=0;
                                    m=Integer.parseInt(x);
                                    // No divisor other than the value itself exceeds half of it,
                                    // so m = n/2 bounds the loop. For 9, m is 4 and the search
                                    // stops at 3; for 7, m is 3 and no divisor is found, so result
                                    // is 1.
                                    m /= 2;
                                    // For 2 and 3, m is 1, so the loop never runs and flag stays
                                    // 0, and both count as prime.
                                    for (l = 2; l <= m; l++) {
                                        n = Integer.parseInt(x);
                                        if (n % l == 0) {
                                            result = 0;
                                            flag = 1;
                                            break;
                                        }
                                    }
                                    if (flag == 0)  result = 1;
                                    if (ansint == result){
                                        answertxt.setText(cstring[ccstring]);
                                        sc++;
                                        ansflag=0;
                                    }
                                    if(ansint!=result){
                                        ansflag=1;
                                    }
                                    break;
                            }

                            // On a wrong reply, the right-answer label is made visible together
                            // with the wrong-answer message.
                            if(ansflag==1){
                                rightanstext.setVisibility(View.VISIBLE);
                                answertxt.setText("Oops, Wrong answer");
                            }

                        }
                        else answertxt.setText("Oops, Wrong answer");
                           // Each graded or unanswered click advances qc and qdone, and the tenth
                           // click makes both 11.
                           qc++;
                           qdone = qc;
                            qcount.setText(String.valueOf(qc));
                            scount.setText(String.valueOf(sc));
                    }
                   // Reached after the tenth answer, which ends the quiz.
                   if(qdone>10)
                    {
                        time.stop();
                        long elapsedMillis = SystemClock.elapsedRealtime() - time.getBase();
                        Intent intent = new Intent(beginneroddevenprime.this, endgame.class);
                        // Time is formatted as minutes:seconds without padding; for example 61000
                        // ms becomes 1:1.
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
                    // A new number and property are drawn after every click and become the next
                    // question.
                    Random r = new Random();
                    int min = 2, max = 1000;
                    int i = r.nextInt(max - min) + min;
                    enternum.setText(String.valueOf(i));
                    String[] opstring = {"Odd","Even","Prime"};
                    Random o = new Random();
                    int ostring = o.nextInt(opstring.length);
                    op.setText(opstring[ostring]);
                    // Both radio buttons are cleared so the next question starts with no reply
                    // chosen.
                    answeryes.setChecked(false);
                    answerno.setChecked(false);
                    // Feedback and label views are hidden again after 1200 ms.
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
     * A back press goes through the confirmation dialog instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Leave this quiz?"); // Setting Dialog Title

        alertDialog.setMessage("Are you sure you want to go to leave the quiz?"); // Setting Dialog Message

        // YES returns to MainActivity and finishes, dropping the running score and timer; NO only
        // closes the dialog.
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(beginneroddevenprime.this, MainActivity.class);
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
