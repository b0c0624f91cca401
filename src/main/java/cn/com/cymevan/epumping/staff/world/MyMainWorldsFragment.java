/*
 * A landing fragment for company files, bound to its layout and click handlers through xUtils
 * annotations. The first entry replaces the screen with MyWorldsFragment, sliding in with the LEFT
 * animation, and the other two only show a "no files" toast. It also holds a static helper that
 * cuts out the text between two markers.
 */
package cn.com.cymevan.epumping.staff.world;

import android.view.View;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.fg_mainworld)
public class MyMainWorldsFragment extends BaseFragment {
    @Override
    protected void init() {
        title = "示例公司文件资料";
        left = true;

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The title bar is rebuilt through the activity's builder, so the hosting activity must be
        // a MainFragmentActivity or the cast fails.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("示例公司文件资料");

        builder.create().show();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
    @Event(value = R.id.rl_world_kind1)
    private void kind1(View view ){
        ((MainFragmentActivity)activity).replaceFragment(new MyWorldsFragment(), StackAnimType.LEFT);
    }
    @Event(value = R.id.rl_world_kind2)
    private void kind2(View view){
        Toast.makeText(getActivity(),"暂无文件",Toast.LENGTH_SHORT).show();
    }
    @Event(value = R.id.rl_world_kind3)
    private void kind3(View view ){
        Toast.makeText(getActivity(),"暂无文件",Toast.LENGTH_SHORT).show();
    }
    /**
     * 截取 source 中第一个 start 之后、第一个 end 之前的字符串
     */
    public static String subcutString(String source, String start, String end) {
        // 记录截取开始位置
        int startIndex = source.indexOf(start);
        // 记录截取结束位置
        int endIndex = source.indexOf(end);
        // 判断是否存在此字符串
        if (startIndex < 0) {
            // A missing marker gives back a message string rather than an exception, so callers
            // get that text as the result.
            return "字符串 :---->" + source + "<---- 中不存在 " + start + ", 无法截取目标字符串";
        }
        // 判断是否存在此字符串
        if (endIndex < 0) {
            return "字符串 :---->" + source + "<---- 中不存在 " + end + ", 无法截取目标字符串";
        }

        int len = start.length();
        // 进行截取
        String result = source.substring(startIndex, endIndex);
        // The marker itself is removed by skipping its length: for "a/b.pdf" with "/" and ".pdf",
        // substring(1,3) is "/b" and the result is "b"; if end comes before start, substring
        // throws StringIndexOutOfBoundsException.
        return result.substring(len);
    }
}
