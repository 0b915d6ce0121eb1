/*
 * Runs a timed subtraction quiz screen whose answers can be negative. generateQuestions draws two
 * numbers, stores their difference at a random one of four positions and fills the others with
 * different values from the same signed range. chooseAnswer grades a tap by that position, updates
 * the shared score and question count and moves to the next question. onCreate binds the views,
 * prepares a first question and loads a banner ad. The start button reveals the answer buttons and
 * runs a two-minute countdown that ends by showing the tally and resetting it.
 */
package soltenex.mathsbraintrainer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Subtractions extends AppCompatActivity {

    TextView questions;
    TextView timers;
    TextView tvremarks;
    TextView tvmarks;
    Button Gooo;
    Button btsm1;
    Button btsm2;
    Button btsm3;
    Button btsm4;


    /**
     * Index 0..3 of the difference in answer and of the button displaying it; must be set by
     * generateQuestions before chooseAnswer reads it.
     */
    int locationOfCorrectAnswer;
    /**
     * Cleared and refilled to exactly four options per question, in button order.
     */
    ArrayList<Integer> answer = new ArrayList<Integer>();

    /**
     * Round tallies shown after each tap; cleared only when the countdown finishes.
     */
    int score = 0;
    int numberOfQuestions = 0;

    public void generateQuestions() {
        try {
            Random rand = new Random();
            // Both operands are 0..29, so the difference ranges from 0 - 29 = -29 to 29 - 0 = 29.
            int a = rand.nextInt(30);
            int b = rand.nextInt(30);

            questions.setText(Integer.toString(a) + " - " + Integer.toString(b));

            locationOfCorrectAnswer = rand.nextInt(4);

            answer.clear();

            int incorrectAnswer;
            for(int i = 0; i < 4 ; i++){
                if (i == locationOfCorrectAnswer){
                    // Example: 8 - 21 puts -13 at the chosen position.
                    answer.add(a-b);
                }else{
                    // Drawn from -29..29 like a - b, so a negative option is not always the right
                    // one; a draw equal to a - b is replaced.
                    incorrectAnswer = rand.nextInt(59) - 29;

                    while(incorrectAnswer == a-b){
                        incorrectAnswer = rand.nextInt(59) - 29;
                    }
                    answer.add(incorrectAnswer);

                }
            }


            // Button n shows answer index n-1, matching locationOfCorrectAnswer.
            btsm1.setText(Integer.toString(answer.get(0)));
            btsm2.setText(Integer.toString(answer.get(1)));
            btsm3.setText(Integer.toString(answer.get(2)));
            btsm4.setText(Integer.toString(answer.get(3)));
        }catch (Exception e){
            // Any exception while building the question is reported with a toast, and the previous
            // question and labels stay on screen.
            Toast.makeText(this, "SORRY the CORRECT ANSWER was not in", Toast.LENGTH_LONG).show();
        }
    }

    public void chooseAnswer (View view) {

        // The tag's text is matched against the index string, so a view tagged "3" scores only
        // when locationOfCorrectAnswer is 3.
        if (view.getTag().toString().equals(Integer.toString(locationOfCorrectAnswer))){

            tvremarks.setText("Correct");
            tvremarks.setBackgroundResource(R.color.colorPrimaryDark);
            score++;
        }else{
            tvremarks.setText("Wrong");
            tvremarks.setBackgroundResource(R.color.wrongcolor);

        }

        // Each tap counts as a question whether right or wrong, then the tally is redrawn and a
        // new question replaces the answered one.
        numberOfQuestions++;

        tvmarks.setText(Integer.toString(score) + "/" + Integer.toString(numberOfQuestions) );

        generateQuestions();
    }
    private AdView mAdView;
    private CountDownTimer countDownTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplys);


        btsm1 = findViewById(R.id.buttonsm1);
        btsm2 = findViewById(R.id.buttonsm2);
        btsm3 = findViewById(R.id.buttonsm3);
        btsm4 = findViewById(R.id.buttonsm4);


        Gooo = findViewById(R.id.goooo);
        questions = findViewById(R.id.questions);
        timers = findViewById(R.id.timmers);
        tvremarks = findViewById(R.id.tvremaek);
        tvmarks  = findViewById(R.id.tvmarks);

        questions.setText("Questions");
        // Drawn before the round starts so the buttons already have options when revealed.
        generateQuestions();

        Gooo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Gooo.animate().alpha(0f).setDuration(2500);
                Gooo.setVisibility(View.INVISIBLE);

                btsm1.setVisibility(View.VISIBLE);
                btsm2.setVisibility(View.VISIBLE);
                btsm3.setVisibility(View.VISIBLE);
                btsm4.setVisibility(View.VISIBLE);

                // Durations rise from 3200 to 4000 ms, so the four buttons finish fading in one by
                // one.
                btsm1.animate().alpha(1f).setDuration(3200);
                btsm2.animate().alpha(1f).setDuration(3400);
                btsm3.animate().alpha(1f).setDuration(3700);
                btsm4.animate().alpha(1f).setDuration(4000);


                // 2 minute countdown, ticking every second
                countDownTimer = new CountDownTimer(120100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        timers.setText(String.valueOf(millisUntilFinished / 1000)+ "s");
                    }

                    @Override
                    public void onFinish() {

                        // Composed before the counters are zeroed below; otherwise the message
                        // would always read 0/0.
                        tvremarks.setText("Score is " + Integer.toString(score) + "/" + Integer.toString(numberOfQuestions) + " in 2 Minutes");

                        timers.setText("0s");
                        score = 0;
                        numberOfQuestions = 0;
                        // Undoes the click handler's fade to alpha 0 so the start button can begin
                        // another round.
                        Gooo.animate().alpha(1f).setDuration(2500);
                        Gooo.setVisibility(View.VISIBLE);
                        btsm1.setVisibility(View.INVISIBLE);
                        btsm2.setVisibility(View.INVISIBLE);
                        btsm3.setVisibility(View.INVISIBLE);
                        btsm4.setVisibility(View.INVISIBLE);
                        tvmarks.setText("0 / 0");
                    }
                }.start();
            }

        });
// Requests one banner ad; the listener callbacks take no action.
mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A round still running when the screen goes must not keep updating its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
