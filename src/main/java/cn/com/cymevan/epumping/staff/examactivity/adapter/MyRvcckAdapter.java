/*
 * Shows a quiz in a RecyclerView, one rv_check_item card per question with an optional picture, a
 * numbered question text and four answer options. setList_ques replaces the question list and
 * redraws every row; until it is called the adapter reports no items. onCreateViewHolder stores
 * the parent's context in c, which onBindViewHolder then uses for Glide and to open
 * EnlargeImageActivity with the row's picture URL when the picture is tapped. getHttpBitmap is a
 * separate static helper that downloads and decodes one image.
 */
package cn.com.cymevan.epumping.staff.examactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.Class.KnowCheckClass;

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.constants.IntentConstantsKt;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MyRvcckAdapter extends RecyclerView.Adapter<MyRvcckAdapter.MyViewHolder> {

    List<KnowCheckClass.Value.List_Questions> list_ques;
    public Context mContext;
    public Context c;

    public MyRvcckAdapter(Context context) {
        this.mContext = context;
    }

    public void setList_ques(List<KnowCheckClass.Value.List_Questions> list_ques) {
        this.list_ques = list_ques;
        // The whole list is redrawn because nothing compares the new list with the old one.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_check_item, parent, false));
        // c is set here, and a holder is created before any bind can use it, so c is ready when
        // onBindViewHolder passes it to Glide and startActivity.
        c = parent.getContext();
        return holder;
    }

    /**
     * Shared by all rows and overwritten on every bind, so each click listener keeps its own copy
     * of the URL of the row it was bound to.
     */
    private String imgurl;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Question_Remark carries the picture URL; null is treated as empty, which hides the image
        // view.
        imgurl = list_ques.get(position).getQuestion_Remark() == null ? "" : list_ques.get(position).getQuestion_Remark();

        Log.i(this.getClass().getName(), ": "+imgurl);
        if (imgurl.isEmpty()) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);

        }
        Glide.with(c).load(imgurl).fitCenter()
                .into(holder.ivImage);

        final String rowImgurl = imgurl;
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(c,EnlargeImageActivity.class);
                intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(),rowImgurl);
                c.startActivity(intent);

            }
        });


        int i = position + 1;
        // Builds a progress prefix from the 1-based index and the total, e.g. position 2 in a list
        // of 10 questions gives "(第3题 / 共10题)" and a newline before the question text.
        String header = "(第" + i + "题 / 共" + list_ques.size() + "题)" + "\n";
        holder.tvques.setText(header + list_ques.get(position).getQuestion_Content());
        List<KnowCheckClass.Value.List_Questions.Lst_QuestionAnswer> option = list_ques.get(position).getLst_QuestionAnswer();
        // Each question needs at least four entries in Lst_QuestionAnswer; fewer makes get throw
        // IndexOutOfBoundsException, and any beyond the fourth are not shown.
        holder.op1.setText(option.get(0).getAnswer_Content());
        holder.op2.setText(option.get(1).getAnswer_Content());
        holder.op3.setText(option.get(2).getAnswer_Content());
        holder.op4.setText(option.get(3).getAnswer_Content());
        Log.i("aaaaaa", "onBindViewHolder: " + option.toString());
    }

    @Override
    public int getItemCount() {
        return list_ques == null ? 0 : list_ques.size();
    }

    /**
     * Opens an HTTP connection and decodes the response body on the calling thread, so the call
     * blocks until the download ends; a malformed URL, an I/O failure or undecodable data each
     * lead to a null return instead of an exception.
     */
    public static Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("bbbbbbbbbbb", "getHttpBitmap: " + bitmap);
        return bitmap;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView op1, op2, op3, op4, tvques;
        ImageView ivImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.check_img_ques);
            tvques = (TextView) itemView.findViewById(R.id.online_ques);
            op1 = (TextView) itemView.findViewById(R.id.online_op1);
            op2 = (TextView) itemView.findViewById(R.id.online_op2);
            op3 = (TextView) itemView.findViewById(R.id.online_op3);
            op4 = (TextView) itemView.findViewById(R.id.online_op4);
        }
    }
}
