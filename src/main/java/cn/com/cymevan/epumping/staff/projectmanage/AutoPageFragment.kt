/*
 * Shows a fixed, in-code set of measurement groups as a vertical list. initView gets an
 * AutoLayoutAdapter for the context and attaches it to the RecyclerView in fragment_auto_page,
 * with a linear layout manager and vertical dividers. initData builds the AutoView entries and
 * hands them to that adapter. The adapter field is the only state the two methods share, so the
 * list reaches the screen only if initView has run before initData. No title or listeners are set
 * up here.
 */
package cn.com.cymevan.epumping.staff.projectmanage

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import cn.com.cymevan.epumping.staff.R
import cn.com.cymevan.epumping.staff.projectmanage.adapter.AutoLayoutAdapter
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.Attribute
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoView
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoWidget

import com.selvenor.app.BaseFragment

class AutoPageFragment : BaseFragment(R.layout.fragment_auto_page) {
    /**
     * Null until initView assigns it. It is public and mutable, so other code holding this
     * fragment can read or replace it.
     */
    var adapter: AutoLayoutAdapter? = null

    override fun initData() {
        // A fresh list is built on every call and passed whole to setMList, so repeated calls do
        // not add to earlier entries. Each of the first five AutoView entries takes a name, the
        // number 1, a header list of three Attribute rows with empty third arguments, and
        // AutoWidget rows that repeat those numbers and names with their own strings.
        val list = mutableListOf<AutoView>()
        list.apply {
            // The header rows 1 to 3 are mirrored by two widgets, 1# and 2#. The second widget
            // fills only row 1 and leaves rows 2 and 3 as empty strings.
            add(AutoView("口环", 1,
                    listOf(
                            Attribute(1, "间隙", ""),
                            Attribute(2, "叶轮（外）", ""),
                            Attribute(3, "口环（内）", "")
                    ), listOf(AutoWidget("1#",
                    listOf(
                            Attribute(1, "间隙", "12"),
                            Attribute(2, "叶轮（外）", "112"),
                            Attribute(3, "口环（内）", "55")
                    )),
                    AutoWidget("2#",
                            listOf(
                                    Attribute(1, "间隙", "12"),
                                    Attribute(2, "叶轮（外）", ""),
                                    Attribute(3, "口环（内）", "")
                            ))
            )))
            add(AutoView("轴承座", 1,
                    listOf(
                            Attribute(1, "轴承（外）", ""),
                            Attribute(2, "孔（内）", ""),
                            Attribute(3, "与轴承座间隙", "")
                    ), listOf(AutoWidget("驱动端",
                    listOf(
                            Attribute(1, "轴承（外）", "112"),
                            Attribute(2, "孔（内）", "55"),
                            Attribute(3, "与轴承座间隙", "")
                    )),
                    AutoWidget("非驱动端",
                            listOf(
                                    Attribute(1, "轴承（外）", ""),
                                    Attribute(2, "孔（内）", ""),
                                    Attribute(3, "与轴承座间隙", "")
                            ))
            )))
            // This is the only one of the first five entries with a single widget rather than two.
            add(AutoView("轴与叶轮", 1,
                    listOf(
                            Attribute(1, "轴（外）", ""),
                            Attribute(2, "孔（内）", ""),
                            Attribute(3, "间隙", "")
                    ), listOf(AutoWidget("轴与叶轮",
                    listOf(
                            Attribute(1, "轴（外）", "112"),
                            Attribute(2, "孔（内）", "55"),
                            Attribute(3, "间隙", "")
                    ))
            )))
            add(AutoView("轴与轴套", 1,
                    listOf(
                            Attribute(1, "轴（外）", ""),
                            Attribute(2, "孔（内）", ""),
                            Attribute(3, "间隙", "")
                    ), listOf(AutoWidget("驱动端",
                    listOf(
                            Attribute(1, "轴（外）", "112"),
                            Attribute(2, "孔（内）", "55"),
                            Attribute(3, "间隙", "")
                    )),
                    AutoWidget("非驱动端",
                            listOf(
                                    Attribute(1, "轴（外）", ""),
                                    Attribute(2, "孔（内）", ""),
                                    Attribute(3, "间隙", "")
                            ))
            )))
            add(AutoView("轴与轴承", 1,
                    listOf(
                            Attribute(1, "轴（外）", ""),
                            Attribute(2, "孔（内）", ""),
                            Attribute(3, "间隙", "")
                    ), listOf(AutoWidget("驱动端",
                    listOf(
                            Attribute(1, "轴（外）", "112"),
                            Attribute(2, "孔（内）", "55"),
                            Attribute(3, "间隙", "")
                    )),
                    AutoWidget("非驱动端",
                            listOf(
                                    Attribute(1, "轴（外）", ""),
                                    Attribute(2, "孔（内）", ""),
                                    Attribute(3, "间隙", "")
                            ))
            )))
            // These two entries pass only a name and a number, 2 and then 0, so they carry no
            // attribute or widget lists here. Both use the same name.
            add(AutoView("联轴器位置", 2))
            add(AutoView("联轴器位置", 0))
            // From here the number is 3 and then 4. Each header has a single Attribute numbered 2
            // with an empty value, and each widget repeats that one row: two widgets here, three
            // in the next entry.
            add(AutoView("叶轮外圆跳动", 3,
                    listOf(
                            Attribute(2, "孔（内）", "")
                    ), listOf(AutoWidget("1#",
                    listOf(
                            Attribute(2, "孔（内）", "")
                    )),
                    AutoWidget("2#",
                            listOf(
                                    Attribute(2, "孔（内）", "")
                            ))
            )))
            add(AutoView("旧轴探伤", 4,
                    listOf(
                            Attribute(2, "孔（内）", "")
                    ), listOf(AutoWidget("动力轴",
                    listOf(
                            Attribute(2, "孔（内）", "")
                    )),
                    AutoWidget("传动轴",
                            listOf(
                                    Attribute(2, "孔（内）", "")
                            )),
                    AutoWidget("叶轮轴",
                            listOf(
                                    Attribute(2, "孔（内）", "")
                            ))
            )))
        }
        // The safe calls do nothing while adapter is still null, and in that case the list built
        // above is discarded.
        adapter?.setMList(list)
        // Tells the RecyclerView that the whole data set changed, so it rebinds every row from the
        // new list.
        adapter?.notifyDataSetChanged()
    }

    override fun updateTitle() {
    }

    override fun initView() {
        // The block is skipped when the fragment has no context, which leaves adapter null.
        // requireView throws if the fragment's view does not exist yet, so this must run after the
        // layout is inflated.
        context?.let {
            adapter = AutoLayoutAdapter.getInstance(it)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(it)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // Each call adds another divider decoration, so running initView again on the same
            // view would stack dividers.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(it,DividerItemDecoration.VERTICAL))

        }
    }

    override fun initListener() {
    }
}
