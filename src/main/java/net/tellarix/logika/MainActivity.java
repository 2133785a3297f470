/*
 * Hosts the home screen: a ViewPager with four pages, one per game, each showing the stored high
 * score, a play button, a help button and arrows to the neighbouring pages. SectionsPagerAdapter
 * makes the pages and turns a zero-based page position into a one-based section number, which
 * PlaceholderFragment uses to choose its layout, game and help screens. Each time the activity
 * starts or resumes, it wraps the private preferences in Credentials, calls
 * userIsPlayingOrWasNotified, schedules the next reminder alarm for NotificationReceiver and may
 * open FeedbackActivity. Starting a game passes a fresh random ID to the play activity and may
 * then show an interstitial ad.
 */
package net.tellarix.logika;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class MainActivity extends AppCompatActivity {
    /**
     * Built in onCreate; supplies the four pages to mViewPager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The pager from the activity_main layout; swipeTo moves it, so it must be set in onCreate
     * before any fragment arrow can call swipeTo.
     */
    private ViewPager mViewPager;

    /**
     * Created in onCreate, which also sends its first load request; showAdOrNot only shows it once
     * it reports loaded.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onStart() {
        Log.i("onStart", "entering");
        super.onStart();
        // A new Credentials wraps the private preferences file on each call instead of being held
        // in a field.
        Credentials creds = new Credentials(this.getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE));
        creds.userIsPlayingOrWasNotified();
        // getTimeForNotification is asked only after userIsPlayingOrWasNotified has run, and the
        // alarm is set for the time it returns.
        scheduleNotification(getApplicationContext(), creds.getTimeForNotification());
        // When Credentials reports that it is feedback time, FeedbackActivity is started on top of
        // this screen.
        if(creds.isFeedbackThisTime()) {
            final Intent finishIntent = new Intent(this, FeedbackActivity.class);
            startActivity(finishIntent);
        }
    }

    @Override
    protected void onPostResume() {
        // Repeats the onStart steps, so they also run on a resume that is not preceded by onStart,
        // such as coming back to an activity that was only paused.
        super.onPostResume();
        Credentials creds = new Credentials(this.getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE));
        creds.userIsPlayingOrWasNotified();
        scheduleNotification(getApplicationContext(), creds.getTimeForNotification());
        if(creds.isFeedbackThisTime()) {
            final Intent finishIntent = new Intent(this, FeedbackActivity.class);
            startActivity(finishIntent);
        }
    }

    /**
     * Sets a one-shot alarm that broadcasts to NotificationReceiver at nextTimeInMillis in
     * wall-clock time, waking the device if it is asleep.
     */
    public static void scheduleNotification(Context context, long nextTimeInMillis) {
        Intent alarmIntent = new Intent(context, NotificationReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A fixed request code 1 and the same explicit intent give an equal PendingIntent on every
        // call, and FLAG_UPDATE_CURRENT reuses it, so AlarmManager.set replaces the earlier alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The pattern holds only the date, so the log line shows the day of the alarm and not its
        // hour.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        Date utilDate = new Date(nextTimeInMillis);

        Log.i("notify", "setting Logika Alarm for: " + formatter1.format(utilDate));

        alarmManager.set(AlarmManager.RTC_WAKEUP ,nextTimeInMillis, pendingIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Ads are initialised before the interstitial is created and loading starts, so it has
        // time to load before a play button is tapped.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // The adapter uses the support fragment manager, matching the support Fragment subclass it
        // returns.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Shows the interstitial on about half the calls: nextBoolean must come up true and the ad
     * must exist and be loaded. Every other case, including a losing coin flip with a loaded ad,
     * only writes the debug log.
     */
    void showAdOrNot() {
        Random rng = new Random();
        if(rng.nextBoolean() && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * index is the zero-based pager position, so section n sits at index n - 1; the arrows pass
     * values from 0 to 3.
     */
    void swipeTo(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Feeds four pages to the pager; getItem is only asked for positions below getCount.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the zero-based position to a one-based section number: position 0 gives
            // section 1, position 3 gives section 4.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * One page of the home pager; its section number, read from the arguments, picks the layout,
     * the game activity, the help activity and which arrows it wires.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Each play method starts its game with a new random UUID under MessageConstants.ID;
         * Play1Activity compares that ID with the one of the game it holds, so a launch from here
         * starts a new game instead of continuing an old one.
         */
        private void play1(Context context) {
            Intent intent = new Intent(context, Play1Activity.class);
            intent.putExtra(MessageConstants.ID, UUID.randomUUID().toString());

            startActivity(intent);
        }

        public void play2(Context context) {
            Intent intent = new Intent(context, Play2Activity.class);
            intent.putExtra(MessageConstants.ID, UUID.randomUUID().toString());

            startActivity(intent);
        }

        public void play3(Context context) {
            Intent intent = new Intent(context, Play3Activity.class);
            intent.putExtra(MessageConstants.ID, UUID.randomUUID().toString());
            startActivity(intent);
        }

        private void play4(Context context) {
            Intent intent = new Intent(context, Play4Activity.class);
            intent.putExtra(MessageConstants.ID, UUID.randomUUID().toString());
            startActivity(intent);
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The number is kept in the arguments bundle, which the framework restores when it
            // recreates the fragment, so onCreateView can still read it after a rotation.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Requires the arguments set by newInstance; a fragment built another way has none and
            // this call fails.
            int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);

            // High scores are read each time the view is built, from the private Highscores
            // preferences file.
            final Highscores highscores = new Highscores(container.getContext().getSharedPreferences(Highscores.PREFS_NAME, Context.MODE_PRIVATE));

            int highLevels = highscores.getHighScoreLevels(sectionNumber);
            String highstr = "";
            // A level count of 0 or less means no result is stored and the fallback text is used;
            // otherwise the count and formatted time fill the currentHigh string.
            if(highLevels > 0) {
                String highTime = highscores.getHighScoreTime(sectionNumber, getString(R.string.minutes), getString(R.string.seconds));
                highstr = getString(R.string.currentHigh, highLevels, highTime);
            } else {
                highstr = getString(R.string.currentHigh_No);
            }

            // Stays null for a section number outside 1 to 4, which the adapter never produces.
            View rootView = null;
            // The four branches differ only in layout, view ids, activities and arrow targets;
            // left arrows go to index sectionNumber - 2 and right arrows to index sectionNumber,
            // so section 1 has no left arrow and section 4 no right one.
            if (sectionNumber == 1) {
                rootView = inflater.inflate(R.layout.fragment1, container, false);

                Button playButton = (Button) rootView.findViewById(R.id.play1);

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the game, then lets MainActivity decide on an ad; the cast
                        // holds because these fragments are only added by MainActivity's pager.
                        play1(container.getContext());
                        ((MainActivity) getActivity()).showAdOrNot();
                    }
                });

                Button helpButton = (Button) rootView.findViewById(R.id.help1);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent helpScreen = new Intent(container.getContext(), Help1Activity.class);
                        startActivity(helpScreen);
                    }
                });

                // From section 1 at index 0, the right arrow moves to index 1.
                ImageView rightArrow = (ImageView) rootView.findViewById(R.id.right1);
                rightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(1);
                    }
                });

                TextView high = (TextView) rootView.findViewById(R.id.high1);
                high.setText(highstr);
            } else if (sectionNumber == 2) {
                rootView = inflater.inflate(R.layout.fragment2, container, false);

                Button playButton = (Button) rootView.findViewById(R.id.play2);

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play2(container.getContext());
                        ((MainActivity) getActivity()).showAdOrNot();
                    }
                });

                Button helpButton = (Button) rootView.findViewById(R.id.help2);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent helpScreen = new Intent(container.getContext(), Help2Activity.class);
                        startActivity(helpScreen);
                    }
                });

                // From section 2 at index 1, left goes to index 0 and right to index 2.
                ImageView leftArrow = (ImageView) rootView.findViewById(R.id.left2);
                leftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(0);
                    }
                });

                ImageView rightArrow = (ImageView) rootView.findViewById(R.id.right2);
                rightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(2);
                    }
                });

                TextView high = (TextView) rootView.findViewById(R.id.high2);
                high.setText(highstr);
            } else if (sectionNumber == 3) {
                rootView = inflater.inflate(R.layout.fragment3, container, false);

                Button playButton = (Button) rootView.findViewById(R.id.play3);

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play3(container.getContext());
                        ((MainActivity) getActivity()).showAdOrNot();
                    }
                });

                Button helpButton = (Button) rootView.findViewById(R.id.help3);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent helpScreen = new Intent(container.getContext(), Help3Activity.class);
                        startActivity(helpScreen);
                    }
                });

                // From section 3 at index 2, left goes to index 1 and right to index 3.
                ImageView leftArrow = (ImageView) rootView.findViewById(R.id.left3);
                leftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(1);
                    }
                });

                ImageView rightArrow = (ImageView) rootView.findViewById(R.id.right3);
                rightArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(3);
                    }
                });

                TextView high = (TextView) rootView.findViewById(R.id.high3);
                high.setText(highstr);
            } else if (sectionNumber == 4) {
                rootView = inflater.inflate(R.layout.fragment4, container, false);

                Button playButton = (Button) rootView.findViewById(R.id.play4);

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play4(container.getContext());
                        ((MainActivity) getActivity()).showAdOrNot();
                    }
                });

                Button helpButton = (Button) rootView.findViewById(R.id.help4);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent helpScreen = new Intent(container.getContext(), Help4Activity.class);
                        startActivity(helpScreen);
                    }
                });

                // Section 4 is the last page, so only a left arrow to index 2 is wired.
                ImageView leftArrow = (ImageView) rootView.findViewById(R.id.left4);
                leftArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) getActivity()).swipeTo(2);
                    }
                });

                TextView high = (TextView) rootView.findViewById(R.id.high4);
                high.setText(highstr);
            }
            return rootView;
        }
    }
}
