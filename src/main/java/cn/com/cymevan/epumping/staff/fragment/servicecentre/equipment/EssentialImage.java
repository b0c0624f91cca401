/*
 * Fills a two-column staggered RecyclerView with twenty fixed image URL strings. initData reads
 * the DeviceInfo parcelable stored under "deviceinfo" and copies the imgs array into a new list.
 * initView attaches a staggered grid layout, a default item animator and a RecyclerViewAdapter
 * built from list and the host activity. The two methods share list and adapter, so the adapter is
 * bound to whichever list object list refers to when initView runs.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.RecyclerViewAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.mode.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备信息
 * 图片
 */
@ContentView(R.layout.fragment_equipment_essentialimage)
public class EssentialImage extends BaseFragment {

    @ViewInject(R.id.item_equipment_info_txt_rv)
    private RecyclerView txt_rv;

    /**
     * Filled from the "deviceinfo" argument in initData, the same key the other equipment tabs
     * read.
     */
    private DeviceInfo deviceInfo;

    RecyclerViewAdapter adapter;

    /**
     * Backing data for the adapter; initData assigns a fresh ArrayList each time it runs, so any
     * earlier reference keeps pointing at the old object.
     */
    List<String> list;

    /**
     * Copied into list in this order, so index 0 here becomes list position 0.
     */
    String[] imgs = {
            "http://d.hiphotos.baidu.com/image/pic/item/562c11dfa9ec8a13f075f10cf303918fa1ecc0eb.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/4e4a20a4462309f735600bfe760e0cf3d6cad6cb.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/cb8065380cd7912344a13298a9345982b3b7809d.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/83025aafa40f4bfba09238b8074f78f0f636189f.jpg",
            "http://c.hiphotos.baidu.com/image/pic/item/d788d43f8794a4c2474741c70af41bd5ac6e39f1.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/4a36acaf2edda3cc9de31ecc05e93901203f92d3.jpg",
            "http://h.hiphotos.baidu.com/image/pic/item/b7fd5266d0160924ec4504f7d00735fae7cd34fd.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/a71ea8d3fd1f41348a8ca392211f95cad0c85ea6.jpg",
            "http://e.hiphotos.baidu.com/image/pic/item/14ce36d3d539b600be63e95eed50352ac75cb7ae.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/242dd42a2834349b7eaf886ccdea15ce37d3beaa.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/91529822720e0cf3a2cdbc240e46f21fbe09aa33.jpg",
            "http://e.hiphotos.baidu.com/image/pic/item/2f738bd4b31c87019d17540f237f9e2f0608ffb2.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/d6ca7bcb0a46f21fc748ac8cf2246b600d33aef5.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/bba1cd11728b47101489df48c0cec3fdfd03238b.jpg",
            "http://c.hiphotos.baidu.com/image/pic/item/ac4bd11373f0820278976deb4ffbfbedaa641bd8.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/f9198618367adab44f3b28d288d4b31c8601e4b3.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/8718367adab44aed2b628c75b01c8701a18bfb76.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/024f78f0f736afc3770dec88b719ebc4b64512dd.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/c995d143ad4bd11370cf64df5eafa40f4afb05d8.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/bd3eb13533fa828b60024e0ef91f4134970a5a3e.jpg"
    };

    @Override
    protected void init() {
        // Sets the inherited isbc flag to false, as the other equipment tabs here do.
        isbc = false;
    }

    @Override
    protected void initView() {
        // Two spans laid out vertically give two columns that scroll up and down; each item goes
        // into whichever column is currently shorter, so items of unequal height leave no gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        txt_rv.setLayoutManager(layoutManager);

        // DefaultItemAnimator animates additions, removals, moves and changes once the adapter
        // reports them.
        txt_rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the object list refers to at this moment, plus the activity field
        // inherited from BaseFragment.
        adapter = new RecyclerViewAdapter(list, activity);
        txt_rv.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        // getParcelable returns null when there is no "deviceinfo" entry; unlike the other tabs,
        // this class does not branch on that result.
        deviceInfo = getArguments().getParcelable("deviceinfo");
        list = new ArrayList<String>();
        // Arrays.asList gives a fixed-size view of imgs; addAll copies its twenty references into
        // the growable ArrayList, so the list can change without touching the array.
        list.addAll(Arrays.asList(imgs));

    }


}
