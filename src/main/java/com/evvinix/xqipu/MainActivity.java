/*
 * Hosts the navigation graph. onCreate inflates the view binding, then ties the action bar and the
 * bottom navigation to one NavController. The options menu sends its five entries to destinations
 * through that same controller. The activity also gives fragments two shared helpers: checkIsVip
 * reads a flag and an expiry time from the "vipcard" preferences, and getPieceImageMapSmall
 * decodes the piece images on first use and keeps them on the activity.
 */
package com.evvinix.xqipu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.evvinix.xqipu.databinding.ActivityMainBinding;
import com.evvinix.xqipu.view.FenImageView;

import java.util.Map;

/**
 * The app's only activity: the action bar, the bottom navigation (home, explore, my) and the
 * navigation host that every screen lives in.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;
    private Map<String, Bitmap> pieceImageMapSmall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These three ids are top-level destinations, so the action bar shows no Up arrow on them.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_tansuo, R.id.navigation_my).build();
        // Must come after setContentView, because the nav host is looked up in the layout that has
        // just been inflated.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the activity's default when the controller has nothing to go up to.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_default_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.option_default_add) {
            navController.navigate(R.id.navigation_qipuluru);
        } else if (id == R.id.option_default_search) {
            navController.navigate(R.id.navigation_search);
        } else if (id == R.id.option_default_tuiyan) {
            navController.navigate(R.id.navigation_tuiyan);
        } else if (id == R.id.option_default_robots) {
            navController.navigate(R.id.navigation_robots);
        } else if (id == R.id.option_default_importing) {
            navController.navigate(R.id.navigation_importing);
        } else {
            // Items not listed here return whatever the superclass decides; each handled item
            // falls through to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * 1 while the local VIP card holds an unexpired VIP, else 0 (the rule of RewardFragment).
     */
    public int checkIsVip() {
        SharedPreferences sp = getSharedPreferences("vipcard", Context.MODE_PRIVATE);
        int is_vip = sp.getInt("is_vip", 0);
        int vip_expire = sp.getInt("vip_expire", 0);
        // Seconds since the epoch, cast to int to compare with the stored vip_expire. With is_vip
        // 1 and vip_expire equal to the current second, the result is 0, because the expiry must
        // be strictly later than now.
        int current = (int) (System.currentTimeMillis() / 1000);
        // Missing keys read as 0, so a device with no saved card is never VIP.
        if (is_vip <= 0 || vip_expire <= current) {
            return 0;
        }
        return 1;
    }

    /**
     * The small piece images for the list thumbnails, decoded once and kept.
     */
    public Map<String, Bitmap> getPieceImageMapSmall() {
        // The first call builds a FenImageView only to decode the map; later calls return that
        // same map.
        if (pieceImageMapSmall == null) {
            pieceImageMapSmall = new FenImageView(this).getPieceImageMapSmall();
        }
        return pieceImageMapSmall;
    }
}
