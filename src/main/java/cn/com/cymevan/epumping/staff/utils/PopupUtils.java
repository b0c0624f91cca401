/*
 * Arranges a flat list of popup items into levels. Each item's pid points at the 1-based position
 * of its parent, and pid 0 marks a top item. popSort finds the deepest level in use and returns
 * one of the StaticUtils level constants. popListInit fills list so that list.get(0) holds the top
 * items and list.get(id) holds the children of the item with that id.
 */
package cn.com.cymevan.epumping.staff.utils;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级Popup功能帮助类
 */
public class PopupUtils {
    /**
     * 分析Item类型（层级）
     *
     * @param popItems 包含多级关系的列表
     * @return 层级关系常量
     */
    public static int popSort(List<PopItem> popItems) {
        int existDoubleType = 0;
        // 判断是否有不可能存在的4级
        for (PopItem item : popItems) {
            if (item.getPid() == 0) continue;
            // The parent is popItems.get(pid - 1). Example: A(pid 0), B(pid 1), C(pid 2). B's
            // parent A is a top item, so two levels are noted; C's grandparent A is a top item, so
            // TRIPLE_POP is returned at once.
            if (popItems.get(item.getPid() - 1).getPid() == 0) {
                existDoubleType = 1;
            } else if (popItems.get(popItems.get(item.getPid() - 1).getPid() - 1).getPid() == 0) {
                return StaticUtils.TRIPLE_POP;
            } else {
                return StaticUtils.MORE_THAN_TRIPLE;
            }
        }

        if (existDoubleType != 0) {
            return StaticUtils.DOUBLE_POP;
        } else {
            return StaticUtils.ONLY_ONE_POP;
        }
    }

    /**
     * 初始化每一级的popItem列表
     *
     * @param popItems 所有Item列表
     */
    public static void popListInit(List<List<PopItem>> list, List<PopItem> popItems) {
        // 初始化二级List
        list.add(new ArrayList<PopItem>());

        // 初始化子Item列表
        List<List<Integer>> itemPosList = new ArrayList<>();
        for (PopItem item : popItems) {
            // The slot for the current item is added before the parent lookup, so each parent must
            // appear earlier in popItems than its children.
            itemPosList.add(new ArrayList<Integer>());
            // 子项数据插入进父列表
            if (item.getPid() > 0) {
                itemPosList.get(item.getPid() - 1).add(item.getId());
            }
        }

        // 初始化每一级List
        for (int i = 0; i < itemPosList.size(); i++) {
            // 初始化对应子列表
            list.add(new ArrayList<PopItem>());

            PopItem item = popItems.get(i);

            // 添加父项数据
            if (item.getPid() == 0) {
                list.get(0).add(item);
            }
            //添加子项数据
            List<Integer> itemIds = itemPosList.get(i);
            if (itemIds != null) for (int j = 0; j < itemIds.size(); j++) {
                // In the A, B, C example, list ends as [[A], [B], [C], []]. list.get(id) exists
                // only when id is at most i + 1, so the ids must match the 1-based positions.
                list.get(item.getId()).add(popItems.get(itemIds.get(j) - 1));
            }
        }
    }
}
