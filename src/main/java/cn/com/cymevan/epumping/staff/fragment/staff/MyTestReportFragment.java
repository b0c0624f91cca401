/*
 * Shows a balancing test report form and uploads it. On load it fetches the list of drawing images
 * into tp, and the pick-drawing button lists their remarks in a dialog. The chosen drawing is
 * downloaded on a worker thread and handed to the ImageView through a Handler. On submit, the form
 * entries, the two pass/fail conclusions, the job's item code and the current time go into a
 * MyTestReportClass, which Gson turns into a one-element JSON array. That array is posted with the
 * token, the chosen image ID and a fixed project number unless a checked field is empty or a
 * conclusion is missing.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.mode.TestRpPicCalss;
import cn.com.cymevan.epumping.staff.utils.BitmapUtil;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.frgment_testreport)
public class MyTestReportFragment extends BaseFragment {

    /**
     * Form fields as toJson maps them: et_2 customer name, et_5 workpiece weight, et_3 balance
     * grade, et_4 work number, et_6 to et_11 correction sizes, et_12 to et_21 the left and right
     * readings, and et_1 inspector.
     */
    @ViewInject(R.id.workstep_tv_2)
    private EditText et_5;
    @ViewInject(R.id.tv_workenum)
    private EditText et_4;
    @ViewInject(R.id.tv_balancegrade)
    private EditText et_3;
    @ViewInject(R.id.tv_khmc)
    private EditText et_2;
    @ViewInject(R.id.testE_A)
    private EditText et_6;
    @ViewInject(R.id.testE_B)
    private EditText et_7;
    @ViewInject(R.id.testE_C)
    private EditText et_8;
    @ViewInject(R.id.testE_r1)
    private EditText et_9;
    @ViewInject(R.id.testE_r2)
    private EditText et_10;
    @ViewInject(R.id.testE_n)
    private EditText et_11;
    @ViewInject(R.id.testE_fuzhiL1)
    private EditText et_12;
    @ViewInject(R.id.testE_xiangweiL1)
    private EditText et_13;
    @ViewInject(R.id.testE_fuzhiR1)
    private EditText et_14;
    @ViewInject(R.id.testE_xiangweiR1)
    private EditText et_15;
    @ViewInject(R.id.testE_fuzhiL2)
    private EditText et_16;
    @ViewInject(R.id.testE_xiangweiL2)
    private EditText et_17;
    @ViewInject(R.id.testE_yunxuliangL)
    private EditText et_18;
    @ViewInject(R.id.testE_fuzhiR2)
    private EditText et_19;
    @ViewInject(R.id.testE_xiangweiR2)
    private EditText et_20;
    @ViewInject(R.id.testE_yunxuliangR)
    private EditText et_21;
    @ViewInject(R.id.test_jyy)
    private EditText et_1;
    /**
     * lno and lok are the fail and pass buttons for the left side, and rno and rok are the same
     * for the right side. lconclusion and rconclusion read them.
     */
    @ViewInject(R.id.radioButton_10)
    private RadioButton lno;
    @ViewInject(R.id.radioButton_11)
    private RadioButton lok;
    @ViewInject(R.id.radioButton_20)
    private RadioButton rno;
    @ViewInject(R.id.radioButton_21)
    private RadioButton rok;
    @ViewInject(R.id.chiocetestpic)
    private TextView chiocetestpic;
    @ViewInject(R.id.imageView)
    private ImageView img;




    /**
     * The job passed in the arguments under "myJobInfo". Its item code becomes ProjectNumber
     * inside the report JSON.
     */
    private MyJob myJob;



    /**
     * Number of entries in tp after the fetch. It stays 0 until onSuccess runs, and until then the
     * drawing dialog has no items.
     */
    private int picNum;

    /**
     * ID of the chosen drawing, sent as imgID. If nothing was chosen it is still 0, and the
     * request sends "0".
     */
    private int picid;
    private String picurl;
    private TestRpPicCalss tp;
    /**
     * Prefix joined with the chosen entry's image path to form the download location.
     */
    private String picurlHead="http://203.0.113.10:18704/Resource/BalanceMachineImg/";
    /**
     * A Handler built with no arguments delivers messages on the thread that constructs the
     * fragment. The download thread cannot touch the ImageView itself, so it sends the bitmap here
     * as message 0.
     */
    private Handler handle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled; any other message is ignored.
            if (msg.what==0){
                System.out.println("111");
                Bitmap pic=(Bitmap)msg.obj;
                img.setImageBitmap(pic);
            }
        }
    };

    //初始化
    @Override
    protected void init() {
        title = "检验报告";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity, otherwise updateTitle
        // throws.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("检验报告");
        builder.create().show();
    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        // Reads the job from the arguments only when none is held yet, so a later initData call
        // keeps the existing job.
        if (myJob==null)
            myJob = getArguments().getParcelable("myJobInfo");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // GET request for the drawing list. The callback parses the reply into tp and
                // records how many entries it holds, which chiocePic relies on.
                RequestParams r = new RequestParams("http://203.0.113.10:18702/AppApi/BalanceMachineApi.asmx/getBalanceMachineImg");
                x.http().get(r, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String string) {
                        Log.i("------------", "onSuccess: "+string);
                        Gson g=new Gson();
                        tp = g.fromJson(string, TestRpPicCalss.class);
                         picNum=tp.getValue().size();
                    }
                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.i("------------", "onSuccesthrowables: "+throwable);
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }
                    @Override
                    public void onFinished() {
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initView() {


    }


    /**
     * Starts at 100 as a no-choice marker. The switch below only sets it for dialog positions 0 to
     * 4.
     */
    private int picNo=100;

    @Event(value = R.id.chiocetestpic)
    private void chiocePic(View v){
//        获得图纸列表
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.UppicDialog);
        builder.setTitle("选择对应图纸");
        String[] picStrings={"1/4","1/2","3/4","全量减少","全量","关闭"};
        // Dialog items are each entry's remark in list order, so dialog position i matches tp
        // entry i.
        String[] picStrings1=new String[picNum];
        for (int i=0;i<picNum;i++){
            picStrings1[i]=tp.getValue().get(i).getRemark();
        }
        builder.setItems(picStrings1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Positions 0 to 4 copy straight into picNo, and any later position leaves picNo
                // unchanged. With six entries, tapping the sixth first keeps picNo at 100, which
                // fails the size check and loads nothing; tapping it after picking the third
                // reloads the third.
                switch (which) {
                    case 0:
                        picNo = 0;
                        break;
                    case 1:
                        picNo = 1;
                        break;
                    case 2:
                        picNo = 2;
                        break;
                    case 3:
                        picNo = 3;
                        break;
                    case 4:
                        picNo = 4;
                        break;
                }
                // The size check keeps picNo inside the list, so the initial 100 never indexes it.
                if (picNo<tp.getValue().size()){
                    picurl=tp.getValue().get(picNo).getImgSrc();
                    picid=tp.getValue().get(picNo).getID();

                    Log.i("ppppppppp", "run: "+picurlHead+picurl);
                    //加载所选图纸图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The download runs on this worker thread because Android rejects
                                // network access on the main thread. The thread then waits 1000 ms
                                // before handing the bitmap to handle.
                                Bitmap pic= BitmapUtil.getURLimage(picurlHead+picurl);
                                Thread.sleep(1000);
                                Message msg = new Message();
                                msg.what=0;
                                msg.obj=pic;
                                System.out.println("000bbbb"+"run: "+picurlHead+picurl);
                                handle.sendMessage(msg);


                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        builder.show();
    }



    /**
     * Returns true if any of the 20 checked EditText entries is empty. The single | evaluates
     * every getText call with no short circuit. et_2 (customer name) is not in the list, so an
     * empty customer name still passes this check.
     */
    private boolean ifNull(){
        return et_5.getText().toString().equals("") | et_3.getText().toString().equals("") | et_4.getText().toString().equals("")
                | et_6.getText().toString().equals("") | et_7.getText().toString().equals("") | et_8.getText().toString().equals("")
                | et_9.getText().toString().equals("") | et_10.getText().toString().equals("") | et_11.getText().toString().equals("")
                | et_12.getText().toString().equals("") | et_13.getText().toString().equals("") | et_14.getText().toString().equals("")
                | et_15.getText().toString().equals("") | et_16.getText().toString().equals("") | et_17.getText().toString().equals("")
                | et_18.getText().toString().equals("") | et_19.getText().toString().equals("") | et_20.getText().toString().equals("") | et_21.getText().toString().equals("") | et_1.getText().toString().equals("");
    }

    /**
     * A value of true means a conclusion is missing. lconclusion sets it from the left side, and
     * rconclusion can then only set it to true, so it ends false only when both sides have a
     * choice.
     */
    private boolean conclusionif=true;

    /**
     * Returns "合格" when lok is checked and "不合格" when lno is. With neither checked it shows a
     * toast and returns an empty string.
     */
    private String lconclusion(){
        String lc;
        if (lno.isChecked() | lok.isChecked()) {
            lc = lok.isChecked()? "合格" : "不合格";
            conclusionif=false;
        } else {
            conclusionif=true;
            Toast.makeText(getContext(),"请选择结论",Toast.LENGTH_SHORT).show();
            lc="";
        }
        return lc;
    }

    @Event(value = R.id.submit)
    private void sub(View v){

        toJson();
    }

    /**
     * Builds the report and request before anything is checked, so both conclusion methods run,
     * and show their toasts, on every submit. Java evaluates the constructor arguments left to
     * right, which calls lconclusion before rconclusion as conclusionif needs.
     */
    private void toJson(){
        GsonBuilder gOutBuilder = new GsonBuilder().setPrettyPrinting();
        Gson outGson = gOutBuilder.create();
        String jsParameter = outGson.toJson(new MyTestReportClass(et_2.getText().toString(),et_5.getText().toString(),et_3.getText().toString(),et_4.getText().toString(),myJob.getItemCode(),Util.getNowDateTime(),
                et_6.getText().toString(),et_7.getText().toString(),et_8.getText().toString(),et_9.getText().toString(),et_10.getText().toString(),et_11.getText().toString(),
                et_12.getText().toString(),et_13.getText().toString(),et_14.getText().toString(),et_15.getText().toString(),et_16.getText().toString(),et_17.getText().toString(),
                et_18.getText().toString(),lconclusion(),et_19.getText().toString(),et_20.getText().toString(),et_21.getText().toString(),rconclusion(),et_1.getText().toString()));
        // Brackets wrap the single pretty-printed object, so jsonData carries a one-element JSON
        // array.
        String  jsParamtersString="["+ jsParameter +"]";
        Log.i("jjjjjjjjjj", "toJson: "+jsParamtersString);
        RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/BalanceMachineApi.asmx/ReportPDF");
        // 设置参数和回调
        params.addBodyParameter("token", Constants.USER.getToken());
        // Fixed value, independent of myJob's item code used inside the JSON.
        params.addBodyParameter("ProjectNumber","201");
        params.addBodyParameter("imgID",String.valueOf(picid));
        params.addBodyParameter("jsonData",jsParamtersString);
       // !!conclusionif equals conclusionif. Example: left pass chosen and right side empty leaves
       // conclusionif true, so this shows the failure toast and posts nothing. With both sides
       // chosen and all 20 entries filled, the post goes out.
       if (ifNull() | !!conclusionif){
           Toast.makeText(getContext(),"提交失败! 请检查,是否遗漏!",Toast.LENGTH_SHORT).show();
       }else {
           x.http().post(params, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String s) {
                   Log.i("sssssssssss", "onSuccess:工步1提交结果 " + s);
                   // Any reply body containing "成功" counts as success; otherwise the raw reply is
                   // shown as the toast.
                   if (s.contains("成功"))
                       Toast.makeText(getContext(), " 数据提交完成", Toast.LENGTH_SHORT).show();
                   else
                       Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onError(Throwable throwable, boolean b) {
                   Log.i("hhhhhhh111111111eeeeee", "onError:step1 " + throwable + b);

               }

               @Override
               public void onCancelled(Callback.CancelledException e) {
                   // A cancelled request shows a "网络异常" (network error) dialog, while onError only
                   // logs.
                   Util.showAlterDialog(getActivity(), "网络异常", false);
               }

               @Override
               public void onFinished() {

               }
           });
       }

    }

    // 在 lconclusion() 之后调用, 不覆盖左侧未选结论的状态
    private String rconclusion(){
        String rc;
        // With neither right button checked, a second "请选择结论" toast follows the left one if that
        // side was also empty.
        if (rno.isChecked() | rok.isChecked()) {
            rc = rok.isChecked()? "合格" : "不合格";
        } else {
            conclusionif=true;
            Toast.makeText(getContext(),"请选择结论",Toast.LENGTH_SHORT).show();
            rc="";
        }
        return rc;
    }

}
