/*
 * Runs a timed addition quiz screen. generateQuestions draws two numbers, puts their sum on a
 * random one of four buttons and fills the others with different values. chooseAnswer grades a tap
 * against that stored position, updates the tally and asks the next question. The fields
 * locationOfCorrectAnswer, answer, score and numberOfQuestions are the state shared by these calls
 * and by the round timer. onCreate binds the views, prepares a first question, loads a banner ad
 * and wires the start button to reveal the answer buttons and run a two-minute countdown whose end
 * shows and clears the tally.
 */
package soltenex.mathsbraintrainer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Addtions extends AppCompatActivity {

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
     * Index 0..3 of the correct sum within answer, and so of the button showing it; chooseAnswer
     * reads it, so generateQuestions must have set it before any tap.
     */
    int locationOfCorrectAnswer;
    /**
     * Reused for every question: cleared, then filled with exactly four options in button order.
     */
    ArrayList<Integer> answer = new ArrayList<Integer>();

    /**
     * Running tallies shown as score/numberOfQuestions; only the timer's onFinish sets them back
     * to 0.
     */
    int score = 0;
    int numberOfQuestions = 0;

    public void generateQuestions() {

        Random rand = new Random();
        // Operands are 0..48, so the sum is 0..96 and always falls inside the 0..98 range that
        // wrong options are drawn from.
        int a = rand.nextInt(49);
        int b = rand.nextInt(49);

        questions.setText(Integer.toString(a) + " + " + Integer.toString(b));

        locationOfCorrectAnswer = rand.nextInt(4);

        answer.clear();

        int incorrectAnswer;
        // Exactly one slot gets the sum; each other slot redraws until it differs from the sum, so
        // the right value appears once though wrong values may repeat. Example: 12 + 30 with
        // location 2 gives [x, y, 42, z].
        for(int i = 0; i < 4 ; i++){
            if (i == locationOfCorrectAnswer){
                answer.add(a+b);
            }else{
                incorrectAnswer = rand.nextInt(99);

                while(incorrectAnswer == a+b){
                    incorrectAnswer = rand.nextInt(99);
                }
                answer.add(incorrectAnswer);

            }
        }


        // Button n shows answer index n-1, which is how locationOfCorrectAnswer maps to a button.
        btsm1.setText(Integer.toString(answer.get(0)));
        btsm2.setText(Integer.toString(answer.get(1)));
        btsm3.setText(Integer.toString(answer.get(2)));
        btsm4.setText(Integer.toString(answer.get(3)));

    }

    public void chooseAnswer (View view) {

        // The tapped view's tag is compared as text with the stored index, so a view tagged "2"
        // counts as correct only when locationOfCorrectAnswer is 2.
        if (view.getTag().toString().equals(Integer.toString(locationOfCorrectAnswer))){

            tvremarks.setText("Correct");
            tvremarks.setBackgroundResource(R.color.colorPrimaryDark);
            score++;
        }else{
            tvremarks.setText("Wrong");
            tvremarks.setBackgroundResource(R.color.wrongcolor);

        }

        // Every tap counts as a question, right or wrong, and a new question replaces the current
        // one at once.
        numberOfQuestions++;

        tvmarks.setText(Integer.toString(score) + "/" + Integer.toString(numberOfQuestions) );

        generateQuestions();
    }

    private AdView mAdView;
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtions);


            btsm1 = findViewById(R.id.buttonsm1);
            btsm2 = findViewById(R.id.buttonsm2);
            btsm3 = findViewById(R.id.buttonsm3);
            btsm4 = findViewById(R.id.buttonsm4);


            Gooo = findViewById(R.id.goooo);
            questions = findViewById(R.id.questions);
            timers = findViewById(R.id.timmers);
            tvremarks = findViewById(R.id.tvremaek);
            tvmarks = findViewById(R.id.tvmarks);

            questions.setText("Questions");
            // A question is drawn before the round starts so the buttons already carry text when
            // they are revealed.
            generateQuestions();

            Gooo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gooo.animate().alpha(0f).setDuration(2500);
                    Gooo.setVisibility(View.INVISIBLE);

                    btsm1.setVisibility(View.VISIBLE);
                    btsm2.setVisibility(View.VISIBLE);
                    btsm3.setVisibility(View.VISIBLE);
                    btsm4.setVisibility(View.VISIBLE);

                    // The staggered durations make the four buttons finish fading in one after
                    // another.
                    btsm1.animate().alpha(1f).setDuration(3200);
                    btsm2.animate().alpha(1f).setDuration(3400);
                    btsm3.animate().alpha(1f).setDuration(3700);
                    btsm4.animate().alpha(1f).setDuration(4000);


                    // 2 minute countdown, ticking every second
                    countDownTimer = new CountDownTimer(120100, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            timers.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                        }

                        @Override
                        public void onFinish() {

                            // The final tally is written before score and numberOfQuestions are
                            // cleared below; swapping the order would always show 0/0.
                            tvremarks.setText("Score is " + Integer.toString(score) + "/" + Integer.toString(numberOfQuestions) + " in 2 Minutes");

                            timers.setText("0s");
                            score = 0;
                            numberOfQuestions = 0;
                            // Restores the start button's opacity, which the click handler
                            // animated to 0, so it can be seen and pressed for another round.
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


        // Requests one banner ad; the listener's callbacks below do nothing.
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
