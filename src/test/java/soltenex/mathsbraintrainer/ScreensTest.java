/*
 * Robolectric tests that play each of the four arithmetic screens as a user would and check that
 * the launcher lists every one of them. playRound builds the activity, presses go, and then reads
 * each question from the questions view. It works out the expected answer with the operation the
 * caller passes and taps the button that shows it, or another one. The score, remark and final
 * round state are asserted after each step. Time passes only when the main looper is advanced, so
 * the two-minute round ends exactly when the test says.
 */
package soltenex.mathsbraintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.IntBinaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen played as its launcher starts it: right answers, one wrong, then the clock runs out. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void addtions() {
        playRound(Addtions.class, (a, b) -> a + b);
    }

    @Test
    public void subtractions() {
        playRound(Subtractions.class, (a, b) -> a - b);

        // A negative option must not give the answer away: wrong answers may be negative too.
        Subtractions activity = Robolectric.buildActivity(Subtractions.class).setup().get();
        boolean negativeWrongAnswer = false;
        // Wrong answers are random, so up to 100 fresh questions are tried, and the loop stops as
        // soon as one negative wrong option turns up.
        for (int question = 0; question < 100 && !negativeWrongAnswer; question++) {
            activity.generateQuestions();
            for (int i = 0; i < 4; i++) {
                // The slot at locationOfCorrectAnswer is left out, so a negative correct answer
                // alone does not pass.
                negativeWrongAnswer |= i != activity.locationOfCorrectAnswer && activity.answer.get(i) < 0;
            }
        }
        assertTrue(negativeWrongAnswer);
    }

    @Test
    public void multiplys() {
        playRound(Multiplys.class, (a, b) -> a * b);
    }

    @Test
    public void divitions() {
        // Java int division truncates, so for operands 7 and 2 the expected button text is 3; a
        // second operand of 0 would throw ArithmeticException.
        playRound(Divitions.class, (a, b) -> a / b);
    }

    @Test
    public void launcherOffersEachScreen() {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> screens = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            screens.add(info.activityInfo.name);
        }
        for (Class<?> screen : new Class<?>[] {Addtions.class, Subtractions.class, Multiplys.class, Divitions.class}) {
            assertTrue(screens + " lacks " + screen.getName(), screens.contains(screen.getName()));
        }
    }

    private static void playRound(Class<? extends Activity> screen, IntBinaryOperator operation) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Button go = activity.findViewById(R.id.goooo);
        TextView remark = activity.findViewById(R.id.tvremaek);
        TextView marks = activity.findViewById(R.id.tvmarks);

        // Pressing go starts the round and the clock.
        go.performClick();
        assertEquals(View.INVISIBLE, go.getVisibility());
        // Right answers until each of the four buttons has held one, so that every tag is pressed.
        Set<Button> held = new HashSet<>();
        int score = 0;
        // A Set counts each button once, so repeated right answers on the same button do not end
        // the loop; there is no cap, so it relies on the correct slot moving among all four
        // buttons.
        while (held.size() < 4) {
            Button right = answerButton(activity, operation, true);
            right.performClick();
            held.add(right);
            score++;
            assertEquals("Correct", remark.getText().toString());
            // Marks read right/asked, for example 3/3 after three right answers.
            assertEquals(score + "/" + score, marks.getText().toString());
        }

        answerButton(activity, operation, false).performClick();
        assertEquals("Wrong", remark.getText().toString());
        // One wrong answer after four right gives 4/5.
        assertEquals(score + "/" + (score + 1), marks.getText().toString());
        // This checks that a new question of the form integer, one operator token, integer is
        // shown, such as -3 - 5.
        assertTrue(text(activity, R.id.questions).matches("-?\\d+ \\S -?\\d+"));

        // Advancing 121 seconds runs every queued timer callback past the two-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("Score is " + score + "/" + (score + 1) + " in 2 Minutes", remark.getText().toString());
        assertEquals("0s", text(activity, R.id.timmers));
        // After the round the marks are reset with spaces, 0 / 0, unlike the in-round format.
        assertEquals("0 / 0", marks.getText().toString());
        assertEquals(View.VISIBLE, go.getVisibility());
        for (Button button : buttons(activity)) {
            assertEquals(View.INVISIBLE, button.getVisibility());
        }
    }

    /** The one visible button showing the question's answer, or one that does not show it. */
    private static Button answerButton(Activity activity, IntBinaryOperator operation, boolean right) {
        String shown = text(activity, R.id.questions);
        // Operands sit at positions 0 and 2; the operator token at 1 is ignored, and the caller's
        // operation decides the result.
        String[] question = shown.split(" ");
        String answer = Integer.toString(operation.applyAsInt(
                Integer.parseInt(question[0]), Integer.parseInt(question[2])));
        List<Button> showing = new ArrayList<>();
        // If the assertion below passes, three buttons are not the answer, so other is never null
        // when it is returned.
        Button other = null;
        for (Button button : buttons(activity)) {
            // All four answer buttons must stay visible while the round runs.
            assertEquals(View.VISIBLE, button.getVisibility());
            if (button.getText().toString().equals(answer)) {
                showing.add(button);
            } else {
                other = button;
            }
        }
        // Exactly one button may show the answer, so an option that repeats the answer fails the
        // test.
        assertEquals(shown + " answered by one button", 1, showing.size());
        return right ? showing.get(0) : other;
    }

    private static Button[] buttons(Activity activity) {
        return new Button[] {activity.findViewById(R.id.buttonsm1), activity.findViewById(R.id.buttonsm2),
                activity.findViewById(R.id.buttonsm3), activity.findViewById(R.id.buttonsm4)};
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
