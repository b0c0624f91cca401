package cn.com.cymevan.epumping.staff.utils;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PopItem;

import java.util.List;

/**
 * The entries of the project list filter menus. The texts are what the list screens match to build
 * their query, so they must stay in step with those screens.
 */
public class Data {

    /**
     * Project status menu.
     */
    public static void initData_ProStatus(List<PopItem> list) {
        add(list, "待施工", "施工中", "已暂停", "已完工", "待交货", "已收货", "已开票", "已收款", "已中止", "全部");
    }

    /**
     * Sort-by-time menu.
     */
    public static void initData_Time(List<PopItem> list) {
        add(list, "创建时间", "完工时间", "交付时间");
    }

    /**
     * Invoice status menu.
     */
    public static void initFirstData(List<PopItem> list) {
        add(list, "未开票", "全额开票", "已开票", "全部");
    }

    /**
     * Payment status menu.
     */
    public static void initFirstData2(List<PopItem> list) {
        add(list, "未回款", "已回款", "全额回款", "全部");
    }

    /**
     * Project type menu.
     */
    public static void initFirstData3(List<PopItem> list) {
        add(list, "备修", "检修", "环氧浇筑", "贸易", "内部项目", "全部");
    }

    /**
     * Replaces the list with one top-level entry per text, with ids 1, 2, ... in order.
     */
    private static void add(List<PopItem> list, String... contents) {
        // Clearing first lets a menu be filled again without doubling its entries.
        list.clear();
        for (int i = 0; i < contents.length; i++) {
            // Ids start at 1, so the last entry, 全部, gets the count as its id: 10 in the status
            // menu, 3 in the time menu.
            list.add(new PopItem(i + 1, 0, contents[i]));
        }
    }
}
