/*
 * Shows one notice's title, content, author name and creation time. The data comes from the
 * Parcelable passed under the key "notice" by NoticeFragment. initData stores it, and initView
 * fills the four text views, blanking all of them when no notice is present.
 */
package cn.com.cymevan.epumping.staff.fragment.notice;

import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.mode.Notice;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * 类描述：公告详情
 */
@ContentView(R.layout.fragment_noticeinfo)
public class NoticeInfoFragment extends BaseFragment {


    private Notice notice;
    @ViewInject(R.id.fragment_noticeinfo_title)
    private TextView txt_title;
    @ViewInject(R.id.fragment_noticeinfo_content)
    private TextView txt_content;
    @ViewInject(R.id.fragment_noticeinfo_name)
    private TextView txt_name;
    @ViewInject(R.id.fragment_noticeinfo_time)
    private TextView txt_time;

    public NoticeInfoFragment() {
        // Required empty public constructor
    }

    @Override
    protected void init() {
        title = "公告";
        left = true;
    }

    @Override
    protected void initView() {
        if (notice != null) {
            txt_title.setText(notice.getTitle());
            txt_content.setText(notice.getContent());
            txt_name.setText(notice.getCPsn_Name());
            // Splits on a literal dot first, then swaps T for a space, so
            // "yyyy-MM-ddTHH:mm:ss.fff" becomes "yyyy-MM-dd HH:mm:ss"; a null time shows as "".
            txt_time.setText(notice.getCreateTime() != null ? notice.getCreateTime().split("\\.")[0].replace('T', ' ') : "");
        } else {
            // With no notice, every field is set to empty text.
            txt_title.setText("");
            txt_content.setText("");
            txt_name.setText("");
            txt_time.setText("");
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // getParcelable returns null when the key is absent, leaving notice null so initView
            // blanks the fields.
            notice = getArguments().getParcelable("notice");
        }
    }
}
