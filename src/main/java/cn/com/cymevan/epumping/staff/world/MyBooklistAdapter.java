/*
 * Binds a list of World.Value file records to list rows, reusing row views through a tag-stored
 * holder. Each row shows a file name cut from FileUrl and a date cut from CreaTime, both via
 * MyWorldsFragment.subcutString. A tap on a row's info view is forwarded, with the row position,
 * to the StaffLisnner.OnClick set through setClick.
 */
package cn.com.cymevan.epumping.staff.world;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import java.util.List;

public class MyBooklistAdapter extends BaseAdapter {
    /**
     * Kept by reference rather than copied, so when the caller changes this list and then calls
     * notifyDataSetChanged, the rows change too.
     */
    private List<World.Value> list;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; OnInfoClickListnner checks for that before forwarding.
     */
    private StaffLisnner.OnClick click;

    public MyBooklistAdapter(List<World.Value> list, Context context) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);

    }

    public void setClick(StaffLisnner.OnClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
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
        // 页面复用
        ViewHodler hodler;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_booklist, null);
            hodler = new ViewHodler(convertView);
            // The holder is stored on the row so that recycled rows skip findViewById.
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        World.Value value = list.get(position);
        String str =  value.getFileUrl();
        // Takes the text between the first "/" and the first ".pdf"; for "files/report.pdf",
        // indexOf gives 5 and 12, substring(5,12) is "/report", and dropping the one-character
        // marker leaves "report".
        String txt = MyWorldsFragment.subcutString(str,"/",".pdf");
            hodler.tv1.setText(txt);
            String txt2 =value.getCreaTime();
        // subcutString drops its start marker, so the "2" is put back in front; anything before
        // the first "2" and everything from the first "T" onward is left out.
        String txt4 ="2"+ MyWorldsFragment.subcutString(txt2,"2","T");
        hodler.tv2.setText(txt4);
        // A new listener on each bind captures the current position, so a recycled row reports the
        // item it now shows.
        hodler.txt_info.setOnClickListener(new OnInfoClickListnner(position));
        return convertView;
    }


    /**
     * Carries one row position and passes it with the clicked view to the adapter's click
     * callback, if one is set.
     */
    class OnInfoClickListnner implements View.OnClickListener {
        private int position;

        public OnInfoClickListnner(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (MyBooklistAdapter.this.click != null) {
                MyBooklistAdapter.this.click.onClick(position, v);
            }

        }

    }

    /**
     * Holds the row views found once when a row is inflated.
     */
    class ViewHodler{

        TextView tvname,tv1,tv2,tv3;
        View txt_info;

        public ViewHodler(View view) {

            tv1=  (TextView) view.findViewById(R.id.tv_ho_1proname);
            tv2 =(TextView)view.findViewById(R.id.book_date);
            txt_info = view.findViewById(R.id.list_item_ho_prolist);
        }
    }


}
