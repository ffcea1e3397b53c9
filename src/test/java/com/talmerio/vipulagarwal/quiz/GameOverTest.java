/*
 * Robolectric tests for the two game-over screens and for the back-press dialog that every quiz
 * and end screen shows. start builds any of these activities with a "Score" extra plus one other
 * keyed extra, so one helper serves both end screens and the quizzes. pressDialogButton clicks a
 * button on the latest dialog and drains the main looper so that the dialog's effects have landed
 * before the asserts run.
 */
package com.talmerio.vipulagarwal.quiz;

import static com.talmerio.vipulagarwal.quiz.QuizTest.idle;
import static com.talmerio.vipulagarwal.quiz.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    static <T extends Activity> T start(Class<T> screen, String score, String key, String value) {
        Intent intent = new Intent().putExtra("Score", score).putExtra(key, value);
        // setup drives the activity through create, start and resume, so onCreate has already read
        // the extras when the activity is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void assertNewGameOpensMainActivity(Activity screen) {
        screen.findViewById(R.id.newgame).performClick();
        // Reads the intent recorded by startActivity; it is null if the click started nothing, and
        // the next line would then throw.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void beginnerGameOverShowsScoreAndTime() {
        endgame screen = start(endgame.class, "7", "Time", "1:5");
        assertEquals("Game Over", screen.getSupportActionBar().getTitle());
        assertEquals("7", text(screen, R.id.score));
        assertEquals("1:5", text(screen, R.id.time));
        assertNewGameOpensMainActivity(screen);
    }

    @Test
    public void expertGameOverCommentsOnEachScoreBand() {
        // Each row pairs a score with the comment the expert screen must show for it out of ten
        // questions: 4, 7, 8 and 10 each sample a different band.
        String[][] bands = {
                {"4", "You should try again. You can easily score above 5 this time"},
                {"7", "This is not a bad score. But you can easily do better next time. Dont give up!"},
                {"8", "You are almost there. You can aim at a full score next time. Try again!"},
                {"10", "Wow. You have mastered this. Time to try other question types"}};
        for (String[] band : bands) {
            endgameexpert screen = start(endgameexpert.class, band[0], "Questions", "10");
            assertEquals(band[0], text(screen, R.id.score));
            assertEquals("10", text(screen, R.id.quescount));
            assertEquals(band[1], text(screen, R.id.comment));
        }
        // A score of 5 out of 6 is used here only to reach the new-game button; its comment is not
        // checked.
        assertNewGameOpensMainActivity(start(endgameexpert.class, "5", "Questions", "6"));
    }

    @Test
    public void backAsksBeforeLeavingForTheMenu() {
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(beginneraddsub.class,
                beginnermultiply.class, beginneroddevenprime.class, teststart.class, expertmultiply.class,
                expertoddevenprime.class, endgame.class, endgameexpert.class)) {
            AppCompatActivity activity = start(screen, "3", "Questions", "4");
            activity.onBackPressed();
            pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The dialog is built again on each back press; this time it is answered with YES.
            activity.onBackPressed();
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // a quiz left this way opens no game-over screen when its countdown would have run out
            idle(90000);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    static void pressDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // The dialog dismisses itself through a message posted to the main looper, so isShowing
        // could still be true without this drain.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
