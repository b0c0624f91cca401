/*
 * Supplies the pages of a tabbed pager, one per FragmentPage entry, each page showing one section
 * of a device's details. getPageTitle takes the tab title from the entry. getItem builds the page
 * fragment from the entry's code through getFragmentView, which puts the entry's DeviceInfo into
 * the fragment's arguments under "deviceinfo". As a FragmentPagerAdapter it keeps created
 * fragments in the FragmentManager and calls getItem only for a position that has no fragment yet.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialImage;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialInfo;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialParameter;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialRecord;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialRemarks;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialStructure;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialTechnical;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment.EssentialType;
import cn.com.cymevan.epumping.staff.mode.DeviceInfo;
import cn.com.cymevan.epumping.staff.mode.FragmentPage;

import java.util.ArrayList;

public class ServicecentreEquipmentrepairInfoAdapter extends FragmentPagerAdapter {
    /**
     * Page order, titles and count all come from this list; getCount returns 0 when it is null.
     */
    private ArrayList<FragmentPage> list;

    public ServicecentreEquipmentrepairInfoAdapter(FragmentManager fm, ArrayList<FragmentPage> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }

    /**
     * Called by the base adapter only the first time a position is needed; later visits reuse the
     * fragment it stored.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", list.get(position).getTitle());
        return getFragmentView(list.get(position).getCode(), list.get(position).getDeviceInfo());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    /**
     * Maps a page code from 1 to 8 to its fragment class and attaches the device as an argument,
     * so each fragment can read it back from getArguments under "deviceinfo".
     */
    private Fragment getFragmentView(int code, DeviceInfo deviceInfo) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();//定义Bundle对象
        // Passing the device in the arguments rather than through a constructor lets the framework
        // hand it back when it recreates the fragment.
        bundle.putParcelable("deviceinfo", deviceInfo);//封装参数
        //根据传入代号进入到相应的视图
        switch (code) {
            case 1:
                fragment = new EssentialInfo();//基本信息
                break;
            case 2:
                fragment = new EssentialType();//设备类别
                break;
            case 3:
                fragment = new EssentialParameter();//设备参数
                break;
            case 4:
                fragment = new EssentialStructure();//结构说明
                break;
            case 5:
                fragment = new EssentialTechnical();//销售与技术说明
                break;
            case 6:
                fragment = new EssentialRecord();//维修记录
                break;
            case 7:
                fragment = new EssentialRemarks();//备注
                break;
            case 8:
                fragment = new EssentialImage();//图集
                break;
        }
        fragment.setArguments(bundle);//添加参数
        return fragment;
    }
}
