/*
 * Binds a list of AccessClass.AccessList rows to an editable list view. Each row shows the
 * accessory name and an EditText, and whatever is typed there is written straight into that row's
 * EstimatedNum, inside the list the caller passed in. Rows are recycled through a ViewHodler kept
 * as the view's tag. On every bind the EditText's own tag is moved to the current bean, so text
 * changes reach the right item.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccesslistAdapter extends BaseAdapter {

    private List<AccessClass.AccessList> list;
    private LayoutInflater layoutInflater;
    private List<Bean> lists;
    private StaffLisnner.OnClick click;
    private String[] arryTemp;
    public static HashMap<String, String> editorValue = new HashMap<>();
    private List<Map<String, Object>> mData;

    /**
     * A null list gives zero rows from getCount.
     */
    public AccesslistAdapter(List<AccessClass.AccessList> listValue, Context context) {
        this.list = listValue;
        this.layoutInflater = LayoutInflater.from(context);
    }

        public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHodler viewHodler = null;

        // A recycled view without a tag is treated as new and inflated again. Because the inflate
        // call passes a null parent, the root layout parameters of the row layout are not applied
        // against the list.
        if (convertView == null || convertView.getTag() == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_ho_accesslist, null);
            viewHodler = new ViewHodler(convertView, position);
            convertView.setTag(viewHodler);
        } else {

            viewHodler = (ViewHodler) convertView.getTag();
        }
        AccessClass.AccessList bean = list.get(position);
        viewHodler.accessName_tv.setText(bean.getAccessoriesName());
        // This must run before the setText calls below. The constructor leaves an Integer position
        // in this tag, and the watcher casts the tag to AccessList, so on a fresh row setText
        // would otherwise throw a ClassCastException.
        viewHodler.accessEdit.setTag(bean);
        Log.i("lllllll", "getView: " + bean+"------posion--"+position);
        viewHodler.accessEdit.clearFocus();

        // the edit text's tag holds the bean currently bound to this row
        final ViewHodler finalViewHodler = viewHodler;
        // Every bind adds one more watcher, and earlier watchers stay attached to the recycled
        // EditText. Each of them reads the bean from the tag at the moment of the change, so all
        // of them write the same text to the item that is currently bound.
        viewHodler.accessEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AccessClass.AccessList bean1 = (AccessClass.AccessList) finalViewHodler.accessEdit.getTag();
                // Appending "" turns the CharSequence into a String, so a cleared field stores ""
                // rather than null.
                bean1.setEstimatedNum(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty stored value clears the field, so a recycled row does not keep the text of an
        // earlier item. With setText the watcher fires and rewrites the same value.
        if (!TextUtils.isEmpty(bean.getEstimatedNum())) {
            viewHodler.accessEdit.setText(bean.getEstimatedNum());
        } else {
            viewHodler.accessEdit.setText("");
        }
        return convertView;
    }

    class Bean {
        private String name;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    private class ViewHodler {
        TextView accessName_tv;
        EditText accessEdit;
        Button but_acc;
        int ref;

        /**
         * The position only seeds the EditText tag, and getView replaces it with the bean before
         * the row is used.
         */
        public ViewHodler(View convertView, int position) {
            this.accessName_tv = (TextView) convertView.findViewById(R.id.accessName_tv);
            accessEdit = (EditText) convertView.findViewById(R.id.access_edittext);
            accessEdit.setTag(Integer.valueOf(position));
            Log.i("llllllllll", "ViewHodler: posion " + position);

        }
    }
       /**
        * Returns the static map itself, not a copy. The same map is shared by every adapter
        * instance.
        */
       public static HashMap<String,String> getAccNumValue() {
           Log.i("sssssssssss------------", "getAccNumValue: "+editorValue);
        return editorValue;
    }
}
