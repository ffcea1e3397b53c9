/*
 * Runs a 90-second yes/no quiz. Each question shows two random numbers from 2 to 999 joined by +
 * or -, and asks whether the result is Odd, Even or Prime. A submit click reads the operands and
 * both operator words back from the TextViews and computes the value. It then compares the
 * player's Yes/No radio choice with the computed truth, updates the score and question counters,
 * draws a new question and clears both radio buttons. The quiz ends after ten submissions or when
 * the countdown runs out. Each path starts the result activity with the score and answered count
 * as string extras. Back opens a confirmation dialog that stops the timer before leaving.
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
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Random;

public class expertoddevenprime extends AppCompatActivity {

    TextView op1,op2,enternum1,enternum2;
    TextView answertxt,qcount,scount,time,rightans,rightanstext;
    RadioButton answeryes,answerno;
    Button btnsubmit;
    /**
     * sc counts correct answers. qc is the number of the question on screen, starting at 1, and is
     * read by both the click handler and the timer's onFinish.
     */
    int sc;
    int qc=1;
    CountDownTimer cT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expertoddevenprime);



        getSupportActionBar().setTitle("Odd / Even / Prime Numbers Quiz");

        op1=(TextView)findViewById(R.id.operator1);
        op2=(TextView)findViewById(R.id.operator2);
        enternum1=(TextView)findViewById(R.id.enternum1);
        enternum2=(TextView)findViewById(R.id.enternum2);
        btnsubmit=(Button)findViewById(R.id.submitbutton);
        answeryes=(RadioButton) findViewById(R.id.ansyes);
        answerno=(RadioButton) findViewById(R.id.ansno);
        answertxt=(TextView)findViewById(R.id.anstext);
        qcount=(TextView)findViewById(R.id.quescount);
        scount=(TextView)findViewById(R.id.scorecount);
        rightans=(TextView)findViewById(R.id.rightanswer);
        rightanstext=(TextView)findViewById(R.id.rightanstext);
        time=(TextView)findViewById(R.id.countdown);

        int min = 2;
        Random r = new Random();
        // nextInt(998) yields 0 to 997, so each operand is 2 to 999. With + or -, the computed
        // value ranges from -997 to 1998.
        int i = r.nextInt(998) + min;
        enternum1.setText(String.valueOf(i));
        Random r2 = new Random();
        int i2 = r2.nextInt(998) + min;
        enternum2.setText(String.valueOf(i2));
        String[] opstring1={"+","-"};
        Random o1 = new Random();
        int ostring1 = o1.nextInt(opstring1.length);
        op1.setText(opstring1[ostring1]);
        // The word shown in op2 is later matched exactly by a switch, so these strings must stay
        // identical to its case labels. The same holds for the + and - strings.
        String[] opstring={"Odd","Even","Prime"};
        Random o = new Random();
        int ostring = o.nextInt(opstring.length);
        op2.setText(opstring[ostring]);
        qcount.setText(String.valueOf(qc));

        // 90000 ms with one tick per second. onTick renders mm:ss; for example, 61000 ms left
        // gives 01:01.
        cT = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {
                time.setText(String.format("%02d", millisUntilFinished /60000)+":"+ String.format("%02d", ((millisUntilFinished % 60000) / 1000)));

            }

            // Opens the result screen without finishing this activity; the time view then reads
            // done!.
            public void onFinish() {
                Intent intent = new Intent(expertoddevenprime.this, endgameexpert.class);
                intent.putExtra("Score",String.valueOf(sc));
                // qc is the question on screen at timeout, so qc-1 is the number answered.
                intent.putExtra("Questions",String.valueOf(qc-1));
                startActivity(intent);
                time.setText("done!");
            }

        };
        cT.start();

        // Each pass replaces the previous listener, so only the last one stays attached, and its
        // qdone and av start at 0.
        for(int v=0;v<10;v++) {
            btnsubmit.setOnClickListener(new View.OnClickListener() {

                // qdone tracks qc after each graded click. av holds the computed sum or difference
                // and, as a listener field, keeps its last value between clicks.
                int qdone=0,av=0;

                public void onClick(View view) {

                    if(qdone<=10) {
                        String x = enternum1.getText().toString();
                        String y = enternum2.getText().toString();
                        String operator1=op1.getText().toString();
                        String operator2=op2.getText().toString();
                        // result starts at 0 and is set by the Odd and Even cases; the Prime case
                        // uses its own result1.
                        int ans,result=0;
                        answertxt.setVisibility(View.VISIBLE);

                        // With no selection the answer is graded wrong without scoring, yet the
                        // question count still advances below.
                        if (!answeryes.isChecked() && !answerno.isChecked()) {

                            answertxt.setText("Oops, Wrong answer");

                        } else {
                            // Yes maps to 1 and No to 0, matching the 1/0 encoding of result. If
                            // both buttons report checked, the later test wins and the answer is
                            // No.
                            ans=0;
                            if(answeryes.isChecked()){
                                ans=1;
                            }
                            if(answerno.isChecked()){
                                ans=0;
                            }


                            String[] cstring = {"Correct. Keep Going!", "You are a fast learner!", "Great going!"};
                            Random c = new Random();
                            int ccstring = c.nextInt(cstring.length);

                            answertxt.setVisibility(View.VISIBLE);

                            int ansflag=0;
                            // Since op1 only ever holds + or -, one of these cases always sets av.
                            // For example, 5 - 8 gives av = -3.
                            switch (operator1){
                                case "+":
                                {
                                    av = Integer.parseInt(x) + Integer.parseInt(y);
                                    break;
                                }
                                case "-":
                                {
                                    av=Integer.parseInt(x)-Integer.parseInt(y);
                                    break;
                                }

                            }

                            // Each case works out whether av has the shown property as 1 or 0 and
                            // compares that to the answer. ansflag 1 marks a mismatch for the
                            // shared wrong-answer display below.
                            switch(operator2){
                                case "Odd":
                                {
                                    // a negative odd value has remainder -1
                                    if(av%2!=0){
                                        result=1;
                                    }
                                    else {
                                        result=0;
                                    }
                                    if(ans==result) {
                                        answertxt.setText(cstring[ccstring]);
                                        sc=sc+1;
                                        ansflag=0;
                                    }
                                    else if(ans!=result){
                                        ansflag=1;
                                    }
                                    break;
                                }

                                case "Even":
                                {
                                    if(av%2==0){
                                        result=1;
                                    }
                                    else {
                                        result=0;
                                    }
                                    if(ans==result) {
                                        answertxt.setText(cstring[ccstring]);
                                        sc=sc+1;
                                        ansflag=0;
                                    }
                                    else if(ans!=result){
                                        ansflag=1;
                                    }
                                    break;
                                }

                                case "Prime":
                                {
                                    int result1=0,flag=0;
                                    // Trial division only needs divisors up to av/2. Trace: av = 9
                                    // gives m = 4 and stops at i = 3, so it is not prime. av = 2
                                    // gives m = 1, the loop never runs, and the av >= 2 test makes
                                    // it prime. A negative av gives a negative m and skips the
                                    // loop.
                                    int m=av/2;
                                    for(int i=2;i<=m;i++) {
                                        if(av%i==0) {
                                            flag=1;
                                            result1=0;
                                            break;
                                        }
                                    }
                                    // values below 2 are never prime
                                    if(flag==0 && av>=2)
                                        result1=1;
                                    if(ans==result1) {
                                        answertxt.setText(cstring[ccstring]);
                                        sc=sc+1;
                                        ansflag=0;
                                    }
                                    else if(ans!=result1){
                                        ansflag=1;
                                    }
                                    break;
                                }
                            }

                            // On a mismatch only the rightanstext label is made visible, and the
                            // wrong-answer message replaces any text set earlier.
                            if(ansflag==1)
                            {
                                rightanstext.setVisibility(View.VISIBLE);
                                answertxt.setText("Oops, Wrong answer");
                            }
                        }

                        // Every submit advances qc; the tenth raises it from 10 to 11, making
                        // qdone 11.
                        qc=qc+1;
                        qdone=qc;
                        qcount.setText(String.valueOf(qc));
                        scount.setText(String.valueOf(sc));
                    }

                    // After ten submissions Questions is qc-1 = 10. Cancelling the timer keeps its
                    // onFinish from starting a second result screen.
                    if(qdone>10) {
                        Intent intent = new Intent(expertoddevenprime.this, endgameexpert.class);
                        intent.putExtra("Score",String.valueOf(sc));
                        intent.putExtra("Questions",String.valueOf(qc-1));
                        startActivity(intent);
                        cT.cancel();
                        finish();
                    }

                    // finish() does not end onClick, so a new question is still drawn and the
                    // radios cleared before the activity closes.
                    int min = 2;
                    Random r = new Random();
                    int i = r.nextInt(998) + min;
                    enternum1.setText(String.valueOf(i));
                    Random r2 = new Random();
                    int i2 = r2.nextInt(998) + min;
                    enternum2.setText(String.valueOf(i2));
                    String[] opstring1={"+","-"};
                    Random o1 = new Random();
                    int ostring1 = o1.nextInt(opstring1.length);
                    op1.setText(opstring1[ostring1]);
                    String[] opstring={"Odd","Even","Prime"};
                    Random o = new Random();
                    int ostring = o.nextInt(opstring.length);
                    op2.setText(opstring[ostring]);
                    // Clearing both radios starts the next question with no selection, which is
                    // graded wrong if submitted as it is.
                    answeryes.setChecked(false);
                    answerno.setChecked(false);

                    // The feedback views are hidden 1.2 seconds after each submit, each through
                    // its own delayed post.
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
                        Intent intent = new Intent(expertoddevenprime.this, MainActivity.class);
                        startActivity(intent);
                        // Cancelling the countdown keeps its onFinish from opening the result
                        // screen after the player has left.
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
