/*
 * Each play helper reads the numbers from the screen, works out the true answer, types or picks a
 * response and submits it. assertFeedback then checks the feedback text, the score and the
 * question count, and idles 6.5 s so that the feedback hides. endOnce takes the end-screen intent
 * and idles long enough for any countdown to expire, to prove that only one end screen opens. Time
 * moves only when idle advances the paused main looper, so every timer in these tests is driven by
 * explicit idle calls.
 */
package com.talmerio.vipulagarwal.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays each quiz as a user would: the question is read from the screen, the answer typed or
 * picked, and submit clicked. In every game the first answer is wrong, the second left empty and
 * the other eight right.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * These are the feedback texts for a right answer; the app may show any one of them, so the
     * check accepts all three.
     */
    static final List<String> PRAISE =
            Arrays.asList("Correct. Keep Going!", "You are a fast learner!", "Great going!");

    @Test
    public void beginnerAddSubEndsWithScoreAndTime() {
        assertBeginnerEnd(playTyped(beginneraddsub.class, 0, 99));
    }

    @Test
    public void beginnerMultiplyEndsWithScoreAndTime() {
        assertBeginnerEnd(playTyped(beginnermultiply.class, 0, 9));
    }

    @Test
    public void beginnerOddEvenPrimeEndsWithScoreAndTime() {
        assertBeginnerEnd(playYesNo(beginneroddevenprime.class));
    }

    @Test
    public void expertAddSubEndsAfterTenAnswers() {
        assertExpertEnd(playTyped(teststart.class, 99, 9999));
    }

    @Test
    public void expertMultiplyEndsAfterTenAnswers() {
        assertExpertEnd(playTyped(expertmultiply.class, 9, 99));
    }

    @Test
    public void expertOddEvenPrimeEndsAfterTenAnswers() {
        assertExpertEnd(playYesNo(expertoddevenprime.class));
    }

    @Test
    public void expertQuizzesEndWhenTheCountdownRunsOut() {
        for (Class<? extends Activity> quiz : Arrays.asList(
                teststart.class, expertmultiply.class, expertoddevenprime.class)) {
            // Two submits with nothing entered count as two answered questions, both wrong, before
            // any time passes.
            Activity activity = Robolectric.buildActivity(quiz).setup().get();
            click(activity, R.id.submitbutton);
            click(activity, R.id.submitbutton);
            idle(15000);
            // The asserts bound the countdown: it still shows 01:xx at 15 s, under ten seconds at
            // 85 s, and "done!" by 90 s, when the expert end screen opens.
            assertTrue(text(activity, R.id.countdown).matches("01:[0-5][0-9]"));
            idle(70000);
            assertTrue(text(activity, R.id.countdown).matches("00:0[0-9]"));
            idle(5000);
            assertEquals("done!", text(activity, R.id.countdown));
            Intent end = shadowOf(activity).getNextStartedActivity();
            assertEquals(endgameexpert.class.getName(), end.getComponent().getClassName());
            assertEquals("0", end.getStringExtra("Score"));
            // the two answered before time ran out
            assertEquals("2", end.getStringExtra("Questions"));
        }
    }

    @Test
    public void typedQuizzesMarkALoneSignOrAnOverlongNumberWrong() {
        for (Class<? extends Activity> quizClass : Arrays.asList(
                beginneraddsub.class, beginnermultiply.class, teststart.class, expertmultiply.class)) {
            Activity quiz = Robolectric.buildActivity(quizClass).setup().get();
            // A lone minus sign and an eleven-digit number, which exceeds the int range, are both
            // graded wrong without a crash. Each submit still advances the count, so after two
            // submits it shows 3.
            type(quiz, "-");
            assertEquals("Oops, Wrong answer", text(quiz, R.id.anstext));
            type(quiz, "99999999999");
            assertEquals("Oops, Wrong answer", text(quiz, R.id.anstext));
            assertEquals("0", text(quiz, R.id.scorecount));
            assertEquals("3", text(quiz, R.id.quescount));
        }
    }

    @Test
    public void beginnerAddSubGradesNegativeDifferences() {
        beginneraddsub quiz = Robolectric.buildActivity(beginneraddsub.class).setup().get();
        // ask overwrites the question on screen, so grading uses the numbers shown: 3 - 10 = -7.
        ask(quiz, "3 - 10");
        type(quiz, "-7");
        assertEquals("1", text(quiz, R.id.scorecount));
        // After a wrong answer the right one is revealed, and it keeps its minus sign.
        ask(quiz, "3 - 10");
        type(quiz, "7");
        assertEquals("-7", text(quiz, R.id.rightanswer));
    }

    @Test
    public void primeOddAndEvenRules() {
        beginneroddevenprime beginner = Robolectric.buildActivity(beginneroddevenprime.class).setup().get();
        // Score trace: 2 is prime (yes, right), 91 = 7 × 13 is not prime (no, right) and 91 is odd
        // (yes, right), giving 3. Saying 91 is prime then leaves the score at 3.
        answer(beginner, "2 Prime", true);
        answer(beginner, "91 Prime", false);
        answer(beginner, "91 Odd", true);
        assertEquals("3", text(beginner, R.id.scorecount));
        answer(beginner, "91 Prime", true);
        assertEquals("3", text(beginner, R.id.scorecount));

        expertoddevenprime expert = Robolectric.buildActivity(expertoddevenprime.class).setup().get();
        // The expert value is the sum or difference of the two numbers. 3 - 10 = -7 is odd, not
        // even and not prime, 5 - 3 = 2 is prime and 90 + 1 = 91 is not, so all five answers are
        // right. 4 - 10 = -6 is not odd, so yes is wrong.
        answer(expert, "3 - 10 Odd", true);
        answer(expert, "3 - 10 Even", false);
        answer(expert, "3 - 10 Prime", false);
        answer(expert, "5 - 3 Prime", true);
        answer(expert, "90 + 1 Prime", false);
        assertEquals("5", text(expert, R.id.scorecount));
        answer(expert, "4 - 10 Odd", true);
        assertEquals("5", text(expert, R.id.scorecount));
    }

    static void assertBeginnerEnd(Intent end) {
        assertEquals(endgame.class.getName(), end.getComponent().getClassName());
        assertEquals("8", end.getStringExtra("Score"));
        // nine pauses of 6.5 s between the ten answers
        assertEquals("0:58", end.getStringExtra("Time"));
    }

    static void assertExpertEnd(Intent end) {
        assertEquals(endgameexpert.class.getName(), end.getComponent().getClassName());
        assertEquals("8", end.getStringExtra("Score"));
        assertEquals("10", end.getStringExtra("Questions"));
    }

    /** Plays one of the four typed quizzes, checking that both numbers lie in min..max. */
    static Intent playTyped(Class<? extends Activity> quizClass, int min, int max) {
        Activity quiz = Robolectric.buildActivity(quizClass).setup().get();
        for (int q = 1; q <= 10; q++) {
            assertEquals(String.valueOf(q), text(quiz, R.id.quescount));
            int a = number(quiz, R.id.enternum), b = number(quiz, R.id.enternum2);
            assertTrue(a >= min && a <= max && b >= min && b <= max);
            String op = text(quiz, R.id.operator);
            // The right answer is computed from the operator shown; any operator other than + or -
            // is treated as multiplication.
            int right = op.equals("+") ? a + b : op.equals("-") ? a - b : a * b;
            type(quiz, q == 1 ? String.valueOf(right + 1) : q == 2 ? "" : String.valueOf(right));
            if (q == 1) {
                assertEquals(String.valueOf(right), text(quiz, R.id.rightanswer));
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.rightanswer).getVisibility());
            }
            assertFeedback(quiz, q);
        }
        return endOnce(quiz);
    }

    /** Plays one of the two odd/even/prime quizzes. */
    static Intent playYesNo(Class<? extends Activity> quizClass) {
        Activity quiz = Robolectric.buildActivity(quizClass).setup().get();
        // Only the expert layout has an enternum1 view, so its presence tells which question form
        // to read.
        boolean expert = quiz.findViewById(R.id.enternum1) != null;
        for (int q = 1; q <= 10; q++) {
            int value;
            String property;
            if (expert) {
                int a = number(quiz, R.id.enternum1), b = number(quiz, R.id.enternum2);
                value = text(quiz, R.id.operator1).equals("+") ? a + b : a - b;
                property = text(quiz, R.id.operator2);
            } else {
                value = number(quiz, R.id.enternum);
                assertTrue(value >= 2 && value <= 999);
                property = text(quiz, R.id.operator);
            }
            boolean yes = property.equals("Odd") ? value % 2 != 0
                    : property.equals("Even") ? value % 2 == 0 : isPrime(value);
            if (q != 2) {
                // yes == (q != 1) picks the opposite of the truth on question 1 and the truth from
                // question 3 on; question 2 picks nothing.
                pick(quiz, yes == (q != 1));
            }
            click(quiz, R.id.submitbutton);
            assertFeedback(quiz, q);
        }
        return endOnce(quiz);
    }

    /** The end screen opened by the tenth answer; the countdown must not open a second one. */
    static Intent endOnce(Activity quiz) {
        Intent end = shadowOf(quiz).getNextStartedActivity();
        // 90 s outlasts the countdown, so a second started activity here would mean the countdown
        // also opened an end screen after the tenth answer.
        idle(90000);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        return end;
    }

    static void assertFeedback(Activity quiz, int q) {
        String feedback = text(quiz, R.id.anstext);
        assertTrue(feedback, q <= 2 ? feedback.equals("Oops, Wrong answer") : PRAISE.contains(feedback));
        // Questions 1 and 2 are wrong, so after question q the score is max(0, q - 2), which is 8
        // after the tenth. The count already shows the next question, q + 1.
        assertEquals(String.valueOf(Math.max(0, q - 2)), text(quiz, R.id.scorecount));
        assertEquals(String.valueOf(q + 1), text(quiz, R.id.quescount));
        // This 6.5 s pause after each answer is what makes the beginner time 0:58.
        idle(6500);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.anstext).getVisibility());
    }

    static boolean isPrime(int n) {
        // Trial division up to the square root. For 0, 1 and negative numbers the loop never runs
        // because 4 > n, and the n >= 2 check returns false; for 2 and 3 it returns true.
        for (int d = 2; d * d <= n; d++) {
            if (n % d == 0) {
                return false;
            }
        }
        return n >= 2;
    }

    /** Puts a question such as "120 - 5000", "91 Prime" or "3 - 10 Odd" on the screen. */
    static void ask(Activity quiz, String question) {
        String[] words = question.split(" ");
        // The word count picks the fields: two words fill a number and a property, three a
        // beginner expression, and four an expert expression with its property. For example, "3 -
        // 10 Odd" sets enternum1=3, operator1=-, enternum2=10 and operator2=Odd.
        int[] ids = words.length == 2 ? new int[] {R.id.enternum, R.id.operator}
                : words.length == 3 ? new int[] {R.id.enternum, R.id.operator, R.id.enternum2}
                : new int[] {R.id.enternum1, R.id.operator1, R.id.enternum2, R.id.operator2};
        for (int i = 0; i < ids.length; i++) {
            text(quiz, ids[i], words[i]);
        }
    }

    static void answer(Activity quiz, String question, boolean yes) {
        ask(quiz, question);
        pick(quiz, yes);
        click(quiz, R.id.submitbutton);
    }

    static void pick(Activity quiz, boolean yes) {
        ((RadioButton) quiz.findViewById(yes ? R.id.ansyes : R.id.ansno)).setChecked(true);
    }

    static void type(Activity quiz, String answer) {
        text(quiz, R.id.enterans, answer);
        click(quiz, R.id.submitbutton);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static int number(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every timer and posted message that
        // falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
