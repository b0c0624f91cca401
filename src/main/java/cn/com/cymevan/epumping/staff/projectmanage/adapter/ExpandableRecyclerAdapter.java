/*
 * Shows companies as group headers, each followed by its registered members (RegCus) as selectable
 * rows, in one flat RecyclerView. setList flattens the two-level list into mPositionHelps, one
 * entry per displayed row, and resets boolArray, the selection map keyed "group,sub".
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read mPositionHelps to choose the
 * layout and the bean. Tapping a member toggles its flag, and getSelectList collects the members
 * flagged true. A long press opens a client edit fragment once setCurrentFragment has supplied a
 * fragment.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.BaseApplication;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.bean.CompanyAddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddClientFragment2;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 精简 RecyclerView 列表分组展示工具
 * 可扩展
 */

public class ExpandableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE can never equal a member row's view type, because that type is the row's
     * own non-negative position.
     */
    private static int VIEW_TYPE_GROUP = Integer.MIN_VALUE;
    /**
     * Stored in PositionHelp for member rows, but getItemViewType returns the position instead, so
     * RecyclerView never sees this value.
     */
    public static int VIEW_TYPE_SUB = 898;
    /**
     * Holds one entry per displayed row, in display order.
     */
    private List<PositionHelp> mPositionHelps = new ArrayList<>();
    private List<CompanyAddressBookBean> mList;
    private static final String TAG = "ExpandableRecyclerAdaptL";

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    private BaseFragment currentFragment;

    /**
     * Companies A with 2 members and B with 1 give rows [A, A0, A1, B, B0] and keys "0,0", "0,1",
     * "1,0", all set to false. Any earlier selection is cleared, and every group's RegCus must be
     * non-null.
     */
    public void setList(List<CompanyAddressBookBean> mList) {
        this.mList = mList;
        mPositionHelps.clear();
        boolArray.clear();
        for (int i = 0; i < mList.size(); i++) {
            mPositionHelps.add(new PositionHelp(VIEW_TYPE_GROUP, i));
            for (int j = 0; j < mList.get(i).RegCus.size(); j++) {
                mPositionHelps.add(new PositionHelp(VIEW_TYPE_SUB, i, j));
                boolArray.put(i + "," + j, false);//初始化 选择状态
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Splits each "g,s" key back into group and member indexes and returns the members whose flag
     * is true. They come out in the ArrayMap's iteration order, which need not match display
     * order.
     */
    public List<AddressBookBean> getSelectList() {
        List<AddressBookBean> temp = new ArrayList<>();
        String[] boolPoint = boolArray.keySet().toArray(new String[0]);
        if (boolPoint != null) {
            for (String s : boolPoint) {
                String[] indexs = s.split(",");

                Boolean aBoolean = boolArray.get(s);
                LogsUtils.e(TAG, "key :" + s + ", value :" + aBoolean);
                if (aBoolean != null) {
                    if (aBoolean) {
                        temp.add(mList.get(Integer.parseInt(indexs[0])).RegCus.get(Integer.parseInt(indexs[1])));
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Selection flag per member, keyed "groupIndex,subIndex". setList creates a key for every
     * member row, which the bind and tap code rely on when unboxing the Boolean.
     */
    private Map<String, Boolean> boolArray = new ArrayMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Any type other than VIEW_TYPE_GROUP, meaning any position-valued member type, inflates
        // the member layout.
        if (VIEW_TYPE_GROUP == i) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_expandable_group, viewGroup, false);
            viewHolder = new GroupViewHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_expandable_sub, viewGroup, false);
            viewHolder = new SubViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The mPositionHelps entry for this position supplies the group index and, for members,
        // the member index.
        int viewType = getItemViewType(position);
        if (VIEW_TYPE_GROUP == viewType) {
            if (viewHolder instanceof GroupViewHolder) {
                CompanyAddressBookBean bean = mList.get(mPositionHelps.get(position).groupPosition);
                ((GroupViewHolder) viewHolder).txtCompany.setText(bean.CompanyName);
            }
        } else {
            if (viewHolder instanceof SubViewHolder) {

                final AddressBookBean bean = mList.get(mPositionHelps.get(position).groupPosition).RegCus.get(mPositionHelps.get(position).subPosition);
                if (StringUtils.isNotEmpty(bean.UserName)) {
                    // Names longer than 8 characters are cut to the first 7 plus "...", so a
                    // 10-character name shows 7 characters and "...". An empty name sets no text.
                    int nameLength = bean.UserName.length();
                    if (nameLength > 8) {
                        ((SubViewHolder) viewHolder).txtMemberName.setText(bean.UserName.substring(0, 7) + "...");
                    } else {
                        ((SubViewHolder) viewHolder).txtMemberName.setText(bean.UserName);
                    }
                }

                // The second line shows the department, plus the inviter in parentheses when
                // present, for example "D   (N)".
                String department = "";
                if (StringUtils.isNotEmpty(bean.Department)) {
                    department = bean.Department;
                } else {
                    department = "";
                }
                if (StringUtils.isNotEmpty(bean.inviterName)) {
                    ((SubViewHolder) viewHolder).txtPhone.setText(department + "   (" + bean.inviterName + ")");
                } else {
                    ((SubViewHolder) viewHolder).txtPhone.setText(department);
                }

                // Status text is isReg when loginNum is empty and lName otherwise. Its colour
                // depends only on isReg: red for 未注册, blue for anything else.
                String isReg = "";
                if (StringUtils.isEmpty(bean.loginNum)) {
                    isReg = bean.isReg;
                } else {
                    isReg = bean.lName;
                }
                ((SubViewHolder) viewHolder).txtRegisterStatus.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), Objects.equals(bean.isReg, "未注册") ? R.color.colorRed : R.color.blue_text));
                // A positive day difference appends "N天之前" (N days ago), for example "  3天之前". A
                // zero difference appends createtime in HH_MM form, and any other result appends
                // nothing.
                if (StringUtils.isNotEmpty(bean.createtime)) {
                    if (TimeUtil.differDays(bean.createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) > 0) {
                        isReg += "  " + TimeUtil.differDays(bean.createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) + "天之前";
                    } else if (TimeUtil.differDays(bean.createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) == 0) {
                        isReg += "  " + TimeUtil.formatInterTransformation(bean.createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.HH_MM);
                    }
                }
                ((SubViewHolder) viewHolder).txtRegisterStatus.setText(isReg);

                ((SubViewHolder) viewHolder).imageSelect.setVisibility(boolArray.get(mPositionHelps.get(position).groupPosition + "," +
                        mPositionHelps.get(position).subPosition) ? View.VISIBLE : View.INVISIBLE);
                // A tap flips this member's flag and rebinds only this row, so the selection
                // icon's visibility updates. The position used is the one captured at bind time.
                viewHolder.itemView.setOnClickListener(v -> {
                    boolArray.put(mPositionHelps.get(position).groupPosition + "," +
                            mPositionHelps.get(position).subPosition, !boolArray.get(mPositionHelps.get(position).groupPosition + "," +
                            mPositionHelps.get(position).subPosition));

                    notifyItemChanged(position);
                });
                // A long press opens the client edit screen for this member. It does nothing
                // without a current fragment, and it consumes the press only when it opens the screen.
                viewHolder.itemView.setOnLongClickListener(v -> {
                    if (currentFragment == null) {
                        return false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AddressBookBean", bean);
                    ReportAddClientFragment2 fragment = new ReportAddClientFragment2();
                    // The new fragment targets the root parent fragment with request code 3333333
                    // and receives the member bean under the key "AddressBookBean".
                    fragment.setTargetFragment(currentFragment.getRootParentFragment(currentFragment), 3333333);
                    fragment.setArguments(bundle);
                    MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
                    return true;
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPositionHelps.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Headers share MIN_VALUE, but each member row uses its position as its view type.
        // RecyclerView therefore reuses a member holder only at that same position.
        return mPositionHelps.get(position).viewType == VIEW_TYPE_GROUP ? VIEW_TYPE_GROUP : position;
    }

    /**
     * Maps a flat row to its group index and, for member rows, its member index; header entries
     * keep subPosition at 0.
     */
    public static class PositionHelp {
        int viewType;
        int groupPosition;
        int subPosition;

        PositionHelp(int viewType, int groupPosition) {
            this.viewType = viewType;
            this.groupPosition = groupPosition;
        }

        PositionHelp(int viewType, int groupPosition, int subPosition) {
            this.viewType = viewType;
            this.groupPosition = groupPosition;
            this.subPosition = subPosition;
        }

        @Override
        public String toString() {
            return "PositionHelp{" +
                    "viewType=" + viewType +
                    ", groupPosition=" + groupPosition +
                    ", subPosition=" + subPosition +
                    '}';
        }
    }

    /**
     * Holds the header row's company name view.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView txtCompany;

        GroupViewHolder(View itemView) {
            super(itemView);
            txtCompany = itemView.findViewById(R.id.txtCompany);
        }
    }

    /**
     * Holds the member name, the department and inviter line (txtPhone), the registration status
     * and the selection icon.
     */
    static class SubViewHolder extends RecyclerView.ViewHolder {
        TextView txtMemberName, txtPhone, txtRegisterStatus, department;
        ImageView imageSelect;

        SubViewHolder(View itemView) {
            super(itemView);
            txtMemberName = itemView.findViewById(R.id.txtMemberName);
            txtPhone = itemView.findViewById(R.id.txtPhone);
            txtRegisterStatus = itemView.findViewById(R.id.txtRegisterStatus);
            imageSelect = itemView.findViewById(R.id.imageSelect);
        }
    }
}
