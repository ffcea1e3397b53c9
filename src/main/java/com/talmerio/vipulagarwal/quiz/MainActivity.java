/*
 * Builds the start menu: onCreate pairs each of six button ids with the quiz activity class at the
 * same index and gives each button a listener that starts that quiz. The two arrays are indexed
 * together, so they must keep the same length and order.
 */
package com.talmerio.vipulagarwal.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The app's start: a menu with one button for each of the six quizzes. Each quiz's back dialog
 * and both game-over screens come back here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The buttons and the quizzes they start, in the same order.
        int[] buttons = {R.id.beginneraddsub, R.id.beginnermultiply, R.id.beginneroddevenprime,
                R.id.teststart, R.id.expertmultiply, R.id.expertoddevenprime};
        Class<?>[] quizzes = {beginneraddsub.class, beginnermultiply.class, beginneroddevenprime.class,
                teststart.class, expertmultiply.class, expertoddevenprime.class};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a final local so that each anonymous listener captures the class for its
            // own iteration, because the loop counter itself cannot be captured.
            final Class<?> quiz = quizzes[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, quiz);
                    startActivity(intent);
                }
            });
        }
    }
}
