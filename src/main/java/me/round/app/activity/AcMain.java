package me.round.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.AppNavigation;
import me.round.app.R;
import me.round.app.billing.PurchaseHelper;
import me.round.app.modules.Dagger;

/**
 * The app shell: a drawer (FrDrawer, placed by the layout) next to a container where AppNavigation
 * swaps the destination fragments. A fresh start opens the default destination, EXPLORE.
 */
public class AcMain extends BaseActivity {

    @Inject AccountData accountData;
    @Inject PurchaseHelper purchaseHelper;

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.component().inject(this);

        // Navigation state is settled before the layout is inflated, so the drawer inflated with
        // it highlights the destination that is about to be shown. The transaction itself runs
        // after onCreate, once the container exists.
        AppNavigation.getInstance().onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            AppNavigation.navigate(AppNavigation.DEFAULT, this);
        }

        setContentView(R.layout.ac_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppNavigation.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store's purchase flow (offline feature, started from FrOfflineNoContent) reports
        // back here; every other result goes the usual way.
        if (!purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only then does back leave the app.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
