/*
 * Runs a three-page onboarding pager with dot indicators and a Next button. On the last page, Next
 * is replaced by a Get Start button that opens HomeActivity in a fresh task. Each selected page
 * index is stored in the static Constant.fragmentPosition and restored in onCreate, so a recreated
 * activity reopens on the last page viewed. The currentItem field is shared: the page listener
 * updates it and the Next button advances from it.
 */
package com.talmetec.bronxtech;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.fragment.BuyerSplitFragment;
import com.talmetec.bronxtech.fragment.EchibitionSplitFragment;
import com.talmetec.bronxtech.fragment.MisterMessageFragment;
import com.talmetec.bronxtech.home.HomeActivity;
import com.talmetec.bronxtech.model.FragmentModel;

import java.util.ArrayList;
import java.util.List;

import net.alexandroid.utils.indicators.IndicatorsView;

public class MainActivity extends AppCompatActivity {
    /**
     * Log tag for this activity.
     */
    private String TAG = "MainActivity";
    private ViewPager viewPager;
    private ArrayList<FragmentModel> dataFragment;
    private FragmentModel fragmentModel;
    private TextView btnNext;
    private TextView btnGetStart;
    private RelativeLayout indicatorContainer;
    /**
     * The page the pager is on or scrolling from. Next moves to currentItem + 1.
     */
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; together with the fullscreen
        // flag, this removes the title bar and the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        setUpViewPager();
        // Restoring the page only works once setUpViewPager has attached the adapter.
        currentFragmentState(Constant.fragmentPosition);
    }


    private void setUpViewPager() {
        // The order of these adds is the page order, with the message fragment first.
        dataFragment = new ArrayList<>();
        dataFragment.add(new FragmentModel(new MisterMessageFragment()));
        dataFragment.add(new FragmentModel(new EchibitionSplitFragment()));
        dataFragment.add(new FragmentModel(new BuyerSplitFragment()));

        indicatorContainer = findViewById(R.id.indicatorContainer);
        btnNext = findViewById(R.id.btnNext);
        btnGetStart = findViewById(R.id.btnGetStart);
        viewPager = findViewById(R.id.viewPager);

        //  Event
        btnGetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHomePage();
            }
        });

        //  Adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The FragmentModel wrappers are unpacked so the adapter holds the plain fragments.
        for (int i = 0; i < dataFragment.size(); i++) {
            fragmentModel = dataFragment.get(i);
            adapter.addFragment(fragmentModel.getFragment());
        }
        viewPager.setAdapter(adapter);

        //  Indicator
        IndicatorsView indicatorsView = findViewById(R.id.indicatorCircleId);
        indicatorsView.setSelectedDrawable(getResources().getDrawable(R.drawable.bg_indicator_color_primary));
        indicatorsView.setViewPager(viewPager);

        // Offset
        viewPager.setOffscreenPageLimit(3);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // During a drag this reports the left-most visible page, so currentItem follows
                // the swipe before onPageSelected settles it.
                currentItem = i;
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                setCurrentFragmentPosition(currentItem);
                // The limit of 3 minus one gives index 2, which is the last page only because
                // exactly three fragments are added. Changing either the page count or the limit
                // shifts where Get Start appears.
                if (position == viewPager.getOffscreenPageLimit() - 1) {
                    btnNext.setVisibility(View.GONE);
                    btnGetStart.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnGetStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pre-increment updates currentItem before the move, so repeated taps step 0
                // to 1 to 2.
                viewPager.setCurrentItem(++currentItem);
            }
        });
    }

    /**
     * Jumps to the given page, used to restore the saved position.
     */
    void currentFragmentState(int fragmentPos) {
        viewPager.setCurrentItem(fragmentPos);
    }

    /**
     * The static field outlives this activity instance, which is what lets onCreate restore the
     * page.
     */
    void setCurrentFragmentPosition(int pos) {
        Constant.fragmentPosition = pos;
    }

    private void goHomePage() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TASK with NEW_TASK removes the onboarding screens, so back from the home screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Serves the fragments in the order they were added; the title list is kept separately from
     * the fragment list.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
