/*
 * Drives the main screen under Robolectric and checks what each tab shows and opens: the four-tab
 * pager, the category grids, search, the in-season list, fruit details, the daily fruit kept in
 * preferences, and the settings links and loading dialogs. Each test starts a fresh MainActivity
 * after Glide's shared instance is dropped. Helpers read lists by binding every adapter row
 * through Screens. They follow started screens through the shadow's queue of intents and build the
 * next activity from that intent. The expected names mirror the app's fruit data, category by
 * category, in display order.
 */
package com.pellemex.android.xigua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pellemex.android.xigua.activity.CurrentSeasonActivity;
import com.pellemex.android.xigua.activity.FruitDetailActivity;
import com.pellemex.android.xigua.activity.MainActivity;
import com.pellemex.android.xigua.activity.SearchResultActivity;
import com.pellemex.android.xigua.bean.FruitBean;
import com.pellemex.android.xigua.fragment.FirstFragment;
import com.pellemex.android.xigua.fragment.FourFragment;
import com.pellemex.android.xigua.fragment.SecondFragment;
import com.pellemex.android.xigua.fragment.ThirdFragment;
import com.pellemex.android.xigua.utlis.SpUtil;
import com.pellemex.android.xigua.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.pellemex.android.xigua.Screens.idleFor;
import static com.pellemex.android.xigua.Screens.names;
import static com.pellemex.android.xigua.Screens.rows;
import static com.pellemex.android.xigua.Screens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Category names in the order the categories tab lists them. FRUITS_BY_TYPE.get(i) holds the
     * fruits of TYPES[i] in display order, and both the home grid and the categories tab are
     * checked against it.
     */
    private static final String[] TYPES = {"果仁类", "核果类", "坚果类", "浆果类", "柑橘类"};
    private static final List<List<String>> FRUITS_BY_TYPE = asList(
            asList("苹果", "梨", "山楂"), asList("桃子", "樱桃", "杏"), asList("核桃", "板栗"),
            asList("草莓", "蓝莓", "葡萄"), asList("橙子", "柚子"));

    private MainActivity main;
    private ViewPager pager;

    /**
     * Glide keeps one instance for the whole run: an image load that an earlier test left unfinished
     * would hold this test's request for the same image forever.
     */
    @Before
    public void freshGlide() throws ReflectiveOperationException {
        // Setting the static field to null by reflection drops the shared instance, so the next
        // image load builds a new one.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Before
    public void launch() {
        // setup runs create, start and resume and makes the window visible, so fragments and lists
        // are laid out before a test body runs. One test calls launch again to restart with the
        // preferences it has already saved.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.viewPager);
    }

    /**
     * The root view of the fragment at a pager position. It stays null until that fragment's view
     * has been created.
     */
    private View page(int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * The lookup is scoped to the rg_tab group because ids such as rb_1 also appear in the home
     * page's category group.
     */
    private void tab(int buttonId) {
        main.findViewById(R.id.rg_tab).findViewById(buttonId).performClick();
    }

    /**
     * Pops the next intent the activity started and checks its target class. It builds that screen
     * from the same intent so the extras reach it. If nothing was started, the call fails at the
     * null intent.
     */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the fruit a tap handed on through the fruit_detail extra, without building the detail
     * screen.
     */
    private static String openedFruit(Activity from) {
        return ((FruitBean) shadowOf(from).getNextStartedActivity().getSerializableExtra("fruit_detail")).getName();
    }

    /**
     * Types the query, presses confirm and returns the result screen that opens.
     */
    private SearchResultActivity search(View page, String input) {
        ((EditText) page.findViewById(R.id.et_search)).setText(input);
        page.findViewById(R.id.tv_confirm).performClick();
        return open(SearchResultActivity.class, main);
    }

    @Test
    public void tabsShowTheirPagesWithoutAnimationAndASwipeDoesNotTurnThePage() {
        Class<?>[] fragments = {FirstFragment.class, SecondFragment.class, ThirdFragment.class, FourFragment.class};
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        // Visiting 1, 2, 3 and then 0 makes every check, including the return to the first page,
        // follow a real page change.
        for (int i : new int[]{1, 2, 3, 0}) {
            tab(tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            // A scroll offset equal to index times width shows the jump finished at once, with no
            // smooth scroll still running.
            assertEquals(i * pager.getWidth(), pager.getScrollX());
            assertEquals(fragments[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            assertNotNull(page(i));
        }
        long t = SystemClock.uptimeMillis();
        // A leftward drag of 300 pixels in 20-pixel steps, 10 ms apart, that would turn the page
        // if the pager handled touches.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x >= 0; x -= 20) {
            t += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 200, 0));
        // Lets any settling scroll finish before checking that the page and the offset stayed at
        // 0.
        idleFor(1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollX());
    }

    @Test
    public void homeGridShowsTheCheckedCategoryInThreeColumns() {
        RecyclerView grid = page(0).findViewById(R.id.rv_detail);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(FRUITS_BY_TYPE.get(0), names(grid, R.id.tv_name));
        int[] buttons = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
        // Clicking each category button, ending back on the first, must rebind the same grid to
        // that category. The rb_type group keeps the lookup away from the bottom tabs.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            page(0).findViewById(R.id.rb_type).findViewById(buttons[i]).performClick();
            assertEquals(FRUITS_BY_TYPE.get(i), names(grid, R.id.tv_name));
        }
    }

    @Test
    public void searchOnBothTabsListsTheFruitsWhoseNameHoldsTheText() {
        // Pages 0 and 1 each have their own search box and confirm button, and both must give the
        // same two matches.
        for (int i = 0; i < 2; i++) {
            SearchResultActivity result = search(page(i), "莓");
            assertEquals(View.GONE, result.findViewById(R.id.ll_nodata).getVisibility());
            assertEquals(asList("草莓", "蓝莓"), names(result.findViewById(R.id.rv_result), R.id.tv_name));
        }
    }

    @Test
    public void blankSearchAsksForInputAndAnUnmatchedOneShowsNoData() {
        for (int i = 0; i < 2; i++) {
            ((EditText) page(i).findViewById(R.id.et_search)).setText("   ");
            page(i).findViewById(R.id.tv_confirm).performClick();
            assertEquals("请输入要查询的水果", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // A query with no match still opens the result screen, which then shows its no-data view.
        SearchResultActivity result = search(page(0), "西瓜");
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void inSeasonShowsEightDifferentFruitsFromTheData() {
        page(0).findViewById(R.id.ll_current_season).performClick();
        CurrentSeasonActivity season = open(CurrentSeasonActivity.class, main);
        // Eight names, all distinct, each found in the loaded list. This checks the pick without
        // depending on which fruits were drawn.
        List<String> names = names(season.findViewById(R.id.rv_list), R.id.tv_name);
        assertEquals(8, names.size());
        assertEquals(8, new HashSet<>(names).size());
        List<String> all = new ArrayList<>();
        for (FruitBean bean : main.getFruitBeanList()) {
            all.add(bean.getName());
        }
        assertTrue(all.containsAll(names));
    }

    @Test
    public void everyListOpensTheTappedFruitsDetailAndBackCloses() throws Exception {
        // Row 1 of the first category is its second fruit, so the detail screen must show that
        // name and its three trait texts.
        rows(page(0).findViewById(R.id.rv_detail)).get(1).performClick();
        FruitDetailActivity detail = open(FruitDetailActivity.class, main);
        View detailView = detail.getWindow().getDecorView();
        assertEquals("梨", text(detailView, R.id.tv_title));
        assertEquals(asList("汁多清甜，果肉细嫩。", "八月到十月上市。", "生吃或炖汤都可以。"), asList(
                text(detailView, R.id.tv_detail1),
                text(detailView, R.id.tv_detail2),
                text(detailView, R.id.tv_detail3)));
        ImageView image = detail.findViewById(R.id.imv_fruit);
        // Glide decodes off the main thread, so each round sleeps 20 ms of real time and then runs
        // 20 ms of looper time. Up to 100 rounds gives about 2 s for the drawable to arrive.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idleFor(20);
        }
        assertNotNull(image.getDrawable());

        tab(R.id.rb_2);
        // Row 4 of the categories list is the fifth category. Its grid's second cell must open
        // that category's second fruit.
        View citrus = rows(page(1).findViewById(R.id.rv_list)).get(4);
        rows(citrus.findViewById(R.id.rv_fruit_list)).get(1).performClick();
        assertEquals("柚子", openedFruit(main));

        page(0).findViewById(R.id.ll_current_season).performClick();
        CurrentSeasonActivity season = open(CurrentSeasonActivity.class, main);
        RecyclerView seasonList = season.findViewById(R.id.rv_list);
        rows(seasonList).get(0).performClick();
        // The in-season pick is random, so the expected name is read from the first row of the
        // same list.
        assertEquals(names(seasonList, R.id.tv_name).get(0), openedFruit(season));

        SearchResultActivity result = search(page(0), "莓");
        rows(result.findViewById(R.id.rv_result)).get(1).performClick();
        assertEquals("蓝莓", openedFruit(result));

        // Each screen's back button must finish that screen.
        for (Activity screen : new Activity[]{detail, season, result}) {
            screen.findViewById(R.id.imv_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void categoriesTabListsEachCategoryWithAGridOfItsFruits() {
        tab(R.id.rb_2);
        RecyclerView list = page(1).findViewById(R.id.rv_list);
        assertEquals(asList(TYPES), names(list, R.id.tv_type));
        List<View> rows = rows(list);
        for (int i = 0; i < TYPES.length; i++) {
            RecyclerView grid = rows.get(i).findViewById(R.id.rv_fruit_list);
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(FRUITS_BY_TYPE.get(i), names(grid, R.id.tv_name));
        }
    }

    @Test
    public void dailyFruitIsDrawnFromTheDataAndKeptUntilTheNextMidnightInUtc8() {
        long now = System.currentTimeMillis();
        // Opening the third tab draws the daily fruit and saves it as JSON together with the next
        // boundary time.
        tab(R.id.rb_3);
        FruitBean kept = new Gson().fromJson(SpUtil.getEveryDayData(main), FruitBean.class);
        // The saved fruit, serialized again, must appear word for word in the JSON of the loaded
        // list, so it is one of the loaded fruits with every field equal.
        assertTrue(new Gson().toJson(main.getFruitBeanList()).contains(new Gson().toJson(kept)));
        View daily = page(2);
        assertEquals(asList(kept.getTraitA(), kept.getTraitB(), kept.getTraitC()),
                asList(text(daily, R.id.tv_detail1), text(daily, R.id.tv_detail2), text(daily, R.id.tv_detail3)));
        // Next midnight in UTC+8 after now. For example, 15:00 on day D in UTC+8 gives 00:00 of
        // D+1 in UTC+8, which is 16:00 of D in UTC.
        long midnight = Instant.ofEpochMilli(now).atZone(ZoneOffset.ofHours(8)).toLocalDate().plusDays(1)
                .atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
        assertEquals(midnight, SpUtil.getTomorrowTime(main));
    }

    @Test
    public void dailyFruitStaysBeforeTheBoundaryAndIsDrawnAgainAfterIt() {
        // A saved fruit with one trait and a boundary a minute ahead: the tab must show that saved
        // trait rather than draw a new fruit.
        SpUtil.setEveryDayData(main, "{\"name\":\"昨天的水果\",\"traitA\":\"昨天的特点\"}");
        SpUtil.setTomorrowTime(main, System.currentTimeMillis() + 60000);
        tab(R.id.rb_3);
        assertEquals("昨天的特点", text(page(2), R.id.tv_detail1));

        // With the boundary moved into the past, a relaunch must draw a fresh fruit and push the
        // boundary beyond now.
        SpUtil.setTomorrowTime(main, System.currentTimeMillis() - 1);
        launch();
        tab(R.id.rb_3);
        assertNotEquals("昨天的特点", text(page(2), R.id.tv_detail1));
        assertTrue(SpUtil.getTomorrowTime(main) > System.currentTimeMillis());
    }

    @Test
    public void settingsOpenTheirLinksAndLogoutShowsATimedLoadingDialog() {
        tab(R.id.rb_4);
        View settings = page(3);
        // Each link must open a view intent for its own address, checked in click order.
        int[] links = {R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.tv_help};
        String[] urls = {"http://cdn.fruit-guide.example/website/privacy.html",
                "http://cdn.fruit-guide.example/website/service.html", "https://support.qq.com/products/YOUR_PRODUCT_ID"};
        for (int i = 0; i < links.length; i++) {
            settings.findViewById(links[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
        // Each button shows a LoadingDialog that cannot be cancelled. Its message is a prefix plus
        // the button's word. It must still show at 1400 ms and be gone by 1500 ms, after which a
        // toast reports the word as done.
        int[] buttons = {R.id.bt_exit_login, R.id.bt_cancellation};
        String[] words = {"退出登录", "注销用户"};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoadingDialog);
            assertEquals("正在" + words[i] + "...", text(dialog.getWindow().getDecorView(), R.id.tv_message));
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
            idleFor(1400);
            assertTrue(dialog.isShowing());
            idleFor(100);
            assertFalse(dialog.isShowing());
            assertEquals("已" + words[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
