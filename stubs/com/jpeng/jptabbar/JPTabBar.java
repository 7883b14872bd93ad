// Stand-in for JPTabBar (com.jpeng.jptabbar): a row of tabs (icon over title) made by generate() from the titles and
// the normal/selected icons. A tap selects the tab, switches the ViewPager given to setContainer and reports the
// index to the OnTabSelectListener; paging the ViewPager selects the matching tab.
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike JPTabBar, which styles its tabs from XML attributes and can show badges, this stub
 * ignores the attributes passed to its constructor, draws no badges and always colours titles with
 * the two fixed colours below.
 */
public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFFA0A0A0;
    private static final int SELECTED_COLOR = 0xFF333333;
    private String[] titles = new String[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private final List<LinearLayout> tabs = new ArrayList<>();
    private ViewPager container;
    private OnTabSelectListener tabListener;
    private boolean gradientEnable;
    private boolean pageAnimateEnable;
    private int selectIndex;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... normalIcons) {
        this.normalIcons = normalIcons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... selectedIcons) {
        this.selectedIcons = selectedIcons;
        return this;
    }

    /** Makes one tab per title. */
    public void generate() {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(v -> {
                if (tabListener != null && tabListener.onInterruptSelect(index)) {
                    return;
                }
                setSelectTab(index);
                if (container != null) {
                    container.setCurrentItem(index, pageAnimateEnable);
                }
                if (tabListener != null) {
                    tabListener.onTabSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        setSelectTab(selectIndex);
    }

    /** Whether icons fade between tabs while paging; the stand-in switches them at once. */
    public void setGradientEnable(boolean gradientEnable) {
        this.gradientEnable = gradientEnable;
    }

    public void setPageAnimateEnable(boolean pageAnimateEnable) {
        this.pageAnimateEnable = pageAnimateEnable;
    }

    public void setContainer(ViewPager container) {
        this.container = container;
        container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
        });
    }

    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setSelectTab(int index) {
        selectIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == index;
            LinearLayout tab = tabs.get(i);
            int[] icons = selected ? selectedIcons : normalIcons;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(selected);
        }
    }
}
