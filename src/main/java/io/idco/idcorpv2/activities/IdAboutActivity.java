/*
 * Builds a three-page tab screen (products, contact, form) and then fetches the about info for
 * IdCorp.id through IdApiUtils.run. The pager adapter creates the pages, and each page first fills
 * itself from the cached JSON. When the request succeeds, the answer is stored under file IDCO_v2,
 * key jsonResponse, and pushed through fillAdapter to each IdBaseTabFragment the fragment manager
 * holds. A failed request only shows a toast, so the pages keep what they loaded at startup.
 */
package io.idco.idcorpv2.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.api.IdApiUtils;
import io.idco.idcorpv2.api.holder.IdTypeHolder;
import io.idco.idcorpv2.api.response.IdAboutResponse;
import io.idco.idcorpv2.fragments.IdBaseTabFragment;
import io.idco.idcorpv2.fragments.IdContactFragment;
import io.idco.idcorpv2.fragments.IdFormFragment;
import io.idco.idcorpv2.fragments.IdProductFragment;
import io.idco.idcorpv2.instances.IdCorp;
import io.idco.idcorpv2.tools.IdLanguageHelper;
import io.idco.idcorpv2.tools.IdSPHelper;
import io.idco.idcorpv2.tools.IdToastHelper;
import io.idco.idcorpv2.views.IdMyTabLayout;

import retrofit2.Response;

/**
 * The about screen: products, contact and form tabs, filled with the about info of IdCorp.id.
 */
public class IdAboutActivity extends AppCompatActivity {

    /**
     * String resources of the tab titles. Its length sets both the page count and the offscreen
     * limit, so a new tab needs an entry here and a branch in getItem.
     */
    private static final int[] TITLES = {R.string.idcorp_tab_products, R.string.idcorp_tab_contact, R.string.idcorp_tab_form};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdLanguageHelper.checkAndChangeUi(this);
        setContentView(R.layout.idcorp_activity_about);

        ViewPager viewPager = findViewById(R.id.ViewPager_about);
        // Keeps all three pages alive, so each one gets the fetched answer.
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position past 1 gives the form page; with getCount at 3 that is only
                // position 2.
                if (position == 0) return new IdProductFragment();
                if (position == 1) return new IdContactFragment();
                return new IdFormFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        IdMyTabLayout tabLayout = findViewById(R.id.TabLayout_about);
        tabLayout.setupWithViewPager(viewPager, 0);

        IdApiUtils.run(this, IdTypeHolder.ABOUT, IdApiUtils.getAboutApi(this).getInfo(IdCorp.id), new IdApiUtils.IApiUtilsListener() {
            @Override
            public void onPreApi(int typeHolder) {
            }

            @Override
            public void onCompletedApi(int typeHolder) {
            }

            @Override
            public <T> void onSuccessApi(Response<T> response, int typeHolder) {
                // onSuccessApi is only called for responses whose code equals IdCodeHolder.SUCCESS
                // (see IdApiUtils.run), so a body is present to cast.
                IdAboutResponse about = (IdAboutResponse) response.body();
                // The pages read this cache first the next time they are made.
                IdSPHelper.setString(IdAboutActivity.this, "IDCO_v2", "jsonResponse", new Gson().toJson(about));
                // Only fragments already in the manager get the answer. Pages made later read the
                // cache written just above instead, which is why the write comes first.
                for (Fragment page : getSupportFragmentManager().getFragments())
                    if (page instanceof IdBaseTabFragment)
                        ((IdBaseTabFragment) page).fillAdapter(about);
            }

            @Override
            public <T> void onErrorApi(Response<T> response, int typeHolder) {
                // response is null when no answer came back, such as when the connection fails.
                IdToastHelper.showWebServiceError(IdAboutActivity.this, response);
            }
        });
    }
}
