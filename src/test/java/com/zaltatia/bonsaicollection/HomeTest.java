package com.zaltatia.bonsaicollection;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdView;
import com.zaltatia.bonsaicollection.activities.About;
import com.zaltatia.bonsaicollection.activities.AddBonsai;
import com.zaltatia.bonsaicollection.activities.DetailsBonsai;
import com.zaltatia.bonsaicollection.activities.Especies;
import com.zaltatia.bonsaicollection.activities.GeneralTasks;
import com.zaltatia.bonsaicollection.activities.MainActivity;
import com.zaltatia.bonsaicollection.activities.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void addBonsai(String alias) {
        AddBonsai form = Robolectric.buildActivity(AddBonsai.class).setup().get();
        ((EditText) form.findViewById(R.id.alias)).setText(alias);
        form.findViewById(R.id.save).performClick();
        assertTrue(form.isFinishing());
    }

    private static List<String> cells(MainActivity home) {
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            texts.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void gridShowsAddedBonsaisByIdThenByAliasOnceSettingsSaySo() {
        addBonsai("Zen");
        addBonsai("Ana");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList("1. Acer palmatum\n Zen", "2. Acer palmatum\n Ana"), cells(home.get()));

        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.byname)).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(settings).getInt("orderby", 0));
        home.pause().resume();
        assertEquals(Arrays.asList("2. Acer palmatum\n Ana", "1. Acer palmatum\n Zen"), cells(home.get()));
    }

    @Test
    public void cellOpensItsDetailsAndFabOpensTheForm() {
        addBonsai("Zen");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 1);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsBonsai.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("idBonsai", 0));

        home.findViewById(R.id.addbonsai).performClick();
        assertEquals(AddBonsai.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The host draws no frames, so the drawer's slide is run here as the frames would run it. */
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 20; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void drawerOpensFromHomeAndItsRowsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer);
        shadowOf(home).clickMenuItem(android.R.id.home);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        ListView rows = (ListView) home.findViewById(R.id.listview_drawer);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Species", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, row.findViewById(android.R.id.text2).getVisibility());
        Class<?>[] screens = {null, Especies.class, GeneralTasks.class, Settings.class, About.class};
        rows.performItemClick(null, 0, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        for (int i = 1; i < screens.length; i++) {
            rows.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    @Test
    public void freeBuildShowsTheBannerInItsPlace() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((LinearLayout) home.findViewById(R.id.layoutadmob)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void aboutShowsTheAppsNameAndText() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("About", about.getTitle().toString());
        LinearLayout screen = (LinearLayout) about.findViewById(R.id.toolbar).getParent();
        assertEquals("Bonsai Collection", ((TextView) screen.getChildAt(1)).getText().toString());
    }

    @Test
    public void buyDialogAsksForTheMarketPageAndCloses() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.comprarApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.comprarbanner).performClick();
        assertEquals("market://details?id=com.zaltatia.bonsaicollectionpro",
                shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cerrarbanner).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buyFallsBackToTheWebPageWithoutAStoreApp() {
        String page = "https://play.google.com/store/apps/details?id=com.zaltatia.bonsaicollectionpro";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.comprarApp();
        ShadowDialog.getLatestDialog().findViewById(R.id.comprarbanner).performClick();
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
