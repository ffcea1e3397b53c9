/*
 * Clicks each of the six menu buttons in turn and checks that the recorded intent names the
 * matching quiz class. It then builds that quiz from the same intent and checks its action-bar
 * title; the menu's own title is checked first.
 */
package com.talmerio.vipulagarwal.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsQuiz() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Maths Quiz", main.getSupportActionBar().getTitle());
        int[] buttons = {R.id.beginneraddsub, R.id.beginnermultiply, R.id.beginneroddevenprime,
                R.id.teststart, R.id.expertmultiply, R.id.expertoddevenprime};
        Class<?>[] quizzes = {beginneraddsub.class, beginnermultiply.class, beginneroddevenprime.class,
                teststart.class, expertmultiply.class, expertoddevenprime.class};
        String[] titles = {"Addition / Subtraction Quiz", "Multiplication Quiz",
                "Odd / Even / Prime Numbers Quiz"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(quizzes[i].getName(), started.getComponent().getClassName());
            AppCompatActivity quiz = (AppCompatActivity) Robolectric
                    .buildActivity(quizzes[i].asSubclass(AppCompatActivity.class), started).setup().get();
            // The titles repeat every three quizzes, with the beginner quiz first and then the
            // expert quiz, so i % 3 picks the shared title. For example, index 4 (expertmultiply)
            // uses titles[1], "Multiplication Quiz".
            assertEquals(titles[i % 3], quiz.getSupportActionBar().getTitle());
        }
    }
}
